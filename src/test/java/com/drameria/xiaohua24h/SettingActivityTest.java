/*
 * Robolectric test of SettingActivity, run against the local content server that the TestServer
 * rule starts. It checks the summaries the preferences show when the screen opens. It then checks
 * that choosing a cache age of 0 days brings the shown cache size from 1.0M to 0.0M. Last, it
 * checks that the items-per-page choice sets how many items TypeActivity's next list holds. setUp
 * prepares storage before any activity is built, because the test writes its icon file under
 * DataManager's icon directory.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.ListPreference;
import android.view.View;

import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Rule
	public TestServer server = new TestServer();

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// As the launcher does when no SD card is there.
		DataManager.markStorageAvailable();
		// Points storage at the app's cache directory, so files the test and the app write stay
		// there.
		DataManager.setStorageRoot(app.getCacheDir().getAbsolutePath() + File.separator);
	}


	private static String summary(SettingActivity settings, String key) {
		return settings.findPreference(key).getSummary().toString();
	}

	@Test
	public void summariesClearCacheAndItemsPerPage() throws Exception {
		try (FileOutputStream icon = new FileOutputStream(DataManager.getIconDir() + "big")) {
			// 1024 × 1024 zero bytes is exactly one MiB, which the cache summary shows as 1.0M.
			icon.write(new byte[1024 * 1024]);
		}
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("当前城市：北京", summary(settings, "weather_city"));
		assertEquals("当前字体大小：中", summary(settings, "font_size"));
		assertEquals("当前字体颜色：黑色", summary(settings, "font_color"));
		assertEquals("当前浏览方式：网页浏览方式", summary(settings, "picture_skim_way"));
		assertEquals("当前设置：3天内", summary(settings, "lixian_download_days"));
		// Uses waitFor because the size appears in the summary only after work the test has to
		// wait for. startsWith allows more text after the size.
		waitFor(() -> summary(settings, "clear_cache_days").startsWith("当前设置：30天前，缓存大小:1.0M"));

		// Clearing everything (0 days) empties the icon cache and shows the new size.
		((ListPreference) settings.findPreference("clear_cache_days")).setValue("0");
		// The clearing is over once the progress layout is hidden again. Reading the summary
		// earlier could still show 1.0M.
		waitFor(() -> settings.progressLayout.getVisibility() == View.GONE);
		assertEquals("当前设置：0天前，缓存大小:0.0M", summary(settings, "clear_cache_days"));

		// Items per page: the next list comes in pages of 10.
		((ListPreference) settings.findPreference("list_load_count")).setValue("10");
		assertEquals("当前选择：加载10条", summary(settings, "list_load_count"));
		// Built after the setValue, so it starts with the page size just chosen. The list arrives
		// later, which is why the test waits until items is not null.
		TypeActivity type = Robolectric.buildActivity(TypeActivity.class).setup().get();
		waitFor(() -> type.items != null);
		assertEquals(10, type.items.size());
	}
}
