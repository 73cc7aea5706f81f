/*
 * Checks that saving a cropped photo on the clip screen ends in a failure toast while the screen
 * stays open. A small PNG is written to the app cache and passed to the screen as its image path,
 * together with a user id.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClipImageActivityTest extends ServerTest {

    /** No API call uploads an own avatar photo: saving the cropped photo fails and the screen stays. */
    @Test
    public void savingAnOwnPhotoFailsGracefully() throws Exception {
        // A real file is written because the screen is given a file path, not a bitmap.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // A 40 x 40 single-colour bitmap is enough to give the screen a readable picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class)
                .putExtra("image", photo.getPath()).putExtra("userid", 1);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();

        // Save is followed by the failure toast; awaitToast returns its text for comparison.
        click(clip, R.id.btn_save);
        assertEquals(string(R.string.operate_failed), awaitToast());
        // After the failure the latest dialog is no longer showing, the screen has not finished
        // and it has started no other screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(clip.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(clip).getNextStartedActivity());
    }
}
