/*
 * Drives the address management list, where each row shows the consignee, phone and full address,
 * a default checkbox, an edit area and a delete button. Editing is handled here by starting
 * UserAddressEditActivity with the row's bean. Setting the default and deleting are passed to the
 * UserAddressProcessInterface given to the constructor. Deletion first opens a one-item
 * BottomListDialog, so processDeleteAddress runs only after the user picks that item.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.UserAddressEditActivity;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.dialog.BottomListDialog;
import com.evlera.nl.inter.UserAddressProcessInterface;

import java.util.List;

/**
 * 用于用户地址管理页面
 */

public class UserAddressManagerAdapter  extends BaseQuickAdapter<QuerySHAddressBean.ResultBean, BaseViewHolder>{



    private Context mContext = null;
    private Handler mHandler = null;
    private List<QuerySHAddressBean.ResultBean> mItems = null;
    private UserAddressProcessInterface mInter = null;


    public UserAddressManagerAdapter(Context context, List<QuerySHAddressBean.ResultBean> data, UserAddressProcessInterface inter)
    {
        super(R.layout.item_user_manager_address, data);
        mContext = context;
        mItems = data;
        mInter = inter;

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
    protected void convert(BaseViewHolder helper, final QuerySHAddressBean.ResultBean item) {
        TextView address_username = helper.getView(R.id.address_username);
        TextView address_userphone = helper.getView(R.id.address_userphone);
        TextView address_useraddress = helper.getView(R.id.address_useraddress);
        final CheckBox box = helper.getView(R.id.check_box);
        final TextView delete = helper.getView(R.id.user_addmanager_delete);
        final View editWhole = helper.getView(R.id.edit_address);

        address_username.setText(item.getConsignee());
        address_userphone.setText(item.getTelNum());
        address_useraddress.setText(item.getCityComName()+item.getDetailedAddress());

        // An isDefault value of 0 marks the default address, so that row is drawn checked and any
        // other value unchecks it. Setting the state on every bind also clears a check left over
        // from a recycled row.
        if(item.getIsDefault() == 0) {
            box.setChecked(true);
        }else {
            box.setChecked(false);
        }

        /**
         * 点击整个编辑框实现编辑操作
         */
        editWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserAddressEditActivity.class);

                Bundle bundle = new Bundle();
                // The bean is passed whole under the key addressitem, which the edit screen must
                // read with the same key. putSerializable requires ResultBean to be Serializable.
                bundle.putSerializable("addressitem",item);

                intent.putExtras(bundle);

                mContext.startActivity(intent);
            }
        });

        /**
         * 设置默认勾选框
         */
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its state before its click listener runs, so isChecked() here
                // is the new state the user chose. When no interface is set, the box still toggles
                // on screen but nothing is reported.
                if(mInter != null){
                    //将当前是否选中传出去
                    mInter.processDefaultAddress(item,box.isChecked());
                    Log.e("TAG","选择默认调用:"+box.isChecked());
                }
            }
        });

        /**
         * 删除操作
         */
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInter != null){
                    //调用删除方法
                    final BottomListDialog dialog = new BottomListDialog(mContext, 0);
                    //删除按钮
                    dialog.addMenu("删除", 20, R.color.t_8, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The sheet is dismissed before the callback runs, so it closes even
                            // if processDeleteAddress refreshes the list or fails.
                            dialog.dismiss();
                            mInter.processDeleteAddress(item);
                        }
                    });
                    dialog.show();
                }
            }
        });



    }
}
