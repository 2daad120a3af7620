/*
 * Wires the banner's close button to closeAd, keeping a reference to the banner for as long as the
 * button holds this listener.
 */
package com.brarelix.sdk.ad.view;

import android.view.View;

/**
 * 广告条关闭按钮
 */
final class CloseClickListener implements View.OnClickListener {

    private final FtadBannerView banner;

    CloseClickListener(FtadBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.closeAd();
    }
}
