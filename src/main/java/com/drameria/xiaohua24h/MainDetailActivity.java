/*
 * Shows one article at a time from a list of data ids passed in the launching intent, hosting each
 * article as a ContentDetailActivity child window inside a ViewFlipper. Taps on the prev and next
 * icons and horizontal flings move currentPosition and call loadNeighbor, which reads the item
 * from ArticleCache and hands it to showItem to swap pages with a slide animation. The top and
 * bottom bars are hidden by a delayed task posted in onResume and reposted on each single tap. A
 * broadcast receiver, and an accelerometer listener when the shake setting is on, are registered
 * in onResume and released in onPause.
 */
package com.drameria.xiaohua24h;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.a.a.a_2;
import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.cache.PointsDialogManager;
import com.drameria.xiaohua24h.cache.ShareDialogs;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.util.ArrayList;

/**
 * The activity is its own gesture, click and touch listener, and gestureDetector is fed from both
 * dispatchTouchEvent and the flipper's onTouch.
 */
public class MainDetailActivity extends ActivityGroup implements GestureDetector.OnGestureListener,
        View.OnClickListener, View.OnTouchListener {
    /**
     * Created in onCreate with this activity as listener; of its callbacks only onFling and
     * onSingleTapUp do anything.
     */
    GestureDetector gestureDetector;
    private ImageView praiseView;
    private ImageView favoriteView;
    private ImageView backView;
    private ImageView shareView;
    private ImageView commentView;
    private ImageView prevView;
    private ImageView nextView;
    private ViewFlipper flipper;
    private int flipIndex;
    LinearLayout topBar;
    private BroadcastReceiver guideReceiver;
    LinearLayout bottomBar;
    ArticleCache store;
    SharedPreferences prefs;
    ImageView guideView;
    /**
     * Starts at 800 and is set to 900 in onCreate once an accelerometer is found.
     */
    int shakeThreshold = 800;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    /**
     * Every page move request sets this true before calling loadNeighbor, and showItem resets it
     * in its finally block; the clamp and missing-item paths of loadNeighbor return without
     * touching it.
     */
    boolean isSwitching = false;

    private SensorEventListener shakeListener;
    protected long lastUpdateTime;
    private TextView titleView = null;
    private Handler handler = new Handler();
    /**
     * A new instance is created on each onResume; onPause and onSingleTapUp cancel whichever
     * instance is stored here.
     */
    private Runnable hideControlsTask = null;
    protected float accelX;
    protected float accelY;
    protected float accelZ;
    /**
     * Display size in pixels, filled at the end of onCreate.
     */
    private int screenHeight;
    private int screenWidth;

    protected static int mode = 0;

    /**
     * The item's dataUuid serves as its id: base URL + share path + "?i=" + dataUuid.
     */
    private String buildShareUrl() {
        // A null currentItem would throw here; onClick calls this only after its own null check.
        String uuid = currentItem.getDataUuid();
        String shareUrl = ApiConfig.getBaseUrl() + ApiConfig.getSharePath();
        shareUrl = shareUrl + "?i=" + uuid;
        return shareUrl;
    }

    /**
     * Holds data uuid strings in list order; loadNeighbor casts each element to String, and
     * currentPosition indexes into this list.
     */
    ArrayList dataIds;
    /**
     * The current position in dataIds; showItem also uses it as the id of the page view.
     */
    Integer currentPosition;

    /**
     * Callers move currentPosition first and then call this. An index past either end is clamped
     * back with a toast and the page stays as it is. With 5 ids, index 5 becomes 4 and index -1 becomes
     * 0. The argument picks the transition: 1, 2, or 0 for none.
     */
    final void loadNeighbor(int transition) {
        try {
            // The upper bound is checked first, so an empty list ends with currentPosition at -1:
            // size 0, position 0, 0 >= 0, set to 0 - 1.
            if (currentPosition >= dataIds.size()) {
                Toast.makeText(MainDetailActivity.this, "已经是最后一条了,请返回加载更多！", Toast.LENGTH_SHORT).show();
                currentPosition = dataIds.size() - 1;
            } else if (currentPosition < 0) {
                Toast.makeText(MainDetailActivity.this, "已经是第一条了！", Toast.LENGTH_SHORT).show();
                currentPosition = 0;
            } else {
                // On a null lookup a retry toast is shown and currentPosition keeps its moved
                // value, so the next move continues from there.
                String dataUuid = (String) dataIds.get(currentPosition);
                DetailInfo item = store.getByUuid(dataUuid);
                if (item == null) {
                    Toast.makeText(this, "加载异常，请重试...", Toast.LENGTH_SHORT).show();
                } else {
                    showItem(item, transition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes item the current item, refreshes the title and favorite icon, starts a new child
     * window for it, and flips to it using the animation chosen by transition.
     */
    @SuppressWarnings("deprecation")
    private void showItem(DetailInfo item, final int transition) {
        try {
            new PointsDialogManager(this);
            if (item == null) {
                return;
            }
            PointsDialogManager.isEnabled();
            Logger2.logInfo("curDataListIndex" + currentPosition + "dataList.size="
                    + dataIds.size());
            try {
                currentItem = item;
                if (currentItem == null) {
                    return;
                }
                // A null or blank comment count shows "0" as the title.
                if (currentItem.getCommentCount() != null
                        && !currentItem.getCommentCount().trim().equals("")) {
                    titleView.setText((currentItem.getCommentCount()) + "");
                } else {
                    titleView.setText("0");
                }
                DetailInfo dbitem = null;
                try {
                    dbitem = store.getByUuid(currentItem
                            .getDataUuid());
                    if (dbitem != null) {
                        // Status "1" picks the favorite_on icon, any other value the plain one. The
                        // icon is only refreshed when the item is in the store.
                        if (!dbitem.getStatus().equals("1")) {
                            favoriteView.setImageResource(R.drawable.favorite);
                        } else if (dbitem.getStatus().equals("1")) {
                            favoriteView
                                    .setImageResource(R.drawable.favorite_on);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The item travels to the child in the "data" extra, so DetailInfo must be
                // Serializable or Parcelable for putExtra to accept it.
                Intent ctIntent = new Intent();
                ctIntent.setClass(MainDetailActivity.this,
                        ContentDetailActivity.class);
                ctIntent.putExtra("data", currentItem);
                // The start time in milliseconds, as a string, is the child's id in the local
                // activity manager; shownPageId and leftPageId keep the same strings.
                final long pageId = System.currentTimeMillis();
                Window w = MainDetailActivity.this.getLocalActivityManager()
                        .startActivity(
                                pageId + "",
                                ctIntent);
                View view = w.getDecorView();
                // Tagging the page view with its list position lets the loop below tell the shown
                // page apart from older ones.
                view.setId(currentPosition);
                View lastView = flipper.getCurrentView();
                // Removes children whose id differs from the view on screen before the new page is
                // added; the child activity of the page removed so is destroyed with it.
                for (int i = 0; i < flipper.getChildCount(); i++) {
                    if (flipper.getChildAt(i).getId() != lastView.getId()) {
                        // Stepping i back after a removal keeps the scan from skipping the child
                        // that shifts into slot i. Example: children with ids 2 and 3 while 3 is
                        // shown: id 2 at index 0 is removed, i goes back to 0, and the id-3 child
                        // is kept. On the first call the flipper is empty and the loop does not
                        // run.
                        flipper.removeViewAt(i--);
                    }
                }
                // Destroys the child activity started two switches earlier, before the ids shift,
                // so the activities started here do not build up across switches.
                if (leftPageId != null) {
                    getLocalActivityManager().destroyActivity(leftPageId, true);
                }
                leftPageId = shownPageId;
                shownPageId = pageId + "";
                // The new page is appended after the one shown. Transition 0 flips nothing, so on
                // the first call, from onCreate, the single added view is the displayed child.
                flipper.addView(view);
                isSwitching = false;
                switch (transition) {
                // Transition 1 slides the new page in from the right edge while the old one leaves
                // to the left, over 500 ms. With the old page at index 0 and the new one at 1,
                // showNext moves to the new page.
                case 1:
                    flipper.setInAnimation(new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT,
                            0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
                    flipper.getInAnimation().setDuration(500);
                    flipper.getInAnimation().setInterpolator(
                            new AccelerateInterpolator());
                    flipper.setOutAnimation(new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                            -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
                    flipper.getOutAnimation().setDuration(500);
                    flipper.getOutAnimation().setInterpolator(
                            new AccelerateInterpolator());
                    flipper.showNext();
                    break;
                // Transition 2 mirrors it: the new page enters from the left and the old one exits
                // right. showPrevious from index 0 wraps to the last index, 1, which is the new
                // page.
                case 2:
                    flipper.setInAnimation(new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT,
                            0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
                    flipper.getInAnimation().setDuration(500);
                    flipper.getInAnimation().setInterpolator(
                            new AccelerateInterpolator());
                    flipper.setOutAnimation(new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                            1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
                    flipper.getOutAnimation().setDuration(500);
                    flipper.getOutAnimation().setInterpolator(
                            new AccelerateInterpolator());
                    flipper.showPrevious();
                    break;

                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isSwitching = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DetailInfo currentItem;
    // Child activity ids of the page on screen and of the page it replaced (still in the flipper).
    private String shownPageId, leftPageId;

    /**
     * Runs the change on a SaveSettingThread; onClick passes "1" when marking a favorite and "2"
     * when clearing one.
     */
    private void updateFavoriteState(String dataUuid, String operation) {
        new SaveSettingThread(this, dataUuid, operation).start();
    }

    /**
     * Every touch reaches the gesture detector before normal dispatch, so flings and taps over the
     * hosted page are seen even when the child window consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            gestureDetector.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Next and previous move currentPosition by one before loadNeighbor, so a clamp at either end
     * undoes the move. Example: at position 4 of 5 ids, next sets 5 and loadNeighbor clamps it
     * back to 4.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.detail_back:
            finish();
            break;
        case R.id.praise:
            if (currentItem == null) break;
            // The count report, with type "2", runs on a background thread; the toast does not
            // wait for it.
            new ReportCountThread(this, "2").start();
            // The count in the toast comes from getLikeCount().
            Toast.makeText(this,
                    "赞 +1," + "已经有" + currentItem.getLikeCount() + "人赞了此内容！",
                    Toast.LENGTH_SHORT).show();
            break;
        case R.id.favorite:
            if (currentItem != null) {
                DetailInfo dbItem = store
                        .getByUuid(currentItem.getDataUuid());
                // Items missing from the store are ignored. The icon changes at once, before the
                // SaveSettingThread has written the new state.
                if (dbItem != null) {
                    Logger2.logInfo("R.id.favorite==============" + dbItem.getStatus());
                    if (dbItem.getStatus().equals("1")) {
                        favoriteView.setImageResource(R.drawable.favorite);
                        updateFavoriteState(currentItem.getDataUuid(), "2");
                    } else {
                        favoriteView.setImageResource(R.drawable.favorite_on);
                        updateFavoriteState(currentItem.getDataUuid(), "1");
                    }
                }
            }
            break;
        case R.id.comment:
            if (currentItem == null) break;
            Intent intent = new Intent();
            intent.setClass(MainDetailActivity.this, GenTieActivity.class);
            // The comment screen receives only the uuid, under "data_uuid", not the whole item.
            intent.putExtra("data_uuid", currentItem.getDataUuid());
            startActivity(intent);
            break;
        case R.id.share:
            if (currentItem == null) break;
            // Uses the summary text when it is non-blank; otherwise the title is passed for
            // both text arguments.
            if (currentItem.getSummary() != null
                    && !currentItem.getSummary().trim().equals("")) {
                ShareDialogs.showTextShareDialog(this,
                        currentItem.getTitle(), currentItem.getSummary(),
                        buildShareUrl());
            } else {
                ShareDialogs.showTextShareDialog(this,
                        currentItem.getTitle(),
                        currentItem.getTitle(), buildShareUrl());
            }
            break;
        case R.id.nextPage:
            // Next uses transition 2, the same one a rightward fling uses.
            isSwitching = true;
            currentPosition = currentPosition + 1;
            loadNeighbor(2);
            break;
        case R.id.lastPage:
            // Previous uses transition 1, the same one a leftward fling uses.
            isSwitching = true;
            currentPosition = currentPosition - 1;
            loadNeighbor(1);
            break;
        case R.id.show_bars:
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitity_detail_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        AdHelper.loadAd(MainDetailActivity.this);
        this.praiseView = (ImageView) findViewById(R.id.praise);
        this.favoriteView = (ImageView) findViewById(R.id.favorite);
        this.shareView = (ImageView) findViewById(R.id.share);
        this.backView = (ImageView) findViewById(R.id.detail_back);
        this.prevView = (ImageView) findViewById(R.id.lastPage);
        this.nextView = (ImageView) findViewById(R.id.nextPage);
        this.commentView = (ImageView) findViewById(R.id.comment);
        this.titleView = (TextView) findViewById(R.id.detail_title);
        this.commentView.setOnClickListener(this);
        this.praiseView.setOnClickListener(this);
        this.backView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        this.favoriteView.setOnClickListener(this);
        this.prevView.setOnClickListener(this);
        this.nextView.setOnClickListener(this);

        topBar = (LinearLayout) findViewById(R.id.topbar);
        bottomBar = (LinearLayout) findViewById(R.id.bottombar);
        flipper = (ViewFlipper) this.findViewById(R.id.details);
        // The detector must exist before the first touch arrives, because dispatchTouchEvent uses
        // it with no null check of its own.
        gestureDetector = new GestureDetector(this);
        flipper.setOnTouchListener(this);
        flipIndex = 0;
        flipper.setLongClickable(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        guideView = (ImageView) findViewById(R.id.guide_ok);
        // The guide overlay is shown until the "detail_user_guide" preference is true; touches on
        // it are handled by DetailGuideTouchListener.
        if (!prefs.getBoolean("detail_user_guide", false)) {
            guideView.setVisibility(View.VISIBLE);
        }
        guideView.setOnTouchListener(new DetailGuideTouchListener(this));
        store = new ArticleCache();
        try {
            // Expects "dataIds" as the id list, "curDataUuid" as an Integer position, and
            // optionally "data" as the item. A missing bundle throws and is caught below, so no
            // page is shown.
            dataIds = (ArrayList)
                    getIntent().getExtras().get("dataIds");
            currentPosition = (Integer) getIntent().getExtras().get("curDataUuid");
            DetailInfo initItem = (DetailInfo) getIntent().getExtras().get(
                    "data");
            // A passed item is shown directly; otherwise the item at currentPosition is read from
            // the cache.
            if (initItem!=null) {
                showItem(initItem, 0);
            }else{
                this.loadNeighbor(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shake setting defaults to on. Only the listener is created here; registering it
        // waits for onResume.
        if (prefs.getBoolean("yaoyao_set", true)) {
            try {
                Logger2.logInfo("初始化传感器");
                if (sensorManager == null) {
                    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                }
                if (accelerometer == null) {
                    accelerometer = sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                }
                if (accelerometer == null) {
                    Logger2.logWarn( "Accelermeter sensor not found");
                    Toast.makeText(this, "Cann't find accelermeter sensor!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Logger2.logInfo( "传感器工作中");
                    shakeThreshold = 900;
                    if (shakeListener == null) {
                        shakeListener = new ShakeSensorListener2(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        a_2.c(MainDetailActivity.this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * A drag of more than 200 px leftward with horizontal speed above 200 px/s goes back one item
     * with transition 1, and the same drag rightward goes forward with transition 2. Example: x
     * going from 600 to 350 at 900 px/s gives a difference of 250, so currentPosition drops by
     * one. Shorter or slower drags do nothing.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        if (e1.getX() - e2.getX() > 200 && Math.abs(velocityX) > 200) {
            isSwitching = true;
            currentPosition = currentPosition - 1;
            loadNeighbor(1);
        } else if (e2.getX() - e1.getX() > 200 && Math.abs(velocityX) > 200) {
            isSwitching = true;
            currentPosition = currentPosition + 1;
            loadNeighbor(2);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Menu opens the options menu of the hosted child activity rather than this group's, when
        // a page is shown.
        if (keyCode == KeyEvent.KEYCODE_MENU
                && getLocalActivityManager().getCurrentActivity() != null) {
            getLocalActivityManager().getCurrentActivity().openOptionsMenu();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    public void onLongPress(MotionEvent e) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        a_2.a(MainDetailActivity.this);
        // The pending bar hide is dropped; onResume posts it again.
        handler.removeCallbacks(hideControlsTask);
        // unregisterReceiver throws for a receiver that is not registered; the exception is
        // printed and the pause goes on.
        try {
            if (guideReceiver != null) {
                unregisterReceiver(guideReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // sensorManager is set only when the shake setting is on, so with the setting off
            // nothing is unregistered.
            if (sensorManager != null) {
                sensorManager.unregisterListener(shakeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        a_2.b(MainDetailActivity.this);
        // A new runnable replaces the stored one on each resume, and the bars hide 2 s after the
        // screen returns.
        hideControlsTask = new HideDetailLoadingRunnable(this);
        handler.postDelayed(hideControlsTask,
                2000L);
        try {
            // A new DetailStatusReceiver is registered for this broadcast action on each resume
            // and unregistered on pause, so it receives only while this screen is in front.
            guideReceiver = new DetailStatusReceiver(this);
            IntentFilter intentFilter = new IntentFilter(
                    "com.drameria.baihuireader.BroadcastReceiver");
            registerReceiver(guideReceiver, intentFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // With the shake setting off, sensorManager stays null and no listener is registered.
            if (sensorManager != null) {
                sensorManager.registerListener(shakeListener, accelerometer,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }

        } catch (Exception e) {
            Logger2.appendLog("sensor manager unregister error");
            e.printStackTrace();
        }
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {

        return false;
    }

    public void onShowPress(MotionEvent e) {

    }

    /**
     * A tap shows both bars and restarts the hide countdown at 3 s, so repeated taps keep the bars
     * up.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        try {
            handler.removeCallbacks(hideControlsTask);
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            handler.postDelayed(hideControlsTask, 3 * 1000);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }

    /**
     * The flipper's touches also pass through the detector, and its result becomes the touch
     * result. The fallback to this activity's own onTouchEvent applies only before onCreate
     * creates the detector.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector == null ? super.onTouchEvent(event)
                : gestureDetector.onTouchEvent(event);
    }

}
