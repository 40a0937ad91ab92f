package com.zqhy.sdk.model;

/**
 * Stand-in for the channel SDK's payment parameters (see LehihiSDKApi).
 */
public class PayParams {
    public String extendsinfo;
    public String username;
    public String token;
    public String serverid;
    public float amount;

    @Override
    public String toString() {
        return "amount=" + amount + " extendsinfo=" + extendsinfo + " username=" + username
                + " token=" + token + " serverid=" + serverid;
    }
}
