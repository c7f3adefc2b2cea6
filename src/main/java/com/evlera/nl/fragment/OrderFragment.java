/*
 * Shows orders of one type in a vertical RecyclerView through an OrderAdapter that is also given
 * this fragment. The type comes from the arguments set in newInstance. initData adds to the row
 * values and calls freshData, which creates and attaches the adapter on the first call and
 * afterwards only notifies it. Five further public methods each start one order-related activity
 * with a bare intent.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.activity.CheckLogisticActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.PingjiaActivity;
import com.evlera.nl.activity.RefundApplyActivity;
import com.evlera.nl.activity.ReplyAddActivity;
import com.evlera.nl.adapter.OrderAdapter;
import com.evlera.nl.base.BaseFragment;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private ArrayList<String> values = new ArrayList<>();

    private String type;
    private OrderAdapter adapter;

    public static OrderFragment newInstance(String type) {

        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aidushe;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View root) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
    }

    @Override
    protected void initData() {

        // Each call appends one more "0" to the same list, so the list holds one entry for every
        // call to initData so far.
        values.add("0");

        freshData();
    }

    private void freshData() {

        // The first call creates and attaches the adapter; later calls only ask the existing
        // adapter to redraw.
        if (adapter==null){
            adapter=new OrderAdapter( values,type,this);
            recyclerview.setAdapter(adapter);
        }else {

            adapter.notifyDataSetChanged();
        }

    }


    //追加评论页面
    public void replyAdd() {
        // No order data is put into the intent, so the activity opens without knowing which order
        // was chosen.
        Intent intent = new Intent(mContext, ReplyAddActivity.class);
        startActivity(intent);
    }

    //物流查询页面
    public void checkLogistic() {
        Intent intent = new Intent(mContext, CheckLogisticActivity.class);
        startActivity(intent);
    }

    //支付页面
    public void orderPay() {
        Intent intent = new Intent(mContext, OrderPayActivity.class);
        startActivity(intent);
    }

    //添加评论页面
    public void AddReply() {
        Intent intent = new Intent(mContext, PingjiaActivity.class);
        startActivity(intent);
    }

    //退款申请页面
    public void refundApply() {
        Intent intent = new Intent(mContext, RefundApplyActivity.class);
        startActivity(intent);
    }
}
