/*
 * Answers two connectivity questions from system services: whether an active network exists and
 * reports itself available, and whether Wi-Fi is switched on with an address assigned.
 */
package com.drameria.xiaohua24h.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 网络相关内容工具类  用来判断网络状态的链接
 */
public final class NetworkUtil {
    /**
     * 判断网络是否可用
     *
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivity == null) {
            return false;
        }
        // With no active network this returns false before isAvailable is ever asked.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        return info.isAvailable();
    }

    /**
     * 判断WIFI连接是否活跃
     *
     */
    public static boolean isWifiConnected(Context context) {
        WifiManager mWifiManager = ((WifiManager) context
                .getSystemService(Context.WIFI_SERVICE));
        WifiInfo info = mWifiManager.getConnectionInfo();
        // 获取32位整型IP地址
        int ipAddress = info == null ? 0 : info.getIpAddress();
        // An IP of 0 means no address yet, so Wi-Fi that is switched on but still connecting
        // counts as not connected.
        return mWifiManager.isWifiEnabled() && ipAddress != 0;
    }
}
