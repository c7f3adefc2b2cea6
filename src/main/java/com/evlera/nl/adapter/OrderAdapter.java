/*
 * Binds order list rows whose visible panel depends on a status string fixed for the whole
 * adapter, then wires each row's buttons and panels. Buttons delegate to OrderFragment actions
 * such as payment, refund, logistics and review. Tapping a panel opens the order detail screen
 * with that panel's number. The String items themselves are not read while binding, so every row
 * of one adapter shows the same panel layout.
 */
package com.evlera.nl.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.OrderInfoActivity;
import com.evlera.nl.fragment.OrderFragment;

import java.util.ArrayList;

public class OrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Status filter: "1" shows panels 2 to 6 together, "2" to "5" each show only the panel with
     * the same number, and any other value, including null, shows only panel 6.
     */
    private String type;
    private OrderFragment fragment;

    /**
     * The list is passed raw to BaseQuickAdapter; the type given here applies to every row.
     */
    public OrderAdapter(ArrayList data, String type, OrderFragment fragment) {
        super(R.layout.item_order, data);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Every branch sets all five panels, so a recycled row never keeps a panel from another
        // state.
        if ("1".equals(type)) {
            helper.getView(R.id.ll_2).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_3).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_4).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_5).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_6).setVisibility(View.VISIBLE);
        } else if ("2".equals(type)) {
            helper.getView(R.id.ll_2).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_3).setVisibility(View.GONE);
            helper.getView(R.id.ll_4).setVisibility(View.GONE);
            helper.getView(R.id.ll_5).setVisibility(View.GONE);
            helper.getView(R.id.ll_6).setVisibility(View.GONE);
        } else if ("3".equals(type)) {
            helper.getView(R.id.ll_2).setVisibility(View.GONE);
            helper.getView(R.id.ll_3).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_4).setVisibility(View.GONE);
            helper.getView(R.id.ll_5).setVisibility(View.GONE);
            helper.getView(R.id.ll_6).setVisibility(View.GONE);
        } else if ("4".equals(type)) {
            helper.getView(R.id.ll_2).setVisibility(View.GONE);
            helper.getView(R.id.ll_3).setVisibility(View.GONE);
            helper.getView(R.id.ll_4).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_5).setVisibility(View.GONE);
            helper.getView(R.id.ll_6).setVisibility(View.GONE);
        } else if ("5".equals(type)) {
            helper.getView(R.id.ll_2).setVisibility(View.GONE);
            helper.getView(R.id.ll_3).setVisibility(View.GONE);
            helper.getView(R.id.ll_4).setVisibility(View.GONE);
            helper.getView(R.id.ll_5).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_6).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_2).setVisibility(View.GONE);
            helper.getView(R.id.ll_3).setVisibility(View.GONE);
            helper.getView(R.id.ll_4).setVisibility(View.GONE);
            helper.getView(R.id.ll_5).setVisibility(View.GONE);
            helper.getView(R.id.ll_6).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.button24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button listeners pass no row information, so the fragment's actions cannot
                // tell which row was tapped.
                fragment.orderPay();
            }
        });
        helper.getView(R.id.button42).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.refundApply();
            }
        });
        helper.getView(R.id.button43).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both logistics buttons, button43 and button53, call the same fragment method.
                fragment.checkLogistic();
            }
        });
        helper.getView(R.id.button53).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.checkLogistic();
            }
        });
        helper.getView(R.id.button54).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.AddReply();
            }
        });
        // Each panel passes its own number, not the adapter's filter, so under filter "1" tapping
        // panel 4 opens detail type "4".
        helper.getView(R.id.ll_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail("2");
            }
        });
        helper.getView(R.id.ll_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail("3");
            }
        });
        helper.getView(R.id.ll_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail("4");
            }
        });
        helper.getView(R.id.ll_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail("5");
            }
        });
        helper.getView(R.id.ll_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail("6");
            }
        });
    }

    /**
     * The parameter shadows the field; the intent is built with the inherited mContext but started
     * from the fragment.
     */
    private void toDetail(String type) {
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        intent.putExtra("type", type);
        fragment.startActivity(intent);
    }
}
