/*
 * Shows a like control made of an icon, a label and a background view, with an active and an
 * inactive look. The constructor inflates the layout into itself, binds the three fields and loads
 * the like icon through Picasso. setIsActive then tints the icon and label and swaps the
 * background, and setPraiseCount fills the label.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.squareup.picasso.Picasso;

public class PraiseButton extends FrameLayout {

    private View contentView;

    @Bind(R.id.praise_icon)
    ImageView praiseButton;

    @Bind(R.id.praise_text)
    TextView praiseText;

    @Bind(R.id.view_background)
    View backgroundView;

    private boolean active;

    public PraiseButton(Context context) {
        this(context, null);
    }

    public PraiseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // contentView is this view itself.
        contentView = inflater.inflate(R.layout.praise_button_component, this, true);
        ButterKnife.bind(this, contentView);

        Picasso.with(getContext()).load(R.drawable.ic_like).into(praiseButton);
    }

    /**
     * Active uses the primary app colour for the icon colour filter and the label; inactive uses
     * one fixed colour literal for both. The filter replaces the loaded drawable's own colours.
     */
    public void setIsActive(boolean active) {

        this.active = active;

        if (active) {
            backgroundView.setBackgroundResource(R.drawable.bg_btn_like_active);
            praiseButton.setColorFilter(getResources().getColor(R.color.app_color_primary));
            praiseText.setTextColor(getResources().getColor(R.color.app_color_primary));
        } else {
            backgroundView.setBackgroundResource(R.drawable.bg_btn_like);
            praiseButton.setColorFilter(0xff999999);
            praiseText.setTextColor(0xff999999);
        }
    }

    /**
     * A count of 0 shows a text string instead of a number; any other value, negative ones
     * included, is printed as its decimal digits.
     */
    public void setPraiseCount(int num){
        if (num == 0){
            praiseText.setText(getContext().getString(R.string.prise));
        }else{
            praiseText.setText(num+"");
        }
    }
}
