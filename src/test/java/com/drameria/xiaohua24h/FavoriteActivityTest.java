/*
 * Tests FavoriteActivity paging over the favourites stored in ArticleCache. The setup stores six
 * items, five of them marked as favourites, and lowers ChannelConfig.limit to 2 so each load
 * brings two rows; restoreLimit puts back the previous value. The test checks the first page, load
 * more, refresh, opening a row and leaving through the back action.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static com.drameria.xiaohua24h.TypeActivityTest.opened;
import static com.drameria.xiaohua24h.TypeActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

	/**
	 * Holds the page size found before the test; it is restored after each test because
	 * ChannelConfig.limit is static and shared.
	 */
	private Integer limit;

	@Before
	public void storeFavourites() {
		Application app = RuntimeEnvironment.getApplication();
		DataManager.markStorageAvailable();
		// The cache lives under the application's cache directory, with a trailing separator.
		DataManager.setStorageRoot(app.getCacheDir().getAbsolutePath() + File.separator);
		new ArticleCache();
		// Six stored items, five of them favourites (status 1); item 3 was unfavourited (2).
		for (int i = 1; i <= 6; i++) {
			DetailInfo item = new DetailInfo();
			// The uuids run from 901 to 906, and the titles carry the same number.
			item.setDataUuid("90" + i);
			item.setTitle("收藏" + i);
			item.setTopicUuid("1");
			item.setHasImage("0");
			item.setCreateTime("2024-01-0" + i + " 10:00:00");
			ArticleCache.insert(item);
			ArticleCache.updateStatus("90" + i, i == 3 ? "2" : "1");
		}
		limit = ChannelConfig.limit;
		ChannelConfig.limit = 2;
	}

	@After
	public void restoreLimit() {
		ChannelConfig.limit = limit;
	}

	@Test
	public void favouritesPageLoadMoreOpenAndBack() throws Exception {
		FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		waitFor(() -> favorites.adapter != null);
		// With a limit of 2 the first page is items 1 and 2, and the load-more layout is shown
		// under them.
		assertEquals("[收藏1, 收藏2]", titles(favorites.favorites));
		assertEquals(View.VISIBLE, favorites.emptyLayout.getVisibility());

		// Load more brings the next two favourites, 4 and 5, because item 3 is skipped; the list
		// grows from 2 to 4.
		favorites.emptyLayout.findViewById(R.id.load_more_button).performClick();
		waitFor(() -> favorites.favorites.size() == 4);
		// Refresh adds the one favourite that remains, item 6, taking the list from 4 to 5.
		favorites.refreshImage.performClick();
		waitFor(() -> favorites.favorites.size() == 5);
		assertEquals("[收藏1, 收藏2, 收藏4, 收藏5, 收藏6]", titles(favorites.favorites));

		// Row 2 is the item titled 收藏4, because item 3 is missing, so the intent opened carries
		// uuid 904.
		favorites.listView.performItemClick(null, 2, 2);
		assertEquals("904", ((DetailInfo) opened(favorites).getSerializableExtra("data")).getDataUuid());
		favorites.findViewById(R.id.back_action).performClick();
		assertTrue(favorites.isFinishing());
	}
}
