/*
 * Adapter over the forecast days in WeatherQueryActivity's weatherBean, read on every call, so
 * replacing the bean changes what the list shows. Each row shows two icons picked by index from
 * weatherIcons and one formatted text line. Rows are display-only, and recycled views keep their
 * WeatherViewHolder in the tag.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drameria.xiaohua24h.model.ItemListInfo;

/**
 * 天气预报适配类
 * 
 */
final class WeatherListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	final WeatherQueryActivity activity;
	
	public WeatherListAdapter(WeatherQueryActivity activity,Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final boolean isEnabled(int position) {
		// Every row is disabled, so rows take no clicks or selection.
		return false;
	}

	@Override
	public final int getCount() {
		// A missing bean or days list counts as zero rows, for example before the first query or
		// after WeatherFetchTask cleared the bean on failure.
		if (activity.weatherBean == null || activity.weatherBean.getDays() == null) {
			return 0;
		} else {
			return activity.weatherBean.getDays().size();
		}
	}

	@Override
	public final Object getItem(int position) {
		// Same null checks as getCount; otherwise the position indexes the days list directly.
		if (activity.weatherBean == null || activity.weatherBean.getDays() == null) {
			return null;
		} else {
			return activity.weatherBean.getDays().get(position);
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup group) {

		WeatherViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.weather_item_layout, null);
			holder = new WeatherViewHolder(activity);

			holder.icon1 = (ImageView) view.findViewById(R.id.icon1_view);
			holder.icon2 = (ImageView) view.findViewById(R.id.icon2_view);
			holder.text = (TextView) view.findViewById(R.id.items_text_view);

			view.setTag(holder);
		} else {
			holder = (WeatherViewHolder) view.getTag();
		}

		if (activity.weatherBean == null || activity.weatherBean.getDays() == null) {
			return null;
		}

		// The position indexes the same days list that getCount measured.
		ItemListInfo forecast = (ItemListInfo) activity.weatherBean.getDays().get(
				position);
		if (forecast == null) {
			return null;
		}

		// Icons 0 and 1 are indices into weatherIcons and must lie within that array.
		holder.icon1.setImageResource(activity.weatherIcons[((Integer) forecast.getIcons().get(0)).intValue()]);

		holder.icon2.setImageResource(activity.weatherIcons[((Integer) forecast.getIcons().get(1)).intValue()]);

		// Title, tip, date and summary fill weather_items_text in that order.
		holder.text.setText(activity.getString(R.string.weather_items_text, forecast.getTitle(),
				forecast.getTip(), forecast.getDate(),
				forecast.getSummary()));

		return view;
	}
	
}
