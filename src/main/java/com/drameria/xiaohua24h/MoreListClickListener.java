/*
 * Dispatches taps in a four-row list: row 0 runs an update check whose result arrives in
 * UpdateCheckCallback, row 2 hands the activity to b_2.a, and rows 1 and 3 open the help or about
 * screens.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.a.a.a_2;
import com.feedback.b_2;

final class MoreListClickListener implements AdapterView.OnItemClickListener {
	final MoreMainActivity activity;

	MoreListClickListener(MoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stays null for rows 0 and 2, so only rows 1 and 3 reach startActivity below.
		Intent intent = null;
		switch (position) {
		case 0:
			Toast.makeText(this.activity, "正在检查更新，请稍等...", Toast.LENGTH_SHORT)
					.show();
            a_2.d(this.activity);
            a_2.e_3 = false;
			a_2.a(new UpdateCheckCallback(this));
			break;
		case 1:// 帮助
			intent = new Intent(this.activity, HelpActivity.class);
			intent.putExtra("witchHelp", 1);
			break;
		case 2:
			b_2.a(this.activity);
			break;
		case 3:// 关于
			intent = new Intent(this.activity, AboutUsActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			this.activity.startActivity(intent);
		}

	}

}
