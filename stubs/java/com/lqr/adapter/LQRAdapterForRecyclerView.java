/* Stand-in for LQRAdapter's com.lqr.adapter.LQRAdapterForRecyclerView (the real library is not served
 * here): a RecyclerView adapter over a list that inflates one item layout per row and calls
 * convert(holder, item, index) for each item; taps go to an OnItemClickListener. Header and footer views
 * go through its LQRHeaderAndFooterAdapter (getHeaderAndFooterAdapter()), which is then the adapter to
 * set on the RecyclerView. */
package com.lqr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {

    protected Context mContext;
    protected List<T> mData;
    protected int mDefaultLayoutId;

    private OnItemClickListener mOnItemClickListener;
    private LQRHeaderAndFooterAdapter mHeaderAndFooterAdapter;

    public LQRAdapterForRecyclerView(Context context, List<T> data, int defaultLayoutId) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mDefaultLayoutId = defaultLayoutId;
    }

    /** Fills one item's views; position is the item's index in the list. */
    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    /** The list shown (the one given to the constructor). */
    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** The wrapping adapter that shows this adapter's items between its header and footer views. */
    public LQRHeaderAndFooterAdapter getHeaderAndFooterAdapter() {
        if (mHeaderAndFooterAdapter == null) {
            mHeaderAndFooterAdapter = new LQRHeaderAndFooterAdapter(this);
        }
        return mHeaderAndFooterAdapter;
    }

    public void addHeaderView(View headerView) {
        getHeaderAndFooterAdapter().addHeaderView(headerView);
    }

    public void addFooterView(View footerView) {
        getHeaderAndFooterAdapter().addFooterView(footerView);
    }

    /** Refreshes all rows, through the wrapping adapter when there is one. */
    public void notifyDataSetChangedWrapper() {
        if (mHeaderAndFooterAdapter != null) {
            mHeaderAndFooterAdapter.notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mDefaultLayoutId, parent, false);
        final LQRViewHolderForRecyclerView holder = new LQRViewHolderForRecyclerView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder, parent, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, mData.get(position), position);
    }
}
