package com.drameria.xiaohua24h.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.drameria.xiaohua24h.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {

    @Test
    public void sinaShareHandsTheTextToActionSend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialogs.showTextShareDialog(activity, "24小时笑话", "笑话一则", "http://127.0.0.1/share?i=7");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.share_list);
        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("新浪微博", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("笑话一则,详情点击[http://127.0.0.1/share?i=7]", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
