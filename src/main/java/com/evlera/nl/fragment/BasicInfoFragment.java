/*
 * Shows one shop's basic details and its location on an AMap 2D map. newInstance packs the ids
 * into the arguments, initBundle reads them back, initWidget creates and configures the map, and
 * initData hides the content, shows a loading dialog and posts a queryShop request. On success
 * fillWholeMessage fills the text views, shares a few shop values through the data keeper and
 * starts a geocode search; the geocode callback centres the map and drops a marker. On an empty or
 * failed response the host activity is finished. The lifecycle overrides forward to the MapView,
 * so it must be created in initWidget first.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evlera.nl.R;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.session.SessionHelper;

public class BasicInfoFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.whole_view)
    View whole_view;
    @Bind(R.id.f_shop_name)
    TextView f_shop_name;
    @Bind(R.id.f_jingying_moshi)
    TextView f_jingying_moshi;
    @Bind(R.id.f_address)
    TextView f_address;
    @Bind(R.id.f_zhuying)
    TextView f_zhuying;
    @Bind(R.id.f_good_number)
    TextView f_good_number;
    @Bind(R.id.f_connects_name)
    TextView f_connects_name;
    @Bind(R.id.f_connects_address)
    TextView f_connects_address;


    /**
     * Read from the arguments by initBundle; mShopId is sent as the id parameter of the queryShop
     * request.
     */
    private int mShopId = 0;
    private int mShopUserId = 0;
    /**
     * Created lazily by getLoadingDialog, so show and dismiss always act on the same instance.
     */
    private LoadingDialog mDialog = null;
    /**
     * Null until the first successful response; onClick checks it before reading the phone or user
     * data.
     */
    private QueryShop.ResultBean mInfoItem = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basicinfo;
    }

    /**
     * Both ids go into the arguments Bundle under the keys that initBundle reads, so they survive
     * when the system recreates the fragment.
     */
    public static BasicInfoFragment newInstance(int shopid, int shopuserid) {
        BasicInfoFragment fragment = new BasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopid", shopid);
        bundle.putInt("shopuserid", shopuserid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kept from onCreate because MapView.onCreate in initWidget needs the same saved state to
     * restore the map.
     */
    private Bundle mSavedInstanceState = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mShopId = bundle.getInt("shopid");
        mShopUserId = bundle.getInt("shopuserid");
    }

    /**
     * The map view and its controller; aMap is fetched only once, guarded by the null check in
     * initWidget.
     */
    private MapView mMapView = null;
    private AMap aMap = null;

    @Override
    protected void initWidget(View root) {
        // The map view is found in the inflated root with plain findViewById, not through a bound
        // field.
        mMapView = (MapView) root.findViewById(R.id.inner_map);
        mMapView.onCreate(mSavedInstanceState);// 此方法必须调用
        // The null check stops the UI settings from being applied again if initWidget runs a
        // second time on this instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            // 设置定位按钮显示
            settings.setMyLocationButtonEnabled(false);
            // 设置指南针显示
            settings.setCompassEnabled(false);
            // 设置缩放按钮显示
            settings.setZoomControlsEnabled(true);
            // 设置比例尺
            settings.setScaleControlsEnabled(true);

            // 设置logo位置
            settings.setLogoPosition(0);
            settings.setScaleControlsEnabled(true);
            // Turns off the my-location layer, so the map shows only the shop marker that is added
            // later.
            aMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void initData() {
        // The content stays hidden until fillWholeMessage has filled every field, so blank labels
        // are never shown while loading.
        whole_view.setVisibility(View.GONE);
        getLoadingDialog().show();
        getShopData();
    }

    private void getShopData() {
        // Queued JSON POST that carries only the shop id; the response is parsed into QueryShop
        // and handed to the listener below.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.shop-service.example/nl_service/retailersService/queryShop")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", mShopId)
                .transitionToRequest()
                .builder(QueryShop.class, new OnIsRequestListener<QueryShop>() {
                    @Override
                    public void onNext(QueryShop response) {
                        getLoadingDialog().dismiss();
                        // A code of "0" means success. Only the first entry of the result list is
                        // shown, and any further entries are ignored.
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                fillWholeMessage(response.getResult().get(0));
                            } else {
                                // With an empty result there is nothing to show, so the host
                                // activity is closed after a toast.
                                getLoadingDialog().dismiss();
                                ToastUtil.showToast(mContext, "店铺数据为空");
                                getActivity().finish();
                            }
                        } else {
                            // For a non-zero code the server's message is shown as it is, then the
                            // activity is closed.
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext, response.getMsg());
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                        getActivity().finish();
                    }
                }).requestRxNoHttp();

    }

    private void fillWholeMessage(QueryShop.ResultBean item) {
        // Keeping the item lets onClick and getLatlon read it later.
        mInfoItem = item;
        // The phone, messaging user name, VIP year and shop name are shared under string keys
        // through the base class's data keeper. getUser() is dereferenced without a null check, so
        // the response must include a user.
        getDataKeeper().put(
                "shopconnectsphone", mInfoItem.getPhone());
        getDataKeeper().put(
                "shopconnectsusername", mInfoItem.getUser().getNeteaseUserName());
        getDataKeeper().put(
                "shopcytvip", mInfoItem.getUser().getCytVipYear());
        getDataKeeper().put(
                "shopname", mInfoItem.getName());
        f_shop_name.setText(item.getName());
        String moshi;
        // menModel values 0, 1 and 2 map to three fixed labels; any other value, negative ones
        // included, gets the fallback label.
        if (item.getMenModel() == 0) {
            moshi = "生产厂家";
        } else if (item.getMenModel() == 1) {
            moshi = "经销批发";
        } else if (item.getMenModel() == 2) {
            moshi = "商业服务";
        } else {
            moshi = "其他";
        }
        f_jingying_moshi.setText(moshi);
        f_address.setText(item.getCityName());
        f_zhuying.setText(item.getManCommodity());
        // The unit suffix is appended to the count, e.g. 12 becomes "12件".
        f_good_number.setText(item.getCommodityNum() + "件");
        f_connects_name.setText(item.getContacts());
        f_connects_address.setText(item.getAddress());

        // Geocoding runs only when both parts exist. The city name is put before the street
        // address so the lookup gets a full address string; otherwise the map stays at its default
        // view.
        if (item.getCityName() != null && item.getAddress() != null) {
            String address = (item.getCityName() + item.getAddress());
            getLatlon(address);
        }
        whole_view.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves both rows and is reached through the debounced listeners set up by
     * binding. Both branches show a toast and stop if the shop has not loaded yet.
     */
    @Override
    @OnClick({R.id.ll_category1, R.id.ll_category2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_category1:
                if (mInfoItem == null) {
                    ToastUtil.showToast(mContext, "店铺信息为空");
                    return;
                }
                // Opens a peer-to-peer chat with the shop owner's messaging account, using the
                // app's P2P customization.
                NewP2PMessageActivity.start(mContext, mInfoItem.getUser().getNeteaseUserName(), SessionHelper.getMyP2pCustomization(), null);
                break;
            case R.id.ll_category2:
                if (mInfoItem == null) {
                    ToastUtil.showToast(mContext, "店铺信息为空");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent telIntent = new Intent(Intent.ACTION_DIAL);
                telIntent.setData(Uri.parse("tel:" + mInfoItem.getPhone()));
                startActivity(telIntent);
                break;
        }
    }

    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }

    /**
     * Receives the combined city and address from fillWholeMessage and resolves it asynchronously;
     * only the first geocode match is used.
     */
    private void getLatlon(String cityName) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

            }

            // Result codes other than 1000 are ignored without a message, while a successful
            // search that returns no addresses shows a toast.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // 1000 表示查询成功
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longititude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        moveMapPosition(latitude, longititude);
                    } else {
                        ToastUtil.showToast(mContext, "地址名转换高德地图出错");
                    }
                }
            }
        });
        // The query is limited to the shop's city, so mInfoItem must be set before this method is
        // called.
        GeocodeQuery query = new GeocodeQuery(cityName.trim(), mInfoItem.getCityName());// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，
        // 以及adcode
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 设置mapview中地图可视区域的中心点和缩放比例
     */
    private void moveMapPosition(double latitude, double longititude) {
        // Zoom level 18 shows the point up close. Each successful geocode adds a new marker rather
        // than moving an existing one.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longititude), 18));

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latitude, longititude));

        markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        markerOption.draggable(false);
        markerOption.visible(true);
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    @Override
    public void onDestroy() {
        // These four overrides keep the map's lifecycle in step with the fragment's; forwarding to
        // mMapView requires that initWidget has already run.
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the same Bundle that onCreate later passes back to
        // MapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
