/*
 * Lists the recipients of a team red packet. BaseQuickAdapter inflates item_teamrpdetail for each
 * row and calls convert, which loads the recipient's avatar and sets the nickname and the amount.
 */
package com.evlera.nl.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.bean.TeamOpenRedPacket;

import java.util.List;

public class TeamRPDetailAdapter extends BaseQuickAdapter<TeamOpenRedPacket.ResultBean.DistBean, BaseViewHolder> {
    /**
     * When true, amounts are suffixed with "TFOA"; when false, with "元".
     */
    boolean isTFOA = false;
    public TeamRPDetailAdapter(List<TeamOpenRedPacket.ResultBean.DistBean> data, boolean _isTFOA) {
        super(R.layout.item_teamrpdetail, data);
        isTFOA = _isTFOA;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamOpenRedPacket.ResultBean.DistBean item) {
        // Shows the default avatar until the head portrait loads, and also if the load fails.
        Glide.with(mContext).load(item.getUser().getHeadPortraitPathUrl()).placeholder(R.drawable.img_default_avatar).centerCrop().into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.nickname, item.getUser().getNickName())
                .setText(R.id.price,
                        item.getPrice() + (isTFOA ? "TFOA" : "元"));
    }
}
