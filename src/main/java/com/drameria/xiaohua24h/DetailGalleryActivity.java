/*
 * Loads one item's images into a ViewFlipper and handles paging, the toolbars and the actions.
 * onCreate reads the DetailInfo, the tapped image URL and the page address from the intent. It
 * then starts worker threads for the image list, a view-count report and the related items.
 * currentIndex tracks the shown page and onFling keeps it in step with the flipper, while
 * flingLocked stops page turns. The static helpers take the activity as a parameter and read its
 * fields, such as dataUuid and the screen size.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.BitmapCache;
import com.drameria.xiaohua24h.cache.FileUtils;
import com.drameria.xiaohua24h.cache.ImageLoader;
import com.drameria.xiaohua24h.cache.Md5Util;
import com.drameria.xiaohua24h.cache.ShareDialogs;
import com.drameria.xiaohua24h.cache.TextFetcher;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images of one item's page one at a time in a ViewFlipper. A fling turns the page,
 * pinch and drag zoom the image, the bars offer save, share, favourite and praise, and past the
 * last image up to nine related items are shown. Opened from a list (from_flag 1) or from an image
 * link of a detail page (from_flag 0, with curImageUrl and data_url).
 */
public class DetailGalleryActivity extends Activity implements GestureDetector.OnGestureListener,
		View.OnClickListener {
	/**
	 * Gets every touch from dispatchTouchEvent; this activity is its listener.
	 */
	GestureDetector gestureDetector;
	DetailInfo item;
	/** Related items of the same topic, filled by ContentFetchThread. */
	List moreItems = new ArrayList();
	/**
	 * Id of the shown item. It keys the favourite status and goes into the share and content
	 * addresses.
	 */
	String dataUuid;
	/** The page the images come from; blank means the item's own content page. */
	String dataUrl;
	/** The page HTML. */
	String pageHtml;
	/** Image URLs found in the page, one flipper page each. */
	ArrayList<String> dataList = new ArrayList<String>();
	/** The image shown first: the tapped one, or the first of the page. */
	String initialImageUrl;
	/** The item's share address, sent along with a shared image. */
	String shareUrl;
	String pageTitle;
	View loadingView;
	LinearLayout topBar;
	LinearLayout bottomBar;
	/**
	 * Created on the main thread in field initialisation, so hideBarsTask runs there.
	 */
	Handler handler = new Handler();
	/**
	 * Posted and cancelled only through showTopAndBottomBar, so at most one hide is pending.
	 */
	Runnable hideBarsTask = new HidePlaceholderRunnable(this);
	ViewFlipper pageFlipper;
	GridView gridView;
	ImageLoader imageLoader;
	/** Set while an image is zoomed in, so a drag moves the image instead of turning the page. */
	boolean flingLocked = false;
	FileUtils fileUtils;
	/**
	 * Index into dataList of the shown page. Share reads it, so it must match the flipper's
	 * displayed child.
	 */
	int currentIndex = 0;
	/**
	 * Holds each item's favourite status by id: "1" marked, "2" unmarked.
	 */
	ArticleCache dataStore;
	/**
	 * Shows the item's comment count, or 0 when that is blank.
	 */
	TextView praiseCount;
	private ImageView favoriteView;
	private View moreLayout;
	/**
	 * Screen size in pixels, set in onCreate. It goes into the content URL, and its product goes
	 * to BitmapCache.
	 */
	private int screenWidth;
	private int screenHeight;

	/**
	 * Reads the page at url; an unreachable page gives an empty string.
	 */
	static String prepareHtml(DetailGalleryActivity activity, String url) {
		// Returns the text directly, so the call blocks until the page is read and must run off
		// the main thread.
		return new TextFetcher().fetchText(url);
	}

	/**
	 * true gives the item's share address, false its content page (the same address
	 * ContentDetailActivity shows).
	 */
	static String resolvePageUrl(DetailGalleryActivity activity, boolean share) {
		if (share) {
			// Example: id abc gives base URL + share path + "?i=abc".
			return ApiConfig.getBaseUrl() + ApiConfig.getSharePath() + "?i=" + activity.dataUuid;
		}
		// The screen size goes in as w and h, e.g. "&w=720&h=1280". dataUuid is appended as it is,
		// with no URL encoding.
		return ApiConfig.getBaseUrl() + ApiConfig.getContentPath() + "?op=3&id=" + activity.dataUuid
				+ "&w=" + activity.screenWidth + "&h=" + activity.screenHeight + "&url_type=3";
	}

	/**
	 * One flipper page per URL of dataList, tagged with its URL so ImageLoadCallback2 finds it; the
	 * page of initialImageUrl is shown.
	 */
	static void showImages(DetailGalleryActivity activity) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Old pages are cleared first, so a repeated call does not duplicate them.
		activity.pageFlipper.removeAllViews();
		for (String url : activity.dataList) {
			PageViewHolder holder = new PageViewHolder(activity);
			holder.layout = (RelativeLayout) inflater.inflate(R.layout.content_detail_gallery_item, null);
			holder.layout.setTag(url);
			holder.imageView = (ImageView) holder.layout.findViewById(R.id.child_img);
			holder.linearLayout = (LinearLayout) holder.layout.findViewById(R.id.tips_layout);
			// Each page's image gets its own ImageZoomTouchListener for pinch and drag.
			holder.imageView.setOnTouchListener(new ImageZoomTouchListener(activity));
			activity.pageFlipper.addView(holder.layout);
			// A bitmap already at hand comes back at once; otherwise ImageLoadCallback2 gets it.
			Bitmap bitmap = BitmapCache.loadBitmap(url, new ImageLoadCallback2(activity), activity,
					activity.screenWidth * activity.screenHeight);
			if (bitmap != null) {
				holder.imageView.setImageBitmap(bitmap);
				// tips_layout is hidden once the image is in place; pages still loading keep it.
				holder.linearLayout.setVisibility(View.GONE);
			}
		}
		// indexOf gives -1 when initialImageUrl is null or not in the list, e.g. when opened from
		// a list, and max turns that into the first page.
		activity.currentIndex = Math.max(activity.dataList.indexOf(activity.initialImageUrl), 0);
		// From here currentIndex and the flipper's displayed child are equal.
		activity.pageFlipper.setDisplayedChild(activity.currentIndex);
	}

	/**
	 * This platform's WebView keeps no cache file per URL, so there is none to name;
	 * SaveImageThread then takes the copy BitmapCache downloaded.
	 */
	String getCachedFilePath(String url) {
		return null;
	}

	/**
	 * Shows the favourite icon for the stored status of the current item.
	 */
	void setCachingStatus() {
		// Anything but "1", including no stored status, shows the plain icon.
		if ("1".equals(dataStore.getStatus(dataUuid))) {
			favoriteView.setImageResource(R.drawable.favorite_on);
		} else {
			favoriteView.setImageResource(R.drawable.favorite);
		}
	}

	/**
	 * Shows both bars and hides them again 3 s later.
	 */
	void showTopAndBottomBar() {
		// Cancelling first restarts the 3 s timer on every call instead of queueing several hides.
		handler.removeCallbacks(hideBarsTask);
		topBar.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		handler.postDelayed(hideBarsTask, 3 * 1000);
	}

	/**
	 * Loads the current item: its images from the page, and a view count report.
	 */
	void loadDetail() {
		// Hides the related-items grid and shows the flipper again, so this also brings the user
		// back from the grid.
		moreLayout.setVisibility(View.GONE);
		pageFlipper.setVisibility(View.VISIBLE);
		// Both threads run at once. Count op "1" is a view, as "2" is a praise in onClick.
		new ImageUrlExtractThread(this).start();
		new CountOpReportThread(this, "1").start();
	}

	/**
	 * Past the last image: the related items, at most nine.
	 */
	private void showMoreItems() {
		// With no related items, a fling past the last image only shows this toast.
		if (moreItems == null || moreItems.size() == 0) {
			Toast.makeText(this, "已经是最后一张了！", Toast.LENGTH_SHORT).show();
			return;
		}
		// A fresh adapter each time shows moreItems as it is now.
		gridView.setAdapter(new GalleryAdapter(this, this));
		pageFlipper.setVisibility(View.GONE);
		moreLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * mode 1 turns to the next image (it enters from the right), mode 2 to the previous one.
	 */
	private void flip(int mode) {
		// Next: the new page enters from +1 parent width to 0 while the old one leaves from 0 to
		// -1; previous mirrors the signs. New animations are set on every call because the
		// direction changes.
		pageFlipper.setInAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				mode == 1 ? 1 : -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0));
		pageFlipper.getInAnimation().setDuration(500);
		pageFlipper.getInAnimation().setInterpolator(new AccelerateInterpolator());
		pageFlipper.setOutAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, mode == 1 ? -1 : 1, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0));
		pageFlipper.getOutAnimation().setDuration(500);
		pageFlipper.getOutAnimation().setInterpolator(new AccelerateInterpolator());
		// The caller has already moved currentIndex by one, and the flipper must move by the same
		// one step.
		if (mode == 1) {
			pageFlipper.showNext();
		} else {
			pageFlipper.showPrevious();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.content_detail_gallery);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		loadingView = findViewById(R.id.loading_layout);
		topBar = (LinearLayout) findViewById(R.id.gallery_top_toolbar);
		bottomBar = (LinearLayout) findViewById(R.id.gallery_bottom_toolbar);
		pageFlipper = (ViewFlipper) findViewById(R.id.details);
		moreLayout = findViewById(R.id.tuijian_layout);
		gridView = (GridView) findViewById(R.id.tuijian_grid);
		gridView.setOnItemClickListener(new ThumbnailClickListener(this));
		praiseCount = (TextView) findViewById(R.id.detail_title);
		favoriteView = (ImageView) findViewById(R.id.favorite);
		favoriteView.setOnClickListener(this);
		findViewById(R.id.detail_back).setOnClickListener(this);
		findViewById(R.id.praise).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.gallery_image_download).setOnClickListener(this);
		gestureDetector = new GestureDetector(this, this);
		imageLoader = new ImageLoader(this);
		dataStore = new ArticleCache();
		Intent intent = getIntent();
		// The "data" extra is required; without it item is null and the next line throws.
		item = (DetailInfo) intent.getSerializableExtra("data");
		dataUuid = item.getDataUuid();
		// Null when opened from a list, and showImages then starts at the first page.
		initialImageUrl = intent.getStringExtra("curImageUrl");
		dataUrl = intent.getStringExtra("data_url");
		// A null or blank comment count shows 0.
		praiseCount.setText(item.getCommentCount() != null && !item.getCommentCount().trim().equals("")
				? item.getCommentCount() : "0");
		// The icon reflects the stored status before any loading starts.
		setCachingStatus();
		loadDetail();
		new ContentFetchThread(this).start();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.detail_back:
			finish();
			break;
		case R.id.praise:
			// Reports a praise in the background; the toast reads the item's like count as it is
			// now.
			new CountOpReportThread(this, "2").start();
			Toast.makeText(this, "赞 +1," + "已经有" + item.getLikeCount() + "人赞了此内容！",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.favorite:
			// "1" is a favourite; unmarking stores "2", as MainDetailActivity does.
			if ("1".equals(dataStore.getStatus(dataUuid))) {
				favoriteView.setImageResource(R.drawable.favorite);
				// The icon changes at once, and the new status is written on a worker thread.
				new SaveCacheThread(this, dataUuid, "2").start();
			} else {
				favoriteView.setImageResource(R.drawable.favorite_on);
				new SaveCacheThread(this, dataUuid, "1").start();
			}
			break;
		case R.id.gallery_image_download:
			// Saves the current image off the main thread.
			new SaveImageThread(this).start();
			break;
		case R.id.share:
			// The image as BitmapCache stored it, with the title and the item's share address.
			if (dataList.size() > currentIndex) {
				// dataList stays empty until the image list arrives, so share does nothing before
				// then. The file path is DataManager's icon folder plus the MD5 of the image URL.
				ShareDialogs.showFileShareDialog(this, pageTitle,
						DataManager.getIconDir() + Md5Util.md5(dataList.get(currentIndex)), shareUrl);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every touch also goes to the gesture detector, so flings over a zoomable image still turn
	 * pages.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector's result is ignored and the event still goes to the views, so both the
		// detector and the image listeners see it.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * A leftward fling of more than 200 px at more than 200 px/s shows the next image (past the
	 * last one, the related items); a rightward one the previous image. Ignored while zoomed.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings are also ignored while the related-items grid is shown.
		if (flingLocked || moreLayout.getVisibility() == View.VISIBLE) {
			return false;
		}
		// e1 is where the gesture began. Start X minus end X over 200 is a leftward swipe, e.g.
		// 500 → 250 gives 250.
		if (e1.getX() - e2.getX() > 200 && Math.abs(velocityX) > 200) {
			// On the last page (index size − 1) the fling opens the related items instead. With an
			// empty dataList the limit is -1, so every leftward fling does that.
			if (currentIndex < dataList.size() - 1) {
				currentIndex++;
				flip(1);
			} else {
				showMoreItems();
			}
		} else if (e2.getX() - e1.getX() > 200 && Math.abs(velocityX) > 200) {
			// On the first page a rightward fling only shows a toast, and currentIndex stays at 0.
			if (currentIndex > 0) {
				currentIndex--;
				flip(2);
			} else {
				Toast.makeText(this, "已经是第一张了！", Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		// Any single tap, an image tap included, brings the bars back for 3 s.
		showTopAndBottomBar();
		return false;
	}
}
