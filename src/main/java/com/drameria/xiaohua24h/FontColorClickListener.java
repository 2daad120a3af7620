/*
 * Applies the chosen font color by calling the page's setFontColor script with the list index. It
 * then saves that index as the font_color string preference and closes the dialog.
 */
package com.drameria.xiaohua24h;

import android.content.DialogInterface;

final class FontColorClickListener implements android.content.DialogInterface.OnClickListener {

	final ContentDetailActivity activity;
	
	FontColorClickListener(ContentDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		activity.webView.loadUrl("javascript: setFontColor(" + which + ")");
		
		activity.preferences.edit().putString("font_color", String.valueOf(which)).commit();
		
		dialog.dismiss();
	}
}
