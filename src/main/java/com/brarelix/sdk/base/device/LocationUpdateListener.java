/*
 * Receives location updates registered by LocationInfo.startGpsUpdates and copies each non-null
 * fix into LocationInfo through setLocation, which also rebuilds the coordinates string. Provider
 * and status callbacks only log.
 */
package com.brarelix.sdk.base.device;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.brarelix.sdk.base.log.LogUtils;

final class LocationUpdateListener implements LocationListener {

    @Override
    public final void onLocationChanged(Location location) {
        LogUtils.logWarn();
        if (location != null) {
            LocationInfo.setLocation(location.getLongitude(), location.getLatitude());
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        LogUtils.logWarn();
    }

    @Override
    public final void onProviderEnabled(String provider) {
        LogUtils.logWarn();
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        LogUtils.logWarn();
    }

}
