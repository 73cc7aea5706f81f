/*
 * Shows an item title as styled text: a status image at the front, a period label and a default
 * title, then the item title in the primary colour. setPeriodStatus builds the plain string,
 * creates the spannable and applies both spans. Each span helper sets its span on that shared
 * builder and pushes the builder back into the TextView.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.milier.aladdin.R;

public class ProductionMultipleTitle extends TextView {

    /**
     * Created by setPeriodStatus; both span helpers write to it, so they work only after that
     * call.
     */
    private SpannableStringBuilder spannable;

    public ProductionMultipleTitle(Context context) {
        this(context,null);
    }

    public ProductionMultipleTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void applyColorSpan(int start,int end){
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_color_primary));
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }

    /**
     * Scales the drawable to the current text size: a 60 x 30 drawable at a 20 px text size
     * becomes 40 x 20. Integer division truncates the width.
     */
    public void applyDrawableSpan(int start,int end,int drawableId){
        Drawable d = getResources().getDrawable(drawableId);
        int px = (int) getTextSize();
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        int height = px;
        // scale the drawable to the text height, keeping its aspect ratio
        int width = w * px / h;

        d.setBounds(0, 0, width, height);
        ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // Inclusive at the start, so text later inserted at start joins the image span.
        spannable.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }


    /**
     * The leading space at index 0 is the character the status image replaces, and the trailing
     * space separates the default title from the coloured title. A null title adds nothing and
     * gives an empty colour span.
     */
    public void setPeriodStatus(String status,int periodNum,String defaultTitle,String title)  {

        defaultTitle = " " + getContext().getString(R.string.period_num,periodNum)
                + defaultTitle + " ";

        // For a built prefix of 10 characters and title "abc", the colour covers indices 10 to 13.
        int colorSpanStart = defaultTitle.length();
        int colorSpanEnd = colorSpanStart + (title == null ? 0 : title.length());

        setText(defaultTitle + (title == null ? "" : title));

        String text = getText().toString();
        if(text.length() > 0) {
            spannable = new SpannableStringBuilder(text);
            // Status strings "1", "3" and "2" each pick a different image; any other value leaves
            // the leading space as plain text.
            if("1".equals(status)){
                applyDrawableSpan(0, 1, R.drawable.img_text_replacer_in_progress);
            }else if("3".equals(status)){
                applyDrawableSpan(0, 1, R.drawable.img_text_replacer_lottery_over);
            }else if("2".equals(status)){
                applyDrawableSpan(0, 1, R.drawable.img_text_replacer_in_lottery);
            }
            applyColorSpan(colorSpanStart, colorSpanEnd);
        }
    }
}
