/*
 * Finishes an asynchronous icon load for the app list: it finds the row whose container is tagged
 * with the icon URL and puts the drawable into that row's icon view.
 */
package com.drameria.xiaohua24h;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.drameria.xiaohua24h.callback.OnImageLoadListener;

final class AppIconLoadCallback
	implements OnImageLoadListener
{
	final AppListAdapter adapter;

	AppIconLoadCallback(AppListAdapter listAdapter)
	{
		adapter = listAdapter;
	}

	@Override
	public final void onImageLoaded(String id, Drawable drawable, String imageUrl)
	{
		// A recycled row now showing another item carries a different URL tag, so a late drawable
		// finds no row and is dropped.
		View view = adapter.listView.findViewWithTag(imageUrl);
		if (view == null)
			return;
		ImageView imageview = (ImageView)view.findViewById(R.id.app_icon);
		if (drawable == null || imageview == null)
		{
			return;
		} else
		{
			imageview.setImageDrawable(drawable);
			return;
		}
	}
}
