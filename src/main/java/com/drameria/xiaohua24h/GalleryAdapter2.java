/*
 * Adapter that shows TypeActivity's topics in a Gallery, one inflated row per topic with a title,
 * a counter and an icon. Rows are recycled through a GalleryViewHolder2 kept in the view tag.
 * Icons come from ImageLoader: a drawable returned at once is set directly. Otherwise a default
 * background is shown until GalleryImageCallback fills the matching view.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.drameria.xiaohua24h.cache.ImageLoader;
import com.drameria.xiaohua24h.model.DetailInfo;

/**
 * Gallery over topics. Each image view is tagged with its item's icon path so that late image
 * callbacks can find it.
 */
final class GalleryAdapter2 extends BaseAdapter {

	private ImageLoader imageLoader;
	private Context context;
	Gallery gallery = null;
	private LayoutInflater inflater;

	final TypeActivity activity;

	public GalleryAdapter2(TypeActivity activity, Context context, Gallery gallery) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		this.gallery = gallery;
	}

	@Override
	public final int getCount() {
		// A null topics list counts as zero rows instead of throwing.
		return activity.topics == null ? 0 : activity.topics.size();
	}

	@Override
	public final Object getItem(int index) {
		// Returns the position itself, not the topic object.
		return index;
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		GalleryViewHolder2 holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.gallery_list_item, null);
			holder = new GalleryViewHolder2(this.activity);

			holder.image = (ImageView) view.findViewById(R.id.gallery_image);
			holder.title = (TextView) view.findViewById(R.id.gallery_title_view);
			holder.counter = (TextView) view.findViewById(R.id.gallery_count);
			view.setTag(holder);
		} else {
			holder = (GalleryViewHolder2) view.getTag();
		}
		
		// Guards against a position past the end of the list; such a row is returned without
		// rebinding its views.
		if (activity.topics.size() > index) {
			DetailInfo item = (DetailInfo) activity.topics.get(index);
			holder.title.setText(item.getTitle());
			
			// The total comes first; for example, 5 topics at index 2 shows "5/3".
			holder.counter.setText(String.valueOf(activity.topics.size()) + "/" + String.valueOf(index + 1));
			
			// Set before loadDrawable so that a later callback can already find this view by its
			// icon path.
			holder.image.setTag(item.getIconPath());

			Drawable drawable = imageLoader.loadDrawable(item
					.getDataUuid(), item.getIconPath(),
					new GalleryImageCallback(this));
			if (drawable == null) {
				holder.image.setImageResource(R.drawable.image_default_bg);
			} else {
				holder.image.setImageDrawable(drawable);
			}
		}		

		return view;
	}
}
