package com.drameria.xiaohua24h.callback;

import android.graphics.drawable.Drawable;

/**
 * Called once an image is ready, with the cached status of its item, the drawable and the
 * image's URL.
 */
public interface OnImageLoadListener {
    /**
     * 回调的抽象方法
     */
    void onImageLoaded(String status, Drawable imageDrawable, String imageUrl);
}
