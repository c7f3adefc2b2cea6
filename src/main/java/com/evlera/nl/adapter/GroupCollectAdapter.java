/*
 * Lists the members of a group purchase in item_groupcollect rows, each with avatar, nickname,
 * price in yuan and payment status.
 */
package com.evlera.nl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.bean.GroupCollect;

import java.util.List;

public class GroupCollectAdapter extends BaseQuickAdapter<GroupCollect.ResultBean.DistBean, BaseViewHolder> {
    public GroupCollectAdapter(List<GroupCollect.ResultBean.DistBean> data) {
        super(R.layout.item_groupcollect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupCollect.ResultBean.DistBean item) {
        Glide.with(mContext).load(item.getUser().getHeadPortraitPathUrl()).placeholder(R.drawable.img_default_avatar).centerCrop().into((ImageView) helper.getView(R.id.avatar));
        TextView status=helper.getView(R.id.status);
        // payState 0 shows as unpaid in the delete colour, and any other value counts as paid.
        // Both branches set text and colour, so recycled rows carry nothing over.
        if (item.getPayState()==0){
            status.setTextColor(mContext.getResources().getColor(R.color.color_btn_delete))  ;
            status.setText("待支付");
        }else{
            status.setTextColor(mContext.getResources().getColor(R.color.t_2)) ;
            status.setText("已支付");
        }

        helper.setText(R.id.nickname, item.getUser().getNickName()).setText(R.id.price, item.getPrice()+"元");
    }
}
