/*
 * Form for the shop's basic details, built on AuthFormActivity. readState caches the first queried
 * shop in mShop, fills the inputs from it and returns its apply state. onQueryRefused clears mShop
 * and sets the state to -1. submit checks the required fields and, depending on mShop, either
 * creates a shop under the user's id or updates the existing one by shop id.
 */
package com.evlera.nl.activity;

import android.widget.EditText;

import com.evlera.nl.R;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;

/**
 * 店铺基本信息：没有店铺时开店（addShop），已有店铺时修改（updateShop）
 */
public class SellerInfoActivity extends AuthFormActivity<QueryShop> {

    private EditText seller_info_name;
    private EditText seller_info_contacts;
    private EditText seller_info_phone;
    private EditText seller_info_city;
    private EditText seller_info_address;
    private EditText seller_info_mancommodity;

    /**
     * Null while no shop exists; its presence decides both the endpoint and the identifying key
     * that submit sends.
     */
    private QueryShop.ResultBean mShop = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_info;
    }

    @Override
    protected void initWidget() {
        seller_info_name = (EditText) findViewById(R.id.seller_info_name);
        seller_info_contacts = (EditText) findViewById(R.id.seller_info_contacts);
        seller_info_phone = (EditText) findViewById(R.id.seller_info_phone);
        seller_info_city = (EditText) findViewById(R.id.seller_info_city);
        seller_info_address = (EditText) findViewById(R.id.seller_info_address);
        seller_info_mancommodity = (EditText) findViewById(R.id.seller_info_mancommodity);
        initForm("基本信息", R.id.seller_info_state, R.id.seller_info_submit, "未填写", "已完成", R.id.seller_info_name,
                R.id.seller_info_contacts, R.id.seller_info_phone, R.id.seller_info_city, R.id.seller_info_address,
                R.id.seller_info_mancommodity);
    }

    @Override
    protected void initData() {
        initForm("tsnum_15");
    }

    @Override
    protected String getQueryUrl() {
        return "http://api.shop.example/nl_service/retailersService/queryShop";
    }

    @Override
    protected Class<QueryShop> getQueryClass() {
        return QueryShop.class;
    }

    @Override
    protected int readState(QueryShop response) {
        // A missing or empty result clears the cached shop and returns -1, so the next submit
        // creates a shop.
        if (response.getResult() == null || response.getResult().size() <= 0 || response.getResult().get(0) == null) {
            mShop = null;
            return -1;
        }
        mShop = response.getResult().get(0);
        // Filling the form here is a side effect of reading the state, so the inputs show the
        // stored shop once the query returns.
        seller_info_name.setText(mShop.getName());
        seller_info_contacts.setText(mShop.getContacts());
        seller_info_phone.setText(mShop.getPhone());
        seller_info_city.setText(mShop.getCityName());
        seller_info_address.setText(mShop.getAddress());
        seller_info_mancommodity.setText(mShop.getManCommodity());
        return mShop.getApplyState();
    }

    /** 还没有店铺 */
    @Override
    protected void onQueryRefused(QueryShop response) {
        // Resets both, so a following submit posts a new shop under userId.
        mShop = null;
        mState = -1;
    }

    /** 已完成的店铺信息仍可修改，审核中不能 */
    @Override
    protected boolean canSubmit() {
        // Allows submitting in every state except 1, including -1 when no shop exists.
        return mState != 1;
    }

    @Override
    protected void submit() {
        String name = text(seller_info_name);
        String contacts = text(seller_info_contacts);
        String phone = text(seller_info_phone);
        String address = text(seller_info_address);
        // Checks run in the order name, contacts and phone, address; city and main goods are
        // optional and may be sent empty.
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
        // A new shop sends "userId" with the user's id to the add endpoint; an existing shop sends
        // "id" with the shop's id to the update endpoint.
        send(mShop == null ? HttpConstant.ADD_SHOP : HttpConstant.UPDATE_SHOP, "提交成功",
                mShop == null ? "userId" : "id", mShop == null ? userBean.getId() : mShop.getId(),
                "name", name, "contacts", contacts, "phone", phone, "cityName", text(seller_info_city),
                "address", address, "manCommodity", text(seller_info_mancommodity));
    }
}
