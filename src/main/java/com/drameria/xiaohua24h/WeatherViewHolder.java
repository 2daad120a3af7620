/*
 * Caches the text view and the two icon views of one forecast row for WeatherListAdapter.
 */
package com.drameria.xiaohua24h;

import android.widget.ImageView;
import android.widget.TextView;

final class WeatherViewHolder {
	
	TextView text;
	ImageView icon1;
	ImageView icon2;
	
	final WeatherQueryActivity activity;
	
	WeatherViewHolder(WeatherQueryActivity activity){
		this.activity = activity;
	}
}
