package com.drameria.xiaohua24h.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drameria.xiaohua24h.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextShareItemListenerTest {

    @Test
    public void sinaShareHandsTheTextToActionSend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.show();
        new TextShareItemListener(dialog, "http://127.0.0.1/share?i=7", activity, "笑话一则", "24小时笑话")
                .onItemClick(null, null, 1, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("新浪微博", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("笑话一则,详情点击[http://127.0.0.1/share?i=7]", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
