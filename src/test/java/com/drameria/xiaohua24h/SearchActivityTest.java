/*
 * Walks SearchActivity's keyword cloud and result list against the TestServer. Ten words load, a
 * shake or the refresh button adds ten more each time, and a tapped word or typed text runs a
 * search. The left button fetches the next page, more_button clears, and an unmatched query
 * toasts. The accelerometer is added to the shadow SensorManager before the activity is built, so
 * a sensor exists when the listener registers.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static com.drameria.xiaohua24h.TypeActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.drameria.xiaohua24h.cache.ChannelConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@Rule
	public TestServer server = new TestServer();

	@Before
	public void setLimit() {
		// A limit of 4 per page makes the fifth result arrive only on the next page. The field is
		// static, so the value outlives this test.
		ChannelConfig.limit = 4;
	}


	private static String lastWord(SearchActivity search) {
		// The newest word is the last child of the flow.
		return ((TextView) search.keywordsFlow.getChildAt(search.keywordsFlow.getChildCount() - 1)).getText().toString();
	}

	@Test
	public void keywordCloudSearchesMoreClearAndNotFound() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		waitFor(() -> search.keywordsFlow.getChildCount() == 10);

		// A shake reaches the listener registered on resume and deals ten more words.
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Two readings 250 ms apart, a still one then a jump on every axis, so the change between
		// them is large enough to count as a shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 0 }).build());
		Thread.sleep(250);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 30, 30 }).build());
		// Words are appended, not replaced: 10 after loading, 20 after the shake, 30 after
		// refresh.
		assertEquals(20, search.keywordsFlow.getChildCount());
		search.findViewById(R.id.rank_refresh).performClick();
		assertEquals(30, search.keywordsFlow.getChildCount());

		// A tapped word is searched.
		String word = lastWord(search);
		// Tapping a word fills the input, hides the cloud and starts a search whose progress bar
		// must end hidden.
		search.keywordsFlow.getChildAt(search.keywordsFlow.getChildCount() - 1).performClick();
		assertEquals(word, search.searchInput.getText().toString());
		assertEquals(View.GONE, search.keywordsLayout.getVisibility());
		waitFor(() -> search.progressBar.getVisibility() == View.GONE);

		// Typed text, then one more page.
		search.searchInput.setText("老师");
		search.findViewById(R.id.search_button).performClick();
		// Four results, matching the limit set before the test.
		waitFor(() -> search.items.size() == 4 && search.resultList.getAdapter() != null);
		assertEquals("[老师点名, 会飞的鱼, 作文题目, 数学题]", titles(search.items));
		search.resultLayout.findViewById(R.id.left_button).performClick();
		waitFor(() -> search.items.size() == 5);
		// subList(4, 5) is the fifth result alone; stripping the brackets from titles' list format
		// leaves the bare title.
		assertEquals("英语课", titles(search.items.subList(4, 5)).replaceAll("[\\[\\]]", ""));

		// Clear brings the cloud back.
		search.findViewById(R.id.more_button).performClick();
		// Clearing empties the input and swaps the result list back for the cloud.
		assertEquals("", search.searchInput.getText().toString());
		assertEquals(View.VISIBLE, search.keywordsLayout.getVisibility());
		assertEquals(View.GONE, search.resultList.getVisibility());

		// Nothing matched: the app's own message.
		search.searchInput.setText("火星文");
		search.findViewById(R.id.search_button).performClick();
		waitFor(() -> "对不起，没有找到，请重试！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
