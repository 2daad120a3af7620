/*
 * Shows a short request-failed toast when the gallery topic fetch returns null; no views are
 * changed.
 */
package com.drameria.xiaohua24h;

import android.widget.Toast;

final class TypeLoadFailNotifier implements Runnable {

	final TypeGalleryLoader loader;
	
	TypeLoadFailNotifier(TypeGalleryLoader loader){
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		Toast.makeText(loader.activity, "请求失败，请重试！", Toast.LENGTH_SHORT).show();		
	}
}
