/*
 * Small stand-in for the Bookends library (com.tumblr.bookends), written from this app's
 * callers, not from the library's source.
 */
package com.tumblr.bookends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows header views before the rows of a wrapped adapter. Row i of
 * the wrapped adapter appears at position i + number of headers; changes the wrapped adapter
 * notifies are passed on with that shift.
 */
public class Bookends<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** view types of headers count up from here, far below the wrapped adapter's types */
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;

    private final T mBase;
    private final List<View> mHeaders = new ArrayList<View>();

    public Bookends(T base) {
        super();
        mBase = base;
        mBase.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int headers = mHeaders.size();
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
                }
            }
        });
    }

    public T getWrappedAdapter() {
        return mBase;
    }

    /**
     * Adds a header view after the headers already added.
     */
    public void addHeader(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }
        mHeaders.add(view);
        notifyItemInserted(mHeaders.size() - 1);
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    private boolean isHeader(int viewType) {
        return viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + mHeaders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeader(viewType)) {
            View header = mHeaders.get(viewType - HEADER_VIEW_TYPE);
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mBase.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaders.size()) {
            return;
        }
        mBase.onBindViewHolder(holder, position - mHeaders.size());
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mBase.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return HEADER_VIEW_TYPE + position;
        }
        return mBase.getItemViewType(position - mHeaders.size());
    }
}
