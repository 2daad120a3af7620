/*
 * Builds a black full-screen jump view that shows one ad image scaled to fit. A close button
 * pinned to the top right dismisses it. Callers attach and show it themselves.
 */
package com.brarelix.sdk.ad.fullscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarelix.sdk.ad.widget.AdViewFactory;
import com.brarelix.sdk.base.jump.JumpView;
import com.brarelix.sdk.base.layout.LayoutConstants;

/**
 * 全屏图片广告，点击关闭按钮后消失.
 */
public final class AdFullScreenJumpView extends JumpView {

    public AdFullScreenJumpView(Context context, Bitmap image) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Clickable so taps on the black area are taken by this view and do not reach what lies
        // beneath.
        setClickable(true);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        addView(imageView, LayoutConstants.fillParent);

        ImageView closeButton = AdViewFactory.createCloseButton(context);
        // Without a close button the image stays up until something else dismisses it.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            addView(closeButton, new FrameLayout.LayoutParams(LayoutConstants.wrapContent.width,
                    LayoutConstants.wrapContent.height, Gravity.RIGHT | Gravity.TOP));
        }
    }
}
