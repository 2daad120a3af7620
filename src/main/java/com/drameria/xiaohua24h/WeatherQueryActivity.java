/*
 * Screen for a city weather forecast. onCreate wires the city autocomplete, two transparent
 * WebViews and the buttons. It then either renders a CategoryInfo passed in the intent, or, when
 * none is passed but a city name is, fetches the weather on a background thread behind a spinner
 * dialog. showWeather fills the forecast list and loads the detail text and index tips as HTML
 * fragments wrapped in htmlPrefix and htmlSuffix.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.model.CategoryInfo;
import com.drameria.xiaohua24h.service.WeatherService;

public class WeatherQueryActivity extends Activity implements OnClickListener {
	AutoCompleteTextView cityInput;
	private ListView forecastList;
	private TextView backText;
	private Button queryButton;
	private WebView weatherWebView;
	private WebView indexWebView;
	String cityName;
	WeatherService weatherService;

	CategoryInfo weatherBean = null;

	/**
	 * 32 icon resources: index 0 is b_0 and indices 1 to 31 are a_1 to a_31.
	 */
	int[] weatherIcons = { R.drawable.b_0, R.drawable.a_1, R.drawable.a_2, R.drawable.a_3,
			R.drawable.a_4, R.drawable.a_5, R.drawable.a_6, R.drawable.a_7,
			R.drawable.a_8, R.drawable.a_9, R.drawable.a_10, R.drawable.a_11,
			R.drawable.a_12, R.drawable.a_13, R.drawable.a_14, R.drawable.a_15,
			R.drawable.a_16, R.drawable.a_17, R.drawable.a_18, R.drawable.a_19,
			R.drawable.a_20, R.drawable.a_21, R.drawable.a_22, R.drawable.a_23,
			R.drawable.a_24, R.drawable.a_25, R.drawable.a_26, R.drawable.a_27,
			R.drawable.a_28, R.drawable.a_29, R.drawable.a_30, R.drawable.a_31 };

	/**
	 * Opening tag placed around each HTML fragment given to the WebViews; htmlSuffix closes it.
	 */
	String htmlPrefix = "<p style=\"padding:10px; color:#00000000;padding-right:0px;font-size:16px;  line-height:20px;\">";

	String htmlSuffix = "</p>";

	/**
	 * Used for both WebViews: vertical scrolling only, no zoom or JavaScript, cached content
	 * preferred over the network, and a transparent background.
	 */
	private static void setupWebView(final WebView webView) {

		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		webView.setVerticalScrollBarEnabled(true);
		webView.setVerticalScrollbarOverlay(false);

		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(false);

		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Renders only when cat has at least one day, otherwise the views keep their content. The
	 * keyboard is hidden in both cases.
	 */
	void showWeather(CategoryInfo cat) {
		if (cat != null && cat.getDays() != null && cat.getDays().size() > 0) {
			try {
				forecastList.setAdapter(new WeatherListAdapter(this, this));
				// Newlines in the detail become <br/>, so "Sunny\nWindy" renders on two lines.
				weatherWebView.loadDataWithBaseURL("", htmlPrefix
						+ cat.getDetail().replaceAll("\n", "<br/>")
						+ htmlSuffix, "text/html", "utf-8", "");
				indexWebView.loadDataWithBaseURL("", htmlPrefix
						+ cat.getIndexTips() + htmlSuffix, "text/html", "utf-8", "");
			} catch (Exception e) {
				// A failure partway leaves the later views untouched; it is only printed.
				e.printStackTrace();
			}

		}
		((InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(cityInput.getWindowToken(), 0);

	}

	ProgressDialog progressDialog;

	/**
	 * Must run on the UI thread since it shows a dialog; the dialog is kept in progressDialog and
	 * is not dismissed here.
	 */
	final void fetchWeather(String cityName) {
		progressDialog = new ProgressDialog(this);

		progressDialog.setMessage(getString(R.string.querying));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();

		new Thread(new WeatherFetchTask(this, cityName)).start();
	}

	protected final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();

	}

	@Override
	public void onClick(View v) {
		// No view id is handled, so clicks routed here do nothing; the buttons get their own
		// listeners in onCreate.
		int id = v.getId();
		switch (id) {

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_weather);
		AdHelper.loadAd(this);
		forecastList = (ListView) findViewById(R.id.forecast_list);
		weatherService = new WeatherService();
		queryButton = (Button) findViewById(R.id.query_button);
		cityInput = (AutoCompleteTextView) findViewById(R.id.city_input);
		// Suggestions from the city array appear after one typed character.
		cityInput.setThreshold(1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, getResources()
						.getStringArray(R.array.cityarray));
		cityInput.setAdapter(adapter);
		indexWebView = (WebView) findViewById(R.id.index_webview);
		weatherWebView = (WebView) findViewById(R.id.weather_webview);
		setupWebView(indexWebView);
		setupWebView(weatherWebView);
		backText = (TextView) findViewById(R.id.refresh_text);
		backText.setOnClickListener(new WeatherBackListener(this));
		queryButton.setOnClickListener(new WeatherQueryClickListener(this));
		// The intent must carry extras, since getExtras() is used without a null check.
		this.weatherBean = (CategoryInfo) getIntent().getExtras().get(
				"weatherBean");
		this.cityName = (String) getIntent().getExtras().get("cityName");

		// A passed weatherBean is shown without a network request. With neither a bean nor a city,
		// showWeather(null) only hides the keyboard.
		if (this.weatherBean == null && this.cityName != null) {
			fetchWeather(this.cityName);

		} else {
			showWeather(weatherBean);
		}

		// The input shows the requested city in both branches, even while the fetch is still
		// running.
		cityInput.setText(cityName);
		Analytics.onCreate(this);
	}

	/**
	 * Each lifecycle override calls the superclass first, then forwards the same step to
	 * Analytics.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

}
