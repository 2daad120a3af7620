/*
 * Writes the checkbox's new state to the owner's preferences under remove_ad_remember_me whenever
 * it changes.
 */
package com.drameria.xiaohua24h.cache;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class RememberAdListener implements CompoundButton.OnCheckedChangeListener {
	final PointsDialogManager owner;
	
	RememberAdListener(PointsDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean rememberMe) {
		SharedPreferences.Editor editor = owner.prefs.edit();
		editor.putBoolean("remove_ad_remember_me", rememberMe);
		// commit writes synchronously, so the value is saved before the callback returns.
		editor.commit();
	}
}
