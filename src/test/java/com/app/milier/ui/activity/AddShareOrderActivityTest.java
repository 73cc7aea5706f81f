/*
 * Drives the share-order screen against the test server. A signed-in winner picks pictures through
 * the gallery picker and then the device picker, writes text and submits. The tests check four
 * things. A published share appears in her own shares and on the product's share list, with the
 * pictures scaled down. An order can be shared only once. Input is validated before any upload. A
 * server refusal leaves the screen open with a failure toast. Helpers build each screen from an
 * intent and wait on the main looper for network results.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.jalmerix.api.bean.UserOrderBean;

import cn.finalteam.galleryfinal.PickerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddShareOrderActivityTest extends ServerTest {
    /**
     * The screen last opened by open(); reopening replaces it.
     */
    private AddShareOrderActivity screen;

    @Before
    public void signInMei() {
        signIn("0911000001", "lucky-mei"); // Mei won period 1 of the smartphone (product 101)
    }

    /** The screen as ShipInfoActivity opens it for a won order. */
    private void open(String orderId) {
        screen = Robolectric.buildActivity(AddShareOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddShareOrderActivity.class).putExtra("orderId", orderId)).setup().get();
    }

    /** Taps "+" and picks two 2000×1500 pictures in the device's picker. */
    private void pickTwoPictures() {
        GridView grid = screen.findViewById(R.id.grid_view_preview);
        // Position 0 of an empty preview grid is the "+" tile, which starts the gallery picker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent pickerIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pickerIntent).setup().get();
        // The gallery picker in turn asks the system for content, which the test answers itself
        // below.
        Intent devicePicker = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, devicePicker.getAction());

        ClipData clip = null;
        for (int i = 1; i <= 2; i++) {
            // Each picture gets its own content URI. The shadow content resolver backs each URI
            // with a freshly encoded PNG, so the screen can read and decode it.
            Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + i);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            // The first URI creates the ClipData and later ones are added as items, so the result
            // carries a multi-selection of two.
            if (clip == null) {
                clip = ClipData.newRawUri("photos", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers RESULT_OK to the picker as if the device picker had returned.
        shadowOf(picker).receiveResult(devicePicker, Activity.RESULT_OK, picked);
        assertEquals(3, grid.getAdapter().getCount()); // two previews and "+"
    }

    private void submit(String text) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Opens the list screen for the intent and waits until it shows more than the footer. It then
     * lays the list out so its row views exist to be read.
     */
    private static RecyclerView shownList(Class<? extends Activity> type, Intent intent) {
        RecyclerView list = Robolectric.buildActivity(type, intent).setup().get().findViewById(R.id.rcv_share_order_list);
        awaitTicking(() -> list.getAdapter().getItemCount() > 1);
        layOut(list);
        return list;
    }

    @Test
    public void publishesWithTwoPicturesAndTheShareIsInMySharesAndTheProducts() {
        open("S101-1");
        pickTwoPictures();
        submit("It works great, thanks!");
        awaitTicking(screen::isFinishing);

        assertEquals(screen.getString(R.string.share_order_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(screen).getResultCode());
        Intent mine = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyShareOrderActivity.class.getName(), mine.getComponent().getClassName());
        View myRow = shownList(MyShareOrderActivity.class, mine).getChildAt(0);
        assertEquals("It works great, thanks!", ((TextView) myRow.findViewById(R.id.tv_content)).getText().toString());
        GridView pictures = myRow.findViewById(R.id.gallery);
        assertEquals(2, pictures.getAdapter().getCount());
        ImageView picture = (ImageView) pictures.getChildAt(0);
        awaitTicking(() -> picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")); // loaded, not the placeholder
        Bitmap sent = ((BitmapDrawable) picture.getDrawable()).getBitmap(); // as the server stored it
        // The 2000×1500 originals must arrive at no more than 800×600, so the upload was scaled
        // down before sending; on failure the message shows the actual size.
        assertTrue(sent.getWidth() + "x" + sent.getHeight(), sent.getWidth() <= 800 && sent.getHeight() <= 600);

        // The product list is opened for period 101-2 yet shows the share of period 1, so it lists
        // shares across the product's periods.
        Intent product = new Intent(RuntimeEnvironment.getApplication(), ProductShareOrderActivity.class)
                .putExtra("prodId", "101").putExtra("productPeriodId", "101-2");
        RecyclerView productShares = shownList(ProductShareOrderActivity.class, product);
        assertEquals(2, productShares.getAdapter().getItemCount()); // Mei's share and the footer
        assertEquals("It works great, thanks!", ((TextView) productShares.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aWonOrderIsSharedOnceAndMyWinsSayItIsShared() {
        open("S101-1");
        pickTwoPictures();
        submit("It works great, thanks!");
        awaitTicking(screen::isFinishing);

        open("S101-1");
        pickTwoPictures();
        submit("Once more");
        // The second submission is refused by the server, so the screen reports a failure instead
        // of finishing.
        awaitTicking(() -> screen.getString(R.string.share_order_failed_and_retry).equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView wins = Robolectric.buildActivity(WinRecordActivity.class).setup().get().findViewById(R.id.rcv_win_record);
        awaitTicking(() -> wins.getAdapter().getItemCount() == 2); // her win and the footer
        // The row's tag holds its order bean; isShared is the string "1" after the first share.
        assertEquals("1", ((UserOrderBean) Shopping.row(wins, 0).getTag()).isShared);
    }

    @Test
    public void emptyOrTooLongTextOrNoPictureIsRefusedBeforeAnyCall() {
        open("S101-1");
        // One character past the limit, which is read from resources so the test follows the
        // configured maximum.
        char[] tooLong = new char[screen.getResources().getInteger(R.integer.share_order_content_max_length) + 1];
        Arrays.fill(tooLong, 'a');

        // Whitespace alone counts as empty.
        submit("   ");
        assertEquals(screen.getString(R.string.share_order_content_empty), ShadowToast.getTextOfLatestToast());
        submit(new String(tooLong));
        assertEquals(screen.getString(R.string.share_order_content_too_much), ShadowToast.getTextOfLatestToast());
        // Valid text without a picture fails on the picture check, so the text is checked first.
        submit("Lovely phone");
        assertEquals(screen.getString(R.string.share_order_content_choose_picture), ShadowToast.getTextOfLatestToast());

        // No progress dialog was ever created, which shows none of the three refusals reached the
        // upload.
        assertNull(ShadowDialog.getLatestDialog()); // no upload began
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aServerRefusalIsReportedAsAFailure() {
        open("S102-1"); // Tom's win, not Mei's: the server refuses the share
        pickTwoPictures();
        submit("Not my prize");
        awaitTicking(() -> screen.getString(R.string.share_order_failed_and_retry).equals(ShadowToast.getTextOfLatestToast()));

        // A dialog was shown during the upload and has been dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        // On failure the screen does not move on to the shares screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
