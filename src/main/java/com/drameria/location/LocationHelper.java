/*
 * Finds the last known device position and asks the content server's city lookup for its address
 * through HttpClientHelper.postRequest. No fresh fix is made: enabled providers are tried in
 * order, with the preferred one moved to the front, and the first stored position wins. Errors
 * from the system service or the lookup propagate to the caller.
 */
package com.drameria.location;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.drameria.xiaohua24h.cache.HttpClientHelper;

/**
 * 城市定位: the last known position of the device, turned into an address by the content server's
 * city lookup. Mode 1 (Wi-Fi) asks the network provider first, mode 0 the GPS first.
 */
public final class LocationHelper {
	private final Context context;
	private final int mode;

	public LocationHelper(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	public LocationInfo getLocation() throws Exception {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only enabled providers are listed. If the preferred one is off, the order stays as the
		// system gave it.
		List<String> providers = manager.getProviders(true);
		String first = mode == 1 ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		// remove returns true only when the provider was present, so it is moved to the front
		// rather than added twice.
		if (providers.remove(first)) {
			providers.add(0, first);
		}
		Location location = null;
		for (int i = 0; i < providers.size() && location == null; i++) {
			location = manager.getLastKnownLocation(providers.get(i));
		}
		// no position known yet
		if (location == null) {
			// No provider has a stored position, so no lookup is made and the caller gets null.
			return null;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The coordinates go as "lat" and "lng" name–value pairs to the "city" action; the reply
		// text becomes the address as it is.
		params.add(new BasicNameValuePair("lat", String.valueOf(location.getLatitude())));
		params.add(new BasicNameValuePair("lng", String.valueOf(location.getLongitude())));
		LocationInfo info = new LocationInfo();
		info.address = HttpClientHelper.postRequest("city", params);
		return info;
	}

	public LocationInfo requestLocation() throws Exception {
		return getLocation();
	}
}
