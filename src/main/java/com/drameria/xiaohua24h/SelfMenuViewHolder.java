/*
 * Holds the check box and title view of one self menu row, plus its activity.
 */
package com.drameria.xiaohua24h;

import android.widget.CheckBox;
import android.widget.TextView;

final class SelfMenuViewHolder {
	final SelfMenuActivity activity;
	public CheckBox checkBox;
    public TextView titleView;
	
    SelfMenuViewHolder(SelfMenuActivity activity) {
    	this.activity = activity;
    }

}
