/*
 * Window-curtain ad view for type 7 that shows a handle image at its left edge and, when dragged
 * sideways, opens into a web view of the ad's viewUrl3. Accepted items are parked in pendingAd and
 * message 10 is posted; showPendingAd then keeps the url and makes the view visible. applyDrag
 * compares the touch x values with state to start an open or close thread from the current width.
 * Its package-private fields are shared with the handler, threads and touch listener that are
 * given this view.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.model.AdErrorCode;
import com.brarelix.sdk.ad.model.AdItem;
import com.brarelix.sdk.base.resource.ResourceLoader;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.jump.JumpWebView;
import com.brarelix.sdk.base.util.CommonUtils;
import com.brarelix.sdk.base.layout.LayoutConstants;
import com.brarelix.sdk.base.log.LogUtils;

public final class FtadWindowCurtainView extends FtadView {

    private static final String TAG = FtadWindowCurtainView.class.getSimpleName();

    private static final String[] CAN_RECEIVE_AD_TYPES = {"7"};

    /**
     * applyDrag acts only on 0 and 1; any other value makes a drag do nothing.
     */
    int state;
    float touchCurrentX;
    float touchStartX;
    int screenWidth;

    // 展开后窗帘的宽度
    int expandedWidth;

    JumpWebView webView;

    ImageView imageView;
    //拉帘压上去的图片
    Bitmap showBitmap;
    Bitmap closeBitmap;

    private String url;


    /**
     * Assigned after FtadView's constructor has run initView, so it is still null during initView.
     */
    Handler handler = new WindowCurtainHandler(this);

    public FtadWindowCurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FtadWindowCurtainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs FrameLayout.LayoutParams from the parent, or the cast throws; without params nothing
     * happens. Opening starts from the current width, while closing runs only while the web view
     * is visible. Both reload url first.
     */
    final void animateWindow(final boolean isOpen) {

        if (isOpen) {
            //如果大门是关着的
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            if (lp != null) {
                int fromWidth = lp.width;
                webView.loadUrl(url);
                (new WindowCurtainOpenThread(FtadWindowCurtainView.this, fromWidth)).start();

            }
        } else {
            if (webView.getVisibility() == View.VISIBLE) {
                //如果大门是开着的

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                if (lp != null) {
                    int fromWidth = lp.width;
                    webView.loadUrl(url);

                    (new WindowCurtainCloseThread(FtadWindowCurtainView.this, fromWidth)).start();
                }
            }
        }
    }

    // 根据拖动方向和当前状态决定打开或关闭窗帘
    static void applyDrag(FtadWindowCurtainView view) {
        // Example: touchStartX 10 and touchCurrentX 60 is a rightward drag, which opens when state
        // is 0 and closes when it is 1. A leftward drag inverts that, and equal values do nothing.
        if (view.touchCurrentX > view.touchStartX) {
            if (view.state == 0) {
                view.animateWindow(true);
            } else if (view.state == 1) {
                view.animateWindow(false);
            }
        } else if (view.touchCurrentX < view.touchStartX) {
            if (view.state == 0) {
                view.animateWindow(false);
            } else if (view.state == 1) {
                view.animateWindow(true);
            }
        }
    }

    @Override
    protected final void initView(Context context, AttributeSet attrs) {
        screenWidth = DeviceInfo.getScreenWidth(context);
        // Hidden until an ad is shown; via FtadView.setVisibility this also sets viewShow false.
        setVisibility(View.GONE);

        setPadding(0, 0, 0, 0);

        webView = new JumpWebView(getContext());

        webView.setVisibility(View.GONE);

        // Added before the handle so the handle is drawn above the web view.
        addView(webView, LayoutConstants.fillParent);

        showBitmap = ResourceLoader.loadBitmap(null, getContext(), "ftad", "ftad_window_show.png");
        closeBitmap = ResourceLoader.loadBitmap(null, getContext(), "ftad", "ftad_window_close.png");

        imageView = new ImageView(getContext());
        imageView.setPadding(0, 0, 0, 0);
        imageView.setImageBitmap(showBitmap);
        // Closed, the curtain is as wide as its image.
        expandedWidth = showBitmap.getWidth();

        // Handle sized to its bitmap, pinned left and centered vertically.
        RelativeLayout.LayoutParams childLayoutParams = new RelativeLayout.LayoutParams
                        (showBitmap.getWidth(), showBitmap.getHeight());
        childLayoutParams.setMargins(0, 0, 0, 0);
        childLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        childLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(imageView, childLayoutParams);

        // Drags are caught only on the handle image.
        imageView.setOnTouchListener(new WindowCurtainTouchListener(FtadWindowCurtainView.this));
    }

    /**
     * Only keeps the url and shows the view. An item without viewUrl3 is dropped silently, while
     * pendingAd is still cleared.
     */
    @Override
    protected final void showPendingAd() {
        String tag = TAG;
        LogUtils.logWarn();

        if (pendingAd != null && CommonUtils.isNotEmpty(pendingAd.getViewUrl3())) {

            url = pendingAd.getViewUrl3();

            if (adStatusListener != null) {
                adStatusListener.onShowAdSuccess(getAdIdentify());
            }
            setVisibility(View.VISIBLE);
        }
        pendingAd = null;
    }

    @Override
    public final boolean canReceiveAd() {
        // False while the web view is visible, that is, while the curtain shows its page.
        return webView != null && isViewShow() && webView.getVisibility() != View.VISIBLE;
    }

    @Override
    public final String[] getCanReceiveAdType() {
        return CAN_RECEIVE_AD_TYPES;
    }

    /**
     * Same single-slot rule as the door curtain: a second item arriving before showPendingAd is
     * dropped without a callback. An invalid item, or one arriving while the web view is visible,
     * is reported as ad_content_error. Non-AdItem messages are ignored.
     */
    @Override
    public final void receiveAdContent(Object msg) {
        if (msg instanceof AdItem) {
            AdItem ad = (AdItem) msg;
            if (pendingAd != null) {
                // 现在还不能在处理，懒得缓存了，直接拒绝
            } else {
                if (AdItem.isViewValid(ad) && webView.getVisibility() != View.VISIBLE) {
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
