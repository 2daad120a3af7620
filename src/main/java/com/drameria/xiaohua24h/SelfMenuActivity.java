/*
 * Runs a list screen where the user ticks entries and saves the choice to preferences. onResume
 * shows the progress area and starts SelfMenuLoadTask on a new thread each time the screen comes
 * back. That task holds the activity, and menuItems, adapter and progressLayout are
 * package-private, so it can reach them. Tapping a row flips the checkbox in the row's
 * SelfMenuViewHolder tag and copies its state into that BookInfo's favourite flag. Save then
 * writes every row, favourite or not, into the "menu_unselected" preference.
 */
package com.drameria.xiaohua24h;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drameria.xiaohua24h.model.BookInfo;
import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.cache.Logger2;
import com.analytics.agent.Analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfMenuActivity extends ListActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener {

	SelfMenuAdapter adapter = null;
	List menuItems = null;

	private TextView saveButton = null;
	private TextView backButton;

	Map itemMap = new HashMap();
	LinearLayout progressLayout;
	SharedPreferences preferences;

	String menuState;

	@Override
	public boolean onItemLongClick(AdapterView parent, View v, int position,
			long id) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_save:
			try {
				// A null or empty list shows the failure toast and saves nothing.
				if (menuItems == null || menuItems.isEmpty()) {
					Toast.makeText(this, "对不起，操作失败！", Toast.LENGTH_SHORT).show();
					return;
				}
				// Each row is saved as "index_cover_flag", joined by commas, where the flag is 1
				// for a favourite. For example: "0_a_1,1_b_0". The trailing comma is cut off by
				// substring; an empty list was turned away above, as a missing one.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < menuItems.size(); i++) {
					BookInfo chapter = (BookInfo) menuItems.get(i);
					if (chapter.isFavorite()) {
						sb.append(i).append("_").append(chapter.getCover())
								.append("_1").append(",");
					} else {
						Logger2.logInfo(chapter.getAuthor() + " 没被选中");
						sb.append(i).append("_").append(chapter.getCover())
								.append("_0").append(",");
					}
				}

				Logger2.logInfo("排序：" + sb.toString());
				// commit() writes synchronously on the UI thread. Its boolean result is not
				// checked, so the success toast follows either way.
				preferences
						.edit()
						.putString("menu_unselected",
								sb.substring(0, sb.length() - 1)).commit();
				Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT)
						.show();
			} catch (Exception ex) {
				// Any exception, such as a row that is not a BookInfo, is printed, and neither the
				// preference write nor the toast happens after it.
				ex.printStackTrace();
			}
			break;
		case R.id.back_link:
			this.finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_selected);
		AdHelper.loadAd(this);
		

		progressLayout = (LinearLayout) findViewById(R.id.progress);

		saveButton = (TextView) findViewById(R.id.menu_save);
		saveButton.setOnClickListener(this);

		backButton = (TextView) findViewById(R.id.back_link);
		backButton.setOnClickListener(this);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		
		Analytics.init(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
		// This runs on every resume; each call just replaces the previous long-click listener.
		getListView().setOnItemLongClickListener(this);

			progressLayout.setVisibility(View.VISIBLE);
		
		// A new load thread starts on each resume, so returning to the screen reloads the list.
		new Thread(new SelfMenuLoadTask(this)).start();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The row view's tag must be a SelfMenuViewHolder, and position indexes menuItems
		// directly.
		SelfMenuViewHolder holder = (SelfMenuViewHolder) (v.getTag());
		BookInfo item = (BookInfo) menuItems.get(position);
		try {
			if (!holder.checkBox.isChecked()) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// This runs even if toggling threw, so the item takes whatever state the checkbox shows.
		item.setFavorite(holder.checkBox.isChecked());

		super.onListItemClick(l, v, position, id);
	}
}
