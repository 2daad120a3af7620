/*
 * Hides the detail screen's guide overlay on a touch and records "detail_user_guide" as true in
 * preferences, committed at once. Returning false leaves the touch unconsumed, so other handlers
 * still receive it.
 */
package com.drameria.xiaohua24h;

final class DetailGuideTouchListener implements android.view.View.OnTouchListener
{
	final com.drameria.xiaohua24h.MainDetailActivity activity;

	DetailGuideTouchListener(com.drameria.xiaohua24h.MainDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(android.view.View view, android.view.MotionEvent motionevent)
	{
		activity.guideView.setVisibility(android.view.View.GONE);
		android.content.SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putBoolean("detail_user_guide", true);
		editor.commit();
		return false;
	}
}
