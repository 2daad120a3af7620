/*
 * Replaces the height spec on every measure, so the ListView reports the total height of all its
 * rows.
 */
package com.drameria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView measured at the full height of its rows, so that it can sit inside a ScrollView and
 * show every row without scrolling of its own.
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size lets the list take the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The width spec passes through unchanged. A fixed height given by the parent is ignored.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
