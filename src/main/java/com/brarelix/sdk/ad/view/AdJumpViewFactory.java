/*
 * Turns the bundle passed through FtActivity into a web view loading the ad's click address;
 * BannerSlideView puts that address under URL_KEY.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.os.Bundle;

import com.brarelix.sdk.base.jump.JumpView;
import com.brarelix.sdk.base.jump.JumpWebView;
import com.brarelix.sdk.base.sys.JumpViewFactory;

/**
 * Builds the landing page of a clicked ad for FtActivity: a JumpWebView on the URL_KEY address.
 */
public final class AdJumpViewFactory extends JumpViewFactory {

    public static final String URL_KEY = "url";

    @Override
    public JumpView createJumpView(Context context, Bundle data) {
        String url = data == null ? null : data.getString(URL_KEY);
        // A null bundle or a missing key yields no view.
        if (url == null) {
            return null;
        }
        JumpWebView view = new JumpWebView(context);
        view.loadUrl(url);
        return view;
    }
}
