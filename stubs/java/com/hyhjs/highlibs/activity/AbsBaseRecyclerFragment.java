/* Stand-in for hyhjs highlibs' com.hyhjs.highlibs.activity.AbsBaseRecyclerFragment (the library is not
 * served here): a RecyclerView list screen. It inflates getContentLayoutID(), takes getList(contentView)
 * as its RecyclerView (with getLayoutManager/getItemDecoration/getItemAnimator) and fills it from its data
 * list: each row inflates getItemLayout() into getViewHolder(view) (init, then bindData per item). Taps go
 * to onItemClick(position), long presses to onItemLongClick, taps on the getChilClickId() child to
 * onItemChildClick. The content is framed by loading/empty/error views chosen with setCurrentViewStatus
 * (0 loading, 1 content, 2 empty, 3 error). */
package com.hyhjs.highlibs.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseRecyclerFragment extends Fragment {

    /** The holder of one row: looks its views up in init and shows one item in bindData. */
    public abstract static class ListRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

        public ListRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void init(View contentView);

        public abstract void bindData(T data);
    }

    private final List<Object> mData = new ArrayList<>();
    private final ItemAdapter mAdapter = new ItemAdapter();
    private StatusFrame mStatusFrame;

    protected abstract int getContentLayoutID();

    protected abstract RecyclerView getList(View contentView);

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /** null for none. */
    protected abstract RecyclerView.ItemDecoration getItemDecoration();

    /** null for no item animations. */
    protected abstract RecyclerView.ItemAnimator getItemAnimator();

    protected abstract ListRecyclerViewHolder getViewHolder(View itemView);

    public abstract int getItemLayout();

    protected void initContent(Bundle savedInstanceState, View contentView) {
    }

    protected void onItemClick(int position) {
    }

    protected void onItemLongClick(int position, View item) {
    }

    protected void onItemChildClick(View v, int position) {
    }

    /** Id of a child view in each row whose taps go to onItemChildClick; 0 for none. */
    protected int getChilClickId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getContentLayoutID(), container, false);
        mStatusFrame = new StatusFrame(inflater.getContext(), contentView, null, null);
        RecyclerView list = getList(contentView);
        if (list != null) {
            list.setLayoutManager(getLayoutManager());
            RecyclerView.ItemDecoration decoration = getItemDecoration();
            if (decoration != null) {
                list.addItemDecoration(decoration);
            }
            list.setItemAnimator(getItemAnimator());
            list.setAdapter(mAdapter);
        }
        initContent(savedInstanceState, contentView);
        return mStatusFrame;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getData() {
        return (List<T>) mData;
    }

    /** Shows this list (replacing the old one). */
    public void setData(List list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentViewStatus(StatusFrame.CONTENT);
    }

    /** Appends a page. */
    public void addData(List list) {
        if (list != null) {
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentViewStatus(StatusFrame.CONTENT);
    }

    public void removeDataByPosition(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            mAdapter.notifyItemRemoved(position);
            mAdapter.notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    /** 0 loading, 1 content, 2 empty, 3 error. */
    public void setCurrentViewStatus(int status) {
        if (mStatusFrame != null) {
            mStatusFrame.setStatus(status);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ListRecyclerViewHolder> {

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public ListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
            final ListRecyclerViewHolder holder = getViewHolder(itemView);
            holder.init(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(position);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    onItemLongClick(position, v);
                    return true;
                }
            });
            int childId = getChilClickId();
            View child = childId != 0 ? itemView.findViewById(childId) : null;
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onItemChildClick(v, position);
                        }
                    }
                });
            }
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ListRecyclerViewHolder holder, int position) {
            holder.bindData(mData.get(position));
        }
    }
}
