/*
 * Lets the user pick an express company and enter a tracking number for one order, then posts both
 * to the order-status service. initData reads the order from the "comitems" extra and the user
 * from the data keeper. Tapping the company field opens a list dialog that stores the chosen
 * display name as the field's text and its code as the field's tag. Save checks both inputs, shows
 * a shared loading dialog and sends the request. A response code of "0" returns RESULT_OK and
 * closes the activity; any other code, or an error, keeps it open and shows the message.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SelectWuLiuAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.UpdateCommodityFaHuoStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.ExpressCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CodeInputActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView    text_title;
    @Bind(R.id.title_right)
    TextView    title_right;
    @Bind(R.id.save)
    Button      save;

    @Bind(R.id.kuaidi_name)
    TextView kuaidi_name;
    @Bind(R.id.kuaidi_number)
    EditText kuaidi_number;

    /**
     * Both stay null until initData runs; submitKuaiDi dereferences them, so it relies on the
     * "comitems" extra and a stored "user" entry being present.
     */
    private User               mLoginUser = null;
    private UserOrder.ResultBean mComItems = null;
    /**
     * Created lazily by getLoadingDialog and then reused, so the show in submitKuaiDi and the
     * dismiss in the callbacks act on the same instance.
     */
    private LoadingDialog mDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_codeinput;
    }

    @Override
    protected void initWidget() {
        text_title.setText("快递单号输入");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The intent and its extras are each checked for null; if either is missing, mComItems
        // stays null.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mComItems = (UserOrder.ResultBean) bundle.getSerializable("comitems");
            }
        }
        mLoginUser = (User) getDataKeeper().get("user");
    }

    private void submitKuaiDi() {
        String name = kuaidi_name.getText().toString();
        // Whitespace-only input counts as empty. The company name is checked first, so when both
        // fields are blank only the company-name message is shown.
        if (name != null && name.trim().length() > 0) {
            String number = kuaidi_number.getText().toString();
            if (number != null && number.trim().length() > 0) {
                // Shown before the request and dismissed in both onNext and onError, so it clears
                // whether the request succeeds or fails.
                getLoadingDialog().show();
                // The request is queued. It sends the first user result's id, the order id, the
                // code stored as the name field's tag (not the displayed name) and the trimmed
                // tracking number.
                RxNoHttpUtils.rxNoHttpRequest().post()
                        .url("http://api.example/nl_service/userService/updateCommodityOrderStatus").setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                        .addEntityParameter("orderId", mComItems.getId())
                        .addEntityParameter("status", 0)
                        .addEntityParameter("expressCode", (String) kuaidi_name.getTag())
                        .addEntityParameter("expressNumber", number.trim())
                        .transitionToRequest()
                        .builder(UpdateCommodityFaHuoStatus.class,
                                new OnIsRequestListener<UpdateCommodityFaHuoStatus>() {
                            @Override
                            public void onNext(UpdateCommodityFaHuoStatus response) {
                                getLoadingDialog().dismiss();
                                // Only "0" counts as success. The result is set before finish so
                                // the caller receives RESULT_OK, and both branches toast the
                                // server's message.
                                if ("0".equals(response.getCode())) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    ToastUtil.showToast(mContext, response.getMsg());
                                } else {
                                    ToastUtil.showToast(mContext, response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                getLoadingDialog().dismiss();
                                ToastUtil.showToast(mContext, e.getMessage());
                            }
                        }).requestRxNoHttp();
            } else {
                ToastUtil.showToast(mContext, "快递单号为空");
            }
        } else {
            ToastUtil.showToast(mContext, "快递公司名字为空");
        }
    }



    @OnClick({R.id.button_title_left, R.id.kuaidi_name, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.kuaidi_name:
                // Display names are gathered in the map's key iteration order, which HashMap does
                // not define, so the list order need not match the order the entries were added.
                HashMap<String, String> wholeItems = ExpressCodeUtil.expressCode;
                List<String> items = new ArrayList<>();
                for (String key: wholeItems.keySet()) {
                    items.add(wholeItems.get(key));
                }
                showCountryTypeDialog(items);
                break;
            case R.id.save:
                //提交
                submitKuaiDi();
                break;
        }
    }

    private void showCountryTypeDialog(final List<String> items) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown first; its window then receives the inflated content and the new
        // width.
        dialog.show();
        View rootView = getLayoutInflater().inflate(R.layout.company_type_dialog, null);
        //window属性设置
        Window window = dialog.getWindow();
        window.setContentView(rootView);
        //宽高设置
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Width is 80% of the display width, truncated to int; for example, a 1080-pixel-wide
        // display gives 864.
        p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
        window.setAttributes(p);     //设置生效

        //根据类型进行选择
        ListView lv = (ListView) rootView.findViewById(R.id.company_listview);
        SelectWuLiuAdapter mAdapter = new SelectWuLiuAdapter(this, items);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped name is mapped back to its code by scanning for the first key whose
                // value equals it. If two codes share a name, whichever comes first in iteration
                // wins. If no key matches, the field keeps its old text and tag and a toast is
                // shown.
                String printValue = items.get(i);
                String trueValue = null;
                HashMap<String, String> wholeItems = ExpressCodeUtil.expressCode;
                for (String key: wholeItems.keySet()) {
                    if (wholeItems.get(key).equals(printValue)) {
                        trueValue = key;
                        break;
                    }
                }
                if (trueValue != null) {
                    kuaidi_name.setText(printValue);
                    kuaidi_name.setTag(trueValue);
                } else {
                    ToastUtil.showToast(mContext, "物流信息选取失败");
                }
                // The dialog closes whether or not a code was found.
                dialog.dismiss();
            }
        });
    }

    /**
     * The message is set only when the dialog is first built; later calls return the same dialog
     * unchanged.
     */
    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍等...");
        }
        return mDialog;
    }
}
