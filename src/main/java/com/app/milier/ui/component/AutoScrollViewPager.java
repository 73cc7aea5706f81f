/*
 * A ViewPager that advances one page every six seconds and wraps from the last page to the first.
 * A Timer thread ticks every 100 ms and posts a message to a main-thread Handler. The Handler adds
 * up the elapsed time and changes page only when there is more than one page and scrolling is not
 * paused. Touches, window attach and detach, and the public pause and resume calls toggle the
 * paused flag, and a finished touch restarts the six-second count.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends ViewPager
{
    private Timer timer;
    private int elapsed;
    private boolean paused;

    public AutoScrollViewPager(Context context)
    {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        timer = new Timer();
        // timerTask and handler are field initializers, which run after super() and before this
        // line, so both are set here; the 100 ms period matches the step the handler adds.
        timer.schedule(timerTask, 100, 100);
    }

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            // Example: 60 ticks of 100 ms reach 6000 and trigger a page change; ticks while paused
            // add nothing, so the count carries on from where it stopped.
            if (message.what == 1 && getAdapter() != null && getAdapter().getCount() > 1 && !paused)
            {
                elapsed += 100;

                if (elapsed >= 6000)
                {
                    elapsed = 0;
                    scrollToNext();
                }
            }
        }
    };

    private TimerTask timerTask = new TimerTask()
    {
        @Override
        public void run()
        {
            // This runs on the Timer thread, so paging is handed to the Handler instead of
            // touching the view here.
            handler.sendEmptyMessage(1);
        }
    };

    private void scrollToNext()
    {
        if (getAdapter() == null)
        {
            return;
        }

        // With 3 pages, items 0 and 1 step forward and item 2 goes back to 0.
        if (getCurrentItem() < getAdapter().getCount() - 1)
        {
            setCurrentItem(getCurrentItem() + 1, true);
        }
        else
        {
            setCurrentItem(0, true);
        }
    }

    public void stopTimer()
    {
        // A cancelled Timer cannot be scheduled again, and nothing here makes a new one, so
        // auto-scroll stays off for the rest of this view's life.
        timer.cancel();
        timer.purge();
    }

    public void pauseScroll()
    {
        paused = true;
    }

    public void resumeScroll()
    {
        paused = false;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        paused = false;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        paused = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A finger held down stops the count while the user drags.
                paused = true;
                break;

            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL:
                // Releasing resets the count, so the next automatic page change comes a full six
                // seconds after the touch ends.
                elapsed = 0;
                paused = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL:
                elapsed = 0;
                paused = false;
                break;
        }

        return super.onTouchEvent(ev);
    }
}
