/*
 * Exercises the share feed: praising a share and seeing the count hold after the feed is loaded
 * again, and opening a share's photos full screen and closing them with a tap. Every call to
 * firstShare builds a new host and fragment, overwrites the host and list fields, waits for the
 * feed and returns the row at position 1. Tests therefore read those fields only after calling it.
 */
package com.app.milier.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.ui.activity.PhotoViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareOrderFragmentTest extends ServerTest {
    private FragmentActivity host;
    private RecyclerView list;

    /** The share tab (MainActivity's tab 2) on a host of its own, its list laid out once the feed came. */
    private View firstShare() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShareOrderFragment()).commitNow();
        list = host.findViewById(R.id.rcv_share_order_list);
        // Waits for more than two items, so the row at position 1 exists once laid out.
        awaitTicking(() -> list.getAdapter().getItemCount() > 2);
        layOut(list);
        return list.getLayoutManager().findViewByPosition(1);
    }

    @Test
    public void praisesAShareOnceAndTheCountGoesUpByOne() {
        signIn("0911000001", "lucky-mei");
        // praise_text is looked up inside the praise view, so it must be a descendant of
        // icon_is_praised.
        View praise = firstShare().findViewById(R.id.icon_is_praised);
        TextView count = praise.findViewById(R.id.praise_text);

        praise.performClick();
        // A second tap right after the first must not praise again: the count is expected to rise
        // by one only.
        praise.performClick();
        awaitTicking(() -> count.getText().toString().equals("2"));

        // firstShare builds a fresh fragment that loads the feed again, so a "2" here shows the
        // praise was kept and not only drawn.
        TextView countAfterReopen = firstShare().findViewById(R.id.praise_text);
        assertEquals("2", countAfterReopen.getText().toString());
    }

    @Test
    public void showsAShareOfPhotosFullScreenAndATapClosesIt() {
        GridView gallery = firstShare().findViewById(R.id.rcv_share_order_images);
        // Tapping the second photo opens the viewer on that photo, which is why the current page
        // is expected to be 1.
        gallery.getChildAt(1).performClick();
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), shown.getComponent().getClassName());

        PhotoViewActivity photos = Robolectric.buildActivity(PhotoViewActivity.class, shown).setup().get();
        ViewPager pager = photos.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ImageView photo = pager.getChildAt(1).findViewById(R.id.img);
        awaitTicking(() -> photo.getDrawable() instanceof BitmapDrawable);

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap on the photo.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Running the main looper one second ahead lets any delayed handling of the tap run before
        // the finish check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(photos.isFinishing());
    }
}
