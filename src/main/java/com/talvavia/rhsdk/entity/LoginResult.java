/*
 * Holds the outcome of a login request: a success flag, an error code and message, and the account
 * fields parsed from the server reply. Setters return this so the login flow can build it in one
 * chain. That flow starts from setFail with the server message, then switches to setSeccuss and
 * fills uid, names, avatar, token, timestamp and sign once the reply parses.
 */
package com.talvavia.rhsdk.entity;

public class LoginResult {

    /**
     * Starts false, and only setSeccuss and setFail change it, so a fresh instance reads as
     * failed.
     */
    private boolean seccuss;
    /**
     * Defaults to -1 when no code was set. The login flow in ShBSDKApi never calls setCode on this
     * object, so it stays -1 there.
     */
    private int code=-1;
    private String errorMsg;
    private String uid;
    private String userName;
    private String nickName;
    private String avatar;
    private String token;
    private String timestamp;
    private String sign;

    public boolean isSeccuss() {
        return seccuss;
    }

    public LoginResult setSeccuss() {
        this.seccuss = true;
        return this;
    }

    public LoginResult setFail() {
        this.seccuss = false;
        return this;
    }

    public int getCode() {
        return code;
    }

    public LoginResult setCode(int code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LoginResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public LoginResult setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public LoginResult setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public LoginResult setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public LoginResult setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LoginResult setToken(String token) {
        this.token = token;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public LoginResult setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public LoginResult setSign(String sign) {
        this.sign = sign;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field, token and sign included, in a JSON-like form. Quotes inside values
        // are not escaped, so the text cannot be parsed back reliably.
        return "{" +
                "seccuss=" + seccuss +
                ", code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
