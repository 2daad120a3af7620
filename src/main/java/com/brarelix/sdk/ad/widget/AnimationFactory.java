/*
 * Builds the 500 ms enter and leave animations for switching ads from an int type. Both public
 * methods share one builder, and the two directions differ only in the from/to fractions it picks.
 * Translations are in fractions of the view's own size.
 */
package com.brarelix.sdk.ad.widget;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 广告切换动画. The type (1 to 60) picks one of six effects by type % 6: none, fade, or a slide
 * from the left, right, top or bottom. The out animation of a type leaves the way its in animation
 * came in.
 */
public final class AnimationFactory {

    private static final long DURATION = 500;

    public static Animation createInAnimation(int type) {
        return create(type, true);
    }

    public static Animation createOutAnimation(int type) {
        return create(type, false);
    }

    private static Animation create(int type, boolean in) {
        Animation anim;
        // The in animation moves the view from one size away to rest (1 to 0), and the out
        // animation moves it from rest to one size away (0 to -1). Each case negates these to pick
        // the side. Example: type 2 in moves X from -1 to 0, and type 2 out moves X from 0 to 1.
        float from = in ? 1.0f : 0.0f;
        float to = in ? 0.0f : -1.0f;
        switch (type % 6) {
            case 1:
                anim = in ? new AlphaAnimation(0.0f, 1.0f) : new AlphaAnimation(1.0f, 0.0f);
                break;
            case 2:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -from, Animation.RELATIVE_TO_SELF, -to,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                break;
            case 3:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                break;
            case 4:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -from, Animation.RELATIVE_TO_SELF, -to);
                break;
            case 5:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
                break;
            // A remainder of 0, e.g. type 6 or 60, means no animation, so callers must accept
            // null. A negative type also lands here, because Java's remainder keeps the sign (-1 %
            // 6 is -1).
            default:
                return null;
        }
        // One duration for every effect, so the in and out animations of a switch run equally
        // long.
        anim.setDuration(DURATION);
        return anim;
    }
}
