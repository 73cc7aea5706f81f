/*
 * Builds a selectable tile for a phone top-up option in code rather than from a layout: a centred
 * vertical stack with a large title over a small content line. Attributes supply the initial title
 * and content text, but the content line stays hidden until setFee formats a price into it. The
 * owner stores typeValue, code and fee on the tile. setSelect switches the background and text
 * colours only once typeValue is set, and reset returns the tile to the disabled look and clears
 * the stored data.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.utils.DateUtils;

public class PhoneChargeTabItem extends FrameLayout {
    /**
     * Must be non-null for setSelect to restyle the tile; reset clears it.
     */
    private String typeValue;
    /**
     * Null until setFee or reset is called; reset stores 0.0.
     */
    private Double fee;
    private String code;
    /**
     * Kept apart from the View's built-in selected state, which setSelect and getSelected never
     * touch.
     */
    private boolean selected;
    private TextView tvContent;
    private TextView tvTitle;
    /**
     * Text colour for the unselected state and after setTitle or setContent.
     */
    private int normalColor;
    private int selectedColor;
    /**
     * Title colour at construction and after reset, the disabled look.
     */
    private int defaultColor;


    public PhoneChargeTabItem(Context context) {
        this(context, null);
    }

    public PhoneChargeTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneChargeTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selected = false;
        // The array is recycled right after the two reads, since only the strings are kept: index
        // 1 is the title and index 0 the content.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhoneChargeTabItem);
        String titleText = a.getString(1);
        String contentText = a.getString(0);
        a.recycle();
        normalColor = getResources().getColor(R.color.app_color_primary);
        selectedColor = Color.WHITE;
        defaultColor = getResources().getColor(R.color.app_color_primary_inverse);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        addView(layout);
        this.tvTitle = new TextView(getContext());
        this.tvContent = new TextView(getContext());
        layout.addView(tvTitle);
        layout.addView(tvContent);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvTitle.setLayoutParams(titleParams);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvContent.setLayoutParams(contentParams);

        // Sizes passed without a unit are in scaled pixels.
        tvTitle.setTextSize(18);
        tvContent.setTextSize(12);

        if (tvTitle != null) {
            tvTitle.setText(titleText);
            tvTitle.setTextColor(defaultColor);
        }

        if (tvContent != null) {
            tvContent.setText(contentText);
            tvContent.setTextColor(normalColor);
            // Hidden until setFee supplies a price.
            tvContent.setVisibility(GONE);
        }

    }

    /**
     * Returns the tile to its disabled look; setSelect has no visual effect afterwards until
     * setTypeValue is called again. The selected flag itself is left unchanged.
     */
    public void reset() {
        this.typeValue = null;
        this.code = null;
        this.fee = 0.0;
        if (tvContent != null) {
            tvContent.setVisibility(GONE);
        }
        tvTitle.setTextColor(defaultColor);
        setBackgroundResource(R.drawable.bg_phone_charge_divider_border_disable);
    }

    public String getCode() {
        return this.code;
    }

    public Double getFee() {
        return this.fee;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public String getTypeValue() {
        return this.typeValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets the normal colour and the unselected background whatever the selected flag holds, so
     * the tile looks unselected after this call.
     */
    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setTextColor(normalColor);
            tvContent.setText(content);
            setBackgroundResource(R.drawable.bg_phone_charge_divider_border_unselected);
        }
    }

    /**
     * Shows the price label, the formatted amount and the coin unit, joined in that order. Because
     * setContent resets colour and background, call setSelect afterwards if the tile should look
     * selected.
     */
    public void setFee(Double fee) {
        this.fee = fee;
        String content = this.getContext().getString(R.string.price) + DateUtils.formatAmount(fee) + this.getContext().getString(R.string.coin_unit);
        setContent(content);
        tvContent.setVisibility(VISIBLE);
    }

    /**
     * The flag is always stored, but background and colours change only when typeValue is
     * non-null, so setTypeValue must come first for the selection to show.
     */
    public void setSelect(boolean isSelected) {
        this.selected = isSelected;

        if (isSelected) {
            if (typeValue != null) {
                setBackgroundResource(R.drawable.bg_phone_charge_divider_border_selected);

                tvTitle.setTextColor(selectedColor);
                tvContent.setTextColor(selectedColor);
            }
        } else {
            if (typeValue != null) {
                setBackgroundResource(R.drawable.bg_phone_charge_divider_border_unselected);
                tvTitle.setTextColor(normalColor);
                tvContent.setTextColor(normalColor);
            }
        }
    }

    /**
     * Uses the normal colour, replacing the default colour set at construction and by reset.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setTextColor(normalColor);
            tvTitle.setText(title);
        }
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
