/*
 * Shows each red-packet template's name in an item_redpacket_template row and passes the tapped
 * template back to the hosting RedPacketTemplateActivity. A template with parentId 0 goes to
 * setResult, and any other goes to setOKResult. mContext is cast to that activity, so the adapter
 * only works inside it.
 */
package com.evlera.nl.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.RedPacketTemplateActivity;
import com.evlera.nl.bean.RedPacketTemplate;

import java.util.ArrayList;

public class RedPacketTemplateAdapter extends BaseQuickAdapter<RedPacketTemplate.ResultBean, BaseViewHolder> {
    private ArrayList<RedPacketTemplate.ResultBean> beans;

    public RedPacketTemplateAdapter(ArrayList<RedPacketTemplate.ResultBean> data) {
        super(R.layout.item_redpacket_template, data);
        this.beans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RedPacketTemplate.ResultBean item) {
        TextView name = helper.getView(R.id.name);

        name.setText(item.getName());
        LinearLayout allitem = helper.getView(R.id.allitem);
        // The bean is stored on the row under R.id.TAG and read back when the row is clicked, so
        // the tag is written again on every bind.
        allitem.setTag(R.id.TAG, item);
        allitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedPacketTemplate.ResultBean rBean = (RedPacketTemplate.ResultBean) view.getTag(R.id.TAG);
                if (rBean.getParentId() == 0) {
                    ((RedPacketTemplateActivity) mContext).setResult(rBean);
                } else {
                    ((RedPacketTemplateActivity) mContext).setOKResult(rBean);
                }
            }
        });

    }
}
