package com.talromex.cstoreedu.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * {@link PullBaseView} around a RecyclerView: pull down at the top to refresh, pull up at the
 * bottom to load more. Layout manager, adapter and decorations go to the inner RecyclerView.
 */
public class PullRecyclerView extends PullBaseView<RecyclerView> {

    public PullRecyclerView(Context context) {
        super(context);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRefreshableView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRefreshableView.getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRefreshableView.addItemDecoration(decor);
    }
}
