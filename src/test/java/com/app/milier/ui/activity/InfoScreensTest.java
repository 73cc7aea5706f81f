/*
 * Opens three static screens without the test server and checks what each loads and where each
 * leads when tapped. awaitTicking is taken from ServerTest as a static helper, since this class
 * does not extend it.
 */
package com.app.milier.ui.activity;

import static com.app.milier.common.ServerTest.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.milier.aladdin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product detail's plain screens: the fairness page, the detail guide and "coming soon". */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void fairContentShowsItsPicturesAndGoesShopping() {
        FairContentActivity screen = Shopping.start(FairContentActivity.class, new Intent());
        LinearLayout pictures = screen.findViewById(R.id.ll_user_guide_img_holder);
        // The fairness screen puts five pictures into its holder.
        assertEquals(5, pictures.getChildCount());
        // Waits for the last of the five pictures to get its drawable, since pictures are set
        // after the screen opens.
        awaitTicking(() -> ((ImageView) pictures.getChildAt(4)).getDrawable() != null);
        screen.goToShopping.performClick();
        assertTrue(screen.isFinishing());
        // The shopping button finishes this screen and starts the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productDetailGuideShowsItsTipAndClosesOnATap() {
        ProductDetailUserGuideActivity screen = Shopping.start(ProductDetailUserGuideActivity.class, new Intent());
        // Both the tip icon and the buy button must have their drawables before the tap is tested.
        awaitTicking(() -> screen.imageTipIcon.getDrawable() != null && screen.btnGoBuy.getDrawable() != null);
        // A tap anywhere on the root view closes the guide.
        screen.rootView.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void comingSoonShowsItsPictureAndClosesToTheMainScreen() {
        ComingSoonActivity screen = Shopping.start(ComingSoonActivity.class, new Intent());
        awaitTicking(() -> screen.imageView.getDrawable() != null);
        screen.closeButton.performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other flag added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
    }
}
