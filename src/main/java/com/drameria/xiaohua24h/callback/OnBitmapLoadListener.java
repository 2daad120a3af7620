/*
 * Callback that receives a loaded Bitmap along with its image URL.
 */
package com.drameria.xiaohua24h.callback;

import android.graphics.Bitmap;

public interface OnBitmapLoadListener {
    /**
     * 回调的抽象方法
     */
    void onBitmapLoaded(Bitmap bitmap, String imageUrl);
}
