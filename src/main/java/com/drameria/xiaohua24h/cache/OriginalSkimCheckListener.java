/*
 * Clears the paired checkbox when this one becomes checked. With both listeners installed, at most
 * one choice box stays ticked.
 */
package com.drameria.xiaohua24h.cache;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class OriginalSkimCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final CheckBox otherCheck;
	final ImageOpener owner;
	OriginalSkimCheckListener(ImageOpener owner, CheckBox otherCheck) {
		this.owner=owner;
		this.otherCheck=otherCheck;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked)
			otherCheck.setChecked(false);
	}

}
