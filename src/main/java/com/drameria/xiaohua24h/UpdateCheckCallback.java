/*
 * Receives the update check's status through a and reacts: 0 hands the activity to a_2.e, 1 to 3
 * show a toast on listener.activity, and any other value does nothing.
 */
package com.drameria.xiaohua24h;

import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.d;

final class UpdateCheckCallback implements d {
	final MoreListClickListener listener;

	UpdateCheckCallback(MoreListClickListener listener) {
		this.listener = listener;
	}

	@Override
    public final void a(int status) {
        switch (status) {
            case 0:// 有新版本
            	a_2.e(this.listener.activity);
                break;
            case 1:// 已经是最新版本
                Toast.makeText(this.listener.activity, "该版本已经是最行版本了！", Toast.LENGTH_SHORT).show();
                break;
            case 2:// 网络出故障
                Toast.makeText(this.listener.activity, "对不起，网络出问题了，请重试！", Toast.LENGTH_SHORT).show();
                break;
            case 3:// 网络超时
                Toast.makeText(this.listener.activity, "对不起，网络超时，请重试！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
