/*
 * A ListView with a pull-to-refresh header. The header is inflated, measured and hidden above the
 * list by a negative top padding equal to its height. While the first row is on screen, downward
 * drags bring the header into view at one third of the finger distance and move it through DONE,
 * PULL_To_REFRESH and RELEASE_To_REFRESH. Lifting the finger in the release state switches to
 * REFRESHING and calls the registered OnRefreshListener, and the caller must then call resetHeader
 * to hide the header again. updateHeader maps each state to the header's text, progress bar and
 * padding.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.milier.aladdin.R;

public class FeedbackMessageListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Header states are held in headerState; REFRESHING and LOADING both block drag handling.
     */
    private final static int RELEASE_To_REFRESH = 0;
    private final static int PULL_To_REFRESH = 1;
    private final static int REFRESHING = 2;
    private final static int DONE = 3;
    private final static int LOADING = 4;

    private LinearLayout headerView;
    private TextView tipsText;
    private ProgressBar progressBar;

    private int headerState;
    /**
     * atTop gates all pull handling in onTouchEvent.
     */
    private boolean atTop;

    /**
     * tracking means startY holds the origin of the current drag; releaseReady means the drag has
     * crossed into the release state.
     */
    private boolean tracking;
    private boolean releaseReady;
    private int headerHeight;
    private int startY;
    private RotateAnimation flipUpAnim;
    private RotateAnimation flipDownAnim;
    private LayoutInflater inflater;

    private OnRefreshListener refreshListener;

    /**
     * 定义下拉刷新接口
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public FeedbackMessageListView(Context context) {
        super(context);
        initHeader(context);
    }

    public FeedbackMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    private void initHeader(Context context) {
        inflater = LayoutInflater.from(context);

        // The header is inflated without a parent, so its layout params may be null, and
        // measureHeaderView supplies defaults for that case.
        headerView = (LinearLayout) inflater.inflate(R.layout.lv_header, null);

        tipsText = (TextView) headerView.findViewById(R.id.lvHeaderTipsTv);
        progressBar = (ProgressBar) headerView.findViewById(R.id.lvHeaderProgressBar);

        //得到头部视图的一个高度
        measureHeaderView(headerView);
        // The header is measured before it is attached because its height is needed at once to
        // hide it.
        headerHeight = headerView.getMeasuredHeight();
        //让头部视图先在上面一点位置显示
        headerView.setPadding(0, -1 * headerHeight, 0, 0);

        //重新绘制头
        headerView.invalidate();

        //添加头
        addHeaderView(headerView, null, false);

        //设置滚动监听
        setOnScrollListener(this);

        //向上翻
        flipUpAnim = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnim.setInterpolator(new LinearInterpolator());
        flipUpAnim.setDuration(250);
        flipUpAnim.setFillAfter(true);

        //向下翻
        flipDownAnim = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnim.setInterpolator(new LinearInterpolator());
        flipDownAnim.setDuration(200);
        flipDownAnim.setFillAfter(true);

        // The list starts with the header hidden and counts as not at the top until a scroll
        // callback or setonRefreshListener sets atTop.
        headerState = DONE;
        atTop = false;
    }

    /**
     * Measures a detached view: the width spec is derived against an unconstrained parent, and the
     * height is exact for a positive fixed height and unspecified otherwise, so the content's
     * natural height results.
     */
    private void measureHeaderView(View child) {
        //得到子View的布局参数
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //子View测量要求
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);

        int heightSpec;
        int tempHeight = layoutParams.height;

        if (tempHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        child.measure(widthSpec, heightSpec);
    }


    /**
     * Applies headerState to the header views. REFRESHING pins the header fully open with zero
     * padding and DONE hides it again above the list, while the two pull states leave the padding
     * to the touch handler.
     */
    private void updateHeader() {
        switch (headerState) {
            case RELEASE_To_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText("松开刷新");
                break;
            case PULL_To_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                // Both branches show the same pull prompt; this branch only clears releaseReady
                // when the drag moves back from the release state.
                if (releaseReady) {
                    releaseReady = false;
                    tipsText.setText("下拉刷新");
                } else {
                    tipsText.setText("下拉刷新");
                }
                break;
            case REFRESHING:
                headerView.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                tipsText.setText("正在刷新...");
                tipsText.setVisibility(View.GONE);
                break;
            case DONE:
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                progressBar.setVisibility(View.INVISIBLE);
                tipsText.setText("下拉刷新");
                break;
        }
    }


    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }


    /**
     * Call this when a refresh finishes, because nothing else here leaves REFRESHING.
     */
    public void resetHeader() {
        headerState = DONE;
        updateHeader();
    }

    /**
     * 滚动
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Position 0 is the header row, so atTop holds exactly while the header slot is within the
        // visible range.
        if (firstVisibleItem == 0) {
            atTop = true;
        } else {
            atTop = false;
        }
    }

    /**
     * 状态改变
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (atTop) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The drag origin is recorded once per gesture; a MOVE can also start tracking
                    // when the DOWN happened before the list reached the top.
                    if (!tracking) {
                        tracking = true;
                        startY = (int) event.getY();//开始动作
                    }
                    break;

                case MotionEvent.ACTION_UP: // 手指松开逻辑
                    // While refreshing, lifting the finger leaves the header open.
                    if (headerState != REFRESHING && headerState != LOADING) {
                        // Released short of the threshold, the header is hidden again without a
                        // refresh.
                        if (headerState == PULL_To_REFRESH) {
                            headerState = DONE;
                            updateHeader();
                            //updateHeader()：将刷新头部的样式视图状态
                        }
                        // Released past the threshold, the header opens fully and the listener is
                        // asked to reload.
                        if (headerState == RELEASE_To_REFRESH) {
                            headerState = REFRESHING;
                            updateHeader();
                            notifyRefresh();
                        }
                    }

                    tracking = false;
                    releaseReady = false;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    int y = (int) event.getY();
                    if (!tracking) {
                        tracking = true;
                        startY = y;
                    }

                    // The checks below run in sequence within one MOVE, so a single event can take
                    // DONE to PULL_To_REFRESH and then set the padding.
                    if (headerState != REFRESHING && tracking && headerState != LOADING) {
                        if (headerState == RELEASE_To_REFRESH) {
                            // setSelection(0) keeps the list on its first row while the header is
                            // being pulled.
                            setSelection(0);
                            //设置列表到指定的位置后面在上
                            if (((y - startY) / 3 < headerHeight && y - startY > 0)) {
                                headerState = PULL_To_REFRESH;
                                updateHeader();
                            } else if (y - startY <= 0) { // 一下子推到顶了
                                headerState = DONE;
                                updateHeader();
                            }
                        }

                        if (headerState == PULL_To_REFRESH) {
                            setSelection(0);
                            // The drag distance is divided by 3 as resistance: with headerHeight
                            // 90, a 270px drag gives 90 and enters the release state, while 240px
                            // gives 80 and stays in the pull state.
                            if (((y - startY) / 3) >= headerHeight) {
                                headerState = RELEASE_To_REFRESH;
                                releaseReady = true;
                                updateHeader();
                            } else if (y - startY <= 0) {
                                headerState = DONE;
                                updateHeader();
                            }
                        }

                        // Any downward movement from the hidden state starts a pull.
                        if (headerState == DONE) {
                            if (y - startY > 0) {
                                headerState = PULL_To_REFRESH;
                                updateHeader();
                            }
                        }

                        if (headerState == PULL_To_REFRESH) {
                            // Top padding grows from -headerHeight by a third of the drag: with a
                            // 90px header and a 150px drag it becomes -40, so 50px of header
                            // shows.
                            headerView.setPadding(0, -1 * headerHeight +
                                    (y - startY) / 3, 0, 0);
                        }

                        if (headerState == RELEASE_To_REFRESH) {
                            // The same formula in the release state gives zero or more, so the
                            // header shows fully, with a gap above it once the drag goes past the
                            // threshold.
                            headerView.setPadding(0, (y - startY) / 3 - headerHeight
                                    , 0, 0);
                        }
                    }
                    break;
                }
            }
        }

        // A gesture that ends away from the top, or is cancelled, still ends the current drag.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Without this reset, a later drag at the top would measure from this gesture's old
            // startY.
            tracking = false;
            releaseReady = false;
        }

        // Every event is passed on, so the list still scrolls normally.
        return super.onTouchEvent(event);
    }

    /**
     * 接口回调
     */
    public void setonRefreshListener(OnRefreshListener listener) {
        // This also marks the list as at the top, so pulls are handled before any scroll callback
        // arrives.
        refreshListener = listener;
        atTop = true;
    }
}
