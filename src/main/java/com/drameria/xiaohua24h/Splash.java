/*
 * Shows the splash layout, starts the welcome animation on its image and posts SplashStarter to a
 * new Handler. The delay is the animation's own duration, so the next screen opens as the
 * animation ends.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * 启动画面. Plays the welcome animation, then SplashStarter opens MainActivity.
 */
public class Splash extends Activity {

	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// getDuration of this loaded animation, in ms, becomes the delay before SplashStarter
		// runs; the Handler is made in onCreate, so it runs on the main thread.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.welcome_animation);
		ImageView welcomeImage = (ImageView) findViewById(R.id.welcome_imgage);
		welcomeImage.startAnimation(animation);
		// 动画结束后跳转
		new Handler().postDelayed(new SplashStarter(this), animation.getDuration());
	}
}
