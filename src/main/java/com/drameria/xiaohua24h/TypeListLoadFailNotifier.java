/*
 * Runs when TypeListLoader gets a null result: shows a short request-failed toast, hides the
 * progress bar and restores the refresh icon so the user can try again.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class TypeListLoadFailNotifier implements Runnable {
	
	final TypeListLoader loader;
	
	TypeListLoadFailNotifier(TypeListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		Toast.makeText(loader.activity, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
		loader.activity.progressBar.setVisibility(View.GONE);
		loader.activity.refreshImage.setVisibility(View.VISIBLE);
	}	
}
