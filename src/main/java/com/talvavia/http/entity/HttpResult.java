/*
 * Holds one HTTP call's outcome as a mutable value whose setters return this, so a result is
 * filled in one chained expression after Builder.builded.
 */
package com.talvavia.http.entity;

/**
 * 请求结果:状态码、信息、是否成功及附带的对象
 */
public class HttpResult<T> {

    /**
     * Stays -1 until setCode runs, so -1 marks a result that was never given a status.
     */
    private int code = -1;
    private boolean seccuss;
    private String msg;
    private T obj;

    private HttpResult() {
    }

    public int getCode() {
        return code;
    }

    public HttpResult<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public boolean isSeccuss() {
        return seccuss;
    }

    public HttpResult<T> setSeccuss() {
        this.seccuss = true;
        return this;
    }

    public HttpResult<T> setFail() {
        this.seccuss = false;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public HttpResult<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public T getObj() {
        return obj;
    }

    public HttpResult<T> setObj(T obj) {
        this.obj = obj;
        return this;
    }

    public static class Builder {
        /**
         * The type argument is inferred from the assignment target, and each call returns a new,
         * empty result.
         */
        public <T> HttpResult<T> builded() {
            return new HttpResult<>();
        }
    }
}
