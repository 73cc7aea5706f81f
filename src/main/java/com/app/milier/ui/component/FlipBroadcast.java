/*
 * A ViewFlipper that rotates through single-line text items and shows the next one every six
 * seconds with push-up animations. A Timer thread posts a message every 6000 ms, and a main-thread
 * Handler calls showNext when children exist. setContent replaces the children with one ellipsized
 * TextView per HrefBean text, and stopTimer ends the rotation for the rest of the view's life.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.milier.aladdin.R;
import com.jalmerix.api.bean.HrefBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FlipBroadcast extends ViewFlipper
{
    private Timer timer;

    public FlipBroadcast(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));

        timer = new Timer();
        // timerTask and handler are field initializers, which are set before this constructor body
        // runs; the first flip comes six seconds after creation.
        timer.schedule(timerTask, 6000, 6000);
    }

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            if (message.what == 1)
            {
                // Skipped while the flipper is empty, so ticks that arrive before setContent do
                // nothing.
                if (getChildCount() > 0)
                {
                    showNext();
                }
            }
        }
    };

    private TimerTask timerTask = new TimerTask()
    {
        @Override
        public void run()
        {
            handler.sendEmptyMessage(1);
        }
    };

    public void stopTimer()
    {
        timer.cancel();
        timer.purge();
    }

    public void setContent(List<HrefBean> content)
    {
        // Old items are removed first, so each call replaces the content instead of adding to it.
        removeAllViews();

        for (HrefBean tSContent : content)
        {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(tSContent.text);
            textView.setTextAppearance(getContext(), R.style.AppTheme_TextAppearance_Medium);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);

            addView(textView);
        }
    }
}
