/*
 * Lets the user add a residential community: type its name, pick its position on
 * SelectLatLngActivity, then save it to the server. The location row starts the picker for a
 * result. onActivityResult writes the chosen address into tv_message_lat_lng and its coordinates
 * into that view's tag. clickOK reads both back and calls getPoisId, which on a success code hands
 * the name, address, coordinates and returned community id to the caller with result code 1.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.EstateResponse;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.ILog;

import java.io.Serializable;

/**
 * 添加小区页面
 */
public class AddCustemEstateActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code for the position picker; onActivityResult acts only on replies that carry it.
     */
    private static final int MESSAGE_SELECT_LAT_LNG = 300;//跳转到小区定位页面 获取经纬度

    String city_name;

    @Bind(R.id.estate_name)
    EditText estate_name;

    //选中位置的地址，tag 中保存 "lat,lng"
    @Bind(R.id.tv_message_lat_lng)
    TextView tv_message_lat_lng;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_custem_estate;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        // city_name is passed on to the picker; it stays null if the starting intent has none.
        city_name = getIntent().getStringExtra("city_name");
    }

    @OnClick({R.id.tv_ok, R.id.title_back, R.id.ll_message_lat_lng})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.tv_ok://保存
                clickOK();
                break;
            case R.id.ll_message_lat_lng:
                // The picker needs a name to search for, so an empty or blank name stops here with
                // the field's hint as the message.
                String estate_name = this.estate_name.getText().toString();
                if (estate_name == null || estate_name.trim().length() <= 0) {
                    ToastUtil.showLongToast(this, this.estate_name.getHint().toString());
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, SelectLatLngActivity.class);
                intent.putExtra("query_district", estate_name);
                intent.putExtra("city", city_name);
                startActivityForResult(intent, MESSAGE_SELECT_LAT_LNG);
                break;

            default:
                break;
        }
    }

    /**
     * 获取数据 提交数据
     */
    private void clickOK() {
        String estate_name = this.estate_name.getText().toString();
        // A name of only spaces counts as empty, yet the untrimmed name is what gets saved.
        if (estate_name == null || estate_name.trim().length() <= 0) {
            ToastUtil.showLongToast(this, this.estate_name.getHint().toString());
            return;
        }
        // The address text and the coordinate tag are set together in onActivityResult, so a
        // non-empty address is taken to mean the tag exists.
        String address = tv_message_lat_lng.getText().toString().trim();
        if (address == null || address.isEmpty()) {
            ToastUtil.showLongToast(this, tv_message_lat_lng.getHint().toString());
            return;
        }
        // The tag reads "lat,lng", so index 0 is latitude and index 1 is longitude; for
        // "31.2,121.4", getPoisId gets lng "121.4" then lat "31.2" in that argument order.
        String[] strLatLng = tv_message_lat_lng.getTag().toString().split(",");
        getPoisId(estate_name, strLatLng[1], strLatLng[0], address);
    }

    /**
     * 获取小区ID
     */
    public void getPoisId(final String poisName, final String poisLng, final String poisLat, final String address) {
        // The address is not sent; it is kept only to return to the caller on success.
        String requestUrl = "http://www.backend.example/nl_service/integralService/addCommunity";
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(requestUrl)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("poisName", poisName)
                .addEntityParameter("poisLng", poisLng)
                .addEntityParameter("poisLat", poisLat)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        // The loading dialog cannot be dismissed with back while the request runs.
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(EstateResponse.class, new OnIsRequestListener<EstateResponse>() {

                    /**
                     * 请求成功
                     */
                    @Override
                    public void onNext(EstateResponse response) {
                        // Success is code "0". The coordinates go back as doubles parsed from the
                        // strings they were sent as, and the first result item is cast to
                        // Serializable, so it must be one or the cast throws.
                        if ("0".equals(response.getCode())) {
                            Intent intent = new Intent();
                            intent.putExtra("estate_name", poisName);
                            intent.putExtra("address", address);
                            intent.putExtra("lat", Double.parseDouble(poisLat));
                            intent.putExtra("estate_id", (Serializable) response.getResult().get(0));
                            intent.putExtra("lng", Double.parseDouble(poisLng));
                            setResult(1, intent);
                            finish();
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    /**
                     * 请求失败
                     */
                    @Override
                    public void onError(Throwable e) {
                        // On failure the page shows the error message and closes without setting a
                        // result, so the caller sees RESULT_CANCELED and the typed name is lost.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 counts; any other reply, including a cancelled picker, leaves the
        // previous address and tag unchanged.
        if (resultCode == 1) {
            switch (requestCode) {
                case MESSAGE_SELECT_LAT_LNG:
                    if (resultCode == 1) {
                        String address = data.getStringExtra("address");
                        Double lat = data.getDoubleExtra("lat", 0.0);
                        Double lng = data.getDoubleExtra("lng", 0.0);
                        ILog.d("选中的位置 lat= " + lat + " , lng =" + lng + " , " + address);
                        tv_message_lat_lng.setText(address);
                        // The doubles are joined in their default string form, giving a tag such
                        // as "31.2,121.4" that clickOK splits on the comma.
                        tv_message_lat_lng.setTag(lat + "," + lng);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
