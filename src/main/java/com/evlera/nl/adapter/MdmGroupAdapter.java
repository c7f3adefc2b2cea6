/*
 * A BaseAdapter that lists the members who joined a face-to-face group with the same key, each
 * shown with an avatar and a nickname. getView reuses convertView when one is supplied and looks
 * up its two child views on every call. The current user's own entry is labelled "我" instead of a
 * nickname, found by comparing ids with userBean.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.User;

import java.util.ArrayList;

/**
 * 面对面建群：输入同一秘钥的成员（头像、昵称），自己显示为“我”
 */
public class MdmGroupAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<User.ResultBean> beans;
    private User.ResultBean userBean;

    public MdmGroupAdapter(Context mContext, ArrayList<User.ResultBean> beans, User.ResultBean userBean) {
        this.mContext = mContext;
        this.beans = beans;
        this.userBean = userBean;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is supplied. A reused view has both its avatar and
        // its name rewritten below, so no old values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mdmgroup, parent, false);
        }
        User.ResultBean bean = beans.get(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView nickname = (TextView) convertView.findViewById(R.id.nickname);
        Glide.with(mContext).load(bean.getHeadPortraitPathUrl()).centerCrop().placeholder(R.drawable.img_default_avatar).into(avatar);
        // userBean must be non-null, because its id is read for every row.
        nickname.setText(bean.getId() == userBean.getId() ? "我" : bean.getNickName());
        return convertView;
    }
}
