// Stand-in for the Artifex document SDK's com.artifex.solib.ConfigOptions (proprietary, not served): the
// SDK's feature switches. a() is the shared instance, h() whether sharing a document is enabled.
package com.artifex.solib;

public class ConfigOptions {
    private static ConfigOptions instance;
    private boolean shareEnabled = true;

    public static ConfigOptions a() {
        if (instance == null) {
            instance = new ConfigOptions();
        }
        return instance;
    }

    public boolean h() {
        return shareEnabled;
    }
}
