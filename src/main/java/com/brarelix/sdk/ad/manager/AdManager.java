/*
 * Runs one polling loop per manager on a background thread. Each cycle gathers the receivers ready
 * for an ad, requests ads for their combined view types, and hands each ad to one matching
 * receiver on the main thread. It then flushes the queued report tasks. Images of delivered ads
 * are saved to the cache before delivery, so views read them synchronously through
 * loadCachedBitmap. start and stop may be called repeatedly; the loop ends when stopped or when a
 * newer thread has replaced it.
 */
package com.brarelix.sdk.ad.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpStatus;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brarelix.sdk.ad.AdConfig;
import com.brarelix.sdk.ad.model.AdErrorCode;
import com.brarelix.sdk.ad.model.AdItem;
import com.brarelix.sdk.ad.view.AdContentReceiver;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.device.LocationInfo;
import com.brarelix.sdk.base.device.NetworkInfoHelper;
import com.brarelix.sdk.base.file.FileCache;
import com.brarelix.sdk.base.http.AdRequestBase;
import com.brarelix.sdk.base.http.HttpUtils;
import com.brarelix.sdk.base.log.LogUtils;
import com.brarelix.sdk.base.task.TaskProcessor;
import com.brarelix.sdk.base.task.TaskRecord;
import com.brarelix.sdk.base.task.TaskStore;
import com.brarelix.sdk.base.util.CommonUtils;
import com.brarelix.sdk.base.util.ImageUrlUtils;

/**
 * 广告管理器. A background thread asks the ad server for an ad every interval, with the device,
 * network and location of the phone and the types its receivers can take. Each ad goes on the UI
 * thread to the first receiver that can receive its view type; its report tasks are queued in
 * TaskStore and sent by TaskProcessor. Ad images are kept in a FileCache directory.
 */
public final class AdManager {

    private static final String TAG = AdManager.class.getSimpleName();

    /**
     * TaskStore key of the queued report tasks
     */
    public static final String TASK_KEY = "ftad_tasks";

    /**
     * Prefix of cached image file names; cacheImage and loadCachedBitmap must build names the same
     * way to find each other's files.
     */
    private static final String IMAGE_PREFIX = "ftad_";

    // 下载间隔(秒)
    private static final int DEFAULT_INTERVAL = 30;
    private static final int MIN_INTERVAL = 10;

    // 缓存图片保留时间
    private static final long CACHE_KEEP_TIME = 3 * 24 * 60 * 60 * 1000L;

    /**
     * Uses the application context when there is one, so the long-lived loop thread does not keep
     * an activity alive.
     */
    private final Context context;
    /**
     * Guarded by locking on itself; the loop only walks a copy taken under that lock.
     */
    private final ArrayList<AdContentReceiver> receivers = new ArrayList<AdContentReceiver>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdRequestBase request = new AdRequestBase() {
    };
    private volatile int downloadInterval = DEFAULT_INTERVAL;
    /**
     * Starts true so the first start launches a thread.
     */
    private volatile boolean stopped = true;
    /**
     * The current loop thread; an older thread sees that this no longer matches itself and exits.
     */
    private volatile Thread thread;

    public AdManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The receiver is handed this manager through setAdManager, which detaches it from any other.
     */
    public void addReceiver(AdContentReceiver receiver) {
        // Null and duplicate receivers are ignored. setAdManager runs between the two locked
        // blocks, outside the lock.
        synchronized (receivers) {
            if (receiver == null || receivers.contains(receiver)) {
                return;
            }
        }
        receiver.setAdManager(this);
        synchronized (receivers) {
            receivers.add(receiver);
        }
    }

    public void removeReceiver(AdContentReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    public int getReceiverCount() {
        synchronized (receivers) {
            return receivers.size();
        }
    }

    /**
     * In seconds; values under 10, such as 0, mean 10.
     */
    public void setDownloadInterval(int seconds) {
        // For example 5 becomes 10 and 60 stays 60; the loop reads the new value before its next
        // sleep.
        downloadInterval = seconds < MIN_INTERVAL ? MIN_INTERVAL : seconds;
    }

    public void start() {
        if (stopped) {
            stopped = false;
            thread = new DownloadThread();
            thread.start();
        }
    }

    public void stop() {
        // Clearing thread makes the old loop fail its identity check at its next turn, and the
        // interrupt wakes it from its sleep.
        stopped = true;
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * The cached image of url, or null when it was not downloaded.
     */
    public static Bitmap loadCachedBitmap(Context context, String url) {
        String name = ImageUrlUtils.buildImageFileName(url, IMAGE_PREFIX);
        String dir = cacheDir(context);
        if (name == null || !new File(dir, name).exists()) {
            return null;
        }
        // Empty data gives null without decoding, and decodeByteArray itself returns null for
        // bytes it cannot decode.
        byte[] data = FileCache.readBytes(dir, name);
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static String cacheDir(Context context) {
        return new File(context.getCacheDir(), "ftad").getAbsolutePath();
    }

    private final class DownloadThread extends Thread {
        @Override
        public void run() {
            // Their results are discarded; these calls run once on the loop thread before the
            // first request reads the same values.
            LocationInfo.getCellId(context);
            LocationInfo.getLac(context);
            LocationInfo.refreshLocation(context);
            // Old images are pruned once per thread start, not every cycle.
            clearOldImages();
            // An old loop left over from a quick stop and start ends at its next turn, because
            // thread then points at the new one.
            while (!stopped && thread == this) {
                ArrayList<AdContentReceiver> waiting = getWaitingReceivers();
                if (waiting.size() > 0) {
                    downloadAds(waiting);
                }
                // Runs every cycle even when no receiver wanted an ad, so queued reports keep
                // being sent.
                sendTasks();
                try {
                    // The default of 30 gives 30,000 ms between the end of one cycle and the start
                    // of the next.
                    sleep(downloadInterval * 1000L);
                } catch (InterruptedException e) {
                    // An interrupt only wakes the loop; the while check decides whether it ends.
                    LogUtils.logWarn();
                }
            }
        }
    }

    private ArrayList<AdContentReceiver> getWaitingReceivers() {
        ArrayList<AdContentReceiver> waiting = new ArrayList<AdContentReceiver>();
        synchronized (receivers) {
            for (AdContentReceiver receiver : receivers) {
                if (receiver.canReceiveAd()) {
                    waiting.add(receiver);
                }
            }
        }
        return waiting;
    }

    private void downloadAds(ArrayList<AdContentReceiver> waiting) {
        // Merges the accepted types without duplicates, in first-seen order; receivers taking [2,
        // 8] and [8, 7] give "2,8,7".
        ArrayList<String> types = new ArrayList<String>();
        for (AdContentReceiver receiver : waiting) {
            for (String type : receiver.getCanReceiveAdType()) {
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
        }
        // The base parameters already end in '&', so types= follows directly. buildQueryString's
        // output is appended right after the types value, with no separator added here.
        String url = CommonUtils.concat(AdConfig.getServerUrl(context), "/ad?", getBaseParams(),
                "types=", encode(TextUtils.join(",", types)),
                request.buildQueryString(context).toString());
        ByteArrayBuffer buffer = new ByteArrayBuffer(0);
        int status = HttpUtils.downloadToBuffer(context, buffer, url);
        // Any status other than 200 fails every waiting receiver.
        if (status != HttpStatus.SC_OK) {
            postFailed(waiting, AdErrorCode.network_error);
            return;
        }
        ArrayList<AdItem> ads = new ArrayList<AdItem>();
        try {
            // A missing ads array or malformed JSON is logged and leaves the list empty or partly
            // filled; items without a view type are dropped.
            JSONArray array = new JSONObject(CommonUtils.bytesToString(buffer.toByteArray())).getJSONArray("ads");
            for (int i = 0; i < array.length(); i++) {
                AdItem ad = AdItem.fromJson(array.getJSONObject(i));
                if (AdItem.isViewValid(ad)) {
                    ads.add(ad);
                }
            }
        } catch (JSONException e) {
            LogUtils.logError();
        }
        if (ads.size() == 0) {
            postFailed(waiting, AdErrorCode.ad_content_error);
            return;
        }
        // Each ad goes to the first still-waiting receiver that accepts its type, and that
        // receiver is then removed, so a receiver gets at most one ad per cycle. Ads with no free
        // receiver are dropped, and receivers left over get no callback this cycle.
        for (AdItem ad : ads) {
            AdContentReceiver receiver = findReceiver(waiting, ad.getViewType());
            if (receiver != null) {
                waiting.remove(receiver);
                // Caching happens before posting, so the view finds the image on disk when it
                // shows the ad.
                cacheImage(ad.getImageUrl());
                // These two types also carry a full-screen image at viewUrl3, which is cached the
                // same way.
                if (ad.getViewType().equals("8.2") || ad.getViewType().equals("8.3")) {
                    cacheImage(ad.getViewUrl3());
                }
                // Report tasks are queued only for ads that were delivered.
                for (TaskRecord task : ad.getTasks()) {
                    TaskStore.addTask(context, task, TASK_KEY);
                }
                postAd(receiver, ad);
            }
        }
    }

    /**
     * Searches in waiting-list order, so earlier-added receivers win when several accept a type.
     */
    private static AdContentReceiver findReceiver(ArrayList<AdContentReceiver> waiting, String viewType) {
        for (AdContentReceiver receiver : waiting) {
            for (String type : receiver.getCanReceiveAdType()) {
                if (type.equals(viewType)) {
                    return receiver;
                }
            }
        }
        return null;
    }

    private void postAd(final AdContentReceiver receiver, final AdItem ad) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                receiver.receiveAdContent(ad);
            }
        });
    }

    private void postFailed(final ArrayList<AdContentReceiver> waiting, final AdErrorCode code) {
        // The list is read later on the main thread; downloadAds returns right after posting, so
        // the loop no longer changes it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AdContentReceiver receiver : waiting) {
                    receiver.receiveAdContentFailed(code);
                }
            }
        });
    }

    /**
     * Sends every queued report task once; the ones that failed go back to the queue.
     */
    private void sendTasks() {
        // A null result from loadAndClear means there is nothing to send, and the store is not
        // rewritten.
        ArrayList<TaskRecord> tasks = TaskStore.loadAndClear(context, TASK_KEY);
        if (tasks != null) {
            String baseParams = getBaseParams();
            for (TaskRecord task : tasks) {
                TaskProcessor.processTask(context, task, baseParams);
            }
            TaskStore.saveTasks(context, tasks, TASK_KEY);
        }
    }

    /**
     * 设备、网络及位置参数, each pair followed by '&'.
     */
    private String getBaseParams() {
        // Values are URL-encoded and null ones become empty, so a missing IMEI gives
        // "&imei=&imsi=..."; numbers are written as they are. The trailing '&' lets the caller
        // append the next pair directly.
        return CommonUtils.concat(
                "appid=", encode(AdConfig.appId),
                "&model=", encode(DeviceInfo.getModel()),
                "&os=", encode(DeviceInfo.getVersionName()),
                "&imei=", encode(DeviceInfo.getImei(context)),
                "&imsi=", encode(DeviceInfo.getImsi(context)),
                "&operator=", encode(DeviceInfo.getOperatorName(context)),
                "&mac=", encode(DeviceInfo.getMacAddress(context)),
                "&sw=", String.valueOf(DeviceInfo.getScreenWidth(context)),
                "&sh=", String.valueOf(DeviceInfo.getScreenHeight(context)),
                "&density=", String.valueOf(DeviceInfo.density),
                "&net=", encode(NetworkInfoHelper.getNetworkTypeName(context)),
                "&mnet=", encode(NetworkInfoHelper.getMobileNetworkType(context)),
                "&cellid=", String.valueOf(LocationInfo.getCellId(context)),
                "&lac=", String.valueOf(LocationInfo.getLac(context)),
                "&coord=", encode(LocationInfo.getCoordinates()),
                "&address=", encode(LocationInfo.getAddress()), "&");
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder writes spaces as '+' and other reserved characters as %XX escapes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private void cacheImage(String url) {
        String name = ImageUrlUtils.buildImageFileName(url, IMAGE_PREFIX);
        String dir = cacheDir(context);
        // An image already on disk is not fetched again. A failed download saves nothing, so the
        // next delivery of the same URL retries it.
        if (name != null && !new File(dir, name).exists()) {
            ByteArrayBuffer buffer = new ByteArrayBuffer(0);
            if (HttpUtils.downloadToBuffer(context, buffer, url) == HttpStatus.SC_OK) {
                FileCache.saveBytes(buffer.toByteArray(), dir, name);
            }
        }
    }

    /**
     * Every read or write touches a cached file, so files untouched for three days are dropped.
     */
    private void clearOldImages() {
        File[] files = FileCache.listFiles(cacheDir(context));
        if (files != null) {
            for (File file : files) {
                // CACHE_KEEP_TIME is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, so a file last
                // modified 73 hours ago is deleted and one at 71 hours is kept.
                if (System.currentTimeMillis() - file.lastModified() > CACHE_KEEP_TIME) {
                    FileCache.deleteFile(file);
                }
            }
        }
    }
}
