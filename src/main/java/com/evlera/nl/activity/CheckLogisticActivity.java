/*
 * Shows a shipment's tracking entries for the courier code and waybill number passed in the
 * intent. initData checks both extras, sets the courier name and waybill labels, shows a loading
 * dialog, and posts the pair to the tracking service. On success with entries, fillWhole hands
 * them to a vertical RecyclerView. Missing extras, an error code or a failed request each close
 * the screen, while a success with no entries only shows a toast.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.CheckLogisticAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryCommodityOrderExpressBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.ExpressCodeUtil;

import java.util.List;

/**
 * 物流界面
 */
public class CheckLogisticActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.kuaidi_name)
    TextView kuaidi_name;
    @Bind(R.id.kuaidi_number)
    TextView kuaidi_number;
    /**
     * Both extras are read once in initData and used only for the labels and the request.
     */
    private String mCode = null;
    private String mNumber = null;
    private LoadingDialog mDialog = null;
    @Override
    protected int getContentView() {
        return R.layout.activity_checklogistic;
    }
    @Override
    protected void initWidget() {
        text_title.setText("订单跟踪");
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCode = intent.getStringExtra("code");
            mNumber = intent.getStringExtra("number");
        }
        // A null, empty or blank value in either extra shows a toast and finishes, so no request
        // is sent.
        if (mCode == null || mCode.trim().length() <= 0 || mNumber == null || mNumber.trim().length() <= 0) {
            ToastUtil.showToast(mContext, "快递公司编号或快递单号为空");
            finish();
        } else {
            // The courier name comes from ExpressCodeUtil's map keyed by code; a code with no
            // entry gives null, which leaves the label empty.
            kuaidi_name.setText(ExpressCodeUtil.expressCode.get(mCode));
            kuaidi_number.setText("运单号  "+mNumber);
            // The dialog is shown before the request and dismissed first in both callbacks, so it
            // closes whatever the outcome.
            getLoadingDialog().show();
            RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.shop-api.example/nl_service/userService/queryCommodityOrderExpress")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("code", mCode)
                    .addEntityParameter("number",mNumber)
                    .transitionToRequest()
                    .builder(QueryCommodityOrderExpressBean.class, new OnIsRequestListener<QueryCommodityOrderExpressBean>() {
                        @Override
                        public void onNext(QueryCommodityOrderExpressBean response) {
                            getLoadingDialog().dismiss();
                            // A success with no entries keeps the screen open with a toast; only a
                            // non-zero code finishes it.
                            if ("0".equals(response.getCode())) { // 成功时
                                if (response.getResult() != null && response.getResult().size() > 0) {
                                    fillWhole(response.getResult());
                                } else {
                                    ToastUtil.showToast(mContext, "暂无物流信息");
                                }
                            } else {
                                ToastUtil.showToast(mContext, response.getMsg());
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext,t.getMessage());
                            finish();
                        }
                    }).requestRxNoHttp();
        }
    }
    private void fillWhole(List<QueryCommodityOrderExpressBean.ResultBean> items) {
        // Nested scrolling is disabled so the list scrolls with its parent instead of on its own;
        // the adapter is built once per response.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        CheckLogisticAdapter mAdapter = new CheckLogisticAdapter(mContext, items);
        recyclerView.setAdapter(mAdapter);
    }
    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
            break;
            default:
            break;
        }
    }
    /**
     * Creates the loading dialog lazily with the dialog style and reuses it, so the show and both
     * dismiss calls act on one instance.
     */
    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext,R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }
}
