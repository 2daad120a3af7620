/*
 * Loads a banner ad into a view with the id ad, but only when a network is available and the
 * default shared preference remove_ad is not true. The three public methods share those two checks
 * and differ in where they look for the view and which unit id they set. loadAd and loadAdInView
 * also attach five event listeners through bindAdListeners while adShowCount is 0 or less, and
 * loadAdWithId attaches none.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.mirerio.sdk.GHView;
import com.drameria.xiaohua24h.R;

public final class AdHelper {
    /**
     * Starts at 0 and nothing in this class changes it, so each loadAd or loadAdInView call binds
     * a fresh set of listeners unless other code raises it.
     */
    static int adShowCount = 0;

    /**
     * 加载广告  如果用户开启了去除广告的功能，则不会调用添加广告的方法
     * 没有可用网络时不加载广告
     *
     */
    public static void loadAd(Activity context) {
        // Checked first, so with no network the preference read and the view lookup never happen.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        boolean isRemove = sharedPreferences.getBoolean("remove_ad", false); // 是否去广告的标志
        if (isRemove) {
            return;
        }
        /** 找到广告控件 */
        GHView adView = (GHView) context.findViewById(R.id.ad);
        // findViewById gives null when the activity's current layout has no such view, and then
        // the call quietly does nothing.
        if (adView != null) {
            adView.setAdUnitId("YOUR_MIRERIO_AD_UNIT_ID");
            adView.startLoadAd();
            if (adShowCount <= 0) {
                bindAdListeners(context, "mirerio", adView);
            }
        }
    }

    /**
     * 在给定的view中加载广告
     */
    public static void loadAdInView(Activity context, View view, String adUnitId) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isRemove = sharedPreferences.getBoolean("remove_ad", false);
        if (isRemove) {
            return;
        }
        GHView adView = (GHView) view.findViewById(R.id.ad);
        adView.setAdUnitId(adUnitId);
        adView.startLoadAd();
        if (adShowCount <= 0) {
            bindAdListeners(context, "mirerio", adView);
        }
    }

    /**
     * 使用指定的广告位ID加载广告
     *
     */
    public static void loadAdWithId(Activity context, String adUnitId) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        SharedPreferences sf = PreferenceManager
                .getDefaultSharedPreferences(context);
        boolean isRm = sf.getBoolean("remove_ad", false);
        if (isRm) {
            return;
        }
        GHView adView = (GHView) context.findViewById(R.id.ad);
        if (adView != null) {
            adView.setAdUnitId(adUnitId);
            adView.startLoadAd();
        }
    }

    /**
     * 为广告添加监听回调
     *
     */
    private static void bindAdListeners(Activity context, String type,
                                        GHView adView) {
        // The setters run in order, so an exception from one skips every listener after it.
        try {
            // 广告即将加载的时候回调
            adView.setOnAdWillLoadListener(new AdLoadListener(type));
            // 广告加载完成的时候回调
            adView.setOnAdLoadedListener(new AdLoadedListener(type));
            // 广告点击的时候回调
            adView.setOnAdClickedListener(new AdClickedListener(context, type));
            // 广告加载失败的时候回调
            adView.setOnAdFailedListener(new AdFailedListener(type));
            // 广告被关闭的时候回调
            adView.setOnAdClosedListener(new AdClosedListener(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
