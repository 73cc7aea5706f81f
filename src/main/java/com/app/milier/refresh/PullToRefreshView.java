/*
 * A ViewGroup that lets the user pull its content child down to start a refresh, with an ImageView
 * holding a RefreshSpinner alongside it. onInterceptTouchEvent claims a gesture once a downward
 * move passes the touch slop while the child cannot scroll up. onTouchEvent then shifts the child
 * by half the finger travel, with a damped extra past totalDragDistance. Releasing beyond that
 * distance enters the refreshing state and calls the listener; otherwise the child animates back.
 * Both animations drive per-frame moves of the child, and targetOffset records its current top so
 * onLayout keeps the shift.
 */
package com.app.milier.refresh;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.app.milier.utils.DensityUtils;

public class PullToRefreshView extends ViewGroup {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	private OnRefreshListener listener;

	/**
	 * The content child, picked lazily by ensureTarget; it stays null until a child other than
	 * circleView exists.
	 */
	private View target;
	private RefreshIndicatorBase refreshDrawable;

	/**
	 * While true, onInterceptTouchEvent declines every gesture; it is cleared by
	 * setRefreshingState(false, ...) or by a release below the threshold.
	 */
	private boolean refreshing = false;

	/**
	 * Id of the pointer whose Y drives the drag; it is set to -1 after up or cancel, which makes
	 * later move and up handling bail out.
	 */
	private int activePointerId;
	/**
	 * Release threshold in pixels, the resting offset while refreshing, and the divisor that turns
	 * pull distance into dragPercent.
	 */
	private int totalDragDistance;
	private float initialMotionY;
	private int touchSlop;
	private boolean isBeingDragged;

	private ImageView circleView;

	/**
	 * Half the finger travel divided by totalDragDistance, left unclamped; the animations also
	 * write it so the spinner follows their progress.
	 */
	private float dragPercent;
	/**
	 * Last recorded top of target. onLayout adds it so the pull shift survives relayouts, and move
	 * events compute their deltas against it.
	 */
	private int targetOffset;

	/**
	 * startOffset and startDragPercent are captured when an animation begins, and each frame
	 * interpolates from them.
	 */
	private int startOffset;

	private float startDragPercent;

	private Interpolator decelerateInterpolator;

	/**
	 * Target padding as found by ensureTarget; left, top and right are restored whenever the
	 * bottom padding is rewritten.
	 */
	private int origPaddingLeft;
	private int origPaddingTop;
	private int origPaddingRight;
	private int origPaddingBottom;

	/**
	 * Whether the pending switch to refreshing calls the listener; only a user release passes
	 * true, while setRefreshing and the handler pass false.
	 */
	private boolean notifyOnRefresh;

	/**
	 * Time of the last listener call; setRefreshing defers changes requested within 1000 ms of it.
	 */
	private long lastRefreshTime = 0;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// 120 dp converted to pixels by DensityUtils.
		totalDragDistance = DensityUtils.dpToPx(context, 120f);

		circleView = new ImageView(context);

		decelerateInterpolator = new DecelerateInterpolator(2f);

		// init must run after circleView exists because it sets circleView's drawable. Its
		// setRefreshing(false) does nothing here, since refreshing starts false.
		init();

		addView(circleView);

		setWillNotDraw(false);
		ViewCompat.setChildrenDrawingOrderEnabled(this, true);
	}

	/**
	 * Returns -1 when the event no longer contains the given pointer id; callers treat -1 as "no
	 * usable position".
	 */
	private float getMotionEventY(MotionEvent ev, int activePointerId) {
		final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
		if (index < 0) {
			return -1;
		}
		return MotionEventCompat.getY(ev, index);
	}

	/**
	 * Frame step of the return to rest: progress 0..1 moves the top linearly from startOffset to 0
	 * and scales the percent down to 0. For example, startOffset 240 at progress 0.5 gives top
	 * 120. The bottom padding is the offset plus the original, so it ends at the original.
	 */
	private void setAnimationProgress(float progress) {
		int targetTop = startOffset - (int)(startOffset * progress);
		float targetPercent = startDragPercent * (1 - progress);
		// Converted to a delta because setTargetOffset moves relative to the current top.
		int offset = targetTop - target.getTop();

		dragPercent = targetPercent;
		refreshDrawable.setPercent(dragPercent, true);

		target.setPadding(origPaddingLeft, origPaddingTop, origPaddingRight,
				targetTop + origPaddingBottom);

		setTargetOffset(offset, false);
	}

	/**
	 * Moves target and the spinner drawable by the same delta, then re-reads targetOffset from the
	 * real top so the two cannot drift apart.
	 */
	private void setTargetOffset(int offsetDelta, boolean requiresUpdate) {
		target.offsetTopAndBottom(offsetDelta);
		refreshDrawable.offsetTopAndBottom(offsetDelta);
		targetOffset = target.getTop();

		if (requiresUpdate && android.os.Build.VERSION.SDK_INT < 11)
			invalidate();
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = MotionEventCompat.getActionIndex(ev);
		final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
		}
	}

	/**
	 * Acts only on an actual change. Entering the refreshing state pins the spinner at full
	 * percent and animates to totalDragDistance; leaving it animates back to 0.
	 */
	private void setRefreshingState(boolean refreshing, boolean notify) {
		if (this.refreshing != refreshing) {
			notifyOnRefresh = notify;
			ensureTarget();
			this.refreshing = refreshing;
			if (this.refreshing) {
				refreshDrawable.setPercent(1f, true);
				animateOffsetToCorrectPosition();
			} else {
				animateOffsetToStartPosition();
			}
		}
	}
	
	/**
	 * Picks the target only once. The loop does not stop at the first match, so with several
	 * non-circleView children the last one wins. The original paddings are saved at that moment.
	 */
	private void ensureTarget() {
		if (target == null && getChildCount() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child != circleView) {
					target = child;
					origPaddingBottom = target.getPaddingBottom();
					origPaddingLeft = target.getPaddingLeft();
					origPaddingRight = target.getPaddingRight();
					origPaddingTop = target.getPaddingTop();
				}
			}
		}
	}

	/**
	 * Duration scales with the pull: 700 ms at percent 1, 350 ms at 0.5 and 0 ms if nothing was
	 * pulled. The abs keeps a negative percent from giving a negative duration.
	 */
	private void animateOffsetToStartPosition() {
		startOffset = targetOffset;
		startDragPercent = dragPercent;

		long duration = (long)(700 * startDragPercent);
		duration = Math.abs(duration);

		animateToStart.reset();
		animateToStart.setDuration(duration);
		animateToStart.setInterpolator(decelerateInterpolator);
		// When the return ends, the listener stops the spinner and re-records targetOffset.
		animateToStart.setAnimationListener(animationListener);

		circleView.clearAnimation();
		circleView.startAnimation(animateToStart);
	}

	/**
	 * Runs a fixed 700 ms animation toward totalDragDistance. It starts the spinner at once and,
	 * if notify was requested, stamps lastRefreshTime and calls the listener before any frame has
	 * moved the target.
	 */
	private void animateOffsetToCorrectPosition() {
		startOffset = targetOffset;
		startDragPercent = dragPercent;

		animateToRefresh.reset();
		animateToRefresh.setDuration(700);
		animateToRefresh.setInterpolator(decelerateInterpolator);

		circleView.clearAnimation();
		circleView.startAnimation(animateToRefresh);

		if (refreshing) {
			refreshDrawable.start();
			if (notifyOnRefresh && listener != null) {
				lastRefreshTime = System.currentTimeMillis();
				listener.onRefresh();
			}
		} else {
			refreshDrawable.stop();
			animateOffsetToStartPosition();
		}

		targetOffset = target.getTop();

		// Bottom padding becomes totalDragDistance while refreshing; setAnimationProgress later
		// brings it back to the original.
		target.setPadding(origPaddingLeft, origPaddingTop, origPaddingRight, totalDragDistance);
	}

	/**
	 * True when the content can still scroll toward its top, in which case the gesture stays with
	 * the child. Before API 14, a list counts as scrolled if its first visible row is past
	 * position 0 or its first child sits above the top padding, and other views use scrollY.
	 * Direction -1 asks about scrolling upward.
	 */
	private boolean canChildScrollUp() {
		if (android.os.Build.VERSION.SDK_INT < 14) {
			if (target instanceof AbsListView) {
				final AbsListView absListView = (AbsListView)target;
				return absListView.getChildCount() > 0
						&& (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
								.getTop() < absListView.getPaddingTop());
			} else {
				return target.getScrollY() > 0;
			}
		} else {
			return ViewCompat.canScrollVertically(target, -1);
		}
	}

	/**
	 * Creates a RefreshSpinner bound to this view and shows it in circleView; calling it again
	 * replaces the drawable with a new one.
	 */
	public void init() {
		setRefreshing(false);
		refreshDrawable = new RefreshSpinner(getContext(),this);
		circleView.setImageDrawable(refreshDrawable);
	}

	public int getTotalDragDistance(){
		return totalDragDistance;
	}
	
	/**
	 * Takes over the gesture only after the active pointer has moved down by more than touchSlop
	 * from its down position; upward moves never start a drag.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled() || canChildScrollUp() || refreshing) {
			// Fail fast if we're not in a state where a swipe is possible
			return false;
		}

		final int action = MotionEventCompat.getActionMasked(ev);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A zero delta only re-reads targetOffset from the target's current top, invalidating
			// on old APIs, before a new gesture begins.
			setTargetOffset(0, true);

			activePointerId = MotionEventCompat.getPointerId(ev, 0);
			isBeingDragged = false;
			final float initialMotionY = getMotionEventY(ev, activePointerId);
			if (initialMotionY == -1) {
				return false;
			}
			this.initialMotionY = initialMotionY;
			break;

		case MotionEvent.ACTION_MOVE:
			if (activePointerId == -1) {
				return false;
			}

			final float y = getMotionEventY(ev, activePointerId);
			if (y == -1) {
				return false;
			}
			final float yDiff = y - this.initialMotionY;
			if (yDiff > touchSlop && !isBeingDragged) {
				isBeingDragged = true;
			}
			break;

		case MotionEventCompat.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isBeingDragged = false;
			activePointerId = -1;
			break;
		}

		// Once this returns true, the rest of the gesture is delivered to onTouchEvent.
		return isBeingDragged;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		ensureTarget();
		if (target == null) {
			return;
		}
		final int height = getMeasuredHeight();
		final int width = getMeasuredWidth();
		final int left = getPaddingLeft();
		final int top = getPaddingTop();
		final int right = getPaddingRight();
		final int bottom = getPaddingBottom();

		// Shifting the target by targetOffset keeps a pull or refresh offset across layout passes;
		// circleView always fills the padded area without a shift.
		target.layout(left, top + targetOffset, left + width - right, top + height - bottom + targetOffset);

		circleView.layout(left, top, left + width - right, top + height - bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ensureTarget();
		if (target == null) {
			return;
		}

		int width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		// Both children are measured to exactly the padded size, whatever their own layout params
		// say.
		target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		circleView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isBeingDragged) {
			// Without an active drag, the event goes to ViewGroup's default handling.
			return super.onTouchEvent(event);
		}

		final int action = MotionEventCompat.getActionMasked(event);

		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
			if (pointerIndex < 0) {
				return false;
			}

			final float y = MotionEventCompat.getY(event, pointerIndex);

			// Only half the finger travel counts, which gives the pull its resistance.
			final float overscrollTop = (y - initialMotionY) * .5f;

			dragPercent = overscrollTop / totalDragDistance;

			// A pull back above the starting point is ignored.
			if (dragPercent < 0) {
				return false;
			}

			float originalDragPercent = dragPercent;

			// This local clamp shadows the field. The spinner still gets the unclamped field
			// value, while positioning uses at most 1.
			final float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
			final float extraOS = Math.abs(overscrollTop) - totalDragDistance;
			final float slingshotDist = totalDragDistance;
			// With totalDragDistance 300, a finger travel of 900 gives overscroll 450 and extraOS
			// 150, so tension is 0.5. tensionPercent is (0.125 - 0.015625) * 2 = 0.21875,
			// extraMove is 32.8 and targetY is 332. Tension caps at 2, which makes extraMove at
			// most a quarter of the distance, so targetY never exceeds 375.
			final float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
			final float tensionPercent = (float)((tensionSlingshotPercent / 4) - Math.pow(
					(tensionSlingshotPercent / 4), 2)) * 2f;
			final float extraMove = slingshotDist * tensionPercent / 2;

			final int targetY = (int)((slingshotDist * dragPercent) + extraMove);

			refreshDrawable.setPercent(this.dragPercent, true);

			// The delta is taken against the recorded offset, so repeated moves set an absolute
			// position instead of accumulating.
			setTargetOffset(targetY - targetOffset, true);
			break;
		}
		case MotionEventCompat.ACTION_POINTER_DOWN:
			// A new finger becomes the active pointer, but initialMotionY is kept, so the pull is
			// measured from the first finger's start.
			activePointerId = MotionEventCompat.getPointerId(event,
					MotionEventCompat.getActionIndex(event));
			break;

		case MotionEventCompat.ACTION_POINTER_UP:
			onSecondaryPointerUp(event);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			if (activePointerId == -1) {
				return false;
			}

			final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
			final float y = MotionEventCompat.getY(event, pointerIndex);
			final float overscrollTop = (y - initialMotionY) * .5f;
			isBeingDragged = false;

			// Past the threshold, the refreshing state is entered with the listener notified.
			// Below it, refreshing is cleared directly and the target animates back.
			if (overscrollTop > totalDragDistance) {
				setRefreshingState(true, true /* notify */);
			} else {
				// cancel refresh
				refreshing = false;
				animateOffsetToStartPosition();
			}

			activePointerId = -1;
			return false;
		}
		}

		return true;
	}

	/**
	 * Moves the target from startOffset to totalDragDistance and the percent from startDragPercent
	 * to 1. For example, with startOffset 332, distance 300 and time 0.5, the top is 316 and a
	 * percent of 1.5 becomes 1.25. The transformation is left untouched, so circleView itself does
	 * not move.
	 */
	private final Animation animateToRefresh = new Animation() {
		@Override
		public void applyTransformation(float interpolatedTime, Transformation transformation) {
			int targetTop = startOffset + (int)((totalDragDistance - startOffset) * interpolatedTime);
			int offset = targetTop - target.getTop();

			final float targetPercent = startDragPercent - ((startDragPercent - 1) * interpolatedTime);
			dragPercent = targetPercent;

			refreshDrawable.setPercent(dragPercent, false);
			setTargetOffset(offset, false /* requires update */);
		}
	};

	private final Animation animateToStart = new Animation() {
		@Override
		public void applyTransformation(float interpolatedTime, Transformation transformation) {
			setAnimationProgress(interpolatedTime);
		}
	};

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Programmatic change that never notifies the listener. Within 1000 ms of the last
	 * notification, the change is postponed to the 1000 ms mark: a refresh at t=1000 and a call at
	 * t=1300 give a 700 ms delay.
	 */
	public void setRefreshing(boolean refreshing) {
		if (this.refreshing != refreshing) {
			if (System.currentTimeMillis() - lastRefreshTime < 1000) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = refreshing;
				refreshHandler.sendMessageDelayed(msg, 1000 - System.currentTimeMillis()
						+ lastRefreshTime);
			} else {
				setRefreshingState(refreshing, false /* notify */);
			}
		}
	}

	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			refreshDrawable.stop();
			targetOffset = target.getTop();
		}
	};

	/**
	 * Applies postponed setRefreshing requests. Message what 1 carries the Boolean state, which
	 * goes through setRefreshingState without notifying, so it is checked for a change again when
	 * it is handled.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setRefreshingState((Boolean)msg.obj, false);
				break;

			}
		}

	};
}
