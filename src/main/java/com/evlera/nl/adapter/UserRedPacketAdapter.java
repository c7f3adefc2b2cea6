/*
 * Fills a list of red-packet log entries. For each entry a fresh row is inflated showing the
 * sender's avatar, nickname, time and amount. The entry list is kept by reference, and the type
 * passed in is only stored.
 */
package com.evlera.nl.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evlera.nl.R;
import com.evlera.nl.bean.RedPacketLog;
import com.evlera.nl.fragment.UserRedPacketFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 个人中心红包记录
 */

public class UserRedPacketAdapter extends BaseAdapter {
    private List<RedPacketLog.ResultBeanX.ResultBean> mItems = null;
    private FragmentActivity mContext  = null;
    private  String type;
    private UserRedPacketFragment  fragment;
    public UserRedPacketAdapter(UserRedPacketFragment fragment, List<RedPacketLog.ResultBeanX.ResultBean> items, String type){
        this.type=type;
        this.fragment=fragment;
        mItems = items;
        mContext = fragment.getActivity();
    }

    @Override
    public int getCount() {
        return  mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final RedPacketLog.ResultBeanX.ResultBean  item = mItems.get(i);

        // A new row is inflated on every call, and the recycled view argument is not reused.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_user_redpacket,null);
        ImageView img_head=itemView.findViewById(R.id.img_head);
        TextView nickname = itemView.findViewById(R.id.nickname);
        TextView create_time = itemView.findViewById(R.id.create_time);
        TextView price = itemView.findViewById(R.id.price);

        // The avatar is centre-cropped, then given rounded bottom corners with radius and margin
        // of 30. The default avatar shows while the image loads, and the image fades in over 1000
        // ms.
        Glide.with(mContext)
                .load(item.getHeadPortraitPathUrl())
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 30, 30,RoundedCornersTransformation.CornerType.BOTTOM))
                .placeholder(R.drawable.img_default_avatar)
                .crossFade(1000)
                .into(img_head);

        nickname.setText(item.getNickName());
        // The raw create time is formatted by BaseUtil.transCurrentTime before display.
        create_time.setText(BaseUtil.transCurrentTime(item.getCreateTime()));
        // Pay type 3 appends "TFOA" and any other type appends 元, so a price of 5 reads "5TFOA" or
        // "5元".
        price.setText(item.getPrice()+(item.getPayType()==3?"TFOA":"元"));

        return itemView;
    }


}
