/*
 * Guesses an upload's Content-Type from the file name's extension through URLConnection; a null
 * file or an unknown extension gets the generic binary type.
 */
package com.talvavia.http.common;

import java.io.File;
import java.net.URLConnection;

public class HttpContentType {

    /**
     * 由文件名得出媒体类型,未知的为application/octet-stream
     */
    public static String getContentType(File file) {
        String type = file == null ? null : URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }
}
