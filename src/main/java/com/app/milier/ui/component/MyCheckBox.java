/*
 * Draws a checkbox as a row of an icon and a text label, picking the checked or unchecked drawable
 * from its own selected flag. The constructor reads the drawables and sizes from XML, then
 * setIconResources stores them and loads the icon. setIsSelected flips the flag and loads the
 * matching drawable again through Picasso, scaled and center-cropped to iconSize.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.utils.DensityUtils;
import com.squareup.picasso.Picasso;

public class MyCheckBox extends LinearLayout {
    private ImageView icon;
    private TextView label;
    private boolean selected;
    private int checkedRes;
    private int uncheckedRes;
    private int iconSize;

    public MyCheckBox(Context context) {
        this(context, null);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        icon = new ImageView(context);
        icon.setMaxHeight(DensityUtils.dpToPx(context, 32));
        icon.setMaxWidth(DensityUtils.dpToPx(context, 32));
        addView(icon);

        // The label is built from the same attrs, so text attributes written on this view in XML
        // also apply to the label.
        label = new TextView(context, attrs);
        addView(label);

        // Styleable indices: 0 is the unchecked drawable, 1 the checked drawable, 2 the icon size
        // (24dp by default) and 3 the gap before the label (4dp by default).
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.MyCheckBox);
        int uncheckedResId = t.getResourceId(0, R.drawable.bg_checkbox_unselected);
        int checkedResId = t.getResourceId(1, R.drawable.bg_checkbox_selected);
        int paddingLeft = (int) t.getDimension(3, DensityUtils.dpToPx(context, 4));
        iconSize = (int) t.getDimension(2, DensityUtils.dpToPx(context, 24));
        t.recycle();

        label.setPadding(paddingLeft, 0, 0, 0);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

        // Must run after iconSize is set, because loadIcon resizes the image to it.
        setIconResources(uncheckedResId, checkedResId);
    }

    private void loadIcon() {
        int drawable = selected ? checkedRes : uncheckedRes;
        Picasso.with(getContext()).load(drawable).resize(iconSize, iconSize).centerCrop().into(icon);
    }

    public void setIconResources(int uncheckedRes, int checkedRes) {
        this.uncheckedRes = uncheckedRes;
        this.checkedRes = checkedRes;

        loadIcon();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean isSelected) {
        selected = isSelected;
        loadIcon();
    }

    public void setText(String text) {
        label.setText(text);
    }
}
