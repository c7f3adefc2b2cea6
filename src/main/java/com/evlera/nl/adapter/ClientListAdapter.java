/*
 * Lists clients by nickname with their avatar image.
 */
package com.evlera.nl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.bean.User;

import java.util.ArrayList;

public class ClientListAdapter extends BaseQuickAdapter<User.ResultBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * data is a raw ArrayList, so nothing checks at compile time that it holds User.ResultBean
     * items; a wrong element type fails only when bound.
     */
    public ClientListAdapter(ArrayList data) {
        super(R.layout.item_clientlist, data);
    }


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, User.ResultBean item) {
        TextView name = helper.getView(R.id.name);
        name.setText(item.getNickName());
        ImageView image = helper.getView(R.id.image);
        // The avatar is cropped to fill the view, with img_default_avatar showing until it loads.
        Glide.with(mContext).load(item.getHeadPortraitPathUrl()).centerCrop().placeholder(R.drawable.img_default_avatar).into(image);
    }
}
