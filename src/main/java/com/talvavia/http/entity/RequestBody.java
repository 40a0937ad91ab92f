/*
 * Base class for request bodies. Each subclass sets mediaType and returns its encoded bytes from
 * getOutData. Text is encoded with the public charsetName field, which starts as utf-8.
 */
package com.talvavia.http.entity;

import com.talvavia.http.MediaType;
import com.talvavia.http.utils.StringUtils;

/**
 * 请求体基类
 */
public abstract class RequestBody {

    public final String TAG = RequestBody.class.getSimpleName();
    public final String UTF_8 = "utf-8";

    protected MediaType mediaType;
    /**
     * 默认媒体类型
     */
    public final MediaType DEFAULT_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");//默认媒体类型

    public String getCharsetName() {
        // Falls back to utf-8 when the field is null or empty. The subclasses read charsetName
        // directly, so this fallback does not reach their encoding.
        return StringUtils.isEmpty(charsetName) ? UTF_8 : charsetName;
    }

    /**
     * Stores the name unchecked. An unknown charset only fails later, inside getOutData.
     */
    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public String charsetName = UTF_8;

    /**
     * 属性键值对媒体类型
     *
     * @return
     */
    public abstract MediaType mediaType();

    /**
     * 获取输出流
     *
     * @return
     */
    public abstract byte[] getOutData();
}
