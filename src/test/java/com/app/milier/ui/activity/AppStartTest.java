/*
 * Walks the launch path with native graphics on a 360×640 dp screen. The welcome screen starts the
 * guide, and the guide's last page shows an enter button whose click opens the main screen. The
 * main screen's home tab loads products, banners and broadcasts from the test server. The test
 * asserts the product names and broadcast lines it prints, then draws the decor view into a bitmap
 * and writes it out as a PNG.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the README's start command runs it: the server stand-in, then MyApplication
 * and the launcher WelcomeActivity, on a first run through GuideActivity to MainActivity. Prints
 * what the home tab shows and saves a screenshot to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest extends ServerTest {

    /**
     * Lists a container's children as text: their tags when tags is true, otherwise their TextView
     * text. In text mode every child must be a TextView or the cast fails.
     */
    private static List<String> children(ViewGroup group, boolean tags) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // String.valueOf turns a missing tag into "null" instead of throwing.
            result.add(tags ? String.valueOf(child.getTag()) : ((TextView) child).getText().toString());
        }
        return result;
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreenWithTheStandInsHomeTab() throws IOException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewpager_content);
        // Jumps straight to the third page without animation; idling the looper then lets the
        // pager create and lay out that page.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View enter = null;
        // Each child page has an enter button; the loop keeps the last visible one, and the click
        // throws a null pointer if none is visible.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.btn_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = screen(Robolectric.buildActivity(MainActivity.class, mainIntent).setup());
        RecyclerView products = main.findViewById(R.id.rcv_production_list);
        ViewPager banners = main.findViewById(R.id.viewpager_hot_subject_slide);
        ViewGroup broadcasts = main.findViewById(R.id.flip_broadcast);
        // All three conditions are polled together, so the wait ends only when every part has
        // content.
        awaitTicking(() -> products.getAdapter().getItemCount() > 2 && banners.getChildCount() > 0 && broadcasts.getChildCount() > 0);
        // The home tab's first visit opens its guide overlay.
        assertEquals(HomeFragmentUserGuideActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // rows reads one text view from each product row, so names and left line up by index.
        List<String> names = rows(products, R.id.production_list_item_title);
        List<String> left = rows(products, R.id.tv_product_left_time);
        System.out.println("Main screen, home tab:");
        System.out.println("  banners: " + banners.getAdapter().getCount() + ", links " + children(banners, true));
        System.out.println("  broadcasts: " + children(broadcasts, false));
        for (int i = 0; i < names.size(); i++) {
            System.out.println("  product: " + names.get(i) + " (left " + left.get(i) + ")");
        }
        assertEquals(Arrays.asList("Smartphone 64GB", "Wireless earbuds", "Gold bar 5g"), names);
        assertEquals(Arrays.asList("Tom won Gold bar 5g (No. 2)", "Tom won Gold bar 5g (No. 1)", "Mei won Smartphone 64GB (No. 1)"), children(broadcasts, false));

        // Let Picasso put the stand-in's pictures in place, then draw the window.
        View window = main.getWindow().getDecorView();
        run(1000);
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // The path is relative, so the file lands under target in the directory the tests run
        // from; the try block closes the stream even if compress throws.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
