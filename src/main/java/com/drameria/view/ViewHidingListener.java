package com.drameria.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Hides a text view when its animation ends. Only the end callback acts; the start and repeat
 * callbacks are left empty.
 */
final class ViewHidingListener implements Animation.AnimationListener {
    
    ViewHidingListener(final TextView textView) {
        this.textView = textView;
    }
    
    private final TextView textView;
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // The listener and clickability are cleared first, so a view that is gone can no longer
        // react to taps.
        textView.setOnClickListener(null);
        textView.setClickable(false);
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
