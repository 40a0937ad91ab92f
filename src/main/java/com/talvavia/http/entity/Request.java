/*
 * Describes an HTTP request built through the nested Builder: a URL, a method, headers, an
 * optional body, and connect and read timeouts. The Builder turns the URL string into an HttpUrl
 * when it is created and starts with POST as the method. build() copies the builder's fields into
 * a new Request. The headers map is handed over by reference, so header changes made on the
 * builder after build() also show up in requests already built.
 */
package com.talvavia.http.entity;

import com.talvavia.http.HttpUrl;
import com.talvavia.http.common.HttpMethod;
import com.talvavia.http.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：使用建造者方式,简洁方式初始化request和设置配置
 */
public class Request {
    /**
     * 请求地址
     */
    final HttpUrl httpUrl;
    /**
     * 请求方式
     */
    final HttpMethod method;
    /**
     * 头部信息
     */
    final Map<String, String> headers;
    /**
     * 请求body
     */
    final RequestBody requestBody;
    /**
     * 连接超时
     */
    private int connectTimeout = 60 * 1000;
    /**
     * 读取超时
     */
    private int readTimeout = 10 * 1000;

    /**
     * Every field comes from the builder, so the Request's own field defaults (60 * 1000 and 10 *
     * 1000) are always overwritten. The builder's values decide the timeouts.
     */
    private Request(Builder builder) {
        this.httpUrl = builder.httpUrl;
        this.method = builder.method;
        this.headers = builder.headers;
        this.requestBody = builder.requestBody;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }


    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public static class Builder {
        /**
         * 请求地址
         */
        HttpUrl httpUrl;
        /**
         * 请求方式
         */
        HttpMethod method;
        /**
         * 头部信息
         */
        Map<String, String> headers;
        /**
         * 请求body
         */
        RequestBody requestBody;
        /**
         * 连接超时
         */
        int connectTimeout = 60 * 1000;
        /**
         * 读取超时
         */
        int readTimeout = 10 * 1000;

        /**
         * The URL is converted to an HttpUrl right away. Because the method starts as POST, a
         * builder on which no method setter is called sends POST.
         */
        public Builder(String url) {
            this.httpUrl = new HttpUrl.Builder(url).build();
            this.method = HttpMethod.POST;
            headers = new HashMap<>();
        }

        /**
         * The body is stored as given. It may be null, and it is not checked against the chosen
         * method.
         */
        public Builder requestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        /**
         * 连接超时
         *
         * @param connectTimeout
         * @return
         */
        public Builder connectTimeout(int connectTimeout) {
            // The value is stored unchecked, in the same unit as the 60 * 1000 default.
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * 读取超时
         *
         * @param readTimeout
         * @return
         */
        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * 添加头部参数
         *
         * @param key   键值对的key值
         * @param value 键值对的value值
         * @return
         */
        public Builder addHeader(String key, String value) {
            // An empty key is ignored, and a repeated key replaces the earlier value.
            if (!StringUtils.isEmpty(key)) {
                headers.put(key, value);
            }
            return this;
        }

        /**
         * 移除头部添加的键值对
         *
         * @param key
         * @return
         */
        public Builder removeHeader(String key) {
            // Removing a key that is not present has no effect.
            headers.remove(key);
            return this;
        }

        /**
         * get请求方式
         *
         * @return
         */
        public Builder get() {
            // Each method setter overwrites the one before it, so the last call decides the
            // method.
            this.method = HttpMethod.GET;
            return this;
        }

        /**
         * head请求方式
         *
         * @return
         */
        public Builder head() {
            this.method = HttpMethod.HEAD;
            return this;
        }

        /**
         * post请求方式
         *
         * @return
         */
        public Builder post() {
            this.method = HttpMethod.POST;
            return this;
        }

        /**
         * delete请求方式
         *
         * @return
         */
        public Builder delete() {
            this.method = HttpMethod.DELETE;
            return this;
        }

        /**
         * put请求方式
         *
         * @return
         */
        public Builder put() {
            this.method = HttpMethod.PUT;
            return this;
        }

        /**
         * patch请求方式
         *
         * @return
         */
        public Builder patch() {
            this.method = HttpMethod.PATCH;
            return this;
        }

        /**
         * 使用Builder建造者对象构建Request对象
         *
         * @return
         */
        public Request build() {
            // build() can be called more than once. Every Request it returns shares this builder's
            // headers map.
            return new Request(this);
        }
    }
}
