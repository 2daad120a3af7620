/*
 * Binds a list of DetailInfo articles to recycled list rows. getView caches a row's views in a
 * ViewHolder, tags the row's container with the article's icon path, and asks ImageLoader for the
 * icon. A cached drawable is shown at once; otherwise a placeholder is shown and
 * AdapterImageCallback later finds the row by that tag. The color bar reflects a status string
 * that ImageLoader keeps per article id in statusCache.
 */
package com.drameria.xiaohua24h.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.cache.ImageLoader;
import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.model.DetailInfo;
import com.drameria.xiaohua24h.model.ViewHolder;

import java.util.List;

public final class ArticleAdapter extends BaseAdapter {

	private List items;
	
	/**
	 * Package-private so AdapterImageCallback can look rows up by tag.
	 */
	ListView listView = null; 
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private int blueColor = Color.BLUE;
    private int redColor = Color.RED;
	private int greenColor = Color.GREEN;
	// 根据文章 id 对应的缓存标记取颜色
	private int getColorById(String dataId) { 
		// Red is the result when the cache map is null or has no marker for this id.
		int color = redColor;
	    if (this.imageLoader.statusCache != null 
	    		&& this.imageLoader.statusCache.containsKey(dataId))
	    {
	    	String status = (String) this.imageLoader.statusCache.get(dataId);
	    	color = getColor(status);
	    }
		return color;
	}
	
	/**
	 * Checks run in the order 2, 0, 1, and a later match overrides an earlier one, so "1" wins
	 * over "0" and "2". For "20" the result is red and for "12" it is green; null or a string with
	 * none of these digits gives red.
	 */
	final int getColor(String status) {
		int color = redColor;
    	if (status != null) {
    		if (status.contains("2")) {
    			color = blueColor;
    		} 
    		if (status.contains("0")) {
    			color = redColor;
    		}
    		if (status.contains("1")) {
    			color = greenColor;
    		}
    	}
    	return color;
	}
	
	public ArticleAdapter(Context context, ListView listView, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// One loader per adapter, so its statusCache is what getColorById reads.
		this.imageLoader = new ImageLoader(context);
		this.listView = listView; 
		this.items = items;
	}
	
	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only newly inflated rows get a new ViewHolder; recycled rows reuse the one stored as
		// their tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listitem, null);
			holder = new ViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
			holder.imageView = (ImageView)convertView.findViewById(R.id.imageview);
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
			holder.viewCountView = (TextView)convertView.findViewById(R.id.viewCount);
			holder.likeCountView = (TextView)convertView.findViewById(R.id.likeCount);
			holder.timeView = (TextView)convertView.findViewById(R.id.commentCount);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.badge_red);
			holder.colorBar = (TextView) convertView.findViewById(R.id.clrBar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		int cnt = this.items.size();
		// Positions outside the list skip binding entirely, and the row is returned as it is.
		if ((position >= 0) && (position < cnt)) {
			DetailInfo item = (DetailInfo) this.items.get(position); 
			// The tag is set before loadDrawable so that a callback fired for this icon finds this
			// row, and it replaces any tag from the row's previous item.
			holder.container.setTag(item.getIconPath());
		    Drawable cachedImage = this.imageLoader.loadDrawable(item.getDataUuid(), item.getIconPath(), new AdapterImageCallback(this));
		    if (cachedImage == null)
		    	holder.imageView.setImageResource(R.drawable.icon);
		    else
		    	holder.imageView.setImageDrawable(cachedImage);
			// Any exception while filling the text fields is printed, and the fields after it keep
			// whatever values they had.
			try {
		    	holder.titleView.setText(item.getTitle());
		    	holder.timeView.setText(item.getCreateTime());
		    	holder.viewCountView.setText(item.getClickCount() + "浏览");
		    	holder.likeCountView.setText(item.getLikeCount() + "赞");
				if (item.getSummary() != null)
			    	holder.subtitleView.setText(item.getSummary().trim());
				// The badge is hidden only when hasImage is exactly "0"; any other value shows
				// it.
				if (item.getHasImage().equals("0"))
					holder.badgeView.setVisibility(ImageView.INVISIBLE);
				else
					holder.badgeView.setVisibility(ImageView.VISIBLE);
				Logger2.logInfo("title=" + item.getTitle() + "," + item.getDataUuid() +"," + getColorById(item.getDataUuid()));
				// The color comes from the cached status for the article id, or red when none is
				// cached yet; the image callback may repaint it later.
				holder.colorBar.setBackgroundColor(getColorById(item.getDataUuid()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return convertView;
	}
	
}
