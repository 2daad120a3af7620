package com.drameria.xiaohua24h.cache;

final class AdCheckTask implements Runnable {
	final PointsDialogManager owner;
	
	AdCheckTask(PointsDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Exceptions here are printed and swallowed, so run never throws to its caller.
		try {
			// only set up the ad SDK while ads have not been removed
			if(!owner.prefs.getBoolean("remove_ad", false))
				owner.activity.runOnUiThread( new AdShowTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
