/*
 * Loads an item's details for the current user and sends the user's delivery details to claim it.
 * initWidget reads the stored user, sets the title and posts queryReceivePhoneConfig, whose reply
 * fills in the image, name, price, shop and count. The region is picked through AddressDialog,
 * which stores the three chosen levels in fields. Submit checks the four inputs in order and calls
 * addReceivePhone only when all of them are non-blank. Both requests show a loading dialog that
 * back cannot cancel, and both close the screen on error.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.City;
import com.evlera.nl.bean.QueryReceivePhoneConfig;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.AddressDialog;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.dialog.SuccessDialog;

public class ReceiveActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.good_image)
    ImageView good_image;
    @Bind(R.id.good_name)
    TextView good_name;
    @Bind(R.id.good_price)
    TextView good_price;
    @Bind(R.id.shop_name)
    TextView shop_name;
    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.edit_phon)
    EditText edit_phon;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.edit_address)
    EditText edit_address;
    @Bind(R.id.good_number)
    TextView good_number;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Set in initWidget from the "user" keeper entry; bean is its first result and supplies the
     * userId sent with both requests.
     */
    User user;

    User.ResultBean bean;

    /**
     * Set only by the AddressDialog callback; selectregion stays null until a region is picked,
     * and addReceivePhone reads its id.
     */
    City.ResultBean.DataBean selectProvince, selectCity, selectregion;

    @Override
    protected int getContentView() {
        return R.layout.activity_receive;
    }

    @Override
    protected void initWidget() {
        // bean must be set before queryReceivePhoneConfig runs because the request reads its id;
        // an absent user or an empty result list throws here.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        text_title.setText("领取手机");
        queryReceivePhoneConfig();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.address, R.id.submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Checks run in form order and stop at the first blank field, showing one toast;
                // for example, with name and phone filled but no region picked, only the region
                // prompt appears and nothing is sent.
                if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入收货人姓名");
                } else {
                    if (TextUtils.isEmpty(edit_phon.getText().toString().trim())) {
                        ToastUtil.showToast(mContext, "请输入收货人电话");
                    } else {
                        // In this class the region label is written only by the dialog callback,
                        // and that callback also sets selectregion, which addReceivePhone needs.
                        if (TextUtils.isEmpty(address.getText().toString().trim())) {
                            ToastUtil.showToast(mContext, "请选择收货人地区");
                        } else {
                            if (TextUtils.isEmpty(edit_address.getText().toString().trim())) {
                                ToastUtil.showToast(mContext, "请输入收货详细地址");
                            } else {
                                addReceivePhone();
                            }
                        }
                    }
                }
                break;
            case R.id.button_title_left:
                finish();
                break;
            case R.id.address:
                // The region tree comes from the "city" keeper entry and is handed to the dialog
                // as is.
                City tCity = (City) getDataKeeper().get("city");
                AddressDialog ad = new AddressDialog(mContext, tCity, new AddressDialog.DialogOnSuccess() {
                    @Override
                    public void success(City.ResultBean.DataBean province, City.ResultBean.DataBean city, City.ResultBean.DataBean region) {
                        selectProvince = province;
                        selectCity = city;
                        selectregion = region;
                        // Joins the three level names with single spaces; for example, province A,
                        // city B and region C display as "A B C".
                        address.setText(province.getName() + " " + city.getName() + " " + region.getName());
                    }
                });
                ad.show();
                break;
        }
    }

    public void queryReceivePhoneConfig() {
        // Posts a JSON object body that holds only userId; the reply is parsed into
        // QueryReceivePhoneConfig.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/integralService/queryReceivePhoneConfig")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    // Supplies the progress dialog for this request; setCancelable(false) stops
                    // the back key from dismissing it while the call runs.
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(QueryReceivePhoneConfig.class, new OnIsRequestListener<QueryReceivePhoneConfig>() {
                    @Override
                    public void onNext(QueryReceivePhoneConfig data) {
                        // Code "0" marks success. Only the first result entry is shown, so an
                        // empty result list throws here. The price gets a currency sign in front,
                        // and the number is appended to "" to turn it into text.
                        if ("0".equals(data.getCode())) {
                            Glide.with((Context) mContext).load(data.getResult().get(0).getPath()).placeholder(R.mipmap.chengtitong).centerCrop().into(good_image);
                            good_name.setText(data.getResult().get(0).getName());
                            good_price.setText("¥" + data.getResult().get(0).getPrice());
                            shop_name.setText(data.getResult().get(0).getShopName());
                            good_number.setText(data.getResult().get(0).getNum()+"");
                        } else
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request or parse error shows its message and then closes the screen,
                        // so the form is never shown without item details.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }).requestRxNoHttp();
    }

    public void addReceivePhone() {
        // The region goes out as cityId, taken from selectregion, the deepest level picked; the
        // text fields are trimmed exactly as the submit checks trimmed them.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/integralService/addReceivePhone")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("name", edit_name.getText().toString().trim())
                .addEntityParameter("contactPhone", edit_phon.getText().toString().trim())
                .addEntityParameter("cityId", selectregion.getId())
                .addEntityParameter("address", edit_address.getText().toString().trim())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        // On code "0" it builds a SuccessDialog with a success message and ties
                        // finishing the activity to that dialog's dismissal; any other code toasts
                        // the server message and leaves the form filled in for correction.
                        if ("0".equals(data.getCode())) {
                            SuccessDialog sd = new SuccessDialog(mContext, 1);
                            sd.setMessage("领取成功");
                            sd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    finish();
                                }
                            });

                        } else
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed submit also closes the screen after the toast, discarding the
                        // entered details.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }).requestRxNoHttp();
    }
}
