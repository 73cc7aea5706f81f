/*
 * Lets a ViewPager keep paging on multi-finger gestures even after a child has asked it not to
 * intercept touches. requestDisallowInterceptTouchEvent records the latest request. For events
 * with two or more pointers while interception is disallowed, dispatchTouchEvent lifts the block
 * for that one dispatch and restores it afterwards. The override also passes each request on to
 * the parents.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTouchViewPager extends ViewPager {
    private boolean interceptDisallowed = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 当有多个手指触摸屏幕,并且禁用事件拦截时，开启事件拦截
        if (event.getPointerCount() > 1 && interceptDisallowed) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(event);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 记录是否禁用拦截
        interceptDisallowed = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
