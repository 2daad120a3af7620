/*
 * Checks how topics are read and saved. TopicParser must keep a topic name whole when the SAX
 * parser splits it at an entity. SelfMenuActivity saves toggled rows to menu_unselected as
 * comma-joined index_flag_state entries, 1 shown and 0 hidden, all six rewritten on each save.
 * IndexActivity then builds its topic strip from that preference. Auto location is turned off
 * before any screen opens.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.drameria.xiaohua24h.model.BookInfo;
import com.drameria.xiaohua24h.parser.TopicParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class SelfMenuActivityTest {

	@Rule
	public TestServer server = new TestServer();
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit writes synchronously, so the value is stored before any activity is built.
		prefs.edit().putBoolean("city_auto_location", false).commit();
	}

	private static SelfMenuActivity open() throws InterruptedException {
		SelfMenuActivity menu = Robolectric.buildActivity(SelfMenuActivity.class).setup().get();
		// Waits for the adapter and all six rows to be laid out, since toggles reach rows through
		// getChildAt.
		waitFor(() -> menu.getListAdapter() != null && menu.getListView().getChildCount() == 6);
		return menu;
	}

	private static void toggleAndSave(SelfMenuActivity menu, int row) {
		ListView list = menu.getListView();
		// Each call toggles one row and saves at once, so every toggle produces its own save and
		// toast.
		list.performItemClick(list.getChildAt(row), row, row);
		menu.findViewById(R.id.menu_save).performClick();
	}

	@Test
	public void topicNameWithAnEntityIsReadWhole() throws Exception {
		// parsed as DataFactory.fetchTopicsFromXml does; the parser hands the name over in pieces
		TopicParser parser = new TopicParser();
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		spf.newSAXParser().parse(new InputSource(new StringReader("<topics><topic topic_uuid=\"1\" "
				+ "topic_flag=\"leng\" default_status=\"1\"><name>冷笑话&amp;段子</name></topic></topics>")), parser);
		// The &amp; splits the characters into separate callbacks, so a name kept from only the
		// last piece would fail; the name is read back through getAuthor.
		assertEquals("冷笑话&段子", ((BookInfo) parser.getTopics().get(0)).getAuthor());
	}

	@Test
	public void toggledTopicsAreSavedAndTheHomeStripFollows() throws Exception {
		SelfMenuActivity menu = open();
		toggleAndSave(menu, 1); // 冷笑话 off
		toggleAndSave(menu, 4); // 职场笑话 on
		// After two saves the entries show leng at 0 and zhichang at 1, with every other topic
		// still 1.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		assertEquals("0_all_1,1_leng_0,2_duanzi_1,3_xiaoyuan_1,4_zhichang_1,5_tupian_1", prefs.getString("menu_unselected", ""));

		// Over a saved menu, a topic turned back on stays on.
		toggleAndSave(open(), 1);
		// Reopening starts from the saved menu, so toggling row 1 again flips leng from 0 back to
		// 1.
		assertEquals("0_all_1,1_leng_1,2_duanzi_1,3_xiaoyuan_1,4_zhichang_1,5_tupian_1", prefs.getString("menu_unselected", ""));
		toggleAndSave(open(), 2); // 爆笑段子 off

		// The strip keeps topics with state 1 in index order, so duanzi, now 0, is the only one
		// missing from the six.
		IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
		waitFor(() -> home.topicGallery.getAdapter() != null);
		List<String> strip = new ArrayList<String>();
		for (BookInfo topic : home.topics)
			strip.add(topic.getAuthor());
		assertEquals("[全部, 冷笑话, 校园笑话, 职场笑话, 搞笑图片]", strip.toString());
	}
}
