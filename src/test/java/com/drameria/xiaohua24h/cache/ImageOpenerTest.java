/*
 * Robolectric test of ImageOpener on two items of topic 21. The first open shows a dialog asking
 * how to view pictures. Choosing the slide option with remember ticked saves the choice and opens
 * DetailGalleryActivity at the chosen item. A second open then starts the gallery without showing
 * a new dialog.
 */
package com.drameria.xiaohua24h.cache;

import static com.drameria.xiaohua24h.TestServer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.drameria.xiaohua24h.DetailGalleryActivity;
import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageOpenerTest {

    @Test
    public void pictureTopicAsksOnceWhenTheChoiceIsRemembered() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(list);
        List items = new ArrayList();
        for (String id : new String[] { "2101", "2102" }) {
            DetailInfo item = new DetailInfo();
            item.setDataUuid(id);
            item.setTopicUuid("21");
            items.add(item);
        }
        // Index 1 picks the item with uuid 2102, which the gallery intent must carry.
        new ImageOpener(list, items, 1).open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox original = dialog.findViewById(R.id.picture_skim_original);
        ((CheckBox) dialog.findViewById(R.id.picture_skim_slide)).setChecked(true);
        // Ticking slide leaves original unticked, so the two boxes act as a single choice.
        assertEquals(false, original.isChecked());
        ((CheckBox) dialog.findViewById(R.id.show_picture_way_check_remember)).setChecked(true);
        dialog.findViewById(R.id.show_picture_way_dialog_confirm).performClick();
        // started() waits up to 10 s for the gallery to start.
        Intent gallery = started(list);
        assertEquals(DetailGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("from_flag", 0));
        assertEquals("2102", ((DetailInfo) gallery.getSerializableExtra("data")).getDataUuid());
        // The slide choice is stored as "1", and picture_remember being true is what lets later
        // opens skip the dialog.
        assertEquals("1", prefs.getString("picture_skim_way", ""));
        assertTrue(prefs.getBoolean("picture_remember", false));

        new ImageOpener(list, items, 0).open();
        // The latest dialog is still the first one, so this open showed no new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(DetailGalleryActivity.class.getName(), started(list).getComponent().getClassName());
    }
}
