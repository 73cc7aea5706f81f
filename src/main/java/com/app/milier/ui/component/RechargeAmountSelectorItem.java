/*
 * Presents one choice in a recharge amount picker: either a fixed label or, when the customAmount
 * attribute is set, a numeric field the user types into. The constructor reads the attributes,
 * builds one of the two child views and applies the unselected look. setIsSelected swaps the
 * background and text colour for whichever child exists. getValue returns the typed amount, and
 * every edit of the field is reported through ValueCallback so an owner can react.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.milier.aladdin.R;

public class RechargeAmountSelectorItem extends FrameLayout {

    private TextView amountLabel;
    private boolean selected;
    /**
     * Fixed at construction; it decides which of amountInput and amountLabel exists, and every
     * method branches on it so the other, null, view is never touched.
     */
    private final boolean customAmount;
    private EditText amountInput;
    /**
     * Single listener; setting a new one replaces the previous one, and null silences
     * notifications.
     */
    private ValueCallback valueCallback;

    /**
     * Carries no value, so the owner calls getValue to read the new amount.
     */
    public interface ValueCallback {
        void onValueChanged();
    }

    public RechargeAmountSelectorItem(Context context) {
        this(context, null);
    }

    public RechargeAmountSelectorItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeAmountSelectorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 1 is the label text and index 0 the customAmount flag, which defaults to false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RechargeAmountSelectorItem);
        String mLabel = a.getString(1);
        customAmount = a.getBoolean(0, false);
        a.recycle();

        if (customAmount) {
            amountInput = new EditText(context);
            amountInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            amountInput.setGravity(Gravity.CENTER);
            amountInput.setHint(amountInput.getContext().getString(R.string.other_price));
            amountInput.setBackgroundDrawable(null);
            amountInput.setSingleLine();
            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // At most 4 digits of a number-only field, so getValue returns at most 9999 and
            // Integer.parseInt cannot overflow.
            amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            setFocusable(true);
            setFocusableInTouchMode(true);
            addView(amountInput);
            amountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Runs after every change, including text set from code, and only when a callback
                // is set.
                @Override
                public void afterTextChanged(Editable s) {
                    if (valueCallback != null)
                        valueCallback.onValueChanged();
                }
            });
        } else {
            amountLabel = new TextView(context);
            amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            amountLabel.setGravity(Gravity.CENTER);
            addView(amountLabel);
        }

        // A null or empty label leaves the TextView blank.
        if (!customAmount && mLabel != null && !mLabel.isEmpty())
            amountLabel.setText(mLabel);

        // Applies the unselected background and text colour at construction.
        setIsSelected(false);
    }

    /**
     * Returns 0 when the field is empty or cannot be parsed; a fixed-label item always returns 0,
     * since its label is never parsed.
     */
    public int getValue() {
        if (customAmount) {
            String text = amountInput.getText().toString();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    /**
     * Reports this item's own flag set by setIsSelected; View.setSelected is not overridden and
     * does not change it.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Selected uses the primary app colour and unselected a fixed colour literal, applied to
     * whichever child exists.
     */
    public void setIsSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            setBackgroundResource(R.drawable.bg_recharge_amount_selector_item_selected);
            if (customAmount)
                amountInput.setTextColor(getResources().getColor(R.color.app_color_primary));
            else
                amountLabel.setTextColor(getResources().getColor(R.color.app_color_primary));
        } else {
            setBackgroundResource(R.drawable.bg_recharge_amount_selector_item);
            if (customAmount)
                amountInput.setTextColor(0xff555555);
            else
                amountLabel.setTextColor(0xff555555);
        }
    }

    public void setSetValueCallback(ValueCallback callback) {
        valueCallback = callback;
    }
}
