package com.drameria.xiaohua24h;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drameria.xiaohua24h.model.ArticleInfo;
import com.drameria.xiaohua24h.model.UserSession;
import com.drameria.xiaohua24h.cache.AdHelper;

/**
 * Detail screen for the item passed in the intent extra "activity". It shows that item's fields
 * and the user's current score.
 */
public class ActivityDetailActivity extends Activity {
    
    private Button actionButton;
    
    ArticleInfo activityInfo;
    
    MessageDialog dialog;
    
    private TextView costView;
    
    private TextView closeView;
    
    private TextView descriptionView;
    
    private TextView dateView;
    
    private TextView pointsView;
    
    private TextView titleView;
    
    LinearLayout container;
    
    /**
     * Shows a full-screen dialog asking the user to fill in points, phone number and password
     * before submitting.
     */
    static void showInputDialog(final ActivityDetailActivity activity) {
        // The window and the content are both sized to the full display in pixels, so the dialog
        // covers the screen. The new dialog replaces whatever activity.dialog held before.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        activity.dialog = new MessageDialog(activity);
        Window window = activity.dialog.getWindow();
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.width = metrics.widthPixels;
        windowParams.height = metrics.heightPixels;
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        
        // Inflating with a null parent drops the root's layout parameters, so the explicit size
        // passed below is what takes effect.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.input_dialog, null);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels);
        activity.dialog.addContentView(contentView, contentParams);
        ((TextView) contentView.findViewById(R.id.title)).setText("请填写信息后再提交");
        
        EditText pointsInput = (EditText) contentView.findViewById(R.id.xiaohaojifen);
        EditText phoneNumberInput = (EditText) contentView.findViewById(R.id.fujia_info);
        TextView passwordInput = (TextView) contentView.findViewById(R.id.password);
        
        Button submitButton = (Button) contentView.findViewById(R.id.ok_btn);
        submitButton.setVisibility(View.VISIBLE);
        // The submit listener gets all three inputs, so it can check or report on what was typed.
        submitButton.setOnClickListener(new ExchangeClickListener(activity, pointsInput, phoneNumberInput, passwordInput));
        
        Button cancelButton = (Button) contentView.findViewById(R.id.cancle_btn);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new ActivityDetailCloseListener(activity));
        
        activity.dialog.show();
    }
    
    /**
     * Shows a full-screen dialog with the given message and a confirm button.
     */
    static void showMessageDialog(final ActivityDetailActivity activity, final String message) {
        // The message must not be null, because it is trimmed before display. Sizing and
        // replacement of activity.dialog work as in showInputDialog.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        activity.dialog = new MessageDialog(activity);
        Window window = activity.dialog.getWindow();
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.width = metrics.widthPixels;
        windowParams.height = metrics.heightPixels;
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        
        View contentView = LayoutInflater.from(activity).inflate(R.layout.tips_dialog, null);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels);
        activity.dialog.addContentView(contentView, contentParams);
        ((TextView) contentView.findViewById(R.id.title)).setText("温馨提示");
        ((TextView) contentView.findViewById(R.id.content)).setText(message.trim());
        
        Button confirmButton = (Button) contentView.findViewById(R.id.finish_btn);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new ActivityDetailHideListener(activity));
        
        activity.dialog.show();
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_detail);
        AdHelper.loadAd(this);
        
        descriptionView = (TextView) findViewById(R.id.intrducation);
        dateView = (TextView) findViewById(R.id.time);
        actionButton = (Button) findViewById(R.id.activityAction);
        titleView = (TextView) findViewById(R.id.title);
        costView = (TextView) findViewById(R.id.cost);
        container = (LinearLayout) findViewById(R.id.container);
        pointsView = (TextView) findViewById(R.id.points);
        actionButton.setOnClickListener(new ActivityDetailClickListener(this));
        
        // getExtras() returns null for an intent without extras, and the cast fails for any other
        // type. Both cases are caught and leave activityInfo null.
        try {
            activityInfo = (ArticleInfo) getIntent().getExtras().get("activity");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        // Without an item, every view keeps its layout text.
        if (activityInfo != null) {
            titleView.setText(activityInfo.getAuthor());
            descriptionView.setText(activityInfo.getSummary());
            dateView.setText(activityInfo.getImageUrl());
            actionButton.setText(activityInfo.getCategory());
            // The number is rendered red and underlined. For example, a page count of 50 shows the
            // label followed by an underlined red 50.
            costView.setText(Html.fromHtml("活动所需积分:" + "<font color=" + "\"" + "#FF0000" + "\"" + ">"
                    + "<u>" + activityInfo.getPageCount() + "</u></font>"));
            
            pointsView.setText(Html.fromHtml("您当前积分:" + "<font color=" + "\"" + "#FF0000" + "\"" + ">"
                    + "<u>" + UserSession.getUserScore() + "</u></font>"));
        }
        
        closeView = (TextView) findViewById(R.id.back_txt);
        closeView.setOnClickListener(new ActivityDetailBackListener(this));
        com.a.a.a_2.c(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        com.a.a.a_2.a(this);
    }
    
    @Override
    public void onResume() {
        
        super.onResume();
        com.a.a.a_2.b(this);
        
    }
    
}
