/*
 * Standard Dialog that only applies the CustomDialog style.
 */
package com.drameria.xiaohua24h;

import android.app.Dialog;
import android.content.Context;

public final class MessageDialog extends Dialog {

	public MessageDialog(Context context) {
		super(context, R.style.CustomDialog);
	}
}
