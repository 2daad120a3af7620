/*
 * Caches the current network situation in static fields: the mobile radio type, the active
 * connection's type name and extra info, whether the connection uses a WAP-style APN, and the
 * proxy tied to it. updateNetworkInfo recomputes these fields. FtNetChangeReceiver calls it on
 * each broadcast, and the getters call it lazily while their field is null.
 * LocationInfo.queryGeocode reads the flag through isCmwapNetwork and skips its request when it is
 * set. isNetworkAvailable is separate and queries the system on every call.
 */
package com.brarelix.sdk.base.device;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brarelix.sdk.base.util.CommonUtils;
import com.brarelix.sdk.base.log.LogUtils;

public class NetworkInfoHelper {

    private static final String TAG = NetworkInfoHelper.class.getSimpleName();

    /**
     * null means not computed yet; a getter that still finds null after an update stores an empty
     * string, so callers do not get null.
     */
    private static String networkTypeName, mobileNetworkType, apn, proxy;

    /**
     * Becomes true only in updateNetworkInfo's APN checks. An update where neither WiFi nor mobile
     * is connected or connecting leaves it as it was.
     */
    private static boolean isCmwap;


    public static final String getNetworkTypeName(Context context) {

        if (networkTypeName == null) {

            updateNetworkInfo(context);
            // networkTypeName is null after an update when there is no active network or no
            // ACCESS_NETWORK_STATE permission. The empty string cached here stops this getter from
            // updating again.
            if (networkTypeName == null) {

                networkTypeName = "";
            }
        }
        return networkTypeName;
    }

    public static final String getMobileNetworkType(Context context) {
        if (mobileNetworkType == null) {

            updateNetworkInfo(context);
            if (mobileNetworkType == null) {

                mobileNetworkType = "";
            }
        }
        return mobileNetworkType;
    }

    public static final boolean isCmwapNetwork(Context context) {
        if (networkTypeName == null) {

            // networkTypeName serves as the marker that an update has run, so once it holds any
            // value the cached flag is returned as is.
            updateNetworkInfo(context);
        }
        return isCmwap;
    }

    public static final String getProxy(Context context) {
        if (proxy == null) {
            updateNetworkInfo(context);
            if (proxy == null) {
                proxy = "";
            }
        }

        return proxy;
    }

    /**
     * 判断当前系统是否联网
     */
    public static final boolean isNetworkAvailable(Context context) {

        // Starts false, so a null context, missing service, missing permission or no active
        // network all report no connection.
        boolean isAvailable = false;

        if (context == null) {


        } else {

            ConnectivityManager connecttivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connecttivity != null) {

                if (CommonUtils.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {

                    NetworkInfo activeNetwork = connecttivity.getActiveNetworkInfo();
                    if (activeNetwork != null) {

                        isAvailable = activeNetwork.isAvailable();
                    }
                }
            }
        }

        return isAvailable;
    }

    /**
     * 更新网络信息
     */
    public static final void updateNetworkInfo(Context context) {

        if (context != null) {

            /**
             * 获取手机网络类型
             *
             */

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {

                // Any type value not listed below is reported as UNKNOWN.
                int type = tm.getNetworkType();
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        mobileNetworkType = "UMTS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        mobileNetworkType = "HSDPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        mobileNetworkType = "HSUPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        mobileNetworkType = "HSPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        mobileNetworkType = "GPRS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        mobileNetworkType = "EDGE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        mobileNetworkType = "CDMA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        mobileNetworkType = "CDMA-EvDorev.0";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        mobileNetworkType = "CDMA-EvDorev.A";
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        mobileNetworkType = "CDMA-1xRTT";
                        break;
                    default:
                        mobileNetworkType = "UNKNOWN";
                        break;
                }
            }

            /**
             * 获取当前连接信息
             *
             */

            ConnectivityManager connecttivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Both states start UNKNOWN, so without the permission neither branch below runs, and
            // isCmwap and proxy keep their earlier values.
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;

            if (connecttivity != null) {

                NetworkInfo activeNetwork = null;

                if (CommonUtils.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {

                    activeNetwork = connecttivity.getActiveNetworkInfo();
                    // A device without WiFi or without a mobile radio has no info for that type,
                    // whose state then stays UNKNOWN.
                    NetworkInfo wifi = connecttivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mobile = connecttivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    wifiState = wifi == null ? NetworkInfo.State.UNKNOWN : wifi.getState();
                    mobileState = mobile == null ? NetworkInfo.State.UNKNOWN : mobile.getState();
                }

                // With no active network both fields are reset to null, which the getters then
                // turn into empty strings.
                if (activeNetwork != null) {

                    networkTypeName = activeNetwork.getTypeName();
                    apn = activeNetwork.getExtraInfo();
                } else {
                    networkTypeName = null;
                    apn = null;
                }
            }

            // WiFi takes precedence: a connected or connecting WiFi clears the flag even when
            // mobile data is also up, and leaves proxy untouched.
            if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {

                isCmwap = false;
            } else if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {

                // An APN that matches none of the WAP names below is an ordinary one.
                isCmwap = false;
                // proxy is cleared before the checks so an ordinary APN leaves it null, which
                // getProxy reports as an empty string.
                proxy = null;
                // connecttivity is non-null here, because mobileState can leave UNKNOWN only after
                // being read through it.
                NetworkInfo info = connecttivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if (info != null) {

                    // The APN name is compared case-insensitively; for example "CMWAP" lowers to
                    // "cmwap", which sets the flag and its proxy.
                    String extraInfo = info.getExtraInfo();

                    String extraInfoLow;
                    if (extraInfo != null) {

                        extraInfoLow = extraInfo.toLowerCase();

                        if (extraInfoLow.equals("cmwap") ||
                                extraInfoLow.equals("uniwap") ||
                                extraInfoLow.equals("3gwap")) {
                            isCmwap = true;
                            proxy = "10.0.0.172";
                        } else if (extraInfoLow.equals("ctwap")) {
                            isCmwap = true;
                            proxy = "10.0.0.200";
                        }
                    } else {
                        // Without an APN name in the connection info, the preferred APN row from
                        // the telephony provider is checked instead, matching on its user column.
                        Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

                        ContentResolver resolver = context.getContentResolver();
                        Cursor cursor = null;
                        try {
                            cursor = resolver.query(PREFERRED_APN_URI, null, null, null, null);
                        } catch (SecurityException e) {
                            // Newer platforms keep the APN table from apps; the APN counts as ordinary.
                        }

                        if (cursor != null) {
                            if (cursor.getCount() > 0) {
                                // Only the first row is read.
                                cursor.moveToFirst();

                                String user = cursor.getString(cursor.getColumnIndex("user"));
                                if (!TextUtils.isEmpty(user)) {
                                    String proxy_tmp = cursor.getString(cursor.getColumnIndex("proxy"));
                                    LogUtils.logInfo();

                                    // The prefix test on the user name decides the flag here, and
                                    // the fixed proxy value is stored; for example user "ctwap@x"
                                    // matches.
                                    if (user.startsWith("ctwap")) {
                                        LogUtils.logInfo();
                                        isCmwap = true;
                                        proxy = "10.0.0.200";
                                    }
                                }
                            }
                            cursor.close();
                        }
                    }
                }
            }

            LogUtils.logWarn();
        }
    }
}
