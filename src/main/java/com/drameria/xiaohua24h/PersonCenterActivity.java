/*
 * Shows the user's account area: a grid, account, nickname and points texts, and a refresh image.
 * onCreate wires the listeners and calls loadData, which shows the loading layout and progress
 * bar, hides the refresh image and runs PersonCenterLoadTask on a new thread. onResume shows the
 * user name and score from UserSession when a non-blank name is set.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.a_2;
import com.drameria.xiaohua24h.model.UserSession;

import java.util.List;

public class PersonCenterActivity extends Activity{
    
	GridView gridView;
	private Button backButton=null;
    private TextView accountView=null;
    private TextView nicknameView=null;
    private TextView pointsView=null;
	LinearLayout loadingLayout;
    List dataList = null;
    ImageView refreshView;
    ProgressBar progressBar;
    
    /**
     * Each call starts a new thread and neither waits for nor cancels an earlier one.
     */
    final void loadData() {
    	loadingLayout.setVisibility(View.VISIBLE);
    	refreshView.setVisibility(View.GONE);
    	progressBar.setVisibility(View.VISIBLE);
		Thread thread = new Thread(new PersonCenterLoadTask(this));
		thread.start();
	}
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_person_center_main);
		this.gridView = (GridView) findViewById(R.id.gridView1);
		this.accountView = (TextView) findViewById(R.id.account);
		this.nicknameView = (TextView) findViewById(R.id.nickname);
		this.pointsView = (TextView) findViewById(R.id.points);
		this.loadingLayout = (LinearLayout) findViewById(R.id.loading_bg_layout);
		refreshView = (ImageView) findViewById(R.id.refreshImg);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// Points shows the xufei string until onResume replaces it for a user with a name.
		this.pointsView.setText(R.string.xufei);
		refreshView.setOnClickListener(new PersonCenterRefreshClickListener(
				this));
		this.accountView.setOnClickListener(new PersonCenterEmptyClickListener(
				this));
		this.nicknameView.setOnClickListener(new PersonCenterLoginClickListener(
				this));
		gridView.setOnItemClickListener(new PersonCenterItemClickListener(this));
		loadData();
		a_2.c(PersonCenterActivity.this);
	}

	public void onPause() {
		super.onPause();
		a_2.a(PersonCenterActivity.this);
	}

	protected void onResume() {
		super.onResume();
		a_2.b(PersonCenterActivity.this);
		String userName=UserSession.getUserName();
		if ( userName!= null
				&& !userName.trim().equals("")) {
			// Html.fromHtml renders the name underlined in red, and the score is shown the same
			// way.
			this.nicknameView.setText(Html
					.fromHtml("欢迎 : <font color=\"#FF0000\"><u>"
							+ userName + "</u></font>"));
			this.pointsView.setText(Html.fromHtml("积分: <font color=\"#f00\"><u>"
					+ UserSession.getUserScore()
					+ "</u></font>"));
		}
		
	}
	
	protected void onStart() {
		super.onStart();
		
	}
	
}
