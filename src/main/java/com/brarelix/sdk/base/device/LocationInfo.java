/*
 * Holds the device location state in static fields and fills it in three ways: cell tower data
 * read from TelephonyManager, GPS fixes from LocationManager, and a server geocode lookup of the
 * cell data. refreshLocation tries the last known fix first. If that fails, it starts
 * AddressResolveThread, which calls queryGeocode and writes coordinates and address back here.
 * startGpsUpdates registers LocationUpdateListener once, which keeps the coordinates current
 * through setLocation. Cell values are read lazily by getCellId and getLac, and refreshLocation
 * uses them only if those getters already stored positive values.
 */
package com.brarelix.sdk.base.device;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brarelix.sdk.ad.AdConfig;
import com.brarelix.sdk.base.http.HttpUtils;
import com.brarelix.sdk.base.util.CommonUtils;
import com.brarelix.sdk.base.log.LogUtils;

/**
 * location info
 */
public class LocationInfo {

    static final String TAG = LocationInfo.class.getSimpleName();

    /**
     * latitude;longitude
     * 纬度;经度
     */
    static double latitude = -1;
    /**
     * Both coordinates start at -1 until setLocation or AddressResolveThread stores a fix.
     */
    public static double longitude = -1;


    /**
     * cell id
     * lac
     */
    static int cellId = -1;
    /**
     * -1 means not read yet. updateCellInfo stores a failed or unknown read as 0, so the getters
     * do not query the telephony service again.
     */
    static int lac = -1;

    /**
     * Only AddressResolveThread fills these, and setLocation also fills coordinates. They stay
     * null until then, and getCoordinates and getAddress return that null.
     */
    static String country, region, city, street, coordinates, addressText;
    /**
     * Set by updateCellInfo and sent along with cellId and lac in the geocode request.
     */
    static int mcc, mnc;

    /**
     * provider
     * default - network
     */
    private static String provider;

    /**
     * location listener
     */
    private static LocationListener locationListener;



    /**
     * cellID
     */
    public static final int getCellId(Context context) {
        if (cellId == -1) {
            updateCellInfo(context);
        }
        return cellId;
    }

    /**
     * get coordinates
     */
    public static final String getCoordinates() {
        return coordinates;
    }

    /**
     * 根据基站信息查询坐标（由Google提供）
     * return a json with latitude and longitude
     */
    public static final String queryGeocode(Context context, int cellId, int lac, int mcc, int mnc) {

        // When NetworkInfoHelper flags the network as cmwap, no request is made and null is
        // returned.
        if (!NetworkInfoHelper.isCmwapNetwork(context)) {

            /**
             * 构建请求数据
             */
            JSONObject json = null;
            try {

                json = new JSONObject();
                // The request body is a header plus a cell_towers array holding the single tower
                // passed in.
                json.put("version", "1.1.0");
                json.put("host", "maps.google.com");
                json.put("address_language", "zh_CN");
                json.put("request_address", true);

                JSONArray towerArray = new JSONArray();
                JSONObject tower = new JSONObject();
                tower.put("cell_id", cellId);
                tower.put("location_area_code", lac);
                tower.put("mobile_country_code", mcc);
                tower.put("mobile_network_code", mnc);
                towerArray.put(tower);

                json.put("cell_towers", towerArray);
            } catch (JSONException e) {

                LogUtils.logVerbose();
            }


            /**
             * 发起请求（POST）
             */
            String result = null;
            // json is null only if building it threw an exception; then no request is made and
            // null is returned.
            if (json != null) {

                // Posted to /loc/json under the server URL from AdConfig. The raw response string
                // is returned unparsed, and AddressResolveThread does the parsing.
                result = HttpUtils.postForm(context,
                        AdConfig.getServerUrl(context) + "/loc/json",
                        json.toString());
            }

            /**
             * 返回结果
             */
            return result;
        }

        return null;
    }

    /**
     * set current location
     * latitude & longitude & coordinates
     */
    public static final void setLocation(double longitude, double latitude) {
        LocationInfo.latitude = latitude;
        LocationInfo.longitude = longitude;
        // Stored latitude first although the parameters come longitude first; for example
        // setLocation(116.4, 39.9) gives "39.9,116.4".
        coordinates = new StringBuilder(String.valueOf(latitude)).append(",").
                append(longitude).toString();
    }

    /**
     * LAC
     */
    public static final int getLac(Context context) {
        if (lac == -1) {
            updateCellInfo(context);
        }
        return lac;
    }

    /**
     * get address
     */
    public static final String getAddress() {
        return addressText;
    }

    /**
     * start gps
     */
    public static final synchronized void startGpsUpdates(Context context) {
        if (context != null) {

            // A non-null listener means registration already happened, so repeat calls do nothing;
            // synchronized keeps two threads from both registering.
            if (locationListener == null) {
                if (CommonUtils.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    // The GPS provider must be enabled, even though updates are requested from
                    // whatever getBestProvider picks.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                        locationListener = new LocationUpdateListener();
                        // Minimum interval is 300000 ms (five minutes) and minimum
                        // distance is 500 m between updates.
                        locationManager.requestLocationUpdates(getBestProvider(context), 300000, 500.0F, locationListener);
                    }
                }
            }
        }
    }

    /**
     * refresh user location
     */
    public static final void refreshLocation(Context context) {

        boolean isSuccess = false;

        if (context != null) {

            if (CommonUtils.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    String provider = getBestProvider(context);

                    Location location;

                    try {

                        location = locationManager.getLastKnownLocation(provider);
                        if (location != null) {

                            isSuccess = true;

                            setLocation(location.getLongitude(), location.getLatitude());

                            LogUtils.logWarn();
                        }
                    } catch (Exception e) {

                        LogUtils.logVerbose();
                    }
                }
            }

            // 无法通过GPS定位时按基站信息查询
            if (!isSuccess) {

                // The cell lookup needs a positive cellId and lac already cached. The initial -1
                // or the fallback 0 skips it, since refreshLocation never reads the cell itself.
                if (cellId > 0 && lac > 0) {

                    if (CommonUtils.hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        // The lookup runs on its own thread, so refreshLocation returns before any
                        // coordinates or address arrive.
                        new AddressResolveThread(context).start();
                    }
                }
            }
        }
    }


    /**
     * best provider
     */
    private static String getBestProvider(Context context) {
        // The provider is chosen once and cached. getBestProvider with enabledOnly true can return
        // null, and then the network provider name is used.
        if (provider == null) {
            if (context != null) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW);

                provider = locationManager.getBestProvider(criteria, true);
            }
            if (provider == null) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
        }
        return provider;
    }

    /**
     * 更新基站信息
     */
    private static void updateCellInfo(Context context) {
        if (context != null) {

            /**
             * 初始化基站信息
             */
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {

                // Either location permission is enough to read the serving cell.
                if (CommonUtils.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        || CommonUtils.hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    CellLocation cel = telephonyManager.getCellLocation();
                    if (cel != null) {

                        if (cel instanceof GsmCellLocation) {

                            GsmCellLocation cellLoc = (GsmCellLocation) cel;
                            if (cellLoc != null) {

                                cellId = cellLoc.getCid();
                                lac = cellLoc.getLac();


                                LogUtils.logWarn();


                                try {

                                    // The operator string starts with a 3-digit MCC followed by
                                    // the 2- or 3-digit MNC. For example, "12345" gives mcc 123
                                    // and mnc 45, "123456" mnc 456.
                                    mcc = Integer.valueOf(telephonyManager.getNetworkOperator().substring(0, 3));
                                    mnc = Integer.valueOf(telephonyManager.getNetworkOperator().substring(3));
                                } catch (Exception e) {

                                    LogUtils.logError();
                                }
                            }
                        } else if (cel instanceof CdmaCellLocation) {

                            CdmaCellLocation cellLoc = (CdmaCellLocation) cel;
                            if (cellLoc != null) {

                                // On CDMA, the base station id and network id take the place of
                                // cell id and LAC, and the system id takes the place of MNC.
                                cellId = cellLoc.getBaseStationId();
                                lac = cellLoc.getNetworkId();


                                LogUtils.logWarn();

                                try {
                                    // Only the MCC comes from the operator string here, and a
                                    // parse failure is ignored.
                                    mcc = Integer.valueOf(telephonyManager.getNetworkOperator().substring(0, 3));
                                    mnc = cellLoc.getSystemId();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
        }

        //无法取得基站信息时置0
        if (cellId == -1) {
            // Failed reads become 0 so getCellId and getLac stop retrying; refreshLocation's
            // positive check then rules these values out.
            cellId = 0;
        }
        if (lac == -1) {
            lac = 0;
        }

        if (mcc == -1) {
            mcc = 0;
        }
        if (mnc == -1) {
            mnc = 0;
        }

        LogUtils.logWarn();
    }
}
