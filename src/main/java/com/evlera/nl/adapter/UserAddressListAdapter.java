/*
 * Lists the user's saved delivery addresses so that one can be picked, binding each
 * QuerySHAddressBean.ResultBean to item_user_address_list in BaseQuickAdapter's convert. Tapping a
 * row hands that address back to the owning UserAddressListActivity through hadChousedAddress. For
 * that reason the constructor takes that activity type rather than a plain Context.
 */
package com.evlera.nl.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.UserAddressListActivity;
import com.evlera.nl.bean.QuerySHAddressBean;

import java.util.List;

/**
 * 用于订单列表添加框中显示用户收货信息
 */

public class UserAddressListAdapter extends BaseQuickAdapter<QuerySHAddressBean.ResultBean, BaseViewHolder>
{
    private UserAddressListActivity mUserAddress = null;
    private Handler mHandler = null;
    private List<QuerySHAddressBean.ResultBean> mItems = null;


    public UserAddressListAdapter(UserAddressListActivity context, List<QuerySHAddressBean.ResultBean> data)
    {
        super(R.layout.item_user_address_list, data);
        mUserAddress = context;
        mItems = data;
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what) {
                }
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuerySHAddressBean.ResultBean item)
    {

        TextView address_username = helper.getView(R.id.address_username);
        TextView address_userphone = helper.getView(R.id.address_userphone);
        TextView address_useraddress = helper.getView(R.id.address_useraddress);
        View item_whole_show = helper.getView(R.id.item_whole_show);

        address_username.setText(item.getConsignee());
        address_userphone.setText(item.getTelNum());
        // The city part and the detailed address are joined with no separator, so any spacing has
        // to come from the data.
        address_useraddress.setText(item.getCityComName()+item.getDetailedAddress());

        item_whole_show.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // item is the bean bound in this convert call and is captured as final, so the tap
                // reports this row's own address even after the view is recycled.
                mUserAddress.hadChousedAddress(item);
            }
        });


    }

}
