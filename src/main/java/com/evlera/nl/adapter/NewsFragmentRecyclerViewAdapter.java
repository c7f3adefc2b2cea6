/*
 * Shows a list of news items, each with image, label, time and title, and opens the item's
 * document URL in a web screen when tapped. The list is held by reference: add appends a page and
 * notifies only the inserted range, while refresh replaces the contents in place and redraws
 * everything.
 */
package com.evlera.nl.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.evlera.nl.R;
import com.evlera.nl.baseapp.uapp.WebActivity;
import com.evlera.nl.bean.news.NewsInformationList;

import java.util.List;

public class NewsFragmentRecyclerViewAdapter extends RecyclerView.Adapter<NewsFragmentRecyclerViewAdapter.ViewHolder> {
    FragmentActivity context;
    List<NewsInformationList.ResultBean> mNewsInformations;

    public void setmNewsInformations(List<NewsInformationList.ResultBean> mNewsInformations) {
        this.mNewsInformations = mNewsInformations;
    }

    public NewsFragmentRecyclerViewAdapter(FragmentActivity context, List<NewsInformationList.ResultBean> mNewsInformations) {
        this.context = context;
        this.mNewsInformations = mNewsInformations;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's XML layout params are applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_news_information_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every field is read from the list entry at the bound position.
        Glide.with(context).load(mNewsInformations.get(position).getImgurl()).into(holder.newsImg);
        holder.newsLabel.setText(mNewsInformations.get(position).getLabel());
        holder.newsTime.setText(mNewsInformations.get(position).getTime());
        holder.newsTitle.setText(mNewsInformations.get(position).getTitle());
        holder.recat_layout.setOnClickListener(new View.OnClickListener() {
            /**
             * 新闻详情跳转
             * @param view
             */
            @Override
            public void onClick(View view) {
                // The stored context must be an AbsBaseActivity, or the cast throws
                // ClassCastException on tap; the URL is read from the list at tap time, at the
                // position captured when the row was bound.
                WebActivity.start((AbsBaseActivity) context,"新闻详情",mNewsInformations.get(position).getDocurl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is the item count.
        return mNewsInformations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView newsImg;
        TextView newsTitle;
        TextView newsTime;
        TextView newsLabel;
        RelativeLayout recat_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            newsImg = (ImageView) itemView.findViewById(R.id.newsImg);
            newsTitle = (TextView) itemView.findViewById(R.id.newsTitle);
            newsTime = (TextView) itemView.findViewById(R.id.newsTime);
            newsLabel = (TextView) itemView.findViewById(R.id.newsLabel);
            recat_layout = (RelativeLayout) itemView.findViewById(R.id.recat_layout);
        }
    }

    /**
     * 刷新加载更多数据
     *
     * @param addMessageList
     */
    public void add(List<NewsInformationList.ResultBean> addMessageList) {
        // Appends at the current end: with 10 items and 5 new ones, the new items land at
        // positions 10 to 14 and only that range is notified.
        int position = mNewsInformations.size();
        mNewsInformations.addAll(position, addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    /**
     * 下拉刷新
     *
     * @param newList
     */
    public void refresh(List<NewsInformationList.ResultBean> newList) {
        // Removing the list from itself empties it but keeps the same list object, so the
        // reference given to the constructor sees the new contents.
        mNewsInformations.removeAll(mNewsInformations);
        mNewsInformations.addAll(newList);
        notifyDataSetChanged();
    }
}
