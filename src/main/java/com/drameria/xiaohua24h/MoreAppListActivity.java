/*
 * Lists more apps. onCreate shows the loading bar and starts LoadAppListThread with this activity,
 * and item clicks go to MoreAppItemClickListener. The back text finishes the screen through
 * onClick.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a_2;
import com.drameria.view.MyListView;

import java.util.List;

public class MoreAppListActivity extends Activity implements View.OnClickListener {
	private TextView backView;
	MyListView appListView;
	LinearLayout loadingBar;
	private SharedPreferences prefs;
	/**
	 * Starts null and is not filled by this class's own methods.
	 */
	List apps = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_applist);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.backView = (TextView) findViewById(R.id.back);
		backView.setOnClickListener(this);
		loadingBar = (LinearLayout) findViewById(R.id.loading_bg_layout);
		appListView = (MyListView) findViewById(R.id.applist);
		appListView.setOnItemClickListener(new MoreAppItemClickListener(this));
		// The loading bar is made visible before the thread starts, so it is already showing when
		// the thread begins.
		loadingBar.setVisibility(View.VISIBLE);
		new LoadAppListThread(MoreAppListActivity.this).start();
		a_2.c(MoreAppListActivity.this);
	}

	public void onPause() {
		super.onPause();
		a_2.a(MoreAppListActivity.this);
	}

	public void onResume() {
		super.onResume();
		a_2.b(MoreAppListActivity.this);
	}
}
