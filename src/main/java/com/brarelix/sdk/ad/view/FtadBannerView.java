/*
 * Banner ad view that takes AdItem content, rewrites the 8.2 and 8.3 types to 2 and 3, and shows
 * each accepted ad in one of two BannerSlideView children with a random paired in/out animation.
 * receiveAdContent hands the item to handleAdContent, which parks it in the inherited pendingAd
 * slot and posts message 10 on receiveHandler. showPendingAd later loads that slot into a slide
 * and clears it, so only one ad can wait at a time. Jump-view callbacks toggle jumpViewShowing. A
 * door curtain set through attachToDoorCurtain stops the banner from accepting ads through
 * canReceiveAd.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.fullscreen.AdFullScreenJumpView;
import com.brarelix.sdk.ad.widget.AdViewFactory;
import com.brarelix.sdk.ad.widget.AnimationFactory;
import com.brarelix.sdk.ad.model.AdErrorCode;
import com.brarelix.sdk.ad.model.AdItem;
import com.brarelix.sdk.base.screen.ScreenUtil;
import com.brarelix.sdk.base.jump.JumpView;
import com.brarelix.sdk.base.jump.JumpViewListener;
import com.brarelix.sdk.base.util.CommonUtils;
import com.brarelix.sdk.base.layout.LayoutConstants;
import com.brarelix.sdk.base.log.LogUtils;

import java.util.Random;

public final class FtadBannerView extends FtadView implements JumpViewListener {

    private static final String TAG = FtadBannerView.class.getSimpleName();

    /**
     * The 8.2 and 8.3 entries are accepted here but rewritten to 2 and 3 by receiveAdContent
     * before validation.
     */
    private static final String[] CAN_RECEIVE_AD_TYPES = {"2", "3", "8", "8.2", "8.3"};
    private ImageView closeButton;
    private BannerSlideView currentView;
    /**
     * Gets message 1 from receiveAdContent whenever an 8.2 or 8.3 ad carries a non-empty viewUrl3.
     * It is assigned only after FtadView's constructor has already run initView.
     */
    private Handler handler = new BannerHandler(this);
    /**
     * Package-private; holds the viewUrl3 of the latest 8.2 or 8.3 ad and is set just before
     * message 1 is posted.
     */
    String imageUrl;
    private BannerSlideView nextView;
    private boolean showCloseButton;
    /**
     * True only between onJumpViewShow and onJumpViewDismiss for an AdFullScreenJumpView. While it
     * is true, canReceiveAd is false and receiveAdContent does not store the item.
     */
    private boolean jumpViewShowing = false;
    /**
     * Non-null once a FtadDoorCurtainView embeds this banner; the banner then takes ads only from
     * that door's showPendingAd.
     */
    private FtadDoorCurtainView doorCurtain;

    public FtadBannerView(Context context) {
        super(context);
    }

    public FtadBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FtadBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Accepts an ad only when the pendingAd slot is empty. A second ad arriving before
     * showPendingAd clears the slot is dropped with no listener callback at all. An invalid ad is
     * reported as ad_content_error.
     */
    private void handleAdContent(AdItem ad) {
        if (pendingAd != null) {
            // 现在还不能在处理，懒得缓存了，直接拒绝
        } else {

            if (AdItem.isViewValid(ad)) {
                // The slot is filled before message 10 is queued, so the ad is already in place
                // when the message is handled.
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

    /**
     * Applied after every ad shown; setShowCloseButton alone does not change the button until the
     * next showPendingAd.
     */
    private void updateCloseButtonVisibility() {
        if (closeButton != null) {
            if (showCloseButton) {
                closeButton.setVisibility(VISIBLE);
            } else {
                closeButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears the children first and notifies the listener while the view is still in its parent.
     * Removing it from an attached parent fires onDetachedFromWindow, which under
     * AdConfig.autoManage unregisters it from a set manager.
     */
    protected final void closeAd() {
        removeAllViews();
        if (adStatusListener != null) {
            adStatusListener.onAdClosed(getAdIdentify());
        }
        LayoutConstants.removeFromParent(FtadBannerView.this);
    }

    /**
     * Called from FtadView's constructor, before this class's field initializers run. The fields
     * set here (currentView, nextView, closeButton, showCloseButton) therefore have no
     * initializer, since one would overwrite the value afterwards.
     */
    @Override
    protected final void initView(Context context, AttributeSet attrs) {
        String tag = TAG;
        LogUtils.logInit();

        setClickable(true);

        // Both slides are created up front and alternate: showPendingAd loads each new ad into
        // whichever one is currently hidden.
        currentView = new BannerSlideView(context);
        currentView.setJumpViewListener(this);
        currentView.setAdView(this);

        nextView = new BannerSlideView(context);
        nextView.setJumpViewListener(this);
        nextView.setAdView(this);

        try {
            if (attrs != null) {
                // Attributes are read from the app's own package namespace; backgroundColor
                // defaults to transparent and showCloseButton to false. If reading throws, the
                // exception is only printed and both keep their previous values.
                String namespace = "http://schemas.android.com/apk/res/" + context.getPackageName();
                setBackgroundColor(attrs.getAttributeUnsignedIntValue(namespace, "backgroundColor", Color.TRANSPARENT));
                showCloseButton = attrs.getAttributeBooleanValue(namespace, "showCloseButton", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The close button is added first, pinned top-right and hidden. Slides are later inserted
        // at lower indexes, so it stays drawn above them.
        closeButton = AdViewFactory.createCloseButton(context);
        if (closeButton != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButton.setOnClickListener(new CloseClickListener(this));
            closeButton.setBackgroundColor(Color.TRANSPARENT);
            closeButton.setVisibility(GONE);
            addView(closeButton, lp);
        }

        // Fixed to the banner size ScreenUtil computes for this device, replacing any size from
        // XML.
        setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getBannerWidth(getContext()), ScreenUtil.getBannerHeight(getContext())));

        LogUtils.logInit();
    }

    final void attachToDoorCurtain(FtadDoorCurtainView doorCurtain) {
        this.doorCurtain = doorCurtain;
    }

    /**
     * Three cases, chosen by which slides already have a parent. First ad: currentView is added
     * and animated in. Second ad: nextView is added above it and currentView is hidden. After that
     * both are attached and currentView is always the hidden one, so it takes the new ad, the two
     * are swapped, and the new ad ends up in nextView again.
     */
    @Override
    protected final void showPendingAd() {
        String tag = TAG;
        LogUtils.logWarn();
        if (currentView.getParent() == null) {
            // 第一个可用的view
            currentView.showAd(pendingAd, isClickable());
            addView(currentView, 0);
            updateCloseButtonVisibility();

            // 动画效果
            Random r = new Random();
            // Random animation type from 1 to 60; the same number picks the matching in and out
            // animations below.
            int type = r.nextInt(60) + 1;
            Animation anim = AnimationFactory.createInAnimation(type);
            if (anim != null) {
                currentView.startAnimation(anim);
            }

            if (adStatusListener != null) {
                adStatusListener.onShowAdSuccess(getAdIdentify());
            }
        } else if (nextView.getParent() == null) {
            // 第二个可用的view
            nextView.showAd(pendingAd, isClickable());
            // Index 1 puts nextView above currentView and keeps the close button, now at index 2,
            // on top.
            addView(nextView, 1);
            updateCloseButtonVisibility();

            // 动画效果
            Random r = new Random();
            int type = r.nextInt(60) + 1;
            Animation in = AnimationFactory.createInAnimation(type);
            if (in != null) {
                nextView.startAnimation(in);
            }
            currentView.setVisibility(View.GONE);
            Animation out = AnimationFactory.createOutAnimation(type);
            if (out != null) {
                currentView.startAnimation(out);
            }

            if (adStatusListener != null) {
                adStatusListener.onShowAdSuccess(getAdIdentify());
            }
        } else {
            // 其他
            currentView.showAd(pendingAd, isClickable());

            // Re-adding both at index 0 reorders them. After the removals the close button is at
            // index 0; currentView goes to 0, then nextView to 0, giving nextView, currentView,
            // close button. The view holding the new ad is therefore drawn above the old one.
            removeView(currentView);
            removeView(nextView);
            addView(currentView, 0);
            addView(nextView, 0);

            currentView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.VISIBLE);
            // After the swap nextView holds the new ad and is animated in, while currentView holds
            // the previous ad and is hidden.
            BannerSlideView oldCurrent = currentView;
            currentView = nextView;
            nextView = oldCurrent;
            updateCloseButtonVisibility();

            // 动画效果
            Random r = new Random();
            int type = r.nextInt(60) + 1;
            Animation in = AnimationFactory.createInAnimation(type);
            if (in != null) {
                nextView.startAnimation(in);
            }
            currentView.setVisibility(View.GONE);
            Animation out = AnimationFactory.createOutAnimation(type);
            if (out != null) {
                currentView.startAnimation(out);
            }

            if (adStatusListener != null) {
                adStatusListener.onShowAdSuccess(getAdIdentify());
            }
        }
        // Clearing the slot lets handleAdContent accept the next ad.
        pendingAd = null;
    }

    @Override
    public final boolean canReceiveAd() {
        // No ads are taken while the view is hidden or a full-screen jump view is open. Inside a
        // door curtain the banner shows only the door's ads.
        return isViewShow() && jumpViewShowing == false && doorCurtain == null;
    }

    /**
     * 广告条高度
     */
    public final int getAdBarHeight() {
        return ScreenUtil.getBannerHeight(getContext());
    }

    /**
     * 广告条宽度
     */
    public final int getAdBarWidth() {
        return ScreenUtil.getBannerWidth(getContext());
    }

    @Override
    public final String[] getCanReceiveAdType() {
        return CAN_RECEIVE_AD_TYPES;
    }

    public final boolean getShowCloseButton() {
        return showCloseButton;
    }

    /**
     * Every jump view dismissal reaches the listener, but only a full-screen one clears
     * jumpViewShowing.
     */
    @Override
    public final void onJumpViewDismiss(JumpView view) {
        if (view instanceof AdFullScreenJumpView) {
            jumpViewShowing = false;
        }
        if (adStatusListener != null) {
            adStatusListener.onAdFullScreenClose(getAdIdentify());
        }
    }

    @Override
    public final void onJumpViewLoadFinished(JumpView view) {
    }

    @Override
    public final void onJumpViewLoadProgressChanged(JumpView view, int progress) {
    }

    @Override
    public final void onJumpViewLoadStarted(JumpView view) {
    }

    /**
     * Mirror of onJumpViewDismiss: only a full-screen jump view blocks new ads, yet every jump
     * view is reported.
     */
    @Override
    public final void onJumpViewShow(JumpView view) {
        if (view instanceof AdFullScreenJumpView) {
            jumpViewShowing = true;
        }
        if (adStatusListener != null) {
            adStatusListener.onAdFullScreenShow(getAdIdentify());
        }
    }

    /**
     * Items that are not AdItem are ignored without a callback. The type rewrite changes the
     * passed item in place, so the caller's object also reads as 2 or 3 afterwards.
     */
    @Override
    public final void receiveAdContent(Object msg) {
        if (msg instanceof AdItem) {
            AdItem ad = (AdItem) msg;
            if (ad != null && jumpViewShowing == false) {
                // 判断是否是兼容的广告类型
                if (ad.getViewType().equals("8.2")) {
                    // 转化为原有广告类型
                    ad.setViewType("2");

                    // imageUrl is stored and message 1 posted before handleAdContent decides, so
                    // this happens even if the ad is then dropped or rejected.
                    imageUrl = ad.getViewUrl3();
                    if (CommonUtils.isNotEmpty(imageUrl)) {

                        handler.sendEmptyMessage(1);

                    }
                    handleAdContent(ad);

                } else if (ad.getViewType().equals("8.3")) {

                    // 转化为原有广告类型
                    ad.setViewType("3");

                    imageUrl = ad.getViewUrl3();
                    if (CommonUtils.isNotEmpty(imageUrl)) {

                        handler.sendEmptyMessage(1);

                    }

                    handleAdContent(ad);

                } else {
                    handleAdContent(ad);
                }
            } else {
                // While a full-screen jump view is open the ad is never stored. null goes to
                // handleAdContent, and what the listener hears follows from
                // AdItem.isViewValid(null).
                handleAdContent(null);
            }
        }
    }

    /**
     * Only stores the flag; the close button's visibility follows at the next shown ad via
     * updateCloseButtonVisibility.
     */
    public final void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

}
