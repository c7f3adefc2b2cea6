/*
 * Order-entry screen for exchanging or rush-buying one item with points. initWidget reads the
 * item, price, quantity, spec and order type from the launching intent, shows them with a computed
 * total, and starts a query for the user's receiving address. The address arrives either from that
 * query or from the address-list screen through onActivityResult, and both paths go through
 * fillUserAddress, which stores it and switches the address panels. Tapping save runs
 * processSubmitOrder, which refuses to send until an address is set, then posts a one-shop,
 * one-item order and closes the screen on a non-empty success result.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.bean.QueryShopGoodDetailById;
import com.evlera.nl.bean.SubmitOrderBean;
import com.evlera.nl.bean.SubmitOrderResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述：	兑换和抢购 填写订单页
 */
public class ExchangeAndRushBuyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.one_address)
    View one_address;
    @Bind(R.id.two_address)
    View two_address;
    @Bind(R.id.sh_user_name)
    TextView sh_user_name;
    @Bind(R.id.sh_user_phone)
    TextView sh_user_phone;
    @Bind(R.id.sh_user_addres)
    TextView sh_user_addres;
    @Bind(R.id.shop_name)
    TextView shop_name;
    @Bind(R.id.good_image)
    ImageView good_image;
    @Bind(R.id.good_name)
    TextView good_name;
    @Bind(R.id.good_spec)
    TextView good_spec;
    @Bind(R.id.good_price)
    TextView good_price;
    @Bind(R.id.good_number)
    TextView good_number;
    @Bind(R.id.myEdit)
    EditText myEdit;
    @Bind(R.id.en_order_totalprice)
    TextView en_order_totalprice;

    /**
     * Set only by fillUserAddress; null means no address is chosen, which blocks submission.
     */
    private QuerySHAddressBean.ResultBean mAddress = null;
    private User mLoginUser = null;
    private QueryShopGoodDetailById.ResultBean mGoodItem = null;
    /**
     * integral is the per-unit points price, number the quantity, spec the spec id sent with the
     * order and specName the label shown; all come from intent extras in initWidget.
     */
    private float integral;
    private int number;
    private String specName;
    private String spec;
    /**
     * qianggouId is sent as the commodity id of the order line, and type as the order type.
     */
    private int qianggouId;
    private int type;

    private LoadingDialog mDialog = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_exchange_and_rush_buy;
    }

    @Override
    protected void initWidget() {
        text_title.setText("填写订单");
        // The login user must be present with at least one result entry, because both requests
        // read the id of its first entry.
        mLoginUser = (User) getDataKeeper().get("user");
        mGoodItem = (QueryShopGoodDetailById.ResultBean) getIntent().getSerializableExtra("good");
        // Missing extras fall back to type 2, price 0, quantity 0 and id 0; missing spec strings
        // stay null.
        type = getIntent().getIntExtra("type", 2);
        integral = getIntent().getFloatExtra("integral", 0f);
        number = getIntent().getIntExtra("number", 0);
        specName = getIntent().getStringExtra("specName");
        spec = getIntent().getStringExtra("spec");
        qianggouId = getIntent().getIntExtra("qiangGouId", 0);

        // The address query is asynchronous, so the item fields below are shown before its answer
        // arrives.
        getSHAddress();

        // The good extra must be present with a shop and at least one image, since these calls
        // read them without checks.
        shop_name.setText(mGoodItem.getShop().getName());
        Glide.with(mContext)
                .load(mGoodItem.getImages().get(0).getPathUrl())
                .placeholder(R.mipmap.chengtitong)
                .centerCrop()
                .into(good_image);
        good_name.setText(mGoodItem.getName());
        good_spec.setText(specName);
        // Float concatenation always prints a decimal point, e.g. integral 10 shows as 10.0.
        good_price.setText(integral + "");
        good_number.setText("x" + number);
        // The total is price times quantity in float math, e.g. integral 12.5 and number 3 give
        // 37.5 after the points prefix.
        en_order_totalprice.setText("积分" + integral * number);
    }

    @Override
    protected void initData() {
    }

    /**
     * Handles the three clicks wired by the view binder, dispatching on view id.
     */
    @OnClick({R.id.button_title_left, R.id.save, R.id.ll_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.save:
                processSubmitOrder();
                break;
            case R.id.ll_address:
                Intent addressListIntent = new Intent(mContext, UserAddressListActivity.class);
                addressListIntent.putExtra("addressstate", 102);
                // Request code 102 is matched in onActivityResult to receive the chosen address.
                startActivityForResult(addressListIntent, 102);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the user's receiving addresses (page 1, isDefault 0) and shows the first
     * entry, or the empty-address panel when the list is null, empty or starts with null. A
     * non-zero code or a failed request only shows a toast and leaves the current address
     * unchanged.
     */
    private void getSHAddress() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.app-service.example/nl_service/userService/queryReceivingAddress")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("isDefault", 0)
                .addEntityParameter("pageNum", 1)
                .transitionToRequest()
                .builder(QuerySHAddressBean.class, new OnIsRequestListener<QuerySHAddressBean>() {
                    @Override
                    public void onNext(QuerySHAddressBean response) {
                        getLoadingDialog().dismiss();
                        String code = response.getCode();
                        if ("0".equals(code)) {
                            if (response.getResult() == null || response.getResult().size() <= 0 || response.getResult().get(0) == null) {
                                fillUserAddress(null);
                            } else {
                                fillUserAddress(response.getResult().get(0));
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 102://收货地址
                if (resultCode == Activity.RESULT_OK) {
                    // Only an OK result is read; a missing addressitem entry yields null and so
                    // clears the chosen address.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        QuerySHAddressBean.ResultBean resultBean = (QuerySHAddressBean.ResultBean) extras.getSerializable("addressitem");
                        fillUserAddress(resultBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * one_address holds the filled address details and two_address the empty-state panel; exactly
     * one is visible after each call.
     */
    private void fillUserAddress(QuerySHAddressBean.ResultBean item) {
        mAddress = item;
        if (item == null) {
            one_address.setVisibility(View.GONE);
            two_address.setVisibility(View.VISIBLE);
        } else {
            one_address.setVisibility(View.VISIBLE);
            two_address.setVisibility(View.GONE);
            sh_user_name.setText(item.getConsignee());
            sh_user_phone.setText(item.getTelNum());
            // City text and detailed address are joined without a separator.
            sh_user_addres.setText(item.getCityComName() + item.getDetailedAddress());
        }
    }

    //加载提示框
    private LoadingDialog getLoadingDialog() {
        // Creates the dialog on first use and returns the same instance afterwards, so every
        // callback dismisses one shared dialog.
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍等...");
        }
        return mDialog;
    }

    /**
     * Validates the address and leave message, builds the order payload and posts it; a rejected
     * or failed submission only shows a toast and keeps the screen open.
     */
    public void processSubmitOrder() {
        if (mAddress == null) {
            ToastUtil.showToast(mContext, "请选择收货地址");
        } else {
            //提交订单
            List<SubmitOrderBean> shopAndCommodity = new ArrayList<SubmitOrderBean>();
            SubmitOrderBean ShopGoods = new SubmitOrderBean();
            ShopGoods.setShopId(mGoodItem.getShopId() + "");
            String msg = myEdit.getText().toString().trim();
            // A blank message is sent as null; after trimming, more than 30 characters, e.g. 31,
            // stops submission with a toast before any request is made.
            if (msg == null || msg.trim().length() <= 0) {
                msg = null;
            } else if (msg.trim().length() > 30) {
                ToastUtil.showToast(mContext, "留言长度1-30位");
                return;
            }
            ShopGoods.setLeaveMsg(msg);
            List<SubmitOrderBean.CommodityBean> commodity = new ArrayList<SubmitOrderBean.CommodityBean>();
            SubmitOrderBean.CommodityBean item = new SubmitOrderBean.CommodityBean();
            // String concatenation turns a null spec into the text null rather than leaving the
            // field empty.
            item.setCommodityId(qianggouId + "");
            item.setNum(number + "");
            item.setSpeId(spec + "");
            commodity.add(item);
            ShopGoods.setCommodity(commodity);
            shopAndCommodity.add(ShopGoods);
            // The payload is a list with one shop entry holding one commodity line, serialized to
            // a JSON string that is then sent as a single parameter value.
            String jsonStr = JSON.toJSONString(shopAndCommodity);

            RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("http://www.app-service.example/nl_service/userService/addCommodityOrder")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                    .addEntityParameter("orderType", type)
                    .addEntityParameter("shopAndCommodity", jsonStr)
                    .addEntityParameter("receivingAddressId", mAddress.getId())
                    .transitionToRequest()
                    .builder(SubmitOrderResponse.class, new OnIsRequestListener<SubmitOrderResponse>() {
                        @Override
                        public void onNext(SubmitOrderResponse response) {
                            getLoadingDialog().dismiss();
                            String code = response.getCode();
                            // Success needs code 0 and a non-null first result entry; only then
                            // does the screen toast and finish.
                            if ("0".equals(code)) {
                                if (response.getResult() == null || response.getResult().size() <= 0 || response.getResult().get(0) == null) {
                                    getLoadingDialog().dismiss();
                                    ToastUtil.showToast(mContext, "服务器处理订单信息为空");
                                } else {
                                    ToastUtil.showToast(mContext, "提交成功");
                                    finish();
                                }
                            } else {
                                getLoadingDialog().dismiss();
                                ToastUtil.showToast(mContext, response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext, e.getMessage());
                        }
                    })
                    .requestRxNoHttp();
        }
    }
}
