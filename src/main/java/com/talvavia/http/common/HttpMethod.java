/*
 * The request methods a Request can be built with.
 */
package com.talvavia.http.common;

/**
 * 请求方式,name()即HttpURLConnection.setRequestMethod的值
 */
public enum HttpMethod {
    GET, HEAD, POST, DELETE, PUT, PATCH
}
