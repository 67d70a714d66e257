/*
 * Reads and writes string settings kept in one private SharedPreferences file on the device, and
 * reads the installed app's versionCode. Each method uses the Context it is given for both the
 * package and the storage.
 */
package com.vector.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 插件公用工具：本地配置读写（保存在设备上）与版本号
 */
public class Utility {
    private static final String PLAT_CONFIG = "vector_plat_config";

    private static SharedPreferences platConfig(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every read and write below goes through
        // this one file name.
        return context.getSharedPreferences(PLAT_CONFIG, Context.MODE_PRIVATE);
    }

    public static String readPlatConfig(Context context, String key, String def) {
        return platConfig(context).getString(key, def);
    }

    public static void writePlatConfig(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read straight after already sees the value.
        platConfig(context).edit().putString(key, value).apply();
    }

    /**
     * The installed versionCode as a String, or "" when the package is not found.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
