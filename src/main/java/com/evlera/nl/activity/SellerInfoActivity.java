package com.evlera.nl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.AddShopBean;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 店铺基本信息：没有店铺时开店（addShop），已有店铺时修改（updateShop）
 */
public class SellerInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView text_title;
    private TextView seller_info_state;
    private EditText seller_info_name;
    private EditText seller_info_contacts;
    private EditText seller_info_phone;
    private EditText seller_info_city;
    private EditText seller_info_address;
    private EditText seller_info_mancommodity;
    private Button seller_info_submit;

    //-1 未填写 0 已完成 1 审核中 2 已拒绝
    private int mState = -1;
    private QueryShop.ResultBean mShop = null;
    private User.ResultBean userBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_info;
    }

    @Override
    protected void initWidget() {
        text_title = (TextView) findViewById(R.id.text_title);
        seller_info_state = (TextView) findViewById(R.id.seller_info_state);
        seller_info_name = (EditText) findViewById(R.id.seller_info_name);
        seller_info_contacts = (EditText) findViewById(R.id.seller_info_contacts);
        seller_info_phone = (EditText) findViewById(R.id.seller_info_phone);
        seller_info_city = (EditText) findViewById(R.id.seller_info_city);
        seller_info_address = (EditText) findViewById(R.id.seller_info_address);
        seller_info_mancommodity = (EditText) findViewById(R.id.seller_info_mancommodity);
        seller_info_submit = (Button) findViewById(R.id.seller_info_submit);
        findViewById(R.id.button_title_left).setOnClickListener(this);
        seller_info_submit.setOnClickListener(this);
        text_title.setText("基本信息");
    }

    @Override
    protected void initData() {
        User user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        mState = mIntent.getIntExtra("state", -1);
        String msg = mIntent.getStringExtra("tsnum_15");
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showToast(mContext, msg);
        }
        showState();
        queryShop();
    }

    private void queryShop() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/retailersService/queryShop")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(QueryShop.class, new OnIsRequestListener<QueryShop>() {
                    @Override
                    public void onNext(QueryShop response) {
                        if ("0".equals(response.getCode()) && response.getResult() != null
                                && response.getResult().size() > 0 && response.getResult().get(0) != null) {
                            mShop = response.getResult().get(0);
                            mState = mShop.getApplyState();
                            seller_info_name.setText(mShop.getName());
                            seller_info_contacts.setText(mShop.getContacts());
                            seller_info_phone.setText(mShop.getPhone());
                            seller_info_city.setText(mShop.getCityName());
                            seller_info_address.setText(mShop.getAddress());
                            seller_info_mancommodity.setText(mShop.getManCommodity());
                        } else {
                            // 还没有店铺
                            mShop = null;
                            mState = -1;
                        }
                        showState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    private void showState() {
        switch (mState) {
            case 0:
                seller_info_state.setText("已完成");
                break;
            case 1:
                seller_info_state.setText("审核中");
                break;
            case 2:
                seller_info_state.setText("已拒绝，请修改后重新提交");
                break;
            default:
                seller_info_state.setText("未填写");
                break;
        }
        seller_info_submit.setVisibility(mState == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.seller_info_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String name = seller_info_name.getText().toString().trim();
        String contacts = seller_info_contacts.getText().toString().trim();
        String phone = seller_info_phone.getText().toString().trim();
        String city = seller_info_city.getText().toString().trim();
        String address = seller_info_address.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "请输入店铺名称");
            return;
        }
        if (StringUtils.isEmpty(contacts) || StringUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "请输入联系人和联系电话");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, "请输入店铺地址");
            return;
        }
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(mShop == null ? HttpConstant.ADD_SHOP : HttpConstant.UPDATE_SHOP)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter(mShop == null ? "userId" : "id", mShop == null ? userBean.getId() : mShop.getId())
                .addEntityParameter("name", name)
                .addEntityParameter("contacts", contacts)
                .addEntityParameter("phone", phone)
                .addEntityParameter("cityName", city)
                .addEntityParameter("address", address)
                .addEntityParameter("manCommodity", seller_info_mancommodity.getText().toString().trim())
                .transitionToRequest()
                .builder(AddShopBean.class, new OnIsRequestListener<AddShopBean>() {
                    @Override
                    public void onNext(AddShopBean response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "提交成功");
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }
}
