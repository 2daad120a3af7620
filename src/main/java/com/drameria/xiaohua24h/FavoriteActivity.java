/*
 * Lists favourite articles in a ListView. A single footer holds the load-more button, the action
 * button, the progress area and the empty notice. onCreate shows the progress bar and starts
 * LoadFavoritesAdapterRunnable on a background thread. reloadFavorites, which the listeners call,
 * resets the indicators and starts LoadMoreFavoritesRunnable. The fields page, favorites, adapter
 * and the indicator views are package-visible state shared with those runnables and listeners.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.drameria.xiaohua24h.adapter.ArticleAdapter;
import com.drameria.xiaohua24h.cache.AdHelper;

import java.util.List;

public class FavoriteActivity extends Activity {

	ListView listView;

	ArticleAdapter adapter;

	protected List favorites;

	private TextView backText;

	LinearLayout progressLayout;

	LinearLayout emptyLayout;

	private LinearLayout footerView;

	private Button loadMoreButton;

	ImageView refreshImage;

	protected int page = 1;

	private Button actionButton;

	ProgressBar progressBar;

	/**
	 * The indicators are set before the thread starts, so the loading state shows while the
	 * runnable works.
	 */
	static void reloadFavorites(FavoriteActivity activity) {
		activity.emptyLayout.setVisibility(View.GONE);
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.refreshImage.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		new Thread(new LoadMoreFavoritesRunnable(activity)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
		AdHelper.loadAd(FavoriteActivity.this);
		refreshImage = (ImageView) this.findViewById(R.id.refresh_image);
		progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
		refreshImage.setOnClickListener(new FavoriteReloadClickListener(this));
		listView = (ListView) this.findViewById(R.id.artivle_list);
		LayoutInflater inflate = LayoutInflater.from(this);
		footerView = (LinearLayout) inflate.inflate(
				R.layout.activity_main_list_footer, null);
		// The footer is added here, before the background runnable sets an adapter. Older ListView
		// versions reject addFooterView after setAdapter.
		listView.addFooterView(footerView);
		loadMoreButton = (Button) footerView.findViewById(R.id.load_more_button);
		loadMoreButton.setText(R.string.favorite);
		actionButton = (Button) footerView.findViewById(R.id.action_button);
		actionButton.setVisibility(View.VISIBLE);
		progressLayout = (LinearLayout) footerView
				.findViewById(R.id.progress_layout2);
		// The empty notice and the progress area are found inside the footer, not in the activity
		// layout.
		emptyLayout = (LinearLayout) footerView.findViewById(R.id.nofavorite);
		loadMoreButton.setOnClickListener(new FavoriteMoreClickListener(this));

		emptyLayout.setVisibility(View.GONE);
		refreshImage.setVisibility(View.GONE);
		refreshImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);

		// Starts the first load off the UI thread. The item click listener is attached afterwards
		// but before any rows can appear.
		new Thread(new LoadFavoritesAdapterRunnable(this)).start();
		listView.setOnItemClickListener(new FavoriteItemClickListener(this));
		backText = (TextView) this.findViewById(R.id.back_action);
		backText.setOnClickListener(new FavoriteCloseClickListener(this));
		Analytics.onCreate(FavoriteActivity.this);
		
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

}
