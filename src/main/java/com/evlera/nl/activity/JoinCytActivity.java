/*
 * Shows a membership order screen and starts paying for it or cancelling it. getContentView loads
 * the logged-in user from the data keeper, and initWidget reads a QueryCyt.ResultBean passed as
 * the "queryCyt" extra. initWidget then fills either the existing-order panel or the new-purchase
 * panel. initWidget and addCityVip read userBean, so getContentView must run before either of
 * them. onClick handles several actions: back closes the screen, and submit or save either opens
 * OrderPayActivity for the existing order or first creates one through addCityVip. The agreement
 * views open WebViewActivity, and the cancel button deletes the order through cancelOrder.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.AddCyt;
import com.evlera.nl.bean.QueryCyt;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.io.Serializable;

public class JoinCytActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.divider_invitation)
    View divider_invitation;
    @Bind(R.id.et_invitationCode)
    EditText et_invitationCode;
    @Bind(R.id.chengyitong_pro)
    TextView chengyitong_pro;
    @Bind(R.id.isOld)
    LinearLayout isOld;
    @Bind(R.id.oldbtn)
    LinearLayout oldbtn;
    @Bind(R.id.newbtn)
    LinearLayout newbtn;
    @Bind(R.id.tv_date_time)
    TextView tv_date_time;
    @Bind(R.id.tv_order_id)
    TextView tv_order_id;
    @Bind(R.id.tv_order_stas)
    TextView tv_order_stas;
    @Bind(R.id.cyt_xie)
    TextView cyt_xie;
    @Bind(R.id.cyt_btn_sub)
    ImageView cyt_btn_sub;
    @Bind(R.id.cyt_btn_quxiao)
    ImageView cyt_btn_quxiao;
    @Bind(R.id.year_tv)
    TextView year_tv;

    /**
     * Both are set in getContentView; userBean is the first entry of the user's result list and
     * supplies the phone number and the id sent by addCityVip.
     */
    User user;
    User.ResultBean userBean;

    @Override
    protected int getContentView() {
        // If no "user" is stored, user is null and the next line throws a NullPointerException; an
        // empty result list makes get(0) throw instead.
        user= (User) getDataKeeper().get("user");
        userBean= user.getResult().get(0);
        return R.layout.activity_joincyt;
    }

    /**
     * Set in initWidget from the intent and dereferenced by initWidget, onClick and cancelOrder,
     * so the extra must always be present.
     */
    private QueryCyt.ResultBean queryCyt;

    @Override
    protected void initWidget() {
        queryCyt = (QueryCyt.ResultBean) mIntent.getSerializableExtra("queryCyt");
        text_title.setText("订单详情");
        // getIsHave() == 0 selects the existing-order panel filled from getOrder(); any other
        // value selects the new-purchase panel.
        if(queryCyt.getIsHave()==0){
            isOld.setVisibility(View.VISIBLE);
            year_tv.setText(queryCyt.getYear());
            tv_order_id.setText(queryCyt.getOrder().getOrderNumber());
            // The price is appended to the currency sign by string concatenation, e.g. a price of
            // 199 shows as "￥199".
            tv_price.setText("￥"+queryCyt.getOrder().getPrice());
            tv_date_time.setText(queryCyt.getOrder().getCreateTime());
            // Only payState 0 shows the unpaid label and reveals oldbtn; every other value is
            // shown as paid, and oldbtn keeps its layout visibility.
            if(queryCyt.getOrder().getPayState()==0){
                tv_order_stas.setText("未支付");
                oldbtn.setVisibility(View.VISIBLE);
            }else{
                tv_order_stas.setText("已支付");
            }
        }else{
            divider_invitation.setVisibility(View.VISIBLE);
            newbtn.setVisibility(View.VISIBLE);
            year_tv.setText(queryCyt.getYear());
            // Here the price comes from queryCyt itself, because this branch does not read any
            // order from it.
            tv_price.setText("￥"+queryCyt.getPrice());
        }
        tv_account.setText(userBean.getTelNum());
    }

    @Override
    protected void initData() {

    }

    /**
     * These ids match the listeners the ViewBinder sets; the same method also serves as the
     * View.OnClickListener implementation.
     */
    @OnClick({R.id.button_title_left,R.id.save,R.id.cyt_xie,R.id.cyt_btn_quxiao,R.id.cyt_btn_sub,R.id.chengyitong_pro})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.cyt_btn_sub:
            // cyt_btn_sub and save share one path, which depends only on getIsHave().
            case R.id.save:
                if(queryCyt.getIsHave()==0){
                    intent = new Intent(mContext, OrderPayActivity.class);
                    // The price is passed as a string and the order number of the existing order
                    // is reused, so no new order is created.
                    intent.putExtra("money",""+queryCyt.getOrder().getPrice());
                    intent.putExtra("type",4);
                    intent.putExtra("payNum","009");
                    intent.putExtra("subject","开通诚意通");
                    intent.putExtra("orderNumber", queryCyt.getOrder().getOrderNumber());
                    startActivity(intent);
                    // Finishing after starting the payment screen keeps Back from returning to
                    // this screen.
                    finish();
                }else {
                    addCityVip();
                }
                break;
            case R.id.chengyitong_pro:
            // Both agreement views open the same web page, selected by keytype "21".
            case R.id.cyt_xie:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("keytype","21");
                startActivity(intent);
                break;
            case R.id.cyt_btn_quxiao:
                cancelOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Posts userId as a JSON body on the request queue while a wait dialog is shown. On code "0"
     * it opens OrderPayActivity with the order number from the first result entry; any other code
     * shows the server message.
     */
    private void addCityVip() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.example/nl_service/userService/addCytVip")
                .setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest().setDialogGetListener(new DialogGetListener() {
            @Override
            public Dialog getDialog() {
                return new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
            }
        }).builder(AddCyt.class, new OnIsRequestListener<AddCyt>() {
            @Override
            public void onNext(AddCyt response) {
                if ("0".equals(response.getCode())) {
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    intent.putExtra("money", "" + queryCyt.getPrice());
                    intent.putExtra("type",4);
                    intent.putExtra("payNum","009");
                    intent.putExtra("subject","开通诚意通");
                    // The cast selects the Serializable overload of putExtra for the returned
                    // order number.
                    intent.putExtra("orderNumber", (Serializable) response.getResult().get(0).getOrderNumber());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(mContext,"开通诚意通失败");
            }
        }).requestRxNoHttp();
    }

    /**
     * Posts the order's id without a wait dialog; code "0" shows a success toast and closes the
     * screen, and any other code shows the server message.
     */
    private void cancelOrder() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.example/nl_service/userService/deleteCytVip")
                .setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("id", queryCyt.getOrder().getId())
                .transitionToRequest().builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                    ToastUtil.showToast(mContext, "取消成功");
                    finish();
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors whose text contains "NetworkError" end here without a toast; all other
                // errors show the cancel-failed toast.
                if(e.toString().contains("NetworkError")) return;
                ToastUtil.showToast(mContext, "取消失败");
            }
        }).requestRxNoHttp();
    }
}
