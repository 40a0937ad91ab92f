/*
 * Maps HTTP status codes to Chinese-language descriptions for display; a static table is filled
 * once when the class loads, and a single lookup method reads it, falling back to a generic
 * unknown-error text for any code not in the table.
 */
package com.talvavia.http.common;

import java.util.HashMap;
import java.util.Map;

public class HttpErrorMsg {
    /**
     * Written only by the static initializer below and afterwards only read, so lookups see a
     * fixed set of codes.
     */
    private static Map<Integer, String> errorMsgMap = new HashMap<Integer, String>();

    static {
        errorMsgMap.put(100, "临时响应:继续");
        errorMsgMap.put(101, "临时响应:切换协议");
        errorMsgMap.put(200, "成功");
        errorMsgMap.put(201, "已创建");
        errorMsgMap.put(202, "已接受");
        errorMsgMap.put(203, "非授权信息");
        errorMsgMap.put(204, "无内容");
        errorMsgMap.put(205, "重置内容");
        errorMsgMap.put(206, "部分内容");
        errorMsgMap.put(300, "多种选择");
        errorMsgMap.put(301, "永久移动");
        errorMsgMap.put(302, "临时移动");
        errorMsgMap.put(303, "查看其他位置");
        errorMsgMap.put(304, "未修改");
        errorMsgMap.put(305, "使用代理");
        // Code 306 is not registered, so getErrorMsg(306) returns the fallback text.
        errorMsgMap.put(307, "临时重定向");
        errorMsgMap.put(400, "错误请求");
        errorMsgMap.put(401, "未授权");
        errorMsgMap.put(403, "禁止");
        errorMsgMap.put(404, "未找到");
        errorMsgMap.put(405, "方法禁用");
        errorMsgMap.put(406, "不接受");
        errorMsgMap.put(407, "需要代理授权");
        errorMsgMap.put(408, "请求超时");
        errorMsgMap.put(409, "冲突");
        errorMsgMap.put(410, "已删除");
        errorMsgMap.put(411, "需要有效长度");
        errorMsgMap.put(412, "未满足前提条件");
        errorMsgMap.put(413, "请求实体过大");
        errorMsgMap.put(414, "请求的 URI 过长");
        errorMsgMap.put(415, "不支持的媒体类型");
        errorMsgMap.put(416, "请求范围不符合要求");
        errorMsgMap.put(417, "未满足期望值");
        errorMsgMap.put(500, "服务器内部错误");
        errorMsgMap.put(501, "尚未实施");
        errorMsgMap.put(502, "错误网关");
        errorMsgMap.put(503, "服务不可用");
        errorMsgMap.put(504, "网关超时");
        errorMsgMap.put(505, "HTTP 版本不受支持");
    }

    public static String getErrorMsg(Integer errorCode) {
        // HashMap accepts a null key on get, so a null errorCode finds no entry and yields the
        // fallback; for example 404 returns its entry, while 418 or 600 return the unknown-error
        // string.
        String errorMsg = errorMsgMap.get(errorCode);
        return errorMsg == null ? "未知错误" : errorMsg;
    }

}
