/*
 * Sends the game-config, login and payment requests as signed form posts and turns the server's
 * envelope into an HttpResult. Each call passes its parameter map through addCommonInfo. That adds
 * game and channel ids, a timestamp in seconds and an MD5 signature over the sorted raw values,
 * then URL-encodes every value in place. getHttpResultFromResponse unwraps the reply, checking the
 * envelope code and the data object's signature before exposing the data JSON as the message. Each
 * endpoint has a blocking and a callback form, and the login callback form also builds a
 * LoginResult. Signing reads the app key from the SDK config, so that config must exist before any
 * call.
 */
package com.talvavia.rhsdk.http;

import com.talvavia.http.HttpCallback;
import com.talvavia.http.HttpClient;
import com.talvavia.http.entity.FormBody;
import com.talvavia.http.entity.HttpResult;
import com.talvavia.http.entity.Request;
import com.talvavia.rhsdk.Loghelper;
import com.talvavia.rhsdk.ShBSDK;
import com.talvavia.rhsdk.entity.LoginResult;
import com.talvavia.rhsdk.entity.SDKConfig;
import com.talvavia.rhsdk.utils.MD5Util;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class ShBSDKApi {

    /**
     * Lazily created singleton. creating marks that one thread has won the right to construct it.
     */
    private static AtomicReference<ShBSDKApi> arInstance = new AtomicReference<>();
    private static AtomicBoolean creating = new AtomicBoolean(false);
    private final String TAG = ShBSDKApi.class.getSimpleName();

    /**
     * One client shared by every request made through this instance.
     */
    private HttpClient mHttpClient;
    private ShBSDKApi() {
        mHttpClient = new HttpClient();
    }

    /**
     * Spins until an instance exists. Only the thread that flips creating from false to true
     * constructs one; every other caller loops until it sees it published. Whoever then sees the
     * instance clears creating. That has no further effect, because the reference is never reset
     * to null.
     */
    public static ShBSDKApi getSdkApiInstance() {
        for (; ; ) {
            ShBSDKApi instance = arInstance.get();
            if (instance != null) {
                creating.compareAndSet(true, false);
                return instance;
            }
            if (creating.compareAndSet(false, true)) {
                arInstance.compareAndSet(null, new ShBSDKApi());
            }
        }
    }

    /**
     * Blocking form with no null guard. params must be a non-null, mutable map because
     * addCommonInfo writes into it, and the form body receives the already URL-encoded values.
     */
    public HttpResult getGameInitData(Map<String,Object> params){
        FormBody requestBody = new FormBody();
        for(Map.Entry<String,Object> entry:addCommonInfo(params).entrySet()){
            requestBody.addParam(entry.getKey(),String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder("http://sdk.example/cs/cconfig")
                .requestBody(requestBody)
                .post()
                .build();
        return getHttpResultFromResponse(mHttpClient.execute(request));
    }

    public void getGameInitData(Map<String,Object> params, final HttpCallback callback){
        // With a null callback, nothing is sent at all.
        if(callback!=null){
            FormBody requestBody = new FormBody();
            for(Map.Entry<String,Object> entry:addCommonInfo(params).entrySet()){
                requestBody.addParam(entry.getKey(),String.valueOf(entry.getValue()));
            }
            Request request = new Request.Builder("http://sdk.example/cs/cconfig")
                    .requestBody(requestBody)
                    .post()
                    .build();
            mHttpClient.execute(request, new HttpCallback() {
                @Override
                public void callback(HttpResult result) {
                    // The raw transport result is unwrapped before the caller sees it, so on
                    // success its message is the verified data JSON rather than the whole
                    // envelope.
                    result=getHttpResultFromResponse(result);
                    callback.callback(result);
                }
            });
        }
    }

    public HttpResult login(Map<String,Object> params){
        FormBody requestBody = new FormBody();
        for(Map.Entry<String,Object> entry:addCommonInfo(params).entrySet()){
            requestBody.addParam(entry.getKey(),String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder("http://sdk.example/cs/login")
                .requestBody(requestBody)
                .post()
                .build();
        return getHttpResultFromResponse(mHttpClient.execute(request));
    }

    public void login(Map<String,Object> params,final HttpCallback<LoginResult> callback){
        if(callback!=null){
            // Logs the caller's params before addCommonInfo adds the common fields, signature and
            // encoding.
            Loghelper.loginfo("login",params.toString());
            FormBody requestBody = new FormBody();
            for(Map.Entry<String,Object> entry:addCommonInfo(params).entrySet()){
                requestBody.addParam(entry.getKey(),String.valueOf(entry.getValue()));
            }
            Request request = new Request.Builder("http://sdk.example/cs/login")
                    .requestBody(requestBody)
                    .post()
                    .build();
            mHttpClient.execute(request, new HttpCallback() {
                @Override
                public void callback(HttpResult result) {

                    result=getHttpResultFromResponse(result);

                    // Every result carries a LoginResult in obj. It starts as a failure holding
                    // the unwrapped message, so callers can read it even when the request or the
                    // signature check failed.
                    LoginResult loginResult=new LoginResult().setFail().setErrorMsg(result.getMsg());
                    result.setObj(loginResult);
                    Loghelper.loginfo(TAG,result.getMsg());

                    if(!result.isSeccuss()){
                        callback.callback(result);
                    }else{
                        try {
                            // On this path the message is the verified data JSON. Missing keys
                            // come back from optString as empty strings rather than null.
                            JSONObject json=new JSONObject(result.getMsg());
                            result.setSeccuss();
                            loginResult.setSeccuss();

                            //绑定渠道附加参数
                            if(ShBSDK.getInstance().getSDKConfig()!=null){
                                // Keeps the reply's ext value in the SDK config as the channel
                                // attachment, but only when a config exists.
                                ShBSDK.getInstance().getSDKConfig().setChannelAttach(json.optString("ext"));
                            }

                            loginResult.setUid(json.optString("uid"))
                                    .setUserName(json.optString("username"))
                                    .setAvatar(json.optString("avatar"))
                                    .setNickName(json.optString("nickname"))
                                    .setToken(json.optString("token"))
                                    .setTimestamp(json.optString("timestamp"))
                                    .setSign(json.optString("sign"));
                            callback.callback(result);
                        } catch (Exception e) {
                            // A message that is not valid JSON turns both the HttpResult and the
                            // LoginResult into failures carrying the same fixed error text.
                            e.printStackTrace();
                            result.setFail().setMsg("解析json异常");
                            loginResult.setFail().setErrorMsg(result.getMsg());
                            loginResult.setFail();
                            callback.callback(result);
                        }
                    }
                }
            });
        }
    }

    public void pay(Map<String,Object> params, final HttpCallback callback){
        if(callback!=null){
            FormBody requestBody = new FormBody();
            for(Map.Entry<String,Object> entry:addCommonInfo(params).entrySet()){
                requestBody.addParam(entry.getKey(),String.valueOf(entry.getValue()));
            }
            Request request = new Request.Builder("http://sdk.example/cs/payparams")
                    .requestBody(requestBody)
                    .post()
                    .build();
            mHttpClient.execute(request, new HttpCallback() {
                @Override
                public void callback(HttpResult result) {

                    result=getHttpResultFromResponse(result);
                    callback.callback(result);
                }
            });
        }
    }

    public HttpResult pay(Map<String,Object> params){
        FormBody requestBody = new FormBody();
        for(Map.Entry<String,Object> entry:addCommonInfo(params).entrySet()){
            requestBody.addParam(entry.getKey(),String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder("http://sdk.example/cs/payparams")
                .requestBody(requestBody)
                .post()
                .build();
        return getHttpResultFromResponse(mHttpClient.execute(request));
    }

    //utf-8编码参数并添加基础参数和签名
    private final String UTF_8="utf-8";
    /**
     * Mutates and returns the caller's map. The signature is computed over the raw values before
     * encoding. The sign key is added only afterwards, so it is not part of its own input.
     */
    private Map<String,Object> addCommonInfo(Map<String,Object> params){
        SDKConfig config=ShBSDK.getInstance().getSDKConfig();
        params.put("game_id",config.getSdkAppId());
        params.put("channel_id",config.getChannelId());
        params.put("timestamp",System.currentTimeMillis()/1000);

        params.put("sign",getSign(params));

        try {
            for(Map.Entry<String,Object> entry:params.entrySet()){
                // A null value is encoded as an empty string.
                String value= URLEncoder.encode(entry.getValue()==null?"":entry.getValue().toString(),UTF_8);
                // A value whose encoding contains a plus, which URLEncoder produces for a space,
                // is encoded a second time. That turns the plus into %2B and any earlier percent
                // escape into %25; for example "a b" becomes "a+b" and then "a%2Bb".
                if(value.contains("+")){
                    value=URLEncoder.encode(value,UTF_8);
                }
                // For a HashMap, like the one PayParams builds, replacing the value of an existing
                // key is not a structural change, so writing back during the entry-set loop does
                // not throw.
                params.put(entry.getKey(), value);
            }
        } catch (Exception e) {
            // An encoding failure is only printed. Values already replaced stay encoded and the
            // rest stay raw.
            e.printStackTrace();
        }
        return params;
    }

    //md5(key1=value1&key2=value2...+app_key)

    private String getSign(Map<String,Object> params){
        // Sorts the keys, joins them as key=value separated by &, appends the app key and hashes
        // the result with MD5. A null value contributes an empty string. For {b=2, a=1} the hashed
        // input is a=1&b=2 followed by the app key.
        List<String> keys=new ArrayList<>();
        for(String key:params.keySet()){
            keys.add(key);
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1==null?0:o1.compareTo(o2);
            }
        });

        StringBuilder kvsb=new StringBuilder();
        for(int i=0;i<keys.size();i++){
            String key=keys.get(i);

            String value;
            if(params.get(key)==null){
                value = "";
            }else{
                value = params.get(key).toString();
            }
            if(i==0){
                kvsb.append(key+"="+value);
            }else{
                kvsb.append("&"+key+"="+value);
            }
        }
        SDKConfig config=ShBSDK.getInstance().getSDKConfig();
        return MD5Util.getMD5(kvsb.toString()+config.getSdkAppKey());
    }

    /**
     * A failed transport result is returned untouched. Otherwise the body must be an envelope
     * where code 0 means success; its data field is parsed and its signature checked, and only
     * then is the result marked 200 with the data JSON as message. A nonzero code is copied into
     * the result together with the server's msg. Any parse failure marks the result failed and
     * appends the raw body.
     */
    private HttpResult getHttpResultFromResponse(HttpResult initResult){
        String resultStr="";
        try {
            resultStr=initResult.getMsg();
            if(initResult.isSeccuss()){
                JSONObject json=new JSONObject(resultStr);

                int code=json.optInt("code");
                if(code==0){
                    // optString yields the nested object's JSON text. It is parsed again so its
                    // keys can be verified, and the same text is later handed on as the message.
                    String jsonStr=json.optString("data");
                    JSONObject dataJson=new JSONObject(jsonStr);
                    if(validateSign(dataJson)){
                        initResult.setCode(HttpURLConnection.HTTP_OK)
                                .setSeccuss()
                                .setMsg(jsonStr);
                    }else{
                        initResult
                                .setFail()
                                .setMsg("验签失败");
                    }
                }else{//存在错误
                    initResult.setCode(code)
                            .setFail()
                            .setMsg(json.optString("msg"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            initResult.setFail().setMsg("json解析异常 "+resultStr);
        }

        return initResult;
    }

    //验签
    private boolean validateSign(JSONObject json){
        boolean validate;

        if(json==null){
            validate= false;
        }else{
            // Rebuilds the server's signature the same way getSign does: every key except sign,
            // sorted, joined as key=value with &, then the app key appended and hashed with MD5.
            // Values come from opt, so nested objects and arrays are signed in their JSON text
            // form. A missing sign reads as an empty string.
            String serverSign=json.optString("sign");

            List<String> keys=new ArrayList<>();
            Iterator<String> iterator=json.keys();
            while(iterator.hasNext()){
                String key=iterator.next();
                if(!"sign".equals(key)){
                    keys.add(key);
                }
            }
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1==null?0:o1.compareTo(o2);
                }
            });

            StringBuilder signDataSb=new StringBuilder();
            for(int i=0;i<keys.size();i++){
                String key=keys.get(i);
                if(i==0){
                    signDataSb.append(key+"="+json.opt(key));
                }else {
                    signDataSb.append("&"+key+"="+json.opt(key));
                }
            }

            String clientSign= MD5Util.getMD5(signDataSb.toString()+ ShBSDK.getInstance().getSDKConfig().getSdkAppKey());

            // Any mismatch, including an absent server sign, makes getHttpResultFromResponse mark
            // the result as failed.
            validate=clientSign.equals(serverSign);
            Loghelper.loginfo(TAG,"验签结果:"+validate);
        }

        return validate;
    }
}
