/*
 * Collects device, telephony, screen and browser identity values and caches each in a static field
 * after the first read. Each getter checks its field against an unset marker (null for strings, -1
 * or -2 for the screen sizes) and on a miss calls a shared initializer. initTelephony fills all
 * five telephony strings at once, and initScreen fills width, height and density together. The
 * initializers replace anything they cannot read with an empty string or a fixed fallback, so
 * later calls return the cached value without querying the system again.
 */
package com.brarelix.sdk.base.device;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarelix.sdk.base.util.CommonUtils;
import com.brarelix.sdk.base.log.LogUtils;

/**
 * 设备信息
 */
public class DeviceInfo {
    /**
     * 日志标签
     */
    private static final String TAG = DeviceInfo.class.getSimpleName();

    /**
     * 手机及系统信息缓存
     */
    private static String imei, imsi, simSerial, operatorName, phoneNumber, versionName,
            macAddress, userAgent;

    /**
     * 屏幕尺寸信息
     */
    private static int screenWidth = -1, screenHeight = -2;
    /**
     * Filled by initScreen together with the sizes, falling back to 1.5 when no metrics are read.
     * Because it is public it can be read before any screen getter has run, and is then still 0.
     */
    public static float density = 0;


    /**
     * 手机型号简短信息
     */
    public static final String getModel() {
        return Build.MODEL;
    }

    /**
     * Telephony info
     * get imei
     */
    public static final String getImei(Context context) {
        if (imei == null) {

            // One call fills imei, imsi, simSerial, phoneNumber and operatorName, so the first
            // telephony getter also primes the others.
            initTelephony(context);
        }

        return imei;
    }

    /**
     * get os version name
     */
    public static final String getVersionName() {
        if (versionName == null) {

            versionName = "Android " + Build.VERSION.RELEASE;
        }
        return versionName;
    }

    /**
     * get mac address
     */
    public static final String getMacAddress(Context context) {
        if (macAddress == null) {
            // 有ACCESS_WIFI_STATE权限时才读取
            if (CommonUtils.hasPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE)) {

                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {

                    WifiInfo info = wifi.getConnectionInfo();
                    if (info != null) {

                        macAddress = info.getMacAddress();
                    }
                }
            }

            // Without the permission, the WiFi service or connection info, the value becomes an
            // empty string, which stops the lookup from being repeated on later calls.
            if (macAddress == null) {

                macAddress = "";
            }
        }
        return macAddress;
    }

    /**
     * get imsi
     */
    public static final String getImsi(Context context) {
        if (imsi == null) {
            initTelephony(context);
        }

        return imsi;
    }

    /**
     * get sim serial
     */
    public static final String getSimSerial(Context context) {

        if (simSerial == null) {

            initTelephony(context);
        }
        return simSerial;
    }

    /**
     * get phone number
     */
    public static final String getPhoneNumber(Context context) {
        if (phoneNumber == null) {

            initTelephony(context);
        }
        return phoneNumber;
    }

    /**
     * Operator info
     * get operator name
     */
    public static final String getOperatorName(Context context) {
        if (operatorName == null) {

            initTelephony(context);
        }
        return operatorName;
    }

    /**
     * Screen size info
     * get screen width
     */
    public static final int getScreenWidth(Context context) {
        // -1 and -2 are the distinct unset markers for width and height; initScreen and both
        // getters compare against these exact values, so all three places must change together.
        if (screenWidth == -1) {

            initScreen(context);
        }
        return screenWidth;
    }

    /**
     * get screen height
     */
    public static final int getScreenHeight(Context context) {
        if (screenHeight == -2) {

            initScreen(context);
        }
        return screenHeight;
    }

    /**
     * 获取WEB访问标识
     */
    public static final String getUserAgent(Context context) {
        if (userAgent == null) {

            if (context != null) {

                // Creating a WebView needs a Looper on the current thread, so a thread without one
                // gets one prepared here.
                if (Looper.myLooper() == null) {

                    Looper.prepare();
                }

                try {

                    WebView web = new WebView(context);
                    WebSettings settings = web.getSettings();
                    if (settings != null) {

                        userAgent = settings.getUserAgentString();
                    }
                    // The view serves only to read the default user agent and is destroyed right
                    // away.
                    web.destroy();
                } catch (Exception e) {


                    LogUtils.logVerbose();
                }
            }

            // A null context, null settings or an exception during creation all end with an empty
            // string cached, so the WebView is not tried again.
            if (userAgent == null) {

                userAgent = "";
            }
        }

        return userAgent;
    }

    /**
     * 初始化手机信息
     */
    private static final void initTelephony(Context context) {
        if (context != null) {

            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {

                // The four identifiers need READ_PHONE_STATE, while the operator name below is
                // read without it; without the permission those four fields end up empty.
                if (CommonUtils.hasPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {

                    imei = telephony.getDeviceId();
                    phoneNumber = telephony.getLine1Number();
                    imsi = telephony.getSubscriberId();
                    simSerial = telephony.getSimSerialNumber();
                }
                operatorName = telephony.getNetworkOperatorName();
            }
        }

        // Every field is forced to non-null so the getters' null checks do not start another
        // initialization.
        if (imei == null) {
            imei = "";
        }
        if (imsi == null) {
            imsi = "";
        }
        if (simSerial == null) {
            simSerial = "";
        }
        if (operatorName == null) {
            operatorName = "";
        }
        if (phoneNumber == null) {
            phoneNumber = "";
        }

        LogUtils.logWarn();
        LogUtils.logWarn();
    }

    /**
     * 初始化屏幕尺寸
     */
    private static final void initScreen(Context context) {
        if (context != null) {

            Resources res = context.getResources();
            if (res != null) {

                DisplayMetrics metrics = res.getDisplayMetrics();
                if (metrics != null) {
                    screenWidth = metrics.widthPixels;
                    screenHeight = metrics.heightPixels;

                    density = metrics.density;

                    LogUtils.logWarn();
                }
            }
        }

        // Fallbacks when no display metrics were read: 320 by 480 pixels at density 1.5.
        if (screenWidth == -1) {
            screenWidth = 320;
        }

        if (screenHeight == -2) {
            screenHeight = 480;
        }
        if (density == 0) {

            density = 1.5F;
        }
    }
}
