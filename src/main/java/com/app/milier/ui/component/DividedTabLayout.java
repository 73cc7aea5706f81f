/*
 * A TabLayout that, after its normal drawing, adds thin vertical divider lines between its tabs,
 * each inset from the top and bottom edges.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.app.milier.aladdin.R;

/**
 * 带有分割线的TabLayout
 */
public class DividedTabLayout extends TabLayout
{
    /**
     * This inset is in raw pixels, not dp, and applies above and below each divider.
     */
    private final int paddingVertical = 12;

    private final int dividerWidth = 1;

    private int tabCount = 0;

    private final Paint dividerPaint;

    public DividedTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(dividerWidth);
        dividerPaint.setColor(getResources().getColor(R.color.app_list_divider));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        tabCount = getTabCount();
        // Draws tabCount - 1 lines, so a single tab or no tabs draws nothing.
        for (int i = 0; i < tabCount - 1; i++) {
            // Dividers sit at equal fractions of the width, not at the real tab edges: with 4 tabs
            // and width 800 the lines fall at x = 200, 400 and 600. Integer division truncates the
            // step before it is multiplied.
            canvas.drawLine(/*启点x，X*/getWidth() / tabCount * (i + 1),
                    /*起点y*/paddingVertical,
                    /*终点X*/getWidth() / tabCount * (i + 1),
                    /*finishY*/getHeight() - paddingVertical,
                    dividerPaint);
        }
    }
}
