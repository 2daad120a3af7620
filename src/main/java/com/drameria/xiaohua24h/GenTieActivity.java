/*
 * Shows the comments for the item whose id arrives in the "data_uuid" extra. onResume reads the
 * id, shows the loading view and starts LoadCommentsTask on a new thread. Because this happens on
 * every resume, the list reloads each time the activity returns to the foreground.
 * GenTieSendListener handles sending from commentInput.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.Analytics;

import java.util.List;

public class GenTieActivity extends Activity {

	CommentAdapter adapter = null;

	LinearLayout loadingLayout = null;

	EditText commentInput;

	String dataUuid;

	ListView listView;

	ImageView avatarView;

	private TextView backText;

	private Button submitButton;

	List items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gentie);

		this.avatarView = (ImageView) this.findViewById(R.id.avatar);
		listView = (ListView) this.findViewById(R.id.artivle_list);

		loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);

		submitButton = (Button) this.findViewById(R.id.comment_send_button);

		commentInput = (EditText) this.findViewById(R.id.comment_input);
		backText = (TextView) this.findViewById(R.id.back_action);
		backText.setOnClickListener(new GenTieBackListener(this));
		// Gives initial focus to the list instead of the comment input.
		listView.requestFocus();
		submitButton.setOnClickListener(new GenTieSendListener(this));

		Analytics.onCreate(GenTieActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume. If the intent has no extras, this throws, because nothing
		// here catches it.
		Bundle bundle = this.getIntent().getExtras();
		dataUuid = (String) bundle.get("data_uuid");
		loadingLayout.setVisibility(View.VISIBLE);
		// The loading view is shown before the task starts, so it is visible while comments load.
		new Thread(new LoadCommentsTask(this)).start();
		Analytics.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
