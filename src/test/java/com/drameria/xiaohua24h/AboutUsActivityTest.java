/*
 * Checks that AboutUsActivity loads the bundled about_us.html asset into its WebView on launch and
 * that tapping the back text finishes the activity; Robolectric records the last loaded URL rather
 * than rendering the page.
 */
package com.drameria.xiaohua24h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheAboutPageAndBackCloses() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.about_us_view);
        assertEquals("file:///android_asset/about_us.html", shadowOf(page).getLastLoadedUrl());
        TextView back = activity.findViewById(R.id.back_txt);
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
