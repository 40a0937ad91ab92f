/*
 * Collects form fields in a map and turns them into one URL-encoded form body of the form
 * key=value pairs joined by "&". Callers add fields through chained addParam calls. getOutData
 * walks the map only when the body is sent and encodes each pair with the charsetName inherited
 * from RequestBody. The pairs come out in HashMap iteration order, not in the order they were
 * added.
 */
package com.talvavia.http.entity;

import com.talvavia.http.MediaType;
import com.talvavia.http.utils.LogHelper;
import com.talvavia.http.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * FormBody传参用,表单提交方式,params形式,type:application/x-www-form-urlencoded;charset=utf-8
 */
public class FormBody extends RequestBody {
    /**
     * body
     */
    private Map<String, Object> params;

    /**
     * The media type comes from the inherited default, so mediaType() reports the URL-encoded form
     * type unless the field is changed later.
     */
    public FormBody() {
        params = new HashMap<>();
        this.mediaType = DEFAULT_CONTENT_TYPE;
    }

    /**
     * 属性键值对媒体类型
     *
     * @return
     */
    @Override
    public MediaType mediaType() {
        return mediaType;
    }

    /**
     * 添加参数 key = value 形式 type:application/x-www-form-urlencoded;charset=utf-8
     *
     * @param key
     * @param value
     * @return
     */
    public FormBody addParam(String key, String value) {
        // An empty key is dropped without notice. A repeated key replaces its earlier value, so
        // each key appears only once in the output.
        if (!StringUtils.isEmpty(key)) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * The int and long overloads store boxed numbers, and getOutData turns them into text through
     * string concatenation, so 5 is written as "5".
     */
    public FormBody addParam(String key, int value) {
        if (!StringUtils.isEmpty(key)) {
            params.put(key, value);
        }
        return this;
    }

    public FormBody addParam(String key, long value) {
        if (!StringUtils.isEmpty(key)) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * 获取参数
     *
     * @return
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * 获取输出流
     *
     * @return
     */
    @Override
    public byte[] getOutData() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Only the first pair is written without a leading "&". For example, a=1 and b=2 give
        // "a=1&b=2" or "b=2&a=1", depending on how the HashMap iterates.
        boolean first = true;
        Map<String, Object> params = getParams();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (first) {
                    baos.write((entry.getKey() + "=" + entry.getValue()).getBytes(charsetName));
                } else {
                    baos.write(("&" + entry.getKey() + "=" + entry.getValue()).getBytes(charsetName));
                }
                first = false;
                LogHelper.log_e(TAG, entry.getKey() + " : " + entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }
}
