/*
 * Shows a full-screen placeholder image that Picasso loads from a drawable, and blocks the back
 * key so the close icon is the only exit. Tapping the icon calls b_2.c with the view's context and
 * then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If MainActivity is already in the task,
 * that flag removes the activities above it, including this one.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.b.a.b_2;
import com.squareup.picasso.Picasso;

public class ComingSoonActivity extends Activity {
    @Bind(R.id.image_close)
    ImageView closeButton;

    @Bind(R.id.image_background)
    ImageView imageView;


    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coming_soon_activity);
        ButterKnife.bind(this);
        // Picasso loads the drawable into the view asynchronously rather than setting it directly.
        Picasso.with(this).load(R.drawable.bg_coming_soon).into(imageView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                b_2.c(imageView.getContext());

                Intent intent = new Intent(imageView.getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                imageView.getContext().startActivity(intent);
            }
        });
    }
}
