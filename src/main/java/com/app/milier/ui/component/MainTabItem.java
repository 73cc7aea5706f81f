/*
 * Draws one tab of a bottom bar: an icon pinned to the top center and a text label pinned to the
 * bottom center of a FrameLayout. setActive swaps the icon bitmap, the tint and the background
 * between the selected and unselected look. setColorGradient changes only the tint of icon and
 * label, blending the two colors by a fraction, and leaves the bitmap and background as they are.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.utils.ColorMixer;

/**
 * 主界面Tab的View
 */
public class MainTabItem extends FrameLayout {
    // 选中状态下图标的颜色
    private int activeColor = getResources().getColor(R.color.app_color_primary);
    // 未选中状态下图标的颜色
    private int inactiveColor = getResources().getColor(R.color.app_color_primary_inverse);
    // 选中状态下背景的颜色
    private int selectedBackgroundColor = getResources().getColor(R.color.app_main_tab_select);
    // 选中状态下图标资源ID
    private int activeIconRes;
    // 未选中状态下图标资源ID
    private int inactiveIconRes;
    private boolean active;
    private Bitmap activeBitmap;
    private Bitmap inactiveBitmap;
    private ImageView icon;
    private TextView label;

    public MainTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the styleable by index: 0 is the active icon, 1 the inactive icon and 2 the label
        // text. A missing icon yields -1.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.MainTabItem);
        activeIconRes = t.getResourceId(0, -1);
        inactiveIconRes = t.getResourceId(1, -1);
        String labelText = t.getString(2);
        t.recycle();

        icon = new ImageView(getContext());
        label = new TextView(getContext());

        // icon and label must be created before this call, since setActive writes to both.
        // Starting inactive also sets the transparent background.
        setActive(false);
        if (labelText != null) label.setText(labelText);

        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.app_main_tab_icon_height));
        iconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        addView(icon, iconParams);

        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(label, labelParams);
    }

    /**
     * 根据当前选中状态,显示当前Tab的图标以及文字颜色
     */
    public void setActive(boolean active) {
        if (active) {
            // Each bitmap is decoded once, on the first call that needs it, and reused afterwards.
            if (activeBitmap == null) {
                activeBitmap = BitmapFactory.decodeResource(getResources(), activeIconRes);
            }
            icon.setImageBitmap(activeBitmap);
            icon.setColorFilter(activeColor);
            label.setTextColor(activeColor);
            setBackgroundColor(selectedBackgroundColor);
        } else {
            if (inactiveBitmap == null) {
                inactiveBitmap = BitmapFactory.decodeResource(getResources(), inactiveIconRes);
            }
            icon.setImageBitmap(inactiveBitmap);
            icon.setColorFilter(inactiveColor);
            label.setTextColor(inactiveColor);
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        this.active = active;
    }

    /**
     * 动态生成图标以及文字颜色
     */
    public void setColorGradient(float alpha) {
        // alpha weights the active color and 1 - alpha the inactive one, so at alpha 1 the
        // inactive color gets weight 0, and at alpha 0.25 the inactive color has three times the
        // weight of the active one.
        ColorMixer colorMixer = new ColorMixer();
        colorMixer.add(activeColor, alpha);
        colorMixer.add(inactiveColor, 1 - alpha);
        int resultColor = colorMixer.mix();
        icon.setColorFilter(resultColor);
        label.setTextColor(resultColor);
    }
}
