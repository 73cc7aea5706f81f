/*
 * Shows one selectable recharge amount with an optional discount badge, inflating
 * new_recharge_item into itself and binding its views. The setters keep the value, discount, id
 * and selected state in fields and update the views at once. The getters read those fields back,
 * with value and discount widened to float.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class NewRechargeAmountSelectorItem extends FrameLayout {
    @Bind(R.id.value_background) FrameLayout valueBackground;
    @Bind(R.id.tv_value) TextView valueTv;
    @Bind(R.id.discount_background) FrameLayout discountBackground;
    @Bind(R.id.tv_discount) TextView diacountTv;
    private View rootView;
    private boolean selected = false;
    private int value = 0;
    private int discount = 0;
    private int itemId = -1;

    public NewRechargeAmountSelectorItem(Context context) {
        this(context, null);
    }

    public NewRechargeAmountSelectorItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRechargeAmountSelectorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.new_recharge_item, this, true);
        ButterKnife.bind(this, rootView);
    }

    public float getDiscount() {
        return discount;
    }

    /**
     * getId and setId use itemId instead of the View id, and setId does not call super, so getId
     * returns -1 until setId is called.
     */
    @Override
    public int getId() {
        return itemId;
    }

    public float getValue() {
        return value;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * A discount above 0 shows the badge with a plus sign, so 5 shows +5. A discount of 0 or less
     * hides the badge.
     */
    public void setDiscount(int discount) {
        this.discount = discount;
        if (discount > 0) {
            discountBackground.setBackgroundResource(R.drawable.icon_discount);
            diacountTv.setText("+" + discount);
        } else {
            discountBackground.setVisibility(GONE);
        }
    }

    @Override
    public void setId(int id) {
        itemId = id;
    }

    /**
     * Overrides View.setSelected without calling super, so only the selected field and the two
     * looks below change. Unselected text is opaque grey 0xFF555555.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            valueBackground.setBackgroundResource(R.drawable.bg_recharge_amount_selector_item_selected);
            valueTv.setTextColor(getResources().getColor(R.color.app_color_primary));
        } else {
            valueBackground.setBackgroundResource(R.drawable.bg_recharge_amount_selector_item);
            valueTv.setTextColor(0xFF555555);
        }
    }

    /**
     * The empty-string concatenation turns the number into text, so 100 shows as 100.
     */
    public void setValue(int value) {
        this.value = value;
        valueTv.setText("" + value);
    }
}
