/*
 * Adapts the pull view's calls to abstract hooks: setPercent passes both arguments unchanged to
 * setProgress, and offsetTopAndBottom passes the offset to moveBy. A subclass therefore implements
 * setProgress, moveBy, start and stop along with the Drawable methods.
 */
package com.app.milier.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawable of the PullToRefreshView header. The view reports the pull with setPercent, moves
 * the header with offsetTopAndBottom and starts or stops the refreshing animation.
 */
public abstract class RefreshIndicatorBase extends Drawable {

    /**
     * Neither argument is kept; a subclass that needs the context or the refresh view must store
     * it itself.
     */
    public RefreshIndicatorBase(Context context, PullToRefreshView refreshView) {
    }

    public abstract void setProgress(float progress, boolean progressStarted);

    public abstract void moveBy(int dy);

    public abstract void start();

    public abstract void stop();

    public void setPercent(float percent, boolean progressStarted) {
        setProgress(percent, progressStarted);
    }

    public void offsetTopAndBottom(int offset) {
        moveBy(offset);
    }
}
