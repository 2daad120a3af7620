/*
 * Maps a size-dialog choice to a WebView text size, saves the chosen index as the font_size string
 * preference, and closes the dialog.
 */
package com.drameria.xiaohua24h;

import android.content.DialogInterface;
import android.webkit.WebSettings;

final class FontSizeClickListener implements android.content.DialogInterface.OnClickListener {
	
	final ContentDetailActivity activity;
	
	FontSizeClickListener(ContentDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			/**取小号 */
			activity.webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			
			break;
		case 1:
			/**取正常 */
			activity.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			
			break;
		case 2:
			/**取大号 */
			activity.webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;
		// Any other index leaves the text size unchanged, yet it is still saved as font_size
		// below, so a later read of that preference may return it.
		default:
			break;
		}
		
		/**保存选中的字体大小的index */
		activity.preferences.edit().putString("font_size", String.valueOf(which)).commit();
		
		dialog.dismiss();
	}
}
