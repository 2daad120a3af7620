// Stand-in for the outside feedback SDK's form: a dialog with a text box whose text is posted to
// the content server (base + "feedback", form field content) in a background thread.
package com.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.drameria.xiaohua24h.data.ApiConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class b_2 {

	public static void a(final Context context) {
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见或建议");
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("提交", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						post(context, input.getText().toString());
					}
				}).setNegativeButton("取消", null).show();
	}

	private static void post(final Context context, final String content) {
		if (ApiConfig.getServerUrl() == null) {
			ApiConfig.init(context);
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				boolean sent = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "feedback").openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(("content=" + URLEncoder.encode(content, "UTF-8")).getBytes("UTF-8"));
					out.close();
					sent = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String tip = sent ? "感谢您的反馈！" : "反馈发送失败，请重试！";
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}
}
