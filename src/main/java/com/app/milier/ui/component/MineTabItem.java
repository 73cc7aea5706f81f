/*
 * Builds an item view: a vertical LinearLayout in this FrameLayout, holding a square icon above a
 * 14sp label, both centered horizontally. The constructor reads icon, tint, size and label from
 * XML attributes and applies each one only when it was given. setIconImg and setTitle change the
 * icon and text later.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.utils.DensityUtils;

/**
 * 我的界面当中Item的View
 */
public class MineTabItem extends FrameLayout {
    private ImageView icon;
    private TextView label;

    public MineTabItem(Context context) {
        this(context, null);
    }

    public MineTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Styleable indices: 0 is the tint color, 1 the icon resource, 2 the icon size and 3 the
        // label text. The size defaults to 36dp converted to pixels, and the icon becomes a square
        // of that size.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.MineTabItem);
        int iconRes = t.getResourceId(1, -1);
        String labelText = t.getString(3);
        int iconColor = t.getColor(0, 0);
        int dimensionPixelSize = t.getDimensionPixelSize(2, DensityUtils.dpToPx(context, 36));
        t.recycle();

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout);

        icon = new ImageView(getContext());
        label = new TextView(getContext());

        linearLayout.addView(icon);
        linearLayout.addView(label);
        LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        // The bottom margin keeps the label 8dp below the icon.
        icon_params.setMargins(0,0,0, DensityUtils.dpToPx(context,8));
        icon_params.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(icon_params);
        LinearLayout.LayoutParams label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        label_params.gravity = Gravity.CENTER_HORIZONTAL;
        label.setLayoutParams(label_params);

        label.setTextSize(14);

        // A color of 0 means no tint, so a fully transparent tint cannot be requested. Likewise
        // the -1 default for the icon fails the > 0 test, and no image is set.
        if (iconColor != 0)
            icon.setColorFilter(iconColor);
        if (iconRes > 0)
            setIconImg(iconRes);
        if (labelText != null)
            setTitle(labelText);
    }

    public void setIconImg(int resId){
        icon.setImageResource(resId);
    }

    public void setTitle(String title){
        label.setText(title);
    }
}
