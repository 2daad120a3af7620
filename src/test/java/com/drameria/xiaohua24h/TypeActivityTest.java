/*
 * Robolectric test of TypeActivity against the local content server with a page size of 4. It
 * checks the first page of the gallery and of the list, and two more pages loaded from the refresh
 * icon and from the footer button. It also checks which items the list and the gallery open in
 * MainDetailActivity.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

	@Rule
	public TestServer server = new TestServer();

	@Before
	public void setLimit() {
		// Runs inside the rule, after before() saved the old limit, so after() restores it. With 4
		// per page, two more loads give 4 + 4 + 4 = 12 items.
		ChannelConfig.limit = 4;
	}


	/**
	 * Casts every element to DetailInfo, so any other element throws ClassCastException. The
	 * result reads like "[a, b]", matching the expected strings.
	 */
	static String titles(List items) {
		List<String> titles = new ArrayList<String>();
		for (Object item : items)
			titles.add(((DetailInfo) item).getTitle());
		return titles.toString();
	}

	/**
	 * Peeking while waiting leaves the intent queued. getNextStartedActivity then removes it, so
	 * the next call sees only a later start.
	 */
	static Intent opened(android.app.Activity activity) throws InterruptedException {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void galleryAndHottestListLoadMoreAndOpenItems() throws Exception {
		TypeActivity type = Robolectric.buildActivity(TypeActivity.class).setup().get();
		waitFor(() -> type.topicGallery.getAdapter() != null && type.topicList.getAdapter() != null);
		assertEquals(4, type.topicGallery.getAdapter().getCount());
		assertEquals("[橘猫的午睡, 减肥计划, 蓝色的梦, 考试秘诀]", titles(type.topics));
		assertEquals("[橘猫的午睡, 减肥计划, 蓝色的梦, 粉红气球]", titles(type.items));

		// More from the refresh icon, then from the footer button that a full page brings.
		type.refreshImage.performClick();
		// The refresh icon adds a second page of 4. The footer button is clicked only after that,
		// and brings the third.
		waitFor(() -> type.items.size() == 8);
		type.resultLayout.findViewById(R.id.left_button).performClick();
		waitFor(() -> type.items.size() == 12);
		assertEquals("[橘猫的午睡, 减肥计划, 蓝色的梦, 粉红气球, 网购退货, 考试秘诀, 香蕉的心事, 相亲问题, 向日葵的自拍, 开会, 手机没电, 食堂新菜]",
				titles(type.items));

		// The clicked row is expected to open the item with uuid 204, passing the ids of all 12
		// loaded items as dataIds.
		type.topicList.performItemClick(null, 4, 4);
		Intent detail = opened(type);
		assertEquals(MainDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("204", ((DetailInfo) detail.getSerializableExtra("data")).getDataUuid());
		assertEquals(12, detail.getStringArrayListExtra("dataIds").size());
		// Gallery position 1 is expected to open the item with uuid 201.
		type.topicGallery.performItemClick(null, 1, 1);
		assertEquals("201", ((DetailInfo) opened(type).getSerializableExtra("data")).getDataUuid());
	}
}
