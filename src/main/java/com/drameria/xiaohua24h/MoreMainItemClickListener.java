/*
 * Opens the entry chosen on MoreMainActivity's list by position. Position 0 opens HelpActivity
 * with "witchHelp" 0 and 1 opens MoreAppListActivity. Position 2 shows a share chooser with a
 * subject and the share_tips text, and any other position does nothing.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;

final class MoreMainItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final MoreMainActivity activity;

	MoreMainItemClickListener(MoreMainActivity moremainactivity)
	{
		activity = moremainactivity;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView adapterview, android.view.View view, int i, long l)
	{
		Intent intent = null;
		switch (i)
		{
		default:
			break;

		case 0:
			intent = new Intent(activity, HelpActivity.class);
			intent.putExtra("witchHelp", 0);
			break;

		// This case starts its activity itself and leaves intent null, so the final check does not
		// start anything a second time.
		case 1:
			Intent listIntent = new Intent();
			listIntent.setClass(activity, MoreAppListActivity.class);
			activity.startActivity(listIntent);
			break;

		case 2:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\u7ED9\u4F60\u63A8\u8350\u4E00\u6B3E\u597D\u7528\u7684\u8F6F\u4EF6");
			shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_tips));
			// The chooser is titled with the activity's own title.
			activity.startActivity(Intent.createChooser(shareIntent, activity.getTitle()));
			break;
		}
		if (intent != null)
			activity.startActivity(intent);
	}
}
