/* Stand-in for hyhjs highlibs' com.hyhjs.highlibs.activity.AbsBaseListFragment (the library is not served
 * here): a list screen. It inflates getContentLayoutID(), takes getList(contentView) as its ListView and
 * fills it from its data list with one AbsListItem per row (getListItem -> getItemLayout, init, bindData).
 * getMode() says which pulls work: 1 pull-down refresh, 2 load more, 3 both; a pull calls onRefresh() or
 * onLoadMore(), and stopPull() ends it. The content is framed by loading/empty/error views chosen with
 * setCurrentViewStatus (0 loading, 1 content, 2 empty, 3 error); the empty view is getEmptyLayoutID()
 * when given. Subclasses finish the views in initContent/initEmpty. */
package com.hyhjs.highlibs.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyhjs.highlibs.components.simplelist.SimplePullListView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseListFragment extends Fragment {

    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    /** One row of the list: its layout, its view lookups and how it shows one item. */
    public abstract static class AbsListItem<T> {

        public abstract int getItemLayout();

        public abstract void init(View rootView);

        public abstract void bindData(T data);
    }

    private final List<Object> mData = new ArrayList<>();
    private final ItemAdapter mAdapter = new ItemAdapter();
    private StatusFrame mStatusFrame;
    private View mList;
    private boolean mHasMore = true;

    protected abstract int getContentLayoutID();

    /** The ListView inside the content view (often the content view itself). */
    protected abstract View getList(View contentView);

    protected abstract AbsListItem getListItem(int viewType);

    protected abstract int getMode();

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    /** A layout for the empty view; 0 for the built-in one. */
    protected int getEmptyLayoutID() {
        return 0;
    }

    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
    }

    protected void initContent(Bundle savedInstanceState, View contentView) {
    }

    /** A tap on a row; position is the ListView position (header views count). */
    protected void onItemClick(AbsListItem absListItem, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getContentLayoutID(), container, false);
        View emptyView = getEmptyLayoutID() != 0 ? inflater.inflate(getEmptyLayoutID(), container, false) : null;
        mStatusFrame = new StatusFrame(inflater.getContext(), contentView, emptyView, new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });

        mList = getList(contentView);
        if (mList instanceof ListView) {
            ListView listView = (ListView) mList;
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view.getTag() instanceof AbsListItem) {
                        AbsBaseListFragment.this.onItemClick((AbsListItem) view.getTag(), position);
                    }
                }
            });
        }
        if (mList instanceof SimplePullListView) {
            SimplePullListView pull = (SimplePullListView) mList;
            pull.setRefreshEnabled((getMode() & MODE_REFRESH) != 0);
            pull.setOnPullListener(new SimplePullListView.OnPullListener() {
                @Override
                public void onRefresh() {
                    AbsBaseListFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore() {
                    AbsBaseListFragment.this.onLoadMore();
                }
            });
            updateLoadMore();
        }
        if (emptyView != null) {
            initEmpty(savedInstanceState, emptyView);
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

    /** 0 loading, 1 content, 2 empty, 3 error. */
    public void setCurrentViewStatus(int status) {
        if (mStatusFrame != null) {
            mStatusFrame.setStatus(status);
        }
    }

    /** Ends the running refresh / load-more. */
    public void stopPull() {
        if (mList instanceof SimplePullListView) {
            ((SimplePullListView) mList).stopPull();
        }
    }

    /** There are more pages: reaching the end loads the next (if getMode() allows it). */
    public void showLoadMore() {
        mHasMore = true;
        updateLoadMore();
    }

    /** No more pages. */
    public void hideLoadMore() {
        mHasMore = false;
        updateLoadMore();
    }

    private void updateLoadMore() {
        if (mList instanceof SimplePullListView) {
            ((SimplePullListView) mList).setLoadMoreEnabled(mHasMore && (getMode() & MODE_LOAD_MORE) != 0);
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsListItem item;
            if (convertView == null || !(convertView.getTag() instanceof AbsListItem)) {
                item = getListItem(getItemViewType(position));
                convertView = LayoutInflater.from(parent.getContext()).inflate(item.getItemLayout(), parent, false);
                item.init(convertView);
                convertView.setTag(item);
            } else {
                item = (AbsListItem) convertView.getTag();
            }
            item.bindData(mData.get(position));
            return convertView;
        }
    }
}
