/*
 * Binds product review records into item_reply rows showing the reviewer's avatar, nickname, text
 * and time, an optional seller reply and a grid of review images. Each bind builds a new
 * NetGridViewImageAdapter over a new list, fills it from the record's images and notifies it. This
 * way a recycled row never keeps the previous review's pictures. Tapping a grid image opens
 * ProductDetailImageActivity with the tapped index and the URLs of all the review's images.
 */
package com.evlera.nl.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailImageActivity;
import com.evlera.nl.bean.GoodReplyBean;
import com.evlera.nl.widget.MultiImageShowGridView;

import java.util.ArrayList;
import java.util.List;

public class GoodReplyAdapter extends BaseQuickAdapter<GoodReplyBean.ResultBean, BaseViewHolder> {
    private String type;

    public GoodReplyAdapter(final List<GoodReplyBean.ResultBean> data, String type) {
        super(R.layout.item_reply, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodReplyBean.ResultBean item) {
        TextView name = helper.getView(R.id.reply_name);
        TextView pingjia = helper.getView(R.id.reply_pingjia);
        TextView message = helper.getView(R.id.reply_message);
        TextView time = helper.getView(R.id.replay_time);

        ImageView head=helper.getView(R.id.user_imginner);
        MultiImageShowGridView gridView=helper.getView(R.id.img_gridview_txt);
        Glide.with(mContext).load(item.getUserHeadPortraitPathUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(head);
        name.setText(item.getUserNickName());
        message.setText(item.getContent());
        time.setText(item.getCreateTime());
        //添加图片
        List<NetGridViewImageAdapter.ImageInnerItem> mImgItemsTxt=new ArrayList<>();
        // The list starts empty and is handed to the grid adapter first. Items are added below and
        // appear after notifyDataSetChanged.
        NetGridViewImageAdapter mNetImgAdapterTxt=new NetGridViewImageAdapter(mContext,mImgItemsTxt);
        gridView.setAdapter(mNetImgAdapterTxt );
        // The URL list is built at tap time from item.getImg(), in the same order as the grid, so
        // index i points at the tapped image. The grid is hidden when that list is null or empty,
        // so taps only come from a filled grid.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList<String> mItems = new ArrayList<String>();
                for (int index = 0; index < item.getImg().size(); index++) {
                    mItems.add(item.getImg().get(index).getPathUrl());
                }

                Intent intent = new Intent(mContext, ProductDetailImageActivity.class);
                intent.putExtra("view_index", i);
                intent.putStringArrayListExtra("view_whole", mItems);
                mContext.startActivity(intent);
            }
        });

        List<GoodReplyBean.ResultBean.ImageBean> imgItems = item.getImg();
        if (imgItems != null && imgItems.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            for (GoodReplyBean.ResultBean.ImageBean ii : imgItems ) {
                NetGridViewImageAdapter.ImageInnerItem inner = new NetGridViewImageAdapter.ImageInnerItem();
                inner.setNetImage( true );
                // The URL is what gets displayed; the stored path is kept as the file name.
                inner.setInnerNetImageUrl( ii.getPathUrl() );
                inner.setNetImageFileName( ii.getPath() );
                mImgItemsTxt.add( inner );
            }mNetImgAdapterTxt.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
        }


        // The seller reply line is hidden when the reply is null or empty; otherwise it is shown
        // with a prefix.
        if (TextUtils.isEmpty(item.getShopSeply())){
            pingjia.setVisibility(View.GONE);
        }else {
            pingjia.setVisibility(View.VISIBLE);
            pingjia.setText("卖家回复："+item.getShopSeply() );
        }
    }

}
