/*
 * Shows the refund request for an order passed in the launching intent and lets the user confirm
 * or refuse it. initData reads the order, inflates one row per commodity into goods_linear, then
 * posts the order id to load the refund record. fillWholeMessage renders that record's reason,
 * amount, remark and images. The confirm and refuse buttons post a status update for the same
 * order through ensureTuiKuan, which sets RESULT_OK and closes the screen on success. Both
 * requests share one lazily created loading dialog, and the order field set in initData must be
 * non-null before either request runs.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.NetGridViewImageAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryCommodityOrderRefund;
import com.evlera.nl.bean.UpdateCommodityRefundStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.widget.MultiImageShowGridView;

import java.util.ArrayList;
import java.util.List;

public class RefundApplyYuanYinActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.tk_rename)
    TextView tk_rename;
    @Bind(R.id.tuik_money)
    TextView tuik_money;
    @Bind(R.id.tuik_shuoming)
    TextView tuik_shuoming;
    @Bind(R.id.ensure_tuik)
    Button ensure_tuik;
    @Bind(R.id.refuse_tuik)
    Button refuse_tuik;
    @Bind(R.id.img_gridview_txt)
    MultiImageShowGridView img_gridview_txt;
    @Bind(R.id.goods_linear)
    LinearLayout goods_linear;

    private LoadingDialog mDialog = null;
    private User mLoginUser = null;
    private QueryCommodityOrderRefund.ResultBean mQueryOrderRefund = null;
    /**
     * Order passed under the "comitem" extra. It supplies the commodity rows, the id for both
     * requests, and the express code and number sent with the status update.
     */
    private UserOrder.ResultBean mTuiComItem = null;
    /**
     * Backing list for the image grid adapter. fillWholeMessage appends to this same instance and
     * then notifies the adapter, so it must not be replaced after the adapter is built.
     */
    private List<NetGridViewImageAdapter.ImageInnerItem> mImgItemsTxt = new ArrayList<>();
    private NetGridViewImageAdapter mNetImgAdapterTxt = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_refund_yuanyin;
    }

    @Override
    protected void initWidget() {
        text_title.setText("退款原因");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing intent or extras bundle leaves mTuiComItem null, and the check below
                // handles that by closing the screen.
                mTuiComItem = (UserOrder.ResultBean) bundle.getSerializable("comitem");
            }
        }

        // The logged-in user is read from the base class's shared store under "user".
        // ensureTuiKuan later takes the id of its first result entry.
        mLoginUser = (User) getDataKeeper().get("user");

        // The adapter is attached before any data arrives, so the grid starts empty and fills when
        // the refund query returns.
        mNetImgAdapterTxt = new NetGridViewImageAdapter(this, mImgItemsTxt);
        img_gridview_txt.setAdapter(mNetImgAdapterTxt);

        if (mTuiComItem == null) {
            ToastUtil.showToast(mContext, "商品信息为空");
            // finish only schedules the close, so it is the else branch that keeps the commodity
            // rows and the request from running.
            finish();
        } else {
            ArrayList<UserOrder.ResultBean.CommodityBean> comItems = (ArrayList<UserOrder.ResultBean.CommodityBean>) mTuiComItem.getCommodity();
            for (UserOrder.ResultBean.CommodityBean commodity : comItems) {
                // Inflated with no parent, so each row takes default layout params when it is
                // added to goods_linear. One row is added per commodity, in list order.
                View comView = LayoutInflater.from(mContext).inflate(R.layout.item_sellerorder, null);

                TextView com_name = (TextView) comView.findViewById(R.id.com_name);
                TextView shop_rule = (TextView) comView.findViewById(R.id.shop_rule);
                TextView com_price = (TextView) comView.findViewById(R.id.com_price);
                TextView com_num = (TextView) comView.findViewById(R.id.com_num);
                ImageView avatar = (ImageView) comView.findViewById(R.id.avatar);

                com_name.setText(commodity.getCommodityName());
                shop_rule.setText("规格：" + commodity.getSpeName());
                com_price.setText("￥" + commodity.getTotalPrice());
                com_num.setText("X" + commodity.getNum());

                Glide.with(mContext)
                        .load(commodity.getCommodityImgUrl())
                        .placeholder(R.mipmap.chengtitong)
                        .centerCrop()
                        .into(avatar);
                goods_linear.addView(comView);
            }
            getLoadingDialog().show();
            cancelBackGoodRelease(mTuiComItem);
        }
    }

    /**
     * Posts the order id as a JSON body to fetch the refund record. setQueue(true) places the
     * request on the library's request queue. With at least one result, it keeps and renders the
     * first entry. An empty result, a non-"0" code or a network error each dismiss the dialog,
     * show a toast and close the screen, because there is nothing left to review.
     */
    private void cancelBackGoodRelease(UserOrder.ResultBean order) {
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/userService/queryCommodityOrderRefund")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("orderId", order.getId())
                .transitionToRequest()
                .builder(QueryCommodityOrderRefund.class, new OnIsRequestListener<QueryCommodityOrderRefund>() {
                    @Override
                    public void onNext(QueryCommodityOrderRefund response) {
                        getLoadingDialog().dismiss();

                        // A code of "0" means the query succeeded; any other code is reported by
                        // toasting the server's msg.
                        if ("0".equals(response.getCode())) {//success
                            if (response != null && response.getResult() != null && response.getResult().size() > 0
                                    && response.getResult().get(0) != null) {
                                mQueryOrderRefund = response.getResult().get(0);
                                fillWholeMessage(response.getResult().get(0));
                            } else {
                                getLoadingDialog().dismiss();
                                ToastUtil.showToast(mContext, "该退款信息不存在");
                                finish();
                            }
                        } else {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext, response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                        finish();
                    }
                })
                .requestRxNoHttp();
    }

    private void fillWholeMessage(QueryCommodityOrderRefund.ResultBean bean) {
        // The raw type code is kept as the view's tag, so the numeric value stays available next
        // to the label text.
        tk_rename.setTag(bean.getType());
        String type = "";
        // Maps reason codes 0 to 4 to fixed labels. For example, type 2 yields the third label,
        // while any code outside 0 to 4 leaves the text empty.
        if (bean.getType() == 0) {
            type = "质量不行";
        } else if (bean.getType() == 1) {
            type = "服务不周";
        } else if (bean.getType() == 2) {
            type = "与宣传不符";
        } else if (bean.getType() == 3) {
            type = "存在欺诈行为";
        } else if (bean.getType() == 4) {
            type = "其它";
        }
        tk_rename.setText(type);
        tuik_money.setText("￥" + bean.getPrice());
        tuik_shuoming.setText(bean.getRemark());

        // Each image becomes a network item holding both its full URL and its stored path. A null
        // or empty list leaves the grid as it was.
        List<QueryCommodityOrderRefund.ResultBean.ImgBean> imgsTxt = bean.getImg();
        if (imgsTxt != null && imgsTxt.size() > 0) {
            for (QueryCommodityOrderRefund.ResultBean.ImgBean img : imgsTxt) {
                NetGridViewImageAdapter.ImageInnerItem inner = new NetGridViewImageAdapter.ImageInnerItem();
                inner.setNetImage(true);
                inner.setInnerNetImageUrl(img.getPathUrl());
                inner.setNetImageFileName(img.getPath());

                mImgItemsTxt.add(inner);
            }
            mNetImgAdapterTxt.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.button_title_left, R.id.ensure_tuik, R.id.refuse_tuik})
    @Override
    public void onClick(View v) {
        // The back button closes without setting a result. Confirm sends status 2 and refuse sends
        // status 3 to the same update call.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.ensure_tuik:
                ensureTuiKuan(2);
                break;
            case R.id.refuse_tuik:
                ensureTuiKuan(3);
                break;
        }
    }

    /**
     * Posts the order id, the user id, the chosen status, and the order's express code and number.
     * On code "0" it toasts the server message, sets RESULT_OK with an empty intent and closes.
     * Any other code, or an error, only toasts and leaves the screen open, so either button can be
     * pressed again.
     */
    private void ensureTuiKuan(int status) {
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/userService/updateCommodityOrderStatus")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("orderId", mTuiComItem.getId())
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("status", status)
                .addEntityParameter("expressCode", mTuiComItem.getExpressCode())
                .addEntityParameter("expressNumber", mTuiComItem.getExpressNumber())
                .transitionToRequest()
                .builder(UpdateCommodityRefundStatus.class, new OnIsRequestListener<UpdateCommodityRefundStatus>() {
                    @Override
                    public void onNext(UpdateCommodityRefundStatus response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, response.getMsg());
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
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

    /**
     * Creates the dialog on first use and reuses it afterwards, so the show and dismiss calls from
     * both requests act on the same instance.
     */
    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }


}
