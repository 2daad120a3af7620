/*
 * Base RelativeLayout for the ad views, holding the AdManager, the ad identify string, the status
 * listener and a one-item pendingAd slot that subclasses fill and empty. Each constructor creates
 * receiveHandler before calling the subclass initView. Window attach, detach and visibility
 * changes keep viewShow current, and under AdConfig.autoManage they create, start or stop a
 * manager. setVisibility also updates viewShow.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarelix.sdk.ad.AdConfig;
import com.brarelix.sdk.ad.AdStatusListener;
import com.brarelix.sdk.ad.manager.AdManager;
import com.brarelix.sdk.ad.model.AdErrorCode;
import com.brarelix.sdk.ad.model.AdItem;
import com.brarelix.sdk.base.log.LogUtils;

public abstract class FtadView extends RelativeLayout implements AdContentReceiver {

    private static final String TAG = FtadView.class.getSimpleName();

    private AdManager adManager;
    private String adIdentify;
    protected AdStatusListener adStatusListener;

    /**
     * Created in every constructor before initView, so subclass setup can already use it.
     */
    public final Handler receiveHandler;
    // 待显示广告
    protected AdItem pendingAd;
    /**
     * -1 means not set; any other value is applied to the manager now and to one created later in
     * onAttachedToWindow.
     */
    private int managerDownloadInterval = -1;

    // 控件显示时为true，否则为false
    private boolean viewShow = true;

    public FtadView(Context context) {
        super(context);
        receiveHandler = new ViewReceiveHandler(FtadView.this);
        // initView runs before subclass field initializers, so subclass fields it assigns must
        // have no initializer.
        initView(context, null);
    }

    public FtadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        receiveHandler = new ViewReceiveHandler(FtadView.this);
        initView(context, attrs);
    }

    public FtadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        receiveHandler = new ViewReceiveHandler(FtadView.this);
        initView(context, attrs);
    }

    protected abstract void initView(Context context, AttributeSet attrs);

    protected abstract void showPendingAd();

    public String getAdIdentify() {
        return adIdentify;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public boolean isViewShow() {
        return viewShow;
    }

    @Override
    protected void onAttachedToWindow() {
        String tag = TAG;
        LogUtils.logWarn();
        super.onAttachedToWindow();

        setViewShow(true);

        // A manager is created only when none is set and autoManage is on; the stored download
        // interval, if set, is applied before start.
        if (adManager == null && AdConfig.autoManage) {
            // 创建一个广告管理器
            AdManager manager = new AdManager(getContext());
            manager.addReceiver(FtadView.this);
            if (managerDownloadInterval != -1) {
                manager.setDownloadInterval(managerDownloadInterval);
            }
            manager.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        String tag = TAG;
        LogUtils.logWarn();
        super.onDetachedFromWindow();

        setViewShow(false);

        if (adManager != null && AdConfig.autoManage) {
            // 从广告管理器中移除自己
            adManager.removeReceiver(FtadView.this);
            // 如果没有接收者，则停止广告管理器
            if (adManager.getReceiverCount() == 0) {
                adManager.stop();
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        String tag = TAG;
        String message = "onWindowVisibilityChanged:" + visibility;
        LogUtils.logWarn();

        super.onWindowVisibilityChanged(visibility);

        // A visible window restarts a stopped manager, and any other visibility stops a running
        // one, whether or not autoManage is on.
        if (visibility == View.VISIBLE) {
            setViewShow(true);

            if (adManager != null && adManager.isStopped()) {
                adManager.start();
            }
        } else {
            setViewShow(false);

            if (adManager != null && adManager.isStopped() == false) {
                adManager.stop();
            }
        }
    }

    @Override
    public void receiveAdContentFailed(AdErrorCode errorCode) {
        if (adStatusListener != null) {
            adStatusListener.onReceiveAdFailad(adIdentify, errorCode);
        }
    }

    public void setAdIdentify(String identifyStr) {
        this.adIdentify = identifyStr;
    }

    /**
     * 设置广告管理器
     */
    @Override
    public void setAdManager(AdManager manager) {
        // Releases the previous manager, stopping it if this view was its last receiver; this
        // method does not register with the new manager. Passing null just drops the old one.
        if (adManager != null) {
            adManager.removeReceiver(FtadView.this);
            if (adManager.getReceiverCount() == 0) {
                adManager.stop();
            }
        }
        adManager = manager;
    }

    public void setAdStatusListener(AdStatusListener listener) {
        adStatusListener = listener;
    }

    /**
     * 设置广告管理器的下载间隔，创建广告管理器时也会使用。
     */
    public void setManagerDownloadInterval(int interval) {
        managerDownloadInterval = interval;
        if (adManager != null) {
            adManager.setDownloadInterval(managerDownloadInterval);
        }
    }

    public void setViewShow(boolean viewShow) {
        this.viewShow = viewShow;
    }

    @Override
    public void setVisibility(int visibility) {
        // Keeps viewShow in step with visibility: VISIBLE sets it true, while INVISIBLE and GONE
        // set it false, and the subclasses' canReceiveAd read it.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setViewShow(true);
        } else {
            setViewShow(false);
        }
    }
}
