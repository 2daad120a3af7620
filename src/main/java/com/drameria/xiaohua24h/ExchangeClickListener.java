/*
 * Checks the points-exchange form before sending it. The user must be logged in and all three
 * fields must be filled. The points must be a number no higher than UserSession's score and a
 * positive multiple of the activity's page count. Each failed check shows a toast and stops. When
 * every check passes, the dialog is dismissed, the container is shown, and an ExchangeRunnable
 * carrying the password, points and phone number runs on a new thread.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drameria.xiaohua24h.model.UserSession;

final class ExchangeClickListener implements View.OnClickListener {
	
	final ActivityDetailActivity activity;
	private final EditText pointsInput;
	private final EditText phoneNumberInput;
	private final TextView passwordInput;
	
	ExchangeClickListener(ActivityDetailActivity activityDetailActivity, EditText pointsInputData, EditText phoneNumberInputData,
			TextView passwordInputData) {
		this.activity = activityDetailActivity;
		pointsInput = pointsInputData;
		phoneNumberInput = phoneNumberInputData;
		passwordInput = passwordInputData;
	}

	@Override
	public final void onClick(View v) {
		if (UserSession.getUserName() == null
				|| UserSession.getUserName().trim()
						.equals("")) {
			Toast.makeText(activity, "请先登陆后再提交！",
					Toast.LENGTH_SHORT).show();
		} else {
			final String points = pointsInput.getText()
					.toString().trim();
			final String phoneNumber = phoneNumberInput.getText()
					.toString().trim();
			final String password = passwordInput.getText()
					.toString().trim();
			if (points.equals("") || phoneNumber.equals("")
					|| password.equals("")) {
				Toast.makeText(activity, "请把信息填写完整再提交！",
						Toast.LENGTH_SHORT).show();
			} else {
				// A non-numeric entry leaves score at -1, which passes the balance check and is
				// then rejected by the score <= 0 test.
				int score = -1;
				try {
					score = Integer
							.parseInt(points);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// For example, with a score of 300 and a page count of 50, entering 400 stops
				// here. Entering 120 passes this check but fails the multiple test, and 150 goes
				// through.
				if (score > UserSession
						.getUserScore()) {
					Toast.makeText(
							activity,
							"您当前的积分不够！",
							Toast.LENGTH_SHORT)
							.show();
				} else {
					// points must be a positive multiple of the activity's unit
					if ((score % activity.activityInfo.getPageCount()
							.intValue() != 0)
							|| score <= 0) {
						Toast.makeText(
								activity,
								"消耗的积分不合法！",
								Toast.LENGTH_SHORT)
								.show();
					} else {
						activity.dialog
								.dismiss();
						activity.container
								.setVisibility(View.VISIBLE);
						new Thread(
								new ExchangeRunnable(
										this,
										password,
										points,
										phoneNumber))
								.start();
					}
				}
			}
		}
	}

}
