/*
 * Builds a clickable close-button ImageView from the bitmap that ResourceLoader decodes out of the
 * ftad asset folder.
 */
package com.brarelix.sdk.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brarelix.sdk.base.resource.ResourceLoader;

/**
 * 广告界面上的通用控件.
 */
public final class AdViewFactory {

    /**
     * An image button showing assets/ftad/ftad_close.png; null when that image cannot be loaded.
     */
    public static ImageView createCloseButton(Context context) {
        Bitmap bitmap = ResourceLoader.loadBitmap(null, context, "ftad", "ftad_close.png");
        // Callers must handle null, because a missing or undecodable asset gives no button rather
        // than an empty one.
        if (bitmap == null) {
            return null;
        }
        ImageView button = new ImageView(context);
        button.setImageBitmap(bitmap);
        // Clickable, so the view takes taps for whatever click listener the caller sets.
        button.setClickable(true);
        return button;
    }
}
