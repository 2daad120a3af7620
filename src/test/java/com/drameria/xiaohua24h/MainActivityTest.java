/*
 * Tests the launch path from Splash into MainActivity, the tab host. After its delay the splash
 * starts MainActivity and finishes itself. The tab grid has four cells; a tap swaps the hosted
 * child activity and the selected icon, and the content flipper holds one child. The test also
 * covers the first-run guide and the confirm dialog that the back key raises.
 */
package com.drameria.xiaohua24h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public TestServer server = new TestServer();

	@Before
	public void setUp() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("city_auto_location", false).commit();
	}

	private static int iconOf(GridView grid, int i) {
		// Reads which drawable resource the background of the cell's first child came from; the
		// selected tab uses the drawable ending in _1.
		return shadowOf(((RelativeLayout) grid.getChildAt(i)).getChildAt(0).getBackground()).getCreatedFromResId();
	}

	@Test
	public void splashOpensTheTabHostWhoseTabsGuideAndExitDialogWork() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idling the main looper for 3 s runs the splash's delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		GridView grid = main.findViewById(R.id.tab_grid);
		ViewFlipper flipper = main.findViewById(R.id.content);
		assertEquals(4, grid.getChildCount());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof IndexActivity);
		// At start tab 0 shows its selected icon and tab 3 its normal one.
		assertEquals(R.drawable.tab_ranking_1, iconOf(grid, 0));
		assertEquals(R.drawable.tab_search, iconOf(grid, 3));

		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof SearchActivity);
		// After a switch the flipper holds only the new tab's view.
		assertEquals(1, flipper.getChildCount());
		assertEquals(R.drawable.tab_search_1, iconOf(grid, 3));
		// Switching also puts tab 0 back to its normal icon.
		assertEquals(R.drawable.tab_ranking, iconOf(grid, 0));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof IndexActivity);

		// The first-run guide hides on touch and comes back from menu item 6.
		View guide = main.findViewById(R.id.main_user_guide);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// Any down event on the guide hides it.
		guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, guide.getVisibility());
		// Menu item 6 shows the guide again.
		main.onOptionsItemSelected(new RoboMenuItem(6));
		assertEquals(View.VISIBLE, guide.getVisibility());

		// Back asks first: cancel stays, confirm finishes.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.main_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.main_confirm).performClick();
		assertTrue(main.isFinishing());
	}
}
