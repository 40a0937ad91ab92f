/*
 * Loads a properties file from the app's assets into a plain string-to-string map.
 */
package com.talvavia.rhsdk;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

    /**
     * assets中properties文件的键值对;文件不存在或读取失败时为空
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        Map<String, String> configs = new HashMap<>();
        // try-with-resources closes the stream; a missing file throws here and is caught below,
        // leaving the map empty.
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties props = new Properties();
            // Reading through a UTF-8 reader keeps non-ASCII values intact, which Properties.load
            // on a raw stream would read as ISO-8859-1.
            props.load(new InputStreamReader(in, "utf-8"));
            for (String key : props.stringPropertyNames()) {
                configs.put(key, props.getProperty(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configs;
    }
}
