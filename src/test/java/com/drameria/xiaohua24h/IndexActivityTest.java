/*
 * Tests the home screen IndexActivity: its topic strip, the list per topic, ordered and random
 * load-more, and scrolling back to the top. setUp turns off city auto-location and sets the page
 * size ChannelConfig.limit to 4, so each load adds four rows to newsList, whose last row is a
 * footer.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;

import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.model.BookInfo;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	@Rule
	public TestServer server = new TestServer();

	@Before
	public void setUp() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("city_auto_location", false).commit();
		// ChannelConfig.limit is static, so this value lasts beyond this test class as well.
		ChannelConfig.limit = 4;
	}


	private static List<String> titles(ListAdapter adapter) {
		List<String> titles = new ArrayList<String>();
		// The loop stops one short of the count so the footer row is never cast to DetailInfo.
		for (int i = 0; i < adapter.getCount() - 1; i++) // the last row is the footer
			titles.add(((DetailInfo) adapter.getItem(i)).getTitle());
		return titles;
	}

	@Test
	public void categoryStripListsLoadMoreRandomAndScrollTop() throws Exception {
		IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
		waitFor(() -> home.topicGallery.getAdapter() != null && home.newsList.getAdapter() != null);
		List<String> strip = new ArrayList<String>();
		// The topic name shown in the strip is kept in BookInfo's author field.
		for (BookInfo topic : home.topics)
			strip.add(topic.getAuthor());
		assertEquals("[全部, 冷笑话, 爆笑段子, 校园笑话, 搞笑图片]", strip.toString());
		// The first page holds 4 items across all topics, plus the footer.
		assertEquals(4, home.newsList.getAdapter().getCount() - 1);

		// Tap 冷笑话 in the endless strip: its list replaces the newest of all topics.
		home.topicGallery.performItemClick(null, 6, 6);
		waitFor(() -> home.progressBar.getVisibility() == View.GONE);
		assertEquals("[企鹅的烦恼, 番茄过马路, 会飞的鱼, 香蕉的心事]", titles(home.newsList.getAdapter()).toString());

		// Load more in order, then at random; both append to the list.
		assertEquals(View.VISIBLE, home.moreLayout.getVisibility());
		// The first button loads the next 4 items in order, taking the list from 4 to 8.
		home.moreLayout.findViewById(R.id.first_button).performClick();
		waitFor(() -> home.newsList.getAdapter().getCount() - 1 == 8);
		assertEquals("[企鹅的烦恼, 番茄过马路, 会飞的鱼, 香蕉的心事, 数字的聚会, 北极熊拔毛, 蚂蚁和大象, 橡皮的故事]",
				titles(home.newsList.getAdapter()).toString());
		// The second button appends 4 random items, all still from topic "1".
		home.moreLayout.findViewById(R.id.second_button).performClick();
		waitFor(() -> home.newsList.getAdapter().getCount() - 1 == 12);
		for (int i = 8; i < 12; i++)
			assertEquals("1", ((DetailInfo) home.newsList.getAdapter().getItem(i)).getTopicUuid());

		// The category header scrolls back to the top.
		home.newsList.setSelection(11);
		// The looper is idled so the selection is laid out before the first visible position is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.newsList.getFirstVisiblePosition() > 0);
		home.findViewById(R.id.header_category).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, home.newsList.getFirstVisiblePosition());
	}
}
