/*
 * Callbacks for an ad view's life: load result, display, closing, full-screen show and close, and
 * clicks, each given the view's identifier.
 */
package com.brarelix.sdk.ad;

import com.brarelix.sdk.ad.model.AdErrorCode;

/**
 * 广告状态监听，参数为广告视图的标识(adIdentify).
 */
public interface AdStatusListener {
    void onReceiveAdSuccess(String adId);

    void onReceiveAdFailad(String adId, AdErrorCode errorCode);

    void onShowAdSuccess(String adId);

    void onAdClosed(String adId);

    void onAdFullScreenShow(String adId);

    void onAdFullScreenClose(String adId);

    void onClick(String adId);
}
