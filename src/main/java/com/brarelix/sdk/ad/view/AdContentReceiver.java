/*
 * Contract for a view that says whether it can take an ad and which ad types it accepts, and is
 * handed ad content, failures and its AdManager.
 */
package com.brarelix.sdk.ad.view;

import com.brarelix.sdk.ad.manager.AdManager;
import com.brarelix.sdk.ad.model.AdErrorCode;

public interface AdContentReceiver {
    boolean canReceiveAd();

    /**
     * 可接受的广告的类型
     */
    String[] getCanReceiveAdType();

    void receiveAdContent(Object data);

    /**
     * 通知其关联的界面层刷新失败
     */
    void receiveAdContentFailed(AdErrorCode error);

    void setAdManager(AdManager adManager);
}
