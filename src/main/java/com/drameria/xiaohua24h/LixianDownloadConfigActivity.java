/*
 * Lets the user pick a date range for offline article download. onCreate sets the end date to
 * today and the start date to today minus the saved day count, and loads the list on a
 * ConfigLoadRunnable thread. The start button passes in turn through a network check, the points
 * dialog, a range limit of seven days and a check for a running download. Only then does it start
 * ConfigSubmitThread. Dialog ids 1 and 2 open the start and end date pickers.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.cache.NetworkUtil;
import com.drameria.xiaohua24h.cache.PointsDialogManager;
import com.drameria.xiaohua24h.model.BookInfo;
import com.drameria.xiaohua24h.service.DWenzhangService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LixianDownloadConfigActivity extends Activity implements View.OnClickListener {
	LinearLayout loadingLayout;
	private SharedPreferences preferences;
	ListView taskList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lixian_download_config);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		AdHelper.loadAd(this);
		loadingLayout = (LinearLayout) findViewById(R.id.content);
		taskList = (ListView) findViewById(R.id.artlist);
		downloadButton = (Button) findViewById(R.id.download_config_start);
		cancelButton = (Button) findViewById(R.id.download_config_cancel);		
		endDateView = (TextView) findViewById(R.id.lixian_end_date);
		startDateView = (TextView) findViewById(R.id.lixian_start_date);
		backView = (TextView) findViewById(R.id.page_title);
		downloadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		startDateView.setOnClickListener(this);
		backView.setOnClickListener(this);
		loadingLayout.setVisibility(View.VISIBLE);
		new Thread(new ConfigLoadRunnable(LixianDownloadConfigActivity.this)).start();
		// month is kept 1-based for display and turned back to 0-based (month - 1) whenever a
		// DatePickerDialog is built or updated.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		endDateView.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day));
		String days=preferences.getString("lixian_download_days", "3");
		// This changes calendar itself, so from here on it holds the start date. Example: day 2
		// minus "3" days rolls into the previous month's last days. A non-numeric preference
		// throws NumberFormatException.
		calendar.add(Calendar.DATE, -Integer.parseInt(days));
		// Month and day are not zero-padded, which daysBetween's "yyyy-MM-dd" parser still reads,
		// since numeric fields accept single digits.
		startDateView.setText(new StringBuilder().append(calendar.get(Calendar.YEAR)).append("-").append(calendar.get(Calendar.MONTH) + 1).append("-").append(calendar.get(Calendar.DAY_OF_MONTH)));
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		// Converts pixels to density-independent units; for example 1080 px at density 3.0 gives
		// 360.
		screenWidthDp = (int) (dm.widthPixels / dm.density);
		screenHeightDp = (int) (dm.heightPixels / dm.density);
		
	}

	private LayoutInflater inflater;
	ConfigListAdapter adapter;
	private TextView backView;
	TextView endDateView;
	TextView startDateView;
	private Button downloadButton;
	private Button cancelButton;
	List<BookInfo> tasks = null;

	int year;
	int month;
	int day;
	int screenWidthDp;
	int screenHeightDp;
	/**
	 * Field initializers run before onCreate, so calendar holds the creation time when onCreate
	 * reads it.
	 */
	private Calendar calendar = Calendar.getInstance();

	@Override
	protected Dialog onCreateDialog(int id) {
		// Both pickers open on the year, month and day fields; showDialog creates each only once
		// and reuses it after that.
		DatePickerDialog result = null;

		switch (id) {
		case 1:
			result = new DatePickerDialog(this, startDateListener, year, month - 1, day);
			break;
		case 2:
			result = new DatePickerDialog(this, endDateListener, year, month - 1, day);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Only the start picker is reset to the stored date each time it is shown; the end picker
		// keeps its last state.
		switch (id) {
		case 1:
			((DatePickerDialog) dialog).updateDate(year, month - 1, day);
			break;
		}
	}

	/**
	 * Parses both strings and divides the millisecond difference by 86,400,000, truncating toward
	 * zero. A start three days before the end gives 259,200,000 / 86,400,000 = 3; a start after
	 * the end gives a negative count.
	 */
	private static int daysBetween(String smdate, String bdate) {
		Date sdt = null;
		try {
			sdt = new SimpleDateFormat("yyyy-MM-dd").parse(smdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long time1 = sdt.getTime();
		Date bdt = null;
		try {
			bdt = new SimpleDateFormat("yyyy-MM-dd").parse(bdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long time2 = bdt.getTime();
		// 1000 * 3600 * 24 = 86,400,000 fits in an int, so the product does not overflow before
		// the long division.
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		return (int) between_days;

	}

	/**
	 * Both listeners are built during construction and hold this activity.
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new ConfigStartDateListener(this);

	private DatePickerDialog.OnDateSetListener endDateListener = new ConfigEndDateListener(this);

	final void startDownload() {
		// The loading view is shown before the submit thread starts.
		loadingLayout.setVisibility(View.VISIBLE);
		new ConfigSubmitThread(LixianDownloadConfigActivity.this).start();
	}
	
	/**
	 * Builds a MessageDialog sized to the full display in pixels. ConfigConfirmClickListener gets
	 * msgType: 1 for an over-long range, 0 for replacing a running download.
	 */
	private void showTipDialog(final int msgType,String msg) {
		DisplayMetrics dm = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final MessageDialog dialog = new MessageDialog(this);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width= dm.widthPixels;
		lp.height=dm.heightPixels;
		lp.gravity=Gravity.CENTER;
		window.setAttributes(lp);
		inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.customization_jift_router_dialog, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels,dm.heightPixels));
		TextView title=(TextView) layout.findViewById(R.id.tv_title);title.setText("温馨提示");
		TextView content=(TextView) layout.findViewById(R.id.message);content.setText(msg);
		Button confirm=(Button) layout.findViewById(R.id.download_jift);
		confirm.setVisibility(View.VISIBLE);
		confirm.setOnClickListener(new ConfigConfirmClickListener(this,dialog, msgType));
		Button cancel = (Button) layout.findViewById(R.id.cancel_dialog);
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new ConfigCancelClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lixian_start_date:
			showDialog(1);
			break;
		case R.id.lixian_end_date:
			showDialog(2);
			break;
		case R.id.download_config_start:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, "网络不可用，请连接网络...", Toast.LENGTH_LONG).show();
			} else{
				final PointsDialogManager pointsManager = new PointsDialogManager(this);
				if (pointsManager.showPointsDialog()){
					// Only spans over 7 days are refused, so exactly 7 is accepted.
					if (daysBetween(startDateView.getText().toString(),endDateView.getText().toString())>7) {
						showTipDialog(1, "您好，为了减轻服务器压力，暂时只支持离线下载7天以内的文章。" );
					} else {
						// When DWenzhangService reports a running task, the user is asked to
						// confirm before it is replaced.
						if (DWenzhangService.isRunning()) {
							showTipDialog(0, "当前离线下载任务正在执行，您确定要终止当前正在执行的任务而执行新的任务吗？" );
						} else {
							startDownload();
						}
					}
				}
			}
			break;
		case R.id.download_config_cancel:
		// Cancel and the title bar both just close the screen.
		case R.id.page_title:
			finish();
			break;
		default:
			break;
		}
	}

}
