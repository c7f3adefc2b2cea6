/*
 * Collects a task's location, industry, price and date range, checks them, writes them into the
 * task bean handed in through putResultBean, and then opens payment. Location updates fill the
 * address and region fields asynchronously while the user edits. The industry picker and the
 * payment screen report back through onActivityResult. putResultBean must be called before submit,
 * because onClickSubmit writes into that bean without creating it. A successful payment finishes
 * the host activity with RESULT_OK.
 */
package com.evlera.nl.task;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.evlera.nl.R;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.SelectIndustryActivity;
import com.evlera.nl.baseapp.uapp.BaseFragment;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.LocationMananger;
import com.evlera.nl.util.LogHelper;

import java.util.Calendar;

public class TaskPublishTwoFragment extends BaseFragment {

    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.location)
    EditText location;
    @Bind(R.id.professional)
    TextView professional;
    @Bind(R.id.persion)
    EditText persion;
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.timeStart)
    TextView timeStart;
    @Bind(R.id.timeEnd)
    TextView timeEnd;
    @Bind(R.id.submit)
    Button submit;


    /**
     * adCode, cityCode, latitude and longitude are written only by the location callback. adCode
     * stays null until the first fix arrives, and submit uses that to detect that no location has
     * come in yet.
     */
    private String adCode;//地区ID
    /**
     * Stays 0 until an industry is picked, and becomes -1 if the picker returns no defaultId
     * extra.
     */
    private int industryId;//职业ID
    private String cityCode;//城市ID
    private double latitude;//纬度
    private double longitude;//经度

    private static final String TAG = TaskPublishTwoFragment.class.getSimpleName();

    private static final int REQUESTCODE_zhiye = 30;//选择职业
    private static final int REQUESTCODE_zhifu = 31;//支付
    private TaskBean.ResultBean resultBean;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_task_publish_two;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Each location update overwrites the displayed address and the stored codes and
        // coordinates, so submit sends the latest fix received.
        LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                address.setText("" + aMapLocation.getAddress());
                cityCode = aMapLocation.getCityCode();
                adCode = aMapLocation.getAdCode();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
            }
        }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).startLocation();
    }

    @OnClick(R.id.professional)
    public void onClickProfessional() {
        Intent intent = new Intent(getActivity(), SelectIndustryActivity.class);
        intent.putExtra("isUpdate", false);
        startActivityForResult(intent, REQUESTCODE_zhiye);
    }

    @OnClick(R.id.timeStart)
    public void onClickTimeStart() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. Picking the fifth day of
                // March gives text ending in -3-5, with no zero padding; timeEnd uses the same
                // format.
                timeStart.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnClick(R.id.timeEnd)
    public void onClickTimeEnd() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                timeEnd.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnClick(R.id.submit)
    public void onClickSubmit() {
        // The checks run in order, and the first empty or invalid field shows its toast and stops
        // the submit. An empty address means no location update has arrived yet.
        String addressStr = address.getText().toString().trim();
        if (TextUtils.isEmpty(addressStr)) {
            ToastUtil.showToast(getActivity(), "正在获取位置，请稍后");
            return;
        }
        String locationStr = location.getText().toString().trim();
        if (TextUtils.isEmpty(locationStr)) {
            ToastUtil.showToast(getActivity(), "请输入详细地址");
            return;
        }
        String professionalStr = professional.getText().toString().trim();
        if (TextUtils.isEmpty(professionalStr)) {
            ToastUtil.showToast(getActivity(), "请选择职业");
            return;
        }
        String priceStr = price.getText().toString().trim();
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtil.showToast(getActivity(), "请输入金额");
            return;
        }
        Double priceDouble;
        try {
            // Text that does not parse, such as abc, lands in the catch, and a parsed value of 0
            // or below is rejected. So 12.5 passes, while 0 and -3 do not.
            priceDouble = Double.valueOf(priceStr);
            if (priceDouble <= 0) {
                ToastUtil.showToast(getActivity(), "请输正确的金额");
                return;
            }
        } catch (Exception e) {
            ToastUtil.showToast(getActivity(), "请输正确的金额");
            return;
        }

        String timeStartStr = timeStart.getText().toString().trim();
        if (TextUtils.isEmpty(timeStartStr)) {
            ToastUtil.showToast(getActivity(), "请选择开始时间");
            return;
        }
        String timeEndStr = timeEnd.getText().toString().trim();
        if (TextUtils.isEmpty(timeEndStr)) {
            ToastUtil.showToast(getActivity(), "请选择结束时间");
            return;
        }
        // The address text alone is not enough: adCode must also be set, because it is parsed as
        // an integer region id just below.
        if (TextUtils.isEmpty(adCode)) {
            ToastUtil.showToast(getActivity(), "正在获取位置，请稍后");
            return;
        }
        // Quantity is fixed at 1 and identity id at 0; every other field comes from the inputs and
        // the latest location fix.
        resultBean.setCityId(cityCode);
        resultBean.setRegionId(Integer.parseInt(adCode));
        resultBean.setAddress(addressStr);
        resultBean.setIndustryId(industryId);
        resultBean.setNum(1);
        resultBean.setPrice(priceDouble);
        resultBean.setValidityStartDate(timeStartStr);
        resultBean.setValidityEndDate(timeEndStr);
        resultBean.setLatitude(latitude);
        resultBean.setLongitude(longitude);
        resultBean.setRoomAddress(locationStr);
        resultBean.setIdentityId(0);
        //支付
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        // The amount is sent as text built from the parsed double, so an input of 12 is passed as
        // 12.0. The filled bean travels with the intent to the payment screen.
        intent.putExtra("money", "" + priceDouble);
        intent.putExtra("type", 7);
        intent.putExtra("payNum", "011");
        intent.putExtra("subject", "任务助手支付");
        intent.putExtra("taskResultBean", resultBean);
        startActivityForResult(intent, REQUESTCODE_zhifu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry no data are ignored, so a cancelled payment leaves
        // this fragment open with its inputs intact.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUESTCODE_zhiye) {
                String stringExtra = data.getStringExtra("defaultValue");
                industryId = data.getIntExtra("defaultId", -1);
                professional.setText("" + stringExtra);
            } else if (requestCode == REQUESTCODE_zhifu) {
                // On payment success, the host activity closes and reports RESULT_OK to whatever
                // started it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    public void putResultBean(TaskBean.ResultBean data) {
        // The received bean is logged as JSON before being stored; it is the object that submit
        // later fills and sends to payment.
        LogHelper.e(TAG, "收到的数据为：" + new Gson().toJson(data));
        this.resultBean = data;
    }
}
