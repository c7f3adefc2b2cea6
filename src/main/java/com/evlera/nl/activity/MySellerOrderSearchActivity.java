/*
 * Seller-side order lookup. It needs the shop record, which it takes from the shared cache under
 * "BaseMessageBean". When that is missing, queryShop() fetches and caches it, and only then can
 * search() send the shop id with the typed order number. Results fill two parallel lists, mItems
 * with order beans and mRows with display text, so a tapped row's position maps straight to its
 * order. Both back paths return the caller's "nowcurrent" page index as the result.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家订单搜索：按订单号查本店订单，点击进入订单详情
 */
public class MySellerOrderSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText search_order_number;
    private ListView search_order_list;
    private TextView search_order_empty;

    /**
     * Null until it is loaded from the cache or by queryShop(); search() refuses to run while it
     * is null.
     */
    private QueryShop.ResultBean mBaseMessage = null;
    /**
     * mItems and mRows must keep the same length and order, because a click uses the list position
     * to index mItems.
     */
    private List<UserOrder.ResultBean> mItems = new ArrayList<>();
    private List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_order_search;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("订单搜索");
        search_order_number = (EditText) findViewById(R.id.search_order_number);
        search_order_list = (ListView) findViewById(R.id.search_order_list);
        search_order_empty = (TextView) findViewById(R.id.search_order_empty);
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.search_order_btn).setOnClickListener(this);
        // The adapter wraps mRows, so the list updates by clearing and refilling that same list
        // and calling notifyDataSetChanged().
        mAdapter = new ArrayAdapter<>(this, R.layout.select_text_item, R.id.select_text_name, mRows);
        search_order_list.setAdapter(mAdapter);
        search_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SellerOrderInfoActivity.class);
                // Opens the detail screen with type "0" and passes the whole order bean as a
                // Serializable under "orderinfo".
                intent.putExtra("type", "0");
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderinfo", mItems.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mBaseMessage = (QueryShop.ResultBean) getDataKeeper().get("BaseMessageBean");
        // An order number handed in by the caller is pre-filled, and it is searched as soon as the
        // shop is known.
        String orderNumber = mIntent.getStringExtra("orderNumber");
        if (!StringUtils.isEmpty(orderNumber)) {
            search_order_number.setText(orderNumber);
        }
        // With no cached shop, the search waits for queryShop(), which runs it after loading. With
        // a cached shop, it runs now only if a number was given.
        if (mBaseMessage == null) {
            queryShop();
        } else if (!StringUtils.isEmpty(orderNumber)) {
            search();
        }
    }

    private void queryShop() {
        User user = (User) getDataKeeper().get("user");
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/retailersService/queryShop")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", user.getResult().get(0).getId())
                .transitionToRequest()
                .builder(QueryShop.class, new OnIsRequestListener<QueryShop>() {
                    @Override
                    public void onNext(QueryShop response) {
                        if ("0".equals(response.getCode()) && response.getResult() != null && response.getResult().size() > 0) {
                            mBaseMessage = response.getResult().get(0);
                            getDataKeeper().put("BaseMessageBean", mBaseMessage);
                            // Re-reads the field rather than the intent, so text typed while the
                            // shop was loading is searched too.
                            if (!StringUtils.isEmpty(search_order_number.getText().toString().trim())) {
                                search();
                            }
                        } else {
                            ToastUtil.showToast(mContext, "店铺信息为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    private void search() {
        String number = search_order_number.getText().toString().trim();
        // Blank input (after trimming) and a missing shop both stop here, before any request is
        // sent.
        if (StringUtils.isEmpty(number)) {
            ToastUtil.showToast(mContext, "请输入订单号");
            return;
        }
        if (mBaseMessage == null) {
            ToastUtil.showToast(mContext, "店铺信息为空");
            return;
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://shop.example/nl_service/userService/queryCommodityOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mBaseMessage.getId())
                .addEntityParameter("orderNumber", number)
                .addEntityParameter("pageNum", 1)
                .transitionToRequest()
                .builder(UserOrder.class, new OnIsRequestListener<UserOrder>() {
                    @Override
                    public void onNext(UserOrder response) {
                        // Old rows are cleared before the code is checked, so a failed search also
                        // empties the list and shows the empty text.
                        mItems.clear();
                        mRows.clear();
                        if ("0".equals(response.getCode()) && response.getResult() != null) {
                            for (UserOrder.ResultBean bean : response.getResult()) {
                                mItems.add(bean);
                                // Each row is two lines: the labelled order number, then the
                                // buyer's nickname and the price after a ¥ sign.
                                mRows.add("订单号 " + bean.getOrderNumber() + "\n" + bean.getUserNickName() + "  ￥" + bean.getOrderPrice());
                            }
                        } else if (!"0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                        mAdapter.notifyDataSetChanged();
                        search_order_empty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                back();
                break;
            case R.id.search_order_btn:
                search();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through back(), so the caller gets the same result as from the
        // title button. Returning true stops the default finish, which would return no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回订单列表原来的页
     */
    private void back() {
        Intent intent = new Intent();
        // Echoes the "nowcurrent" extra unchanged (0 when absent) so the calling list can return
        // to the page it was on.
        intent.putExtra("nowcurrent", mIntent.getIntExtra("nowcurrent", 0));
        setResult(RESULT_OK, intent);
        finish();
    }
}
