/*
 * Collects the parameters of a payment order and turns them into the form map that the payment
 * request sends. Fields are set through chained setters. getParams then renames them to the
 * server's keys, and ShBSDKApi.addCommonInfo adds game id, channel id, timestamp and signature
 * before URL-encoding.
 */
package com.talvavia.rhsdk.entity;

import java.util.HashMap;
import java.util.Map;

public class PayParams {

    /**
     * order and token start as null, while the other fields start empty. Both kinds go out as an
     * empty string, because addCommonInfo and getSign turn a null value into an empty one.
     */
    private String order;
    private String token;
    private String productName="";
    private String price="";
    private String iapId="";
    private String virtualAmount="";
    private String ext="";
    private String attach="";
    private String paySign="";

    public String getOrder() {
        return order;
    }

    public PayParams setOrder(String order) {
        this.order = order;
        return this;
    }

    public String getToken() {
        return token;
    }

    public PayParams setToken(String token) {
        this.token = token;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public PayParams setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public PayParams setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public PayParams setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public String getPaySign() {
        return paySign;
    }

    public PayParams setPaySign(String paySign) {
        this.paySign = paySign;
        return this;
    }

    public String getAttach() {
        return attach;
    }

    public PayParams setAttach(String attach) {
        this.attach = attach;
        return this;
    }

    /**
     * Builds a new map on each call using the wire keys: price goes out as fee, productName as
     * product_name and paySign as pay_sign. iapId and virtualAmount are not included. The map is a
     * mutable HashMap, which addCommonInfo needs because it writes the common keys into it.
     */
    public Map<String,Object> getParams(){
        Map<String,Object> map=new HashMap<>();
        map.put("order",order);
        map.put("token",token);
        map.put("product_name",productName);
        map.put("fee",price);
        map.put("ext",ext);
        map.put("pay_sign",paySign);
        map.put("attach",attach);
        return map;
    }

    public String getVirtualAmount() {
        return virtualAmount;
    }

    public PayParams setVirtualAmount(String virtualAmount) {
        this.virtualAmount = virtualAmount;
        return this;
    }

    public String getIapId() {
        return iapId;
    }

    public PayParams setIapId(String iapId) {
        this.iapId = iapId;
        return this;
    }

    @Override
    public String toString() {
        return "{" +
                "order='" + order + '\'' +
                ", token='" + token + '\'' +
                ", productName='" + productName + '\'' +
                ", price='" + price + '\'' +
                ", ext='" + ext + '\'' +
                ", paySign='" + paySign + '\'' +
                ", attach='" + attach + '\'' +
                ", iapId='" + iapId + '\'' +
                ", virtualAmount='" + virtualAmount + '\'' +
                '}';
    }
}
