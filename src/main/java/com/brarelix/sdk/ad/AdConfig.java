/*
 * Holds the ad SDK's global settings and resolves the ad server address. getServerUrl tries three
 * sources in order: the SDK preference, then the application meta-data entry of the same name,
 * then DEFAULT_SERVER_URL. A preference value therefore always wins over the manifest.
 */
package com.brarelix.sdk.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brarelix.sdk.base.prefs.PreferenceStore;

/**
 * 广告SDK的全局设置.
 */
public final class AdConfig {

    /**
     * When set, every ad view creates and starts its own AdManager once attached to a window.
     */
    public static boolean autoManage = true;

    /**
     * 应用(发布者)ID，随每次广告请求发送
     */
    public static String appId = "";

    /**
     * The ad server address is read from the SDK preference of this name, else from the
     * application meta-data of the same name, else DEFAULT_SERVER_URL.
     */
    public static final String SERVER_URL_KEY = "BRARELIX_AD_SERVER";

    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8086";

    public static final String getServerUrl(Context context) {
        String url = PreferenceStore.getString(context, SERVER_URL_KEY, null);
        // A null context skips the meta-data lookup and falls through to the default.
        if (url == null && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    url = info.metaData.getString(SERVER_URL_KEY);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package name counts as no meta-data, so the default is used.
                url = null;
            }
        }
        return url == null ? DEFAULT_SERVER_URL : url;
    }
}
