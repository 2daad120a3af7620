package com.drameria.xiaohua24h;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.drameria.xiaohua24h.cache.BitmapCache;
import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.cache.PointsDialogManager;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a tapped related item: items whose topic uuid is not in ChannelConfig.allowedIds go to
 * MainDetailActivity, the rest reload in this screen.
 */
final class ThumbnailClickListener implements OnItemClickListener {

	final DetailGalleryActivity activity;

	ThumbnailClickListener(DetailGalleryActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long rowid) {

		try {
			DetailInfo selected = (DetailInfo) this.activity.moreItems
					.get(position);
			new PointsDialogManager(activity);
			PointsDialogManager.isEnabled();
			if (!ChannelConfig.allowedIds.contains(selected.getTopicUuid())) {
				// Passes every item's dataUuid plus the tapped position so the next screen can
				// page through the whole list; this screen then finishes.
				List<String> extraList = new ArrayList<String>();
				for (int dL = 0; dL < this.activity.moreItems.size(); dL++) {
					extraList.add(((DetailInfo) this.activity.moreItems
							.get(dL)).getDataUuid());
				}
				Intent dg = new Intent();
				dg.setClass(this.activity, MainDetailActivity.class);
				dg.putExtra("curDataUuid", new Integer(position));
				dg.putStringArrayListExtra("dataIds",
						(ArrayList<String>) extraList);
				dg.putExtra("data", selected);
				this.activity.startActivity(dg);
				BitmapCache.reset();

				this.activity.finish();
			} else {
				// In-place reload: switch the item, clear the data URL and flipper pages, hide
				// both bars, show loading, then load the detail.
				this.activity.item = selected;
				this.activity.dataUuid = this.activity.item.getDataUuid();
				this.activity.dataUrl = "";
				this.activity.setCachingStatus();

				this.activity.dataUrl = "";
				try {
					this.activity.pageFlipper.removeAllViews();
				} catch (Exception e) {
					e.printStackTrace();
				}

				this.activity.showTopAndBottomBar();
				this.activity.topBar.setVisibility(View.GONE);
				this.activity.bottomBar.setVisibility(View.GONE);
				this.activity.loadingView.setVisibility(View.VISIBLE);
				// A null or blank comment count shows a praise count of "0".
				if ((this.activity.item.getCommentCount() != null)
						&& (!this.activity.item.getCommentCount().trim().equals("")))
					this.activity.praiseCount.setText(this.activity.item
							.getCommentCount());
				else {
					this.activity.praiseCount.setText("0");
				}
				this.activity.loadDetail();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
