/*
 * Shows a short network-error toast on ExchangeRunnable's click-listener activity, then hides that
 * activity's container view.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class NetworkErrorToast implements Runnable {
	
	final ExchangeRunnable parent;
	
	NetworkErrorToast(ExchangeRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
						Toast.makeText(parent.clickListener.activity, "网络错误，请重试！",
								Toast.LENGTH_SHORT).show();
						parent.clickListener.activity.container.setVisibility(View.GONE);
	}
}
