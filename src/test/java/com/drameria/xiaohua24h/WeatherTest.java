/*
 * Robolectric tests of the weather screens, with all data from the local content server that the
 * TestServer rule sets. On WeatherQueryActivity they cover the forecast list, the index page and
 * the error toasts. On IndexActivity's header they cover a saved city, a city picked from the
 * dialog and a city found by GPS. They also check that a failed fetch for another city clears the
 * earlier forecast. Each step waits with waitFor, because fetches finish off the main thread.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.ItemListInfo;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    @Rule
    public TestServer server = new TestServer();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Storage root under the app's cache directory, ending with "/" as in SettingActivityTest.
        DataManager.setStorageRoot(ctx.getCacheDir().getAbsolutePath() + "/");
    }

    /**
     * Summary of the first day, the one the tests read as today. The bean needs at least one day,
     * or get(0) throws IndexOutOfBoundsException.
     */
    private static String firstSummary(com.drameria.xiaohua24h.model.CategoryInfo weather) {
        return ((ItemListInfo) weather.getDays().get(0)).getSummary();
    }

    @Test
    public void queryShowsTheForecastOfACityAndTheAppsMessages() throws Exception {
        final WeatherQueryActivity query = Robolectric.buildActivity(WeatherQueryActivity.class,
                new Intent(ctx, WeatherQueryActivity.class).putExtra("cityName", "北京")).setup().get();
        // The progress dialog closing marks the end of the fetch. The wait allows up to 6000 ms.
        waitFor(6000, () -> !query.progressDialog.isShowing());
        ListView days = query.findViewById(R.id.forecast_list);
        // Without layout the ListView has no child views. populateItems creates them, so
        // getChildAt(0) below is not null.
        shadowOf(days).populateItems();
        assertEquals(3, days.getAdapter().getCount());
        // 北京's low today is -3 at the stand-in
        assertTrue(((TextView) days.getChildAt(0).findViewById(R.id.items_text_view)).getText().toString().contains(" -3~"));
        WebView index = query.findViewById(R.id.index_webview);
        // The index panel is filled through loadDataWithBaseURL, so its HTML is read from the last
        // such call.
        assertTrue(shadowOf(index).getLastLoadDataWithBaseURL().data.contains("穿衣指数"));

        // An empty city gives the tip toast straight away without a fetch, so no wait comes before
        // the assertion.
        query.cityInput.setText("");
        query.findViewById(R.id.query_button).performClick();
        assertEquals(query.getString(R.string.input_city_tip), ShadowToast.getTextOfLatestToast());
        // A city the server does not know ends the fetch with the error toast, checked once the
        // dialog has closed.
        query.cityInput.setText("火星");
        query.findViewById(R.id.query_button).performClick();
        waitFor(6000, () -> !query.progressDialog.isShowing());
        assertEquals(query.getString(R.string.get_weather_error_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFetchForAnotherCityDropsTheEarlierForecast() throws Exception {
        final WeatherQueryActivity query = Robolectric.buildActivity(WeatherQueryActivity.class,
                new Intent(ctx, WeatherQueryActivity.class).putExtra("cityName", "北京")).setup().get();
        waitFor(6000, () -> !query.progressDialog.isShowing());
        // Auto location is off, so the home screen uses the saved city. This is committed before
        // IndexActivity is built.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("city_auto_location", false)
                .putString("weather_city", "北京").commit();
        final IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(6000, () -> home.weatherBean != null && home.tipView.getText().length() > 0);

        // point() also re-reads ApiConfig, so the next fetches of both screens fail.
        TestServer.point(ctx, 1); // nothing listens there
        query.cityInput.setText("上海");
        query.findViewById(R.id.query_button).performClick();
        waitFor(6000, () -> !query.progressDialog.isShowing());
        assertEquals(query.getString(R.string.get_weather_error_tip), ShadowToast.getTextOfLatestToast());
        // the home header: 上海 picked, its fetch fails, so neither the header nor the query screen it
        // opens shows the 北京 forecast
        home.findViewById(R.id.city_chooser).performClick();
        // Item 1 of the city dialog is 上海, as the last header test confirms through cityChooser.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Both parts must hold at once, so a header that still shows the old tip keeps the wait
        // going until it times out.
        waitFor(6000, () -> home.weatherBean == null && home.tipView.getText().length() == 0);
        assertEquals("", home.dateTextView.getText().toString());
        home.findViewById(R.id.header_weather_layout).performClick();
        // The click starts the query screen at once, so no wait is needed. The intent carries the
        // picked city but no weatherBean.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("上海", opened.getStringExtra("cityName"));
        assertEquals(null, opened.getSerializableExtra("weatherBean"));
    }

    @Test
    public void homeHeaderShowsTheSavedCityAndThenThePickedOne() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("city_auto_location", false)
                .putString("weather_city", "北京").commit();
        final IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Waits for both the parsed bean and the tip text that the header fills from it.
        waitFor(6000, () -> home.weatherBean != null && home.tipView.getText().length() > 0);
        assertTrue(firstSummary(home.weatherBean).contains(" -3~"));
        assertEquals(((ItemListInfo) home.weatherBean.getDays().get(0)).getDate(), home.dateTextView.getText().toString());

        home.findViewById(R.id.city_chooser).performClick();
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(cities).clickOnItem(1);
        // The label changes on the click itself, while the new forecast arrives later.
        assertEquals("上海", home.cityChooser.getText().toString());
        // 上海's low today is 4 at the stand-in
        waitFor(6000, () -> firstSummary(home.weatherBean).contains(" 4~"));
    }

    @Test
    public void autoLocationSetsTheCity() throws Exception {
        // A GPS fix at Shanghai's coordinates is set before IndexActivity is built, so it is
        // already there when the activity asks for a location.
        LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.23);
        shanghai.setLongitude(121.47);
        // Without setTime the fix's time would be 0. Here it is set to now.
        shanghai.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(shanghai);
        final IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(6000, () -> "上海".equals(home.cityName) && home.weatherBean != null);
        assertTrue(firstSummary(home.weatherBean).contains(" 4~"));
        // The city found by location is also saved as weather_city.
        assertEquals("上海", PreferenceManager.getDefaultSharedPreferences(ctx).getString("weather_city", ""));
    }
}
