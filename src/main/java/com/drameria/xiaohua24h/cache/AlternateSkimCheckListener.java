/*
 * Makes a pair of checkboxes behave like radio buttons: when this box becomes checked it clears
 * the other, but unchecking leaves both boxes unchecked.
 */
package com.drameria.xiaohua24h.cache;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class AlternateSkimCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final CheckBox otherCheck;
	final ImageOpener owner;
	AlternateSkimCheckListener(ImageOpener owner, CheckBox otherCheck) {
		this.owner=owner;
		this.otherCheck=otherCheck;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked)
			otherCheck.setChecked(false);
	}

}
