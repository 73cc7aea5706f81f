/*
 * Launch screen that first decides whether to show the guide. On the first run, or after the app
 * version changes, it records the new version and hands off to GuideActivity; otherwise it shows
 * the welcome layout and lets WelcomePresenter drive it. Through the WelcomeView callbacks, the
 * first bitmap fills fixedView. A later bitmap goes to welcomeView while fixedView plays the
 * dismiss animation and is hidden when the animation ends.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.config.AppConfig2;
import com.app.milier.aladdin.R;
import com.app.milier.view.WelcomeView;
import com.app.milier.presenter.WelcomePresenter;

public class WelcomeActivity extends PlainBaseActivity implements WelcomeView {
    @Bind(R.id.img_fixed_view)
    ImageView fixedView;
    @Bind(R.id.img_welcome_view)
    ImageView welcomeView;

    private boolean imageLoaded = false;
    private Animation dismissAnimation;

    /**
     * This method has a side effect. When nothing is stored, or the stored version differs from
     * AppConfig2.getVersion(), it writes the current version with commit and returns true, so the
     * next launch returns false and the guide shows once per version.
     */
    private boolean shouldShowGuide() {
        boolean result = false;
        SharedPreferences appStatus = getSharedPreferences("app_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appStatus.edit();
        String versionInAppStatus = appStatus.getString("version", "0");
        String currentVersion = AppConfig2.getVersion();
        if ("0".equals(versionInAppStatus) || !versionInAppStatus.equals(currentVersion)) {
            result = true;
            editor.putString("version", currentVersion);
            editor.commit();
        }
        return result;
    }


    @Override
    public void showWelcomeImage(Bitmap bitmap) {
        // imageLoaded records whether fixedView already has a bitmap; a third call still replaces
        // welcomeView's image and restarts the animation.
        if (imageLoaded) {
            fixedView.startAnimation(dismissAnimation);
            welcomeView.setImageBitmap(bitmap);
        } else {
            imageLoaded = true;
            fixedView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void prepareExit() {
        overridePendingTransition(R.anim.welcome_page_fade_in, R.anim.welcome_page_fade_out);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldShowGuide()){
            startActivity(new Intent(getContext(), GuideActivity.class));
            finish();
        } else {
            setContentView(R.layout.welcome_activity);
            ButterKnife.bind(this);
            // Reset before the presenter is created so the first bitmap always goes to fixedView.
            imageLoaded = false;
            dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.welcome_page_dismiss);
            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fixedView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            new WelcomePresenter(this);
            getEventHub().dispatch("view_init");
        }
    }
}
