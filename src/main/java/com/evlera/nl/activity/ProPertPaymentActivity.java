/*
 * Lets the user choose a location and a payment unit for a new payment account. initWidget sets
 * the title and reads the user id, city id and city name from the first result entry of the "user"
 * object in the data keeper. Tapping paymentUnit passes those three values as string extras to
 * SelectEstateActivity, and a result code of 1 for request 1 shows the chosen unit's name. The
 * title's add button opens CityPicker, and a picked city or a located position fills lat and lng
 * and shows a name in the title fragment's second text view.
 */
package com.evlera.nl.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.bean.QueryPoisByCityId;
import com.evlera.nl.bean.User;
import com.evlera.nl.util.LocationMananger;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public class ProPertPaymentActivity extends BaseActivity {
    @Bind(R.id.feiYong)
    ImageView mFeiYong;
    @Bind(R.id.paymentUnit)
    TextView mPaymentUnit;
    @Bind(R.id.grouping)
    TextView mGrouping;
    @Bind(R.id.allitem)
    RelativeLayout mAllitem;

    private String address;
    private TitleFragment titleFragment;
    private int anim;
    /**
     * lat and lng hold coordinates as strings and are set from a picked City or from an
     * AMapLocation, whichever arrives last.
     */
    private String lat;
    private String lng;

    private boolean enable;
    private List<HotCity> hotCities;
    private String cityName;
    private int id;
    private User.ResultBean resultBean;
    private int cityId;
    private String name;
    /**
     * Kept so onDestroy can unregister the same listener instance that onLocate registered; it
     * stays null until a location request has started.
     */
    private AMapLocationListener locationListener;


    @Override
    protected int getContentView() {
        return R.layout.activity_propert_payment;
    }

    @Override
    protected void initWidget() {
        initTitle();
        // The data keeper must already hold a User under "user" with at least one result entry;
        // that first entry supplies id, cityName and cityId.
        User user = (User) getDataKeeper().get("user");
        resultBean = user.getResult().get(0);
        id = resultBean.getId();
        cityName = resultBean.getCityName();
        cityId = user.getResult().get(0).getCityId();

    }

    private void initTitle() {
        titleFragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        titleFragment.setTitle("新增缴费账户");
        titleFragment.setRightImg(R.mipmap.jiahao);
    }

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.components_title_titlefragment_imageview_rightimg)
    public void clickTileAdd() {
        clickDingWei();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {

    }


    @OnClick({R.id.paymentUnit, R.id.grouping, R.id.feiYong, R.id.allitem})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feiYong://物业费
                break;
            case R.id.paymentUnit://缴费单位
                Intent intent = new Intent();
                // Appending "" turns the int values into strings, so an id of 42 is sent as "42".
                intent.putExtra("userId", id + "");
                intent.putExtra("cityId", cityId + "");
                intent.putExtra("city_name", cityName);
                intent.setClass(ProPertPaymentActivity.this, SelectEstateActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.grouping://分组

                break;
            case R.id.allitem://项目

                break;
        }
    }

    private void clickDingWei() {
        CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())
                .enableAnimation(enable)
                .setAnimationStyle(anim)
                .setLocatedCity(null)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A null City is ignored. Otherwise the city's name goes into mTextView2,
                        // which is made visible, and the city's coordinates replace lat and lng.
                        if (data != null) {
                            titleFragment.setRightInVisible(false);
                            titleFragment.mTextView2.setVisibility(View.VISIBLE);
                            titleFragment.mTextView2.setText(data.getName());
                            lat = data.getLatitude();
                            lng = data.getLongitude();
                        }
                    }

                    @Override
                    public void onLocate() {
                        // The location request starts 3000 ms after the picker asks for it, and
                        // the isDestroyed check keeps it from starting if the activity is gone by
                        // then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) {
                                    return;
                                }
                                LocationMananger.getInstance().setLocationListener(locationListener = new AMapLocationListener() {
                                    @Override
                                    public void onLocationChanged(AMapLocation aMapLocation) {
                                        // Comparing the string forms with "0.0" skips a fix whose
                                        // latitude or longitude is exactly zero; location is not
                                        // stopped, so a later fix can still be used.
                                        if (!"0.0".equals(String.valueOf(aMapLocation.getLatitude())) && !"0.0".equals(String.valueOf(aMapLocation.getLongitude()))) {
                                            lat = String.valueOf(aMapLocation.getLatitude());
                                            lng = String.valueOf(aMapLocation.getLongitude());

                                            titleFragment.setRightInVisible(false);
                                            titleFragment.mTextView2.setVisibility(View.VISIBLE);
                                            titleFragment.mTextView2.setText(String.valueOf(aMapLocation.getPoiName()));
                                            // This local cityName hides the field, so a located
                                            // city does not change the user's city name kept for
                                            // paymentUnit.
                                            String cityName = String.valueOf(aMapLocation.getCity());
                                            CityPicker.getInstance().locateComplete(new LocatedCity(cityName, cityName, "", lat, lng), 132);

                                            // Location stops after the first non-zero fix, so
                                            // later movement does not change lat, lng or the
                                            // title.
                                            LocationMananger.getInstance().stopLocation();
                                        }
                                    }
                                })
                                        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                                        .startLocation();
                            }
                        }, 3000);
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location this screen started stops with it, and the shared client lets go of its listener.
        if (locationListener != null) {
            LocationMananger.getInstance().stopLocation();
            LocationMananger.getInstance().unRegisterLocationListener(locationListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 1 is handled: the "bean" extra is read as a
        // QueryPoisByCityId.ResultBean and its name is shown in mPaymentUnit. A missing bean
        // leaves the text as it was.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        QueryPoisByCityId.ResultBean bean = (QueryPoisByCityId.ResultBean) data.getSerializableExtra("bean");
                        if (bean != null) {
                            mPaymentUnit.setText(bean.getName());
                        }
                        break;
                }
                break;
        }
    }
}
