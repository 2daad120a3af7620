/*
 * Grid adapter for the related-item thumbnails of DetailGalleryActivity. Each cell holds one
 * ImageView filled from the matching entry of activity.moreItems through the activity's
 * imageLoader. When the loader has no drawable to return yet, a default image is shown, and
 * ImageLoadCallback sets the drawable later on the grid view whose tag matches.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.drameria.xiaohua24h.model.DetailInfo;

final class GalleryAdapter extends BaseAdapter {

	final DetailGalleryActivity activity;

	private Context context;

	private LayoutInflater inflater;

	public GalleryAdapter(DetailGalleryActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		// At most nine cells are shown: 12 items give 9, 5 items give 5.
		return activity.moreItems.size() > 8 ? 9 : activity.moreItems.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the item; moreItems is indexed directly wherever the
		// item is needed.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View cellView = convertView;
		ThumbnailViewHolder viewHolder;
		try {
			if (cellView != null) {
				// Recycled cells carry their holder as the view tag, set when the cell was first
				// inflated.
				viewHolder = (ThumbnailViewHolder) cellView.getTag();
			} else {
				viewHolder = new ThumbnailViewHolder(activity);
				cellView = inflater.inflate(R.layout.detail_gallery_tuijian_list_item, null);
				viewHolder.imageView = (ImageView) cellView
						.findViewById(R.id.detail_more_image);
				cellView.setTag(viewHolder);
			}
			DetailInfo result = (DetailInfo) activity.moreItems.get(position);

			viewHolder.imageView.setScaleType(ScaleType.FIT_XY);
			// ImageLoadCallback finds views in the grid by tag, and here the tag is this item's
			// icon path.
			viewHolder.imageView.setTag(result.getIconPath());
			Drawable imageBitmap = activity.imageLoader.loadDrawable(result.getDataUuid(),
					result.getIconPath(), new ImageLoadCallback(this));

			if (imageBitmap == null) {
				viewHolder.imageView.setImageResource(R.drawable.theme_default_news);
				return cellView;
			}

			viewHolder.imageView.setImageDrawable(imageBitmap);
		} catch (Exception e) {
			// Any failure is printed and the cell is returned in whatever state it reached.
			e.printStackTrace();
		}
		return cellView;
	}
}
