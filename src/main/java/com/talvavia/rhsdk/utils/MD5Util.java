/*
 * Hashes text to a lowercase hex MD5 string.
 */
package com.talvavia.rhsdk.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * 文本UTF-8字节的MD5,小写十六进制
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned, so -1 prints as ff; the 16 digest
                // bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked failures, and a null text, which throws inside the try, surface as an
            // unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
