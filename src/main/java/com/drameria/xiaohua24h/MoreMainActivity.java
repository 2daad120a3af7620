/*
 * Shows the More menu as three short lists of fixed labels (help, settings, about). Each list is
 * built by buildAdapter and has its own item click listener. The back text is wired to finish but
 * hidden in onCreate. onResume reads the "activityFrom" intent extra, default 0, into a field.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.a.a.a_2;
import com.drameria.view.MyListView;
import com.drameria.xiaohua24h.cache.AdHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreMainActivity extends Activity implements View.OnClickListener{
	private TextView backView;
	SharedPreferences prefs;
	private MyListView helpListView;
	private MyListView settingsListView;
	private MyListView aboutListView;
	private int activityFrom;

	/**
	 * Wraps each label in a one-entry map under "more_item_name" and binds that key to the
	 * TextView of the same id in layout_more_item. Example: three labels give three rows, in the
	 * given order.
	 */
	private SimpleAdapter buildAdapter(String[] names) {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (String name : names) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("more_item_name", name);
			data.add(map);
		}
		return new SimpleAdapter(MoreMainActivity.this,
				data, R.layout.layout_more_item,
				new String[] { "more_item_name" },
				new int[] { R.id.more_item_name });
	}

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
		setContentView(R.layout.activity_more_main);
		AdHelper.loadAd(MoreMainActivity.this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.backView = (TextView) findViewById(R.id.back);
		backView.setOnClickListener(this);
		// While it is gone the back text cannot be tapped, so the R.id.back branch of onClick is
		// not reached from it.
		backView.setVisibility(View.GONE);
		helpListView = (MyListView) findViewById(R.id.helpListView);
		settingsListView = (MyListView) findViewById(R.id.settingsListView);
		aboutListView = (MyListView) findViewById(R.id.aboutListView);
		helpListView.setAdapter(this.buildAdapter(new String[] { "使用手册",
				"更多应用", "分享软件" }));
		settingsListView.setAdapter(this.buildAdapter(new String[] { "系统设置",
				"去除广告", "开通VIP" }));
		aboutListView.setAdapter(this.buildAdapter(new String[] { "检查更新",
				"免责声明", "意见反馈", "关于我们" }));
		// Row positions start at 0 in each list, so the same position maps to a different label
		// for each of the three listeners.
		helpListView.setOnItemClickListener(new MoreMainItemClickListener(this));
		settingsListView.setOnItemClickListener(new MoreItemClickListener(this));
		aboutListView.setOnItemClickListener(new MoreListClickListener(this));
		a_2.c(MoreMainActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		a_2.a(MoreMainActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(MoreMainActivity.this);
		// Read on every resume rather than once in onCreate; a missing extra gives 0.
		activityFrom=this.getIntent().getIntExtra("activityFrom", 0);
	}
	
}
