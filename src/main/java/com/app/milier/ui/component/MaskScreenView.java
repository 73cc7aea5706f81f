/*
 * A blank view that swallows touches: onTouchEvent still lets View handle the event but always
 * returns true, so each gesture, moves included, stays with this view and does not reach views
 * behind it.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MaskScreenView extends View {
    public MaskScreenView(Context context) {
        super(context);
    }
    public MaskScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MaskScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 启用ACTION_MOVE,直接消费点击事件使其不与后面的view产生滚动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
