/* Stand-in for the NetEase IM UI kit's MsgAdapter: the kit (shipped as source, never as a Maven artifact) and
 * its IM SDK can't be had here. The adapter of a conversation's message list: each message gets the row class
 * that MsgViewHolderFactory names for it (the app's registered rows for its custom attachments). */
package com.netease.nim.uikit.session.module.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {
    private final Container container;
    private final List<Class<? extends MsgViewHolderBase>> rowTypes = new ArrayList<>();

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> c = MsgViewHolderFactory.getViewHolderByType(getItem(position));
        int type = rowTypes.indexOf(c);
        if (type < 0) {
            rowTypes.add(c);
            type = rowTypes.size() - 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase row;
        try {
            row = rowTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("can't make message row " + rowTypes.get(viewType), e);
        }
        return new RowHolder(row.createView(parent), row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RowHolder) holder).row.bind(getItem(position));
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase row;

        RowHolder(View itemView, MsgViewHolderBase row) {
            super(itemView);
            this.row = row;
        }
    }
}
