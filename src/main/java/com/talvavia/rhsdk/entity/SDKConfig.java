/*
 * Takes the SDK app id, channel id and app key from a string map once, in the constructor; setters
 * may replace them later, and channelAttach starts null until set.
 */
package com.talvavia.rhsdk.entity;

import java.util.Map;

/**
 * SDK配置:来自assets/shbsdk_config.properties,manifest的meta-data覆盖appId、渠道id和appKey
 */
public class SDKConfig {

    private int sdkAppId;
    private int channelId;
    private String sdkAppKey;
    private String channelAttach;

    public SDKConfig(Map<String, String> configs) {
        // A missing, blank or non-numeric entry becomes 0 instead of failing construction.
        sdkAppId = toInt(configs.get("TALVAVIA_SDK_APPID"));
        channelId = toInt(configs.get("TALVAVIA_SDK_CHANNEL_ID"));
        // The key is kept as given, null when absent.
        sdkAppKey = configs.get("TALVAVIA_SDK_APPKEY");
    }

    /**
     * Any failure yields 0: " 1001 " gives 1001, "abc" gives 0, and a null value throws
     * NullPointerException inside the try, also giving 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getSdkAppKey() {
        return sdkAppKey;
    }

    public void setSdkAppKey(String sdkAppKey) {
        this.sdkAppKey = sdkAppKey;
    }

    /**
     * 渠道附加参数:登录时由服务器返回,支付时带上
     */
    public String getChannelAttach() {
        return channelAttach;
    }

    public void setChannelAttach(String channelAttach) {
        this.channelAttach = channelAttach;
    }
}
