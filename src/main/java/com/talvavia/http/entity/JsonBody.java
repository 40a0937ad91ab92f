/*
 * Wraps a JSON string as a request body. The media type is fixed to
 * application/json;charset=utf-8, and the text is encoded with the inherited charsetName only when
 * getOutData is called.
 */
package com.talvavia.http.entity;

import com.talvavia.http.MediaType;
import com.talvavia.http.utils.StringUtils;

/**
 * Json传参方式的request body
 */
public class JsonBody extends RequestBody {
    /**
     * 请求体
     */
    private String json;

    public JsonBody(String json) {
        this.json = json;
        this.mediaType =  MediaType.parse("application/json;charset=utf-8");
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
     * 请求数据
     *
     * @return
     */
    public String getJson() {
        return json;
    }

    /**
     * 设置post请求数据
     *
     * @param json
     */
    public void setJson(String json) {
        this.json = json;
    }

    /**
     * 获取输出流
     *
     * @return
     */
    @Override
    public byte[] getOutData() {
        byte[] datas;
        try {
            // A null or empty string yields an empty array. An encoding failure also yields an
            // empty array, after the stack trace is printed, instead of throwing.
            if (StringUtils.isEmpty(json)) {
                return new byte[0];
            }
            datas = json.getBytes(charsetName);
        } catch (Exception e) {
            e.printStackTrace();
            datas = new byte[0];
        }
        return datas;
    }
}
