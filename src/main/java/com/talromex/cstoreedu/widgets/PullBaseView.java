package com.talromex.cstoreedu.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.cstoreedu.R;

/**
 * Vertical layout holding a scrollable view between a header line and a footer line. Pulling
 * down at the top shows the header and, released past a threshold, fires
 * {@link OnRefreshListener#onHeaderRefresh}; pulling up at the bottom does the same with the
 * footer and {@link OnRefreshListener#onFooterRefresh}. The owner ends a refresh with
 * {@link #onHeaderRefreshComplete()} / {@link #onFooterRefreshComplete()}.
 */
public abstract class PullBaseView<T extends View> extends LinearLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /** the finger travels this many pixels for each pixel the header/footer grows */
    private static final float FRICTION = 2f;
    /** height (dp) the header/footer must reach to refresh, and keeps while refreshing */
    private static final int REFRESH_HEIGHT_DP = 50;

    protected T mRefreshableView;

    private TextView mHeaderView;
    private TextView mFooterView;

    private int mRefreshHeight;
    private int mTouchSlop;

    private float mInitialMotionY;
    private boolean mIsBeingDragged;
    private int mPullDirection = PULL_NONE;

    private int mHeaderState = STATE_IDLE;
    private int mFooterState = STATE_IDLE;

    private boolean mCanPullDown = true;
    private boolean mCanPullUp = true;

    private OnRefreshListener mOnRefreshListener;

    public PullBaseView(Context context) {
        this(context, null);
    }

    public PullBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

        mHeaderView = createLineView(context);
        addView(mHeaderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mFooterView = createLineView(context);
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createLineView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.gray));
        return textView;
    }

    /**
     * Creates the scrollable view placed between header and footer.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the scrollable view shows its first row at the top (pulling down may start).
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * True when the scrollable view shows its last row at the bottom (pulling up may start).
     */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.mCanPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.mCanPullUp = canPullUp;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    /**
     * Hides the header after a pull-down refresh has finished.
     */
    public void onHeaderRefreshComplete() {
        mHeaderState = STATE_IDLE;
        setLineHeight(mHeaderView, 0);
    }

    /**
     * Hides the footer after a pull-up refresh has finished.
     */
    public void onFooterRefreshComplete() {
        mFooterState = STATE_IDLE;
        setLineHeight(mFooterView, 0);
    }

    private boolean isRefreshing() {
        return mHeaderState == STATE_REFRESHING || mFooterState == STATE_REFRESHING;
    }

    /**
     * Starts a drag when the move is past the touch slop towards an edge the view may be
     * pulled from.
     */
    private boolean startDragIfPulling(float y) {
        if (isRefreshing()) {
            return false;
        }
        float dy = y - mInitialMotionY;
        if (dy > mTouchSlop && mCanPullDown && isReadyForPullDown()) {
            mPullDirection = PULL_DOWN;
            mIsBeingDragged = true;
        } else if (dy < -mTouchSlop && mCanPullUp && isReadyForPullUp()) {
            mPullDirection = PULL_UP;
            mIsBeingDragged = true;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || (!mCanPullDown && !mCanPullUp)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                mPullDirection = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfPulling(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || (!mCanPullDown && !mCanPullUp)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. an empty list.
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                mPullDirection = PULL_NONE;
                return (mCanPullDown && isReadyForPullDown()) || (mCanPullUp && isReadyForPullUp());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && !startDragIfPulling(ev.getY())) {
                    return true;
                }
                onPull(ev.getY() - mInitialMotionY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                    return true;
                }
                return false;
            default:
                return mIsBeingDragged;
        }
    }

    private void onPull(float dy) {
        int height = (int) (Math.abs(dy) / FRICTION);
        if (mPullDirection == PULL_DOWN) {
            if (dy < 0) {
                height = 0;
            }
            setLineHeight(mHeaderView, height);
            mHeaderState = height >= mRefreshHeight ? STATE_RELEASE : STATE_PULL;
            mHeaderView.setText(mHeaderState == STATE_RELEASE ? "松开刷新" : "下拉刷新");
        } else if (mPullDirection == PULL_UP) {
            if (dy > 0) {
                height = 0;
            }
            setLineHeight(mFooterView, height);
            mFooterState = height >= mRefreshHeight ? STATE_RELEASE : STATE_PULL;
            mFooterView.setText(mFooterState == STATE_RELEASE ? "松开加载" : "上拉加载更多");
        }
    }

    private void onRelease() {
        if (mPullDirection == PULL_DOWN) {
            if (mHeaderState == STATE_RELEASE) {
                mHeaderState = STATE_REFRESHING;
                setLineHeight(mHeaderView, mRefreshHeight);
                mHeaderView.setText("正在刷新...");
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onHeaderRefresh(this);
                }
            } else {
                onHeaderRefreshComplete();
            }
        } else if (mPullDirection == PULL_UP) {
            if (mFooterState == STATE_RELEASE) {
                mFooterState = STATE_REFRESHING;
                setLineHeight(mFooterView, mRefreshHeight);
                mFooterView.setText("正在加载...");
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onFooterRefresh(this);
                }
            } else {
                onFooterRefreshComplete();
            }
        }
        mPullDirection = PULL_NONE;
    }

    private void setLineHeight(View line, int height) {
        ViewGroup.LayoutParams lp = line.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            line.setLayoutParams(lp);
        }
    }

    /**
     * Receives the refreshes started by pulling down (header) and pulling up (footer).
     */
    public interface OnRefreshListener {
        void onHeaderRefresh(PullBaseView view);

        void onFooterRefresh(PullBaseView view);
    }
}
