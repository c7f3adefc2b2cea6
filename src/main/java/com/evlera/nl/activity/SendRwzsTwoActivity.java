/*
 * Collects the second step of a task form and posts it, together with the content and images
 * passed in the Intent, to the addTask endpoint. The form holds a region, a detailed address, an
 * optional industry, a head count, a price and a validity date range. getContentView also reads
 * the logged-in user from the data keeper and starts a high-accuracy location request, whose fixes
 * are written back into the data keeper. The region comes from AddressDialog through success, and
 * the industry comes from SelectIndustryActivity through onActivityResult. Submit validates the
 * fields in order and calls addTask; a successful reply opens OrderPayActivity, and its OK result
 * is passed back to this screen's caller.
 */
package com.evlera.nl.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.City;
import com.evlera.nl.bean.TaskBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.AddressDialog;
import com.evlera.nl.util.LocationMananger;
import com.yanzhenjie.nohttp.Logger;

import java.util.Calendar;

public class SendRwzsTwoActivity extends BaseActivity implements View.OnClickListener,AddressDialog.DialogOnSuccess{

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.tv_industry)
    TextView tv_industry;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.et_price)
    EditText et_price;

    @Bind(R.id.tv_validityStartDate)
    TextView tv_validityStartDate;
    @Bind(R.id.tv_validityEndDate)
    TextView tv_validityEndDate;

    /**
     * These four values are read from the Intent in initWidget and sent to the server unchanged.
     */
    private String content;
    private int imgType;
    private String imgs;
    private String coverPath;

    /**
     * cityId is set only by success, so it stays null until a region is picked in AddressDialog.
     * Submit refuses to proceed while it is empty.
     */
    private String cityId;
    private String address;
    private String num;
    private String price;
    private String validityStartDate;
    private String validityEndDate;

    /**
     * -1 marks that no industry has been chosen. It is replaced only when SelectIndustryActivity
     * returns a result.
     */
    private int industryId = -1;
    private User.ResultBean bean;

    /**
     * Besides choosing the layout, this caches the first user result in bean; the code assumes the
     * user list is not empty. It also registers a location listener and starts locating.
     */
    @Override
    protected int getContentView() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The String.valueOf comparison drops any fix where either coordinate is exactly
                // 0.0. In that case the previously stored lat, lng and city values are kept.
                if(!"0.0".equals(String.valueOf(aMapLocation.getLatitude())) && !"0.0".equals(String.valueOf(aMapLocation.getLongitude()))) {
                    getDataKeeper().put("lat",String.valueOf(aMapLocation.getLatitude()));
                    getDataKeeper().put("lng",String.valueOf(aMapLocation.getLongitude()));
                    getDataKeeper().put("cityCode",aMapLocation.getAdCode());
                    getDataKeeper().put("cityName",aMapLocation.getCity());
                    Logger.d("aMapLocation.getAdCode():" + aMapLocation.getAdCode());
                }
            }
        }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).startLocation();
        return R.layout.activity_send_rwzs_two;
    }

    @Override
    protected void initWidget() {
        // mIntent comes from BaseActivity. imgType falls back to 0 when the extra is absent.
        content = mIntent.getStringExtra("content");
        imgType = mIntent.getIntExtra("imgType",0);
        imgs = mIntent.getStringExtra("imgs");
        coverPath = mIntent.getStringExtra("coverPath");



        // title_right is made INVISIBLE rather than GONE, so it still takes up its space in the
        // title bar.
        text_title.setVisibility(View.GONE);
        title_right.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.submit,R.id.button_title_left,R.id.tv_address,R.id.tv_industry,R.id.tv_validityStartDate,R.id.tv_validityEndDate})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.button_title_left:
                finish();
                break;
            case R.id.submit:
                // The checks run in a fixed order: region, address, count, price, start date, end
                // date. Only the first empty field shows a toast, and the rest are not read.
                // Industry is the one optional field.
                if(StringUtil.isEmpty(cityId)){
                    ToastUtil.showToast(mContext,"请选择地区");
                }else {
                    address = et_address.getText().toString().trim();
                    if(StringUtil.isEmpty(address)){
                        ToastUtil.showToast(mContext,"请输入详细地址");
                    }else{
                        // When no industry has been chosen, strindustryId keeps whatever it held
                        // before, which is null on first submit.
                        if(industryId!=-1){
                            strindustryId = "" + industryId;
                        }
                        num = et_num.getText().toString().trim();
                        if(StringUtil.isEmpty(num)){
                            ToastUtil.showToast(mContext,"请输入人数");
                        }else{
                            price = et_price.getText().toString().trim();
                            if(StringUtil.isEmpty(price)){
                                ToastUtil.showToast(mContext,"请输入金额");
                            }else{
                                // The dates are read back from the TextViews exactly as the
                                // pickers wrote them, in year-month-day form without zero padding.
                                validityStartDate = tv_validityStartDate.getText().toString().trim();
                                if(StringUtil.isEmpty(validityStartDate)){
                                    ToastUtil.showToast(mContext,"请选择开始日期");
                                }else{
                                    validityEndDate = tv_validityEndDate.getText().toString().trim();
                                    if(StringUtil.isEmpty(validityEndDate)){
                                        ToastUtil.showToast(mContext,"请选择结束日期");
                                    }else {
                                        addTask();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tv_address:
                // The City cached in the data keeper feeds the dialog. The dialog reports the
                // chosen levels back through success on this activity.
                City tCity = (City) getDataKeeper().get("city");
                AddressDialog ad = new AddressDialog(this,tCity,this);
                ad.show();
                break;
            case R.id.tv_industry:
                Intent intent = new Intent(mContext, SelectIndustryActivity.class);
                // Request code 6 is matched by case 6 in onActivityResult, which reads the chosen
                // industry from the returned data.
                intent.putExtra("type",6);
                intent.putExtra("isUpdate",false);
                startActivityForResult(intent, 6);
                break;

            case R.id.tv_validityStartDate:
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month+1. For example, month 0
                        // and day 7 are written as year-1-7.
                        tv_validityStartDate.setText(year + "-" + (month+1) + "-" + dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.tv_validityEndDate:
                Calendar calendar0 = Calendar.getInstance();
                DatePickerDialog datePickerDialog0 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        tv_validityEndDate.setText(year + "-" + (month+1) + "-" + dayOfMonth);
                    }
                }, calendar0.get(Calendar.YEAR), calendar0.get(Calendar.MONTH), calendar0.get(Calendar.DAY_OF_MONTH));
                datePickerDialog0.show();
                break;
        }
    }

    /**
     * Sends the form as a queued POST with a JSON object body. The server replies with a TaskBean,
     * and its first result carries the price and order number used for payment.
     */
    private void addTask() {
        String lat = (String) getDataKeeper().get("lat");
        String lng = (String) getDataKeeper().get("lng");
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.example/nl_service/scUserService/addTask")
                .setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("userId",bean.getId())
                .addEntityParameter("content",content)
                .addEntityParameter("imgType",imgType)
                .addEntityParameter("img",imgs)
                .addEntityParameter("coverPath",coverPath)
                .addEntityParameter("cityId",cityId)
                .addEntityParameter("address",address)
                .addEntityParameter("industryId",strindustryId)
                .addEntityParameter("num",num)
                .addEntityParameter("price",price)
                .addEntityParameter("validityStartDate",validityStartDate)
                .addEntityParameter("validityEndDate",validityEndDate)
                .transitionToRequest().builder(TaskBean.class, new OnIsRequestListener<TaskBean>() {
            @Override
            public void onError(Throwable t) {
                ToastUtil.showToast(mContext,"提交失败，请检查网络后重试");
            }

            @Override
            public void onNext(TaskBean entity) {
                // Code "0" marks success. Any other code shows the server's msg as a toast.
                if (entity.getCode().equals("0")) {
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    intent.putExtra("money",""+entity.getResult().get(0).getPrice());
                    // type 5, payNum "011" and the subject label describe this payment to
                    // OrderPayActivity. Request code 1 is matched by case 1 in onActivityResult.
                    intent.putExtra("type",5);
                    intent.putExtra("payNum","011");
                    intent.putExtra("subject","任务助手支付");
                    intent.putExtra("orderNumber",entity.getResult().get(0).getOrderNumber());
                    startActivityForResult(intent,1);
                }else {
                    ToastUtil.showToast(mContext,entity.getMsg());
                }
            }
        }).requestRxNoHttp();
    }

    @Override
    public void success(City.ResultBean.DataBean one, City.ResultBean.DataBean two, City.ResultBean.DataBean three) {
        if(two != null) {
            address = two.getCityCode();
            cityId = String.valueOf(three.getId());
            tv_address.setText(one.getName() + "   " + two.getName() + "   " + three.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored entirely, including the call to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // After payment succeeds, the payment result is handed on to this screen's
                    // caller and this screen closes.
                    setResult(RESULT_OK,data);
                    finish();
                    break;
                case 6:
                    String industryCodehValue = data.getStringExtra("defaultValue");
                    // If no id comes back, industryId returns to -1, and submit then treats the
                    // industry as unchosen.
                    industryId = data.getIntExtra("defaultId",-1);
                    tv_industry.setText(industryCodehValue);
                    // This changes only the cached User.ResultBean held in memory, so the new
                    // industry name is seen by anything that reads the same cached user.
                    bean.setIndustryName(industryCodehValue);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The text form of industryId that is sent to the server. It is set only on submit and only
     * when an industry has been chosen.
     */
    String strindustryId;
}
