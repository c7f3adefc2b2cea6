/*
 * Lists the commodities of an order passed in as "orderinfo" and lets the user tick some or all of
 * them before continuing to AddRefundActivity. Selection lives on each CommodityBean. The adapter
 * and this activity both read it, and the adapter's onCheck callback keeps the select-all checkbox
 * in step with the items. If the refund screen returns RESULT_OK, this activity returns RESULT_OK
 * too and closes.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SelectGoodsAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.util.ToastUtil;

public class SelectGoodActivity extends BaseActivity implements View.OnClickListener {


        @Bind(R.id.button_title_left)
        ImageButton button_title_left;
        @Bind(R.id.text_title)
        TextView text_title;
        @Bind(R.id.recyclerView)
        RecyclerView recyclerView;
        @Bind(R.id.all_chekbox)
        CheckBox all_chekbox;
        SelectGoodsAdapter adapter;
        /**
         * Stays null when the intent has no extras; setData dereferences it, so the "orderinfo"
         * extra is required.
         */
        private UserOrder.ResultBean mOrderItem = null;

        @Override
        protected int getContentView() {
            return R.layout.activity_select_good;
        }

        @Override
        protected void initWidget() {
            text_title.setText("选择商品");

            Intent intent = getIntent();
            if (intent != null) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    mOrderItem = (UserOrder.ResultBean)b.getSerializable("orderinfo");
                }
            }
            // Runs here because it needs both the bound views and the order read just above.
            setData();
        }

        @Override
        protected void initData() {

        }
        public void
        setData() {

            adapter = new SelectGoodsAdapter(mOrderItem.getCommodity(),mContext,true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOncheck(new SelectGoodsAdapter.onCheck() {
                @Override
                public void onItemCheck() {
                    // Recomputed from every item on each check. For example, with 3 items and 2
                    // ticked, the box is unchecked.
                    all_chekbox.setChecked(isSelectAll());
                }
            });
        }

        @OnClick({R.id.button_title_left,R.id.all_chekbox,R.id.submit})
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.button_title_left:
                    finish();
                    break;
                case R.id.all_chekbox:
                    // By the time the click arrives, the checkbox has already toggled, so its new
                    // state is applied to every item.
                    selectAll(all_chekbox.isChecked());
                    break;
                case R.id.submit:
                    // At least one ticked item is needed to continue.
                    if (isSelect()){
                        Intent intent = new Intent(mContext,AddRefundActivity.class);
                        Bundle b= new Bundle();
                        // The whole order is passed on, and the per-item selection flags travel
                        // with it.
                        b.putSerializable("orderinfo",mOrderItem);
                        intent.putExtras(b);
                        startActivityForResult(intent,10);

                    }else {
                        ToastUtil.showToast(mContext,"请选择商品");
                    }
                    break;

            }
        }

        public void selectAll(boolean select) {
            for (UserOrder.ResultBean.CommodityBean bean : mOrderItem.getCommodity()) {
                bean.setSelect(select);
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * An empty commodity list counts as all selected.
         */
        public boolean isSelectAll() {
            for (UserOrder.ResultBean.CommodityBean bean : mOrderItem.getCommodity()) {
                if (!bean.isSelect()) {
                    return false;
                }
            }
            return true;
        }
        /**
         * An empty commodity list counts as nothing selected, so submit shows the toast.
         */
        public boolean isSelect(){
            for (UserOrder.ResultBean.CommodityBean bean : mOrderItem.getCommodity()) {
                if (bean.isSelect()) {
                    return true;
                }
            }
            return false;
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                // Only a RESULT_OK from request 10 is propagated, with an empty intent; any other
                // result leaves this screen open.
                if(resultCode == RESULT_OK){
                    setResult(RESULT_OK,new Intent());
                    finish();
                }
                break;
            default:
                break;
        }
    }
    }
