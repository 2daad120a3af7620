/*
 * One public field per view of a list row, with no logic; the adapter fills and reads the fields
 * directly.
 */
package com.drameria.xiaohua24h.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one ArticleAdapter row in the row's tag.
 */
public final class ViewHolder {
	public LinearLayout container;
	public ImageView imageView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView viewCountView;
	public TextView likeCountView;
	public TextView timeView;
	public ImageView badgeView;
	public TextView colorBar;
}
