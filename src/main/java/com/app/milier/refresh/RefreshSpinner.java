/*
 * Draws the pull-to-refresh indicator: an arrow bitmap that slides with the drag and a progress
 * bitmap that rotates, both taken from RefreshBitmaps. Geometry comes from updateSize, which runs
 * from a posted callback once the refresh view has a width; until then draw paints nothing. While
 * dragging, setProgress feeds pullProgress and, once progress has started, rotation. start
 * attaches a repeating one-second linear Animation to the refresh view, and each frame of it calls
 * setRotation; stop clears that animation and resets both values. moveBy shifts the shared
 * vertical offset that draw applies to the canvas.
 */
package com.app.milier.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.app.milier.utils.DensityUtils;

public class RefreshSpinner extends RefreshIndicatorBase implements
		Animatable {
	private int spinnerHeight;
	private int width;
	private float progressOffset;
	private float bottomOffset;
	private float centerX;
	private float topOffset;
	private PullToRefreshView refreshView;
	private Animation animation;
	private boolean running;
	private Matrix matrix;
	private int diameter = 50;
	/**
	 * Pull fraction from setProgress; values above 1 mean overscroll and are damped in
	 * drawSpinner.
	 */
	private float pullProgress = 0;
	/**
	 * A fraction of a turn, not degrees; drawSpinner multiplies it by 360.
	 */
	private float rotation = 0;
	/**
	 * Canvas offset applied in draw; it starts at minus the total drag distance and then changes
	 * through moveBy.
	 */
	private int translationY;
	private static final Interpolator interpolator = new LinearInterpolator();

	public RefreshSpinner(Context context, PullToRefreshView refreshView) {
		super(context, refreshView);
		running = false;
		this.refreshView = refreshView;
		matrix = new Matrix();

		diameter = DensityUtils.dpToPx(context, 16);
		initAnimation();

		// Posted so the width is read after the refresh view is laid out; before layout getWidth
		// returns 0 and updateSize ignores it.
		refreshView.post(new Runnable() {

			@Override
			public void run() {
				updateSize(refreshView.getWidth());
			}
		});
	}

	private void drawArrow(Canvas c) {
		Matrix matrix = this.matrix;
		matrix.reset();

		float dragPercent = Math.min(1f, Math.abs(pullProgress));
		float extraOs = dragPercent - 0.5f;

		float strokeHeight = 1.05f;
		// Example: a drag of 0.75 gives extraOs 0.25 and strokeHeight 1.05 - 0.5 * 0.049999952 ≈
		// 1.025, falling to about 1.0 at full drag; up to half the drag it stays at 1.05.
		if (extraOs > 0) {
			strokeHeight = 1.05f - (extraOs / 0.5f) * 0.049999952f;
		}

		float deltaX = -(width * strokeHeight - width) / 2;

		// The arrow slides from the full drag distance down to 0 as dragPercent goes from 0 to 1,
		// less bottomOffset and half of the extra stroke height.
		matrix.postTranslate(0, (1f - dragPercent) * refreshView.getTotalDragDistance()
				- (bottomOffset) - (strokeHeight - 1) * spinnerHeight / 2  + (dragPercent * progressOffset));

		c.drawBitmap(RefreshBitmaps.arrowBitmap, matrix, null);
	}

	private void initAnimation() {
		animation = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				setRotation(interpolatedTime);
			}
		};

		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(interpolator);
		animation.setDuration(1000);
	}

	private void drawSpinner(Canvas c) {
		Matrix matrix = this.matrix;
		matrix.reset();

		float pullProgress = this.pullProgress;
        // Overscroll is damped to a tenth: a progress of 2 becomes 1.1.
        pullProgress = (pullProgress > 1) ? (pullProgress + 9) / 10 : pullProgress;
		float radius = diameter / 2f;

		float x = centerX;
		// Subtracting translationY cancels the canvas translation from draw, so the spinner keeps
		// its place while moveBy shifts the arrow.
		float y = topOffset + (refreshView.getTotalDragDistance() / 2) * (1 - pullProgress) - translationY;

		float startDegree = pullProgress - 0.5f;

		matrix.postTranslate(x, y);

		float cx = x + radius;
		float cy = y + radius;

		// While running, the rotation turns the opposite way to the rotation shown during a pull.
		float rotation = this.rotation * ( running ? -1 : 1) * 360;

		// while only being pulled, the spinner turns a bit faster than the progress
		if (!running) {
            rotation *= 1.2f;
		}

		matrix.postRotate(rotation, cx, cy);
		c.drawBitmap(RefreshBitmaps.progressBitmap, matrix, null);
	}

	public void reset() {
		setPullProgress(0);
		setRotation(0);
	}

	public void setPullProgress(float pullProgress) {
		this.pullProgress = pullProgress;
	}

	@Override
	public void setProgress(float progress, boolean progressStarted) {
		setPullProgress(progress);
		if (progressStarted) {
			setRotation(progress);
		}
	}

	@Override
	public void moveBy(int dy) {
		translationY += dy;
		invalidateSelf();
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	public void updateSize(int width) {
		if (width > 0 && width != this.width) {
			this.width = width;
			// Example: a width of 1000 gives spinnerHeight 410, bottomOffset 73.8, and centerX of
			// 527 minus half the diameter.
			spinnerHeight = (int) (width * 0.41f);
			bottomOffset = spinnerHeight * 0.18f;
			progressOffset = 0;
			centerX = 0.527f * width - diameter / 2f;
			topOffset = 0.14f * refreshView.getTotalDragDistance();
			// Resetting here also drops any offset built up through moveBy.
			translationY = -refreshView.getTotalDragDistance();
		}
	}

	@Override
	public void draw(Canvas c) {
		if (width > 0) {
			int saved = c.save();
			c.translate(0, translationY);
			// In translated coordinates, a top of -translationY maps back to the view's top edge,
			// so nothing is drawn above it.
			c.clipRect(0, -translationY, width, refreshView.getTotalDragDistance());
			drawArrow(c);
			drawSpinner(c);
			c.restoreToCount(saved);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
	public void setBounds(int left, int top, int right, int bottom) {
		// The height is forced to spinnerHeight, which is 0 until updateSize has run.
		super.setBounds(left, top, right, top + spinnerHeight);
	}

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public void start() {
		// Calling reset makes each start begin again from interpolated time 0.
		animation.reset();
		running = true;
		refreshView.startAnimation(animation);
	}

	@Override
	public void stop() {
		refreshView.clearAnimation();
		running = false;
		reset();
	}
}
