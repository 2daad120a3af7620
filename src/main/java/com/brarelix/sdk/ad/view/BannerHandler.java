/*
 * Runs on the main looper to pop a banner's full-screen ad. It reads the image from AdManager's
 * cache and builds the full-screen view with the banner as its listener. It shows the view only
 * once it is attached to the banner's activity.
 */
package com.brarelix.sdk.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarelix.sdk.ad.fullscreen.AdFullScreenJumpView;
import com.brarelix.sdk.ad.manager.AdManager;

/**
 * Message 1 shows the banner's imageUrl as a full-screen ad over the banner's activity, once the
 * AdManager has cached that image.
 */
final class BannerHandler extends Handler {

    private final FtadBannerView banner;

    BannerHandler(FtadBannerView banner) {
        super(Looper.getMainLooper());
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Context context = banner.getContext();
            Bitmap image = AdManager.loadCachedBitmap(context, banner.imageUrl);
            // Nothing appears if the image is not cached yet or the banner's context is not an
            // activity, such as an application context.
            if (image != null && context instanceof Activity) {
                AdFullScreenJumpView view = new AdFullScreenJumpView(context, image);
                view.setListener(banner);
                if (view.attach((Activity) context)) {
                    view.show();
                }
            }
        }
    }
}
