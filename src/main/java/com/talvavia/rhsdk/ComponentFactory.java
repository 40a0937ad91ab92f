/*
 * Resolves plugins in two steps: getComponents reads the class names listed for a type, and
 * initComponent turns one name into an instance through BaseSdk.loadClass.
 */
package com.talvavia.rhsdk;

import com.talvavia.rhsdk.plugins.BaseSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件注册表:assets/shbsdk_plugins.properties,每行"类型=类名[,类名...]"
 */
public class ComponentFactory extends BaseSdk {

    private static final String PLUGINS_FILE = "shbsdk_plugins.properties";

    private static final ComponentFactory instance = new ComponentFactory();

    public static ComponentFactory getInstance() {
        return instance;
    }

    /**
     * 该类型下注册的插件,按注册顺序
     */
    public List<Plugin> getComponents(String type) {
        List<Plugin> plugins = new ArrayList<>();
        // The assets file is read again on every call, through ShBSDK's application context, which
        // must already be set; a missing file yields an empty map and so an empty list.
        String names = SDKTools.getAssetPropConfig(ShBSDK.getInstance().getAppContext(), PLUGINS_FILE).get(type);
        if (names != null) {
            for (String name : names.split(",")) {
                // Names are trimmed and blank entries dropped, so "a, ,b" gives a and b;
                // duplicates are kept.
                if (name.trim().length() > 0) {
                    plugins.add(new Plugin(name.trim()));
                }
            }
        }
        return plugins;
    }

    /**
     * 按类名创建插件,失败时返回null
     */
    public Object initComponent(String name) {
        return loadClass(name);
    }

    public static class Plugin {
        private final String name;

        Plugin(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
