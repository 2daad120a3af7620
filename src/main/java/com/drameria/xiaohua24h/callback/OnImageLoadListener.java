package com.drameria.xiaohua24h.callback;

import android.graphics.drawable.Drawable;

/**
 * Called once an image is ready; the third argument is a String, not a view.
 */
public interface OnImageLoadListener {
    /**
     * 回调的抽象方法
     */
    void onImageLoaded(String url, Drawable imageDrawable, String imageView);
}
