/*
 * Hides the home screen's guide image on a touch and stores "home_user_guide" as true in
 * preferences, committed at once. Returning false leaves the touch unconsumed for other handlers.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class MainGuideTouchListener implements android.view.View.OnTouchListener
{
	final com.drameria.xiaohua24h.MainActivity activity;

	MainGuideTouchListener(com.drameria.xiaohua24h.MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(android.view.View view, android.view.MotionEvent motionevent)
	{
		activity.guideImage.setVisibility(View.GONE);
		android.content.SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putBoolean("home_user_guide", true);
		editor.commit();
		return false;
	}
}
