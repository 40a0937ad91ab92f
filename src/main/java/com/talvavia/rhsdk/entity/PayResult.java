/*
 * Carries a payment outcome: a success flag that stays false until setSeccuss, and an error
 * message, with setters returning this for chaining.
 */
package com.talvavia.rhsdk.entity;

public class PayResult {

    private boolean seccuss;
    private String errorMsg;

    public boolean isSeccuss() {
        return seccuss;
    }

    public PayResult setSeccuss() {
        this.seccuss = true;
        return this;
    }

    public PayResult setFail() {
        this.seccuss = false;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PayResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
