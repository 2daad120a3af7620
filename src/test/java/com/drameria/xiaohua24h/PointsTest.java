/*
 * Each settings request opens a confirm dialog that shows the balance read from com.dianle.a_2.
 * Confirming with too few points only toasts a refusal, while enough points set a preference that
 * later screens and taps obey. Tests raise the balance with addPointsForTest between attempts and
 * reopen the dialog each time, so the message reflects the new balance. confirmDialog guards
 * against an older dialog satisfying its wait.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Removing the ads (60 points) and opening VIP (20 points) from the settings list, through PointsDialogManager
 * and the offer-wall stand-in, whose balance is 0 until the test adds points.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

	// The "more" screen: a banner ad, and the settings list whose rows 1 and 2 remove the ads and open VIP.
	static MoreMainActivity screen() {
		// A new screen each call; after removal, a freshly built one is needed to see the banner
		// left out.
		return Robolectric.buildActivity(MoreMainActivity.class).setup().get();
	}

	static int adViews(MoreMainActivity a) {
		// Counts the children of the ad container; 0 means no banner was added.
		return ((ViewGroup) a.findViewById(R.id.ad)).getChildCount();
	}

	static Runnable tapSetting(MoreMainActivity a, int row) {
		// Returned as a Runnable so confirmDialog can note the prior dialog before the tap runs.
		return () -> ((ListView) a.findViewById(R.id.settingsListView)).performItemClick(null, row, row);
	}

	// Runs the request and waits for the confirm dialog it opens.
	static Dialog confirmDialog(Runnable request) throws InterruptedException {
		// Captured before the tap; waiting for a different dialog that is showing keeps a stale
		// confirm dialog from ending the wait.
		Dialog before = ShadowDialog.getLatestDialog();
		request.run();
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	static String message(Dialog d) {
		return ((TextView) d.findViewById(R.id.mMessage)).getText().toString();
	}

	@Test
	public void removeAdsRefusesAZeroBalanceOffersTheWallThenStopsTheAds() throws Exception {
		MoreMainActivity a = screen();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		assertTrue(adViews(a) > 0);

		Dialog d = confirmDialog(tapSetting(a, 1));
		assertTrue(message(d).contains("您当前的积分为0积分"));
		// The checkbox stores remove_ad_remember_me at once, before any confirm.
		d.findViewById(R.id.select_checkbox).performClick();
		assertTrue(prefs.getBoolean("remove_ad_remember_me", false));
		// mMyPoints confirms the spend; with 0 of 60 points it only toasts the refusal and leaves
		// remove_ad unset.
		d.findViewById(R.id.mMyPoints).performClick();
		assertEquals("对不起，积分不足，您当前积分为0积分", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean("remove_ad", false));

		// The retry button opens an AlertDialog instead of spending.
		confirmDialog(tapSetting(a, 1)).findViewById(R.id.mOpenOfferWallRetry).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Exactly the 60-point cost, so the next confirm succeeds.
		com.dianle.a_2.addPointsForTest(a, 60);
		d = confirmDialog(tapSetting(a, 1));
		assertTrue(message(d).contains("您当前的积分为60积分"));
		d.findViewById(R.id.mMyPoints).performClick();
		assertTrue(prefs.getBoolean("remove_ad", false));
		// Checks a newly built screen, which adds no ad views once remove_ad is set; the old
		// screen is not rechecked.
		assertEquals(0, adViews(screen()));
		// Once ads are removed, the row toasts directly instead of opening a dialog.
		tapSetting(a, 1).run();
		assertEquals("恭喜，广告已经去除，请不要清除该软件相关数据。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vipRefusesAZeroBalanceThenSetsItsPref() throws Exception {
		MoreMainActivity a = screen();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);

		Dialog d = confirmDialog(tapSetting(a, 2));
		assertTrue(message(d).contains("您当前积分为0积分，要开启该功能只需要20积分"));
		// The VIP dialog hides the remember checkbox, so no preference of that kind is offered.
		assertEquals(View.GONE, d.findViewById(R.id.select_checkbox).getVisibility());
		d.findViewById(R.id.mMyPoints).performClick();
		assertEquals("对不起，积分不足，您当前积分为0积分", ShadowToast.getTextOfLatestToast());

		// Exactly the 20-point cost.
		com.dianle.a_2.addPointsForTest(a, 20);
		confirmDialog(tapSetting(a, 2)).findViewById(R.id.mMyPoints).performClick();
		assertTrue(prefs.getBoolean("open_vip1_success", false));
		assertEquals("恭喜，操作成功！", ShadowToast.getTextOfLatestToast());
	}
}
