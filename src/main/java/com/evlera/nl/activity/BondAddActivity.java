/*
 * Lets the user pay the deposit at the minimum amount from the record passed in as "bond", or at a
 * larger amount they type in. It creates a deposit order on the server and hands the returned
 * order to OrderPayActivity. selectType records the active choice: 0 is the minimum and 1 is a
 * custom amount. setSelect restyles the two buttons, shows or hides the input row and updates
 * select_price, and addUserBond reads selectType to pick the price it sends. Text typed into
 * edit_price is mirrored into select_price.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryUserBond;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.addUserBond;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

public class BondAddActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.bond_btn_update)
    Button bond_btn_update;
    @Bind(R.id.bond_btn_add)
    Button bond_btn_add;
    @Bind(R.id.input_price)
    LinearLayout input_price;
    @Bind(R.id.edit_price)
    EditText edit_price;
    @Bind(R.id.select_price)
    TextView select_price;

    User user;
    User.ResultBean bean;
    QueryUserBond.ResultBean resultBean;
    /**
     * Starts as 0, so the minimum amount applies until the custom button is tapped.
     */
    private int selectType;

    @Override
    protected int getContentView() {
        return R.layout.activity_bond_add;
    }

    @Override
    protected void initWidget() {
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);

        text_title.setText("缴纳保证金");
        // The record arrives from the previous screen under "bond"; if it is missing, the minimum
        // amount labels are left unset.
        resultBean = (QueryUserBond.ResultBean) getIntent().getSerializableExtra("bond");
        if (resultBean != null) {
            // bond_btn_update's text becomes the minimum amount plus 元, for example "100元" for a
            // minimum of "100"; setSelect later copies this text into select_price.
            bond_btn_update.setText(resultBean.getMinAmount() + "元");
            select_price.setText(resultBean.getMinAmount() + "元");
            edit_price.setHint("保证金不能低于" + resultBean.getMinAmount() + "元");
        }

        edit_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit whatever selectType is, so typing "250" shows "250元", and
                // clearing the field leaves only "元".
                select_price.setText(charSequence.toString() + "元");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.button_title_left, R.id.bond_btn_update, R.id.bond_btn_add, R.id.submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.bond_btn_update:
                // Both buttons set selectType and then call setSelect, which keeps the styling and
                // select_price in step with the choice.
                selectType = 0;
                setSelect();
                break;
            case R.id.bond_btn_add:
                selectType = 1;
                setSelect();
                break;
            case R.id.submit:
                addUserBond();
                break;
        }
    }

    /**
     * Swaps the two border drawables and text colours so the chosen button gets
     * btn_lan_border_shape and the list_select colour, and the other gets btn_hui_border_shape and
     * t_1.
     */
    private void setSelect() {
        if (selectType == 0) {
            bond_btn_update.setBackgroundResource(R.drawable.btn_lan_border_shape);
            bond_btn_update.setTextColor(getResources().getColor(R.color.list_select));
            bond_btn_add.setBackgroundResource(R.drawable.btn_hui_border_shape);
            bond_btn_add.setTextColor(getResources().getColor(R.color.t_1));

            // The minimum choice hides the input row and shows the minimum, taken from the
            // button's own text.
            input_price.setVisibility(View.GONE);
            select_price.setText(bond_btn_update.getText().toString());
        } else {
            bond_btn_update.setBackgroundResource(R.drawable.btn_hui_border_shape);
            bond_btn_update.setTextColor(getResources().getColor(R.color.t_1));
            bond_btn_add.setBackgroundResource(R.drawable.btn_lan_border_shape);
            bond_btn_add.setTextColor(getResources().getColor(R.color.list_select));

            input_price.setVisibility(View.VISIBLE);
            // With an empty input the display shows "0元" rather than a bare "元".
            if (TextUtils.isEmpty(edit_price.getText().toString().trim())) {
                select_price.setText("0元");
            } else {
                select_price.setText(edit_price.getText().toString().trim() + "元");
            }
        }
    }


    /**
     * 缴纳保证金
     */
    public void addUserBond() {
        String price;
        // The minimum choice sends the server's own string as it is, with no input checks;
        // resultBean must be non-null here.
        if (selectType == 0) {
            price = resultBean.getMinAmount();
        } else {
            // For a custom amount, empty or whitespace-only input stops here with a prompt.
            if (TextUtils.isEmpty(edit_price.getText().toString().trim())) {
                ToastUtil.showToast(mContext, "请输入金额");
                return;
            }
            // Both values are parsed as ints, so a decimal or non-numeric amount throws. For input
            // "80" and a minimum of "100", 80 < 100, so the user sees a notice and nothing is
            // sent.
            if (Integer.parseInt(edit_price.getText().toString().trim()) < Integer.parseInt(resultBean.getMinAmount())) {
                ToastUtil.showToast(mContext, "保证金不得低于" + resultBean.getMinAmount() + "元");
                return;
            }

            price = edit_price.getText().toString().trim();
        }

        // Posts userId and the chosen price, with a loading dialog shown during the call that the
        // user cannot cancel.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/retailersService/addUserBond")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("price", price)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loading = new LoadingDialog(mContext, R.style.dialog);
                        loading.setMessage("请稍等...");
                        loading.setCancelable(false);
                        return loading;
                    }
                })
                .builder(addUserBond.class, new OnIsRequestListener<addUserBond>() {
                    @Override
                    public void onNext(addUserBond response) {
                        // On code "0", the first result's price and order number go to
                        // OrderPayActivity together with fixed type and payNum values. Finishing
                        // this screen means that backing out of payment returns to BondActivity,
                        // which queries the balance again on resume.
                        if ("0".equals(response.getCode())) {
                            Intent intent = new Intent(mContext, OrderPayActivity.class);
                            intent.putExtra("money", response.getResult().get(0).getPrice() + "");//总金额
                            intent.putExtra("type", 12);
                            intent.putExtra("payNum", "012");
                            intent.putExtra("subject", "缴纳保证金");//描述
                            intent.putExtra("orderNumber", response.getResult().get(0).getOrderNumber());//产生的订单号
                            startActivity(intent);
                            finish();
                        } else {

                            // Any other code shows the server's message and keeps the screen open
                            // so the user can try again.
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the error text and closes the screen.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .requestRxNoHttp();
    }
}
