/*
 * Renders one ad inside the banner and handles its click. showAd rebuilds the content each time,
 * so a slide can be reused for the next ad. setAdView and setJumpViewListener are set beforehand
 * to route click reports and web-view events.
 */
package com.brarelix.sdk.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarelix.sdk.ad.manager.AdManager;
import com.brarelix.sdk.ad.model.AdItem;
import com.brarelix.sdk.base.jump.JumpViewListener;
import com.brarelix.sdk.base.jump.JumpWebView;
import com.brarelix.sdk.base.layout.LayoutConstants;
import com.brarelix.sdk.base.sys.FtActivity;
import com.brarelix.sdk.base.util.CommonUtils;

/**
 * One slide of the banner: the ad's cached image, or its text when there is none. A click opens
 * the ad's clickUrl in FtActivity, or in a JumpWebView over the current activity when FtActivity
 * is not declared.
 */
final class BannerSlideView extends RelativeLayout implements View.OnClickListener {

    private JumpViewListener jumpViewListener;
    private FtadView adView;
    private AdItem ad;

    BannerSlideView(Context context) {
        super(context);
    }

    void setJumpViewListener(JumpViewListener listener) {
        jumpViewListener = listener;
    }

    void setAdView(FtadView view) {
        adView = view;
    }

    void showAd(AdItem item, boolean clickable) {
        ad = item;
        // Old content is cleared, so reusing the slide never stacks views.
        removeAllViews();
        Bitmap image = AdManager.loadCachedBitmap(getContext(), item.getImageUrl());
        if (image != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(image);
            addView(imageView, LayoutConstants.fillParent);
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(item.getText());
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            // The gray background is set only here and stays on the slide for later ads; an image
            // added at fill-parent size covers it.
            setBackgroundColor(Color.DKGRAY);
            addView(textView, LayoutConstants.fillParent);
        }
        // setOnClickListener makes a view clickable, so clickable is set after it.
        setOnClickListener(clickable ? this : null);
        setClickable(clickable);
    }

    @Override
    public void onClick(View v) {
        // Clicks with no ad or an invalid click address do nothing and are not reported.
        if (ad == null || !CommonUtils.isValidUrl(ad.getClickUrl())) {
            return;
        }
        if (adView != null && adView.adStatusListener != null) {
            // The click is reported before navigation, even if no page ends up opening, for
            // example when the context is not an activity.
            adView.adStatusListener.onClick(adView.getAdIdentify());
        }
        Context context = getContext();
        // FtActivity is preferred when declared; the address travels in the bundle and
        // AdJumpViewFactory builds the page on the other side.
        if (FtActivity.isFtActivityReg(context)) {
            Bundle data = new Bundle();
            data.putString(AdJumpViewFactory.URL_KEY, ad.getClickUrl());
            FtActivity.sendIntentToFtActivity(context, data, AdJumpViewFactory.class, 0);
        } else if (context instanceof Activity) {
            JumpWebView jumpView = new JumpWebView(context);
            jumpView.setListener(jumpViewListener);
            jumpView.loadUrl(ad.getClickUrl());
            // The web view is shown only when it could be attached to the activity.
            if (jumpView.attach((Activity) context)) {
                jumpView.show();
            }
        }
    }
}
