/*
 * Base for the native network adapters that GHView creates by reflection from a GHView and the
 * parameter string. A subclass adds its network's view with addView and then calls receiveAd or
 * failedReceiveAd; the base only logs and forwards to GHView.
 */
package com.mirerio.sdk;

import android.view.View;
import android.widget.FrameLayout;

import com.mirerio.sdk.utils.Logger;

/**
 * Shows a native ad network's view inside a GHView. The server's parameter string holds the
 * network's keys separated by ';' (keys[0] the app id, keys[1] the test flag).
 */
public class BaseAdapter {

	protected GHView mGHView;

	protected String[] keys;

	private final String networkName;

	/**
	 * Subclasses need a public (GHView, String) constructor, since loadNativeSDK looks up exactly
	 * that signature; they call this one with their network name.
	 */
	public BaseAdapter(GHView v, String param, String networkName) {
		this.mGHView = v;
		this.networkName = networkName;
		// A null parameter is treated as empty, and split always returns at least one element;
		// e.g. "123;1" gives ["123", "1"].
		this.keys = (param == null ? "" : param).split(";");
	}

	public void loadAd() {
		Logger.i("load " + networkName + " ad");
	}

	public void onClick() {
	}

	protected void addView(View view) {
		mGHView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	protected void receiveAd(View view) {
		Logger.i(networkName + " ad received");
		mGHView.showAd(view);
	}

	protected void failedReceiveAd(View view) {
		Logger.i(networkName + " ad failed");
		mGHView.adapterFailed(view);
	}
}
