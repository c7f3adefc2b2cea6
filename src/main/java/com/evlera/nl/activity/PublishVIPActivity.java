/*
 * Publishes a goods item for sale with a count and prices. The mType extra decides the layout: it
 * shows either the original and new price rows or a single change-price row. selectPro opens the
 * goods picker, and onActivityResult stores the chosen item's id and shows its image. submit then
 * posts that id together with the entered values. commodityId is the state shared between picking
 * and submitting, and it stays 0 if nothing was picked.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.baseapp.uapp.BaseActivity;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

public class PublishVIPActivity extends BaseActivity {

    @Bind(R.id.et_publish_count)
    EditText et_publish_count;
    @Bind(R.id.et_publish_oldprice)
    EditText et_publish_oldprice;
    @Bind(R.id.tv_publish_newprice)
    TextView tv_publish_newprice;
    @Bind(R.id.iv_goods_image)
    ImageView iv_goods_image;
    @Bind(R.id.ll_changeprice)
    LinearLayout ll_changeprice;
    @Bind(R.id.ll_oldprice)
    LinearLayout ll_oldprice;
    @Bind(R.id.ll_newprice)
    LinearLayout ll_newprice;
    @Bind(R.id.et_publish_changeprice)
    EditText et_publish_changeprice;

    /**
     * Id of the picked goods. It is set only in onActivityResult and is sent by submit.
     */
    private int commodityId;
    private int mType;

    private TitleFragment titleFragment;

    @OnClick(R.id.ll_select_goods)
    public void selectPro() {
        // onActivityResult checks for request code 1 to recognise the picker's reply.
        Intent intent = new Intent(PublishVIPActivity.this, PromotionSelectGoodsActivity.class);
        intent.putExtra("commodityId", commodityId);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Reads the saved user through a DataKeeper that uses Base64Cipher. The first result entry
        // supplies userId.
        DataKeeper mDataKeeper = new DataKeeper(getContext(), "aiduren", new Base64Cipher());
        User user = (User) mDataKeeper.get("user");
        // The count and both prices are sent as raw strings, read from the inputs when submit is
        // tapped. price comes from the change-price field.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.shop.example/nl_service/mpService/addDirectSeedingSellCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", user.getResult().get(0).getId())
                .addEntityParameter("commodityId", commodityId)
                .addEntityParameter("cons", et_publish_count.getText().toString())
                .addEntityParameter("price", et_publish_changeprice.getText().toString())
                .addEntityParameter("oldPrice", et_publish_oldprice.getText().toString())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        // The loading dialog cannot be cancelled, so it stays up until the request
                        // ends.
                        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // On code "0" the screen closes with RESULT_OK. On any other code, or on
                        // an error, the screen stays open with the entered values, so the user can
                        // submit again.
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(getContext(), "发布成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(getContext(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getContext(), e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.publish_vip_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        titleFragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        // A missing extra defaults to 1, which shows the original and new price rows. Any other
        // value shows only the change-price row.
        mType = getIntent().getIntExtra("mType", 1);
        if (mType == 1) {
            ll_changeprice.setVisibility(View.GONE);
            ll_oldprice.setVisibility(View.VISIBLE);
            ll_newprice.setVisibility(View.VISIBLE);
        } else {
            ll_changeprice.setVisibility(View.VISIBLE);
            ll_oldprice.setVisibility(View.GONE);
            ll_newprice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's RESULT_OK reply with data is accepted. A cancel, or a reply without
        // data, keeps the previous choice.
        if (1 == requestCode && resultCode == RESULT_OK && data != null) {
            QueryShopGoodSimpleMessage.ResultBean goods = (QueryShopGoodSimpleMessage.ResultBean) data.getSerializableExtra("selectedGoods");
            // Null when the picker confirmed without a selection, and in that case nothing
            // changes.
            if (goods != null) {
                // Glide loads the image asynchronously and crops it to fill the view.
                Glide.with(this)
                        .load(goods.getImgUrl())
                        .centerCrop()
                        .into(iv_goods_image);
                commodityId = goods.getId();
            }
        }
    }

    /**
     * 入口。
     *
     * @param mContext 上下文。
     * @param mType 类型（1 显示原价与现价，其他显示改价）。
     */
    public static void start(AbsBaseActivity mContext, int mType) {
        // Launched with startActivity, so no result comes back to the launching screen.
        Intent intent = new Intent(mContext, PublishVIPActivity.class);
        intent.putExtra("mType", mType);
        mContext.startActivity(intent);
    }
}
