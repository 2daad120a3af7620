/*
 * Door-curtain ad view that sits at the bottom of its parent as a banner-plus-arrow strip and,
 * when dragged, opens into a web view showing the ad's viewUrl3. Accepted 6.2 and 6.3 items are
 * parked in pendingAd and message 10 is posted. showPendingAd then rewrites them to banner types 2
 * and 3, feeds the embedded FtadBannerView and sizes the strip. Dragging on the strip calls
 * applyDrag, which uses state and the touch coordinates to start an open or close thread from the
 * current height. Its package-private fields are shared with the handler, threads and touch
 * listener that are given this view.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.model.AdErrorCode;
import com.brarelix.sdk.ad.model.AdItem;
import com.brarelix.sdk.base.resource.ResourceLoader;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.jump.JumpWebView;
import com.brarelix.sdk.base.screen.ScreenUtil;
import com.brarelix.sdk.base.util.CommonUtils;
import com.brarelix.sdk.base.layout.LayoutConstants;
import com.brarelix.sdk.base.log.LogUtils;

public final class FtadDoorCurtainView extends FtadView {

    private static final String TAG = FtadDoorCurtainView.class.getSimpleName();

    /**
     * Only the door types; the 6.x item is rewritten into a banner type before it reaches
     * bannerView.
     */
    private static final String[] CAN_RECEIVE_AD_TYPES = {"6.3", "6.2"};
    private LinearLayout container;
    /**
     * Embedded banner attached to this door, so its canReceiveAd is false and it takes only the
     * ads forwarded by showPendingAd.
     */
    FtadBannerView bannerView;
    JumpWebView jumpWebView;

    ImageView arrowImage;
    Bitmap frontBitmap;
    Bitmap backBitmap;
    private Bitmap doorUpBitmap;
    private Bitmap doorDownBitmap;
    private String url;
    /**
     * applyDrag acts only on 0 and 1; any other value makes a drag do nothing.
     */
    int state;
    float touchStartY;
    float touchCurrentY;
    /**
     * Strip height set by showPendingAd: banner height plus arrow height.
     */
    int expandedHeight;
    int screenHeight;

    Handler handler = new DoorCurtainHandler(this);

    public FtadDoorCurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FtadDoorCurtainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs FrameLayout.LayoutParams from the parent, or the cast throws; with no params nothing
     * happens. Opening always starts from the current height, while closing runs only while the
     * web view is visible. Both reload url first.
     */
    final void animateDoor(boolean isOpen) {

        if (isOpen) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            if (lp != null) {
                int fromHeight = lp.height;
                jumpWebView.loadUrl(url);
                (new DoorCurtainOpenThread(this, fromHeight)).start();
            }
        } else {

            if (jumpWebView.getVisibility() == View.VISIBLE) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                if (lp != null) {
                    int fromHeight = lp.height;
                    jumpWebView.loadUrl(url);
                    (new DoorCurtainCloseThread(this, fromHeight)).start();
                }
            }

        }
    }

    // 根据拖动方向和当前状态决定打开或关闭门帘
    static void applyDrag(FtadDoorCurtainView view) {
        // Example: touchStartY 100 and touchCurrentY 140 is a downward drag, which opens when
        // state is 0 and closes when it is 1. An upward drag inverts that, and equal values do
        // nothing.
        if (view.touchCurrentY > view.touchStartY) {
            if (view.state == 0) {
                view.animateDoor(true);
            } else if (view.state == 1) {
                view.animateDoor(false);
            }
        } else if (view.touchCurrentY < view.touchStartY) {
            if (view.state == 0) {
                view.animateDoor(false);
            } else if (view.state == 1) {
                view.animateDoor(true);
            }
        }
    }

    /**
     * Runs from FtadView's constructor, before this class's field initializers, so handler is
     * still null here.
     */
    @Override
    protected final void initView(Context context, AttributeSet attrs) {

        screenHeight = DeviceInfo.getScreenHeight(context);

        // Hidden until an ad is shown. Through FtadView.setVisibility this also makes viewShow
        // false, so canReceiveAd stays false until the view is attached or shown.
        setVisibility(View.GONE);

        setPadding(0, 0, 0, 0);

        doorUpBitmap = ResourceLoader.loadBitmap(null, getContext(), "ftad", "ftad_door_up.png");
        doorDownBitmap = ResourceLoader.loadBitmap(null, getContext(), "ftad", "ftad_door_down.png");


        jumpWebView = new JumpWebView(getContext());
        jumpWebView.setVisibility(View.GONE);
        // Added before the container so the banner strip is drawn above the web view.
        addView(jumpWebView, LayoutConstants.fillParent);

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);

        bannerView = new FtadBannerView(getContext());
        bannerView.setPadding(0, 0, 0, 0);
        // Not clickable, so its slides get false from isClickable() when they show an ad.
        bannerView.setClickable(false);
        bannerView.attachToDoorCurtain(this);

        arrowImage = new ImageView(getContext());
        arrowImage.setPadding(0, 0, 0, 0);
        // The arrow points down while the door is closed and up while it is open.
        frontBitmap = doorDownBitmap;
        backBitmap = doorUpBitmap;
        arrowImage.setImageBitmap(frontBitmap);

        container.addView(bannerView);
        // The arrow row takes the front bitmap's height, which showPendingAd reads back to size
        // the strip.
        container.addView(arrowImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, frontBitmap.getHeight()));
        // The banner and arrow sit at the bottom edge, above the web view, as the door opens.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(container, containerParams);

        // Drags are caught only on the banner-and-arrow strip, not on the web view.
        container.setOnTouchListener(new DoorCurtainTouchListener(this));


    }

    /**
     * An ad without viewUrl3 is dropped silently, yet pendingAd is still cleared. For 6.3 and 6.2
     * the type is rewritten and the item goes through bannerView.receiveAdContent, so it must also
     * pass the banner's own checks.
     */
    @Override
    protected final void showPendingAd() {
        String tag = TAG;
        LogUtils.logWarn();
        if (bannerView != null) {
            if (pendingAd != null && CommonUtils.isNotEmpty(pendingAd.getViewUrl3())) {
                url = pendingAd.getViewUrl3();

                if (pendingAd.getViewType().equals("6.3")) {
                    // 兼容banner
                    // 转化为原有广告类型
                    pendingAd.setViewType("3");

                    bannerView.receiveAdContent(pendingAd);
                    if (adStatusListener != null) {
                        adStatusListener.onShowAdSuccess(getAdIdentify());
                    }
                    // Worked size: a banner height of 50 plus an arrow height of 20 gives
                    // lp.height and expandedHeight of 70. The cast needs FrameLayout.LayoutParams
                    // from the parent.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                    lp.height = ScreenUtil.getBannerHeight(getContext())
                            + arrowImage.getLayoutParams().height;
                    setLayoutParams(lp);
                    expandedHeight = ScreenUtil.getBannerHeight(getContext())
                            + arrowImage.getLayoutParams().height;
                } else if (pendingAd.getViewType().equals("6.2")) {
                    // 兼容banner
                    // 转化为原有广告类型
                    pendingAd.setViewType("2");

                    bannerView.receiveAdContent(pendingAd);
                    if (adStatusListener != null) {
                        adStatusListener.onShowAdSuccess(getAdIdentify());
                    }
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                    lp.height = ScreenUtil.getBannerHeight(getContext())
                            + arrowImage.getLayoutParams().height;
                    setLayoutParams(lp);
                    expandedHeight = ScreenUtil.getBannerHeight(getContext())
                            + arrowImage.getLayoutParams().height;
                }
                // Any item with a viewUrl3 sets url and makes the door visible, even if its type
                // was neither 6.3 nor 6.2.
                setVisibility(View.VISIBLE);
            }
        }
        pendingAd = null;
    }

    @Override
    public final boolean canReceiveAd() {
        // False while the web view is visible, that is, while the door shows its page.
        return jumpWebView != null && isViewShow() && jumpWebView.getVisibility() != View.VISIBLE;
    }

    @Override
    public final String[] getCanReceiveAdType() {
        return CAN_RECEIVE_AD_TYPES;
    }

    /**
     * Same single-slot rule as the banner: a second item arriving before showPendingAd is dropped
     * without a callback. An invalid item, or one arriving while the web view is visible, is
     * reported as ad_content_error. The type is not checked here.
     */
    @Override
    public final void receiveAdContent(Object msg) {
        if (msg instanceof AdItem) {
            AdItem ad = (AdItem) msg;
            if (pendingAd != null) {
                // 现在还不能在处理，懒得缓存了，直接拒绝
            } else {
                if (AdItem.isViewValid(ad) && jumpWebView.getVisibility() != View.VISIBLE) {
                    // 大门关了，接受
                    pendingAd = ad;
                    receiveHandler.sendEmptyMessage(10);
                    if (adStatusListener != null) {
                        adStatusListener.onReceiveAdSuccess(getAdIdentify());
                    }
                } else {
                    if (adStatusListener != null) {
                        adStatusListener.onReceiveAdFailad(getAdIdentify(), AdErrorCode.ad_content_error);
                    }
                }
            }
        }
    }
}
