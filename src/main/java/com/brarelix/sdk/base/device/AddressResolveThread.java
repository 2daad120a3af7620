/*
 * Runs a background lookup that turns the cell data cached in LocationInfo into coordinates and an
 * address. The thread reads cellId, lac, mcc and mnc and passes them to LocationInfo.queryGeocode.
 * It then writes the parsed reply straight back into LocationInfo's static fields, so
 * getCoordinates and getAddress see the new values only after run finishes.
 * LocationInfo.refreshLocation starts it when no GPS fix is available.
 */
package com.brarelix.sdk.base.device;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.brarelix.sdk.base.log.LogUtils;

final class AddressResolveThread extends Thread {

    private final Context context;

    AddressResolveThread(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Blocks on the network request. A null result, for example on a cmwap network where
        // queryGeocode skips the call, leaves every LocationInfo field unchanged.
        String result = LocationInfo.queryGeocode(context,
                LocationInfo.cellId,
                LocationInfo.lac,
                LocationInfo.mcc,
                LocationInfo.mnc);
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                // The reply must hold a location object. A missing key throws JSONException, which
                // skips the remaining assignments, so fields already set above keep their new
                // values.
                JSONObject jsonLocation = (JSONObject) json.get("location");
                LocationInfo.latitude = jsonLocation.getDouble("latitude");
                LocationInfo.longitude = jsonLocation.getDouble("longitude");
                LocationInfo.coordinates = new StringBuilder(String.valueOf(LocationInfo.latitude))
                            .append(",").append(LocationInfo.longitude).toString();
                String location = jsonLocation.getString("address");
                // The address field is read as a string and then parsed as its own JSON object
                // holding country, region, city and street.
                JSONObject jsonAc = new JSONObject(location);
                LocationInfo.country = (String) jsonAc.get("country");
                LocationInfo.region = (String) jsonAc.get("region");
                LocationInfo.city = (String) jsonAc.get("city");
                LocationInfo.street = (String) jsonAc.get("street");
                // Joins the four parts with commas; for example country A, region B, city C and
                // street D give "A,B,C,D".
                LocationInfo.addressText = new StringBuilder(String.valueOf(LocationInfo.country))
                    .append(",")
                    .append(LocationInfo.region)
                    .append(",")
                    .append(LocationInfo.city)
                    .append(",")
                    .append(LocationInfo.street)
                    .toString();
            } catch (JSONException e) {
                LogUtils.logVerbose();
            }
            LogUtils.logWarn();
            LogUtils.logWarn();
        }
    }
}
