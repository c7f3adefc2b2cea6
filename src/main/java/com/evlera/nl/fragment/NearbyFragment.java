/*
 * Drives the nearby tab, which has a banner carousel, a grid of product categories, a grid of
 * nearby shops and a list of promotions around a chosen point. The banner and category requests
 * depend on no location. The shop and promotion requests both read the shared Latitude and
 * Longitude strings. Those strings come from a one-shot AMap fix started in onStart, a city chosen
 * in the CityPicker dialog, or coordinates pushed in through setLocation or setLocationFirstRun.
 * The flags isEstate and isCityPicked decide in onStart which source is used, and each new point
 * refreshes both lists.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.activity.CategoryMainHomeProductActivity;
import com.evlera.nl.activity.CuXiaoActivity;
import com.evlera.nl.activity.NearbyShopActivity;
import com.evlera.nl.activity.WebViewActivity;
import com.evlera.nl.adapter.HuodongcuxiaoAdapter;
import com.evlera.nl.adapter.NearbyAdapter;
import com.evlera.nl.adapter.ProductTypeAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryAppBanner;
import com.evlera.nl.bean.QueryShopGoodSimpleMessageCuXiao;
import com.evlera.nl.bean.QueryShopHomeADSResp;
import com.evlera.nl.bean.QuerySimpleShop;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.LocationMananger;
import com.evlera.nl.util.LogHelper;
import com.evlera.nl.view.Banner;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：附近
 */
public class NearbyFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = NearbyFragment.class.getSimpleName();

    @Bind(R.id.nodata_cuxiao)
    RelativeLayout nodata_cuxiao;
    @Bind(R.id.recycler_view_huodongcuxiao)
    RecyclerView recycler_view_huodongcuxiao;
    @Bind(R.id.tv_more_cuxiao)
    TextView tv_more_cuxiao;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.recycler_view_product_type)
    RecyclerView recycler_view_product_type;
    @Bind(R.id.recyclerview_nearby_shop)
    RecyclerView recyclerview_nearby_shop;//附近的门店
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.tv_more_nearby_shop)
    TextView tv_more_nearby_shop;
    @Bind(R.id.banner)
    Banner banner;

    /**
     * Each adapter is created in initRecyclerView. The shop and promotion adapters wrap the lists
     * below directly, so those lists are changed in place and never replaced.
     */
    private HuodongcuxiaoAdapter huodongcuxiaoAdapter;
    private ProductTypeAdapter productTypeAdapter;
    private NearbyAdapter nearbyAdapter;

    /**
     * Filled from the first result entry of the category request. The category click handler reads
     * it by position, so it must stay the list handed to productTypeAdapter.
     */
    private List<QueryShopHomeADSResp.CommodityType> commodityTypes;
    private List<QueryShopGoodSimpleMessageCuXiao.ResultBean> huodongcuxiaoItems = new ArrayList<>();//活动促销列表
    private List<QuerySimpleShop.ResultBean> nearbyItems = new ArrayList<>();

    /**
     * Coordinates are kept as text and sent as lat and lng in both searches. They are null until
     * some source supplies a point.
     */
    private String Latitude;
    private String Longitude;
    private String cityName;//城市名或小区名
    /**
     * True after setLocation or setLocationFirstRun. It makes onStart reuse the stored point
     * instead of locating, and it makes the shop search send range 2000 instead of 0.
     */
    private boolean isEstate;//是否是定位到小区

    private List<QueryAppBanner.ResultBean> banners;
    private int anim;
    private boolean useMyLocation = false;
    /**
     * Set when a city is picked and never cleared in this class. Later onStart calls therefore
     * stop starting a GPS fix, unless isEstate is true.
     */
    private boolean isCityPicked = false;//是否手动选择了城市
    /**
     * Kept whole so the more-shops button can forward it to NearbyShopActivity.
     */
    private QueryShopHomeADSResp queryShopHomeADSResp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initBundle(Bundle bundle) {
    }

    @Override
    protected void initWidget(View root) {
        LogHelper.e(TAG, "@@@@@@@@@@initWidget@@@@@@@@@@");
        anim = R.style.CustomAnim;
        // Starts the one-second distance refresh for the promotion list. The handler re-posts
        // message 1 after each tick until onDestroy removes it.
        handler.sendEmptyMessageDelayed(1, 1000);
        recycler_view_huodongcuxiao.setNestedScrollingEnabled(false);
        recycler_view_product_type.setNestedScrollingEnabled(false);
        recyclerview_nearby_shop.setNestedScrollingEnabled(false);
        initRecyclerView();
    }

    private void getLocationData() {
        LogHelper.e(TAG, "开始定位（正常进入）");
        LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // String.valueOf of a double zero gives "0.0", so a fix whose latitude or
                // longitude is exactly zero counts as failed. For example, 31.2 with 0.0 fails,
                // and 31.2 with 121.5 passes.
                if (!"0.0".equals(String.valueOf(aMapLocation.getLatitude())) && !"0.0".equals(String.valueOf(aMapLocation.getLongitude()))) {
                    //获取定位
                    Latitude = String.valueOf(aMapLocation.getLatitude());
                    Longitude = String.valueOf(aMapLocation.getLongitude());
                    cityName = String.valueOf(aMapLocation.getCity());    //城市
                    address.setText(String.valueOf(aMapLocation.getPoiName()));   //地址
                    // The client is stopped as soon as a usable point arrives, and only then do
                    // both searches run with the new coordinates.
                    LocationMananger.getInstance().stopLocation();
                    LogHelper.e(TAG, "地点为：" + cityName + " lat=" + Latitude + ",lng=" + Longitude);
                    getlistData();
                    getCuXiaoData();
                } else {
                    // On a failed fix the previous coordinates are kept and no search runs, so
                    // both lists keep what they last showed.
                    address.setText("定位失败");
                }
            }
        })
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(true)
                .startLocation();
    }

    @Override
    protected void initData() {
        // Neither request uses the coordinates, so they run no matter which location source ends
        // up being used.
        queryShopHomeBanners();//获取附近轮播图
        queryShopHomeADS();//静态数据请求
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so an estate point is queried again each time the fragment starts.
        // A manual city pick stops automatic location until an estate point arrives.
        if (isEstate) {
            JumpInByShortcut();
        } else if (!isCityPicked) {
            getLocationData();
        }
    }

    //通过快捷方式进入
    private void JumpInByShortcut() {
        LogHelper.e(TAG, "通过快捷方式进入");
        // Uses the name and coordinates stored earlier by setLocationFirstRun or setLocation. No
        // location request is made.
        address.setText(cityName);
        getlistData();
        getCuXiaoData();
    }

    //每秒刷新促销列表的距离
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled. The null check keeps a tick from touching an adapter that
            // does not exist yet.
            switch (msg.what) {
                case 1:
                    if (huodongcuxiaoAdapter != null) {
                        huodongcuxiaoAdapter.refreshDistance();
                    }
                    // Re-posting from inside the handler keeps the loop alive. Removing message 1
                    // in onDestroy is what ends it.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    public void initRecyclerView() {
        //商品分类
        recycler_view_product_type.setLayoutManager(new GridLayoutManager(mContext, 5));
        productTypeAdapter = new ProductTypeAdapter();
        productTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CategoryMainHomeProductActivity.class);
                // The position indexes straight into commodityTypes, the same list the adapter
                // shows. Source 2 is passed along for the category screen.
                intent.putExtra("id", commodityTypes.get(position).getId());
                intent.putExtra("source", 2);
                startActivity(intent);
            }
        });
        recycler_view_product_type.setAdapter(productTypeAdapter);

        //周边门店
        recyclerview_nearby_shop.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter holds nearbyItems itself, which is why addShenbianMaiDanData clears and
        // refills that list instead of assigning a new one.
        nearbyAdapter = new NearbyAdapter(getContext(), nearbyItems);
        recyclerview_nearby_shop.setAdapter(nearbyAdapter);

        //活动促销
        recycler_view_huodongcuxiao.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        huodongcuxiaoAdapter = new HuodongcuxiaoAdapter(getActivity(), huodongcuxiaoItems, true);
        recycler_view_huodongcuxiao.setAdapter(huodongcuxiaoAdapter);
    }

    /**
     * 静态数据
     */
    public void queryShopHomeADS() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://shop.example/nl_service/retailersService/queryShopHomeADS")
                .setQueue(true)
                .builder(QueryShopHomeADSResp.class, new OnIsRequestListener<QueryShopHomeADSResp>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(QueryShopHomeADSResp response) {
                        if ("0".equals(response.getCode())) {
                            queryShopHomeADSResp = response;
                            // Only the categories of the first result entry are shown. The whole
                            // response is kept for the more-shops screen.
                            commodityTypes = response.getResult().get(0).getCommodityType();
                            productTypeAdapter.setNewData(commodityTypes);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }
                }).requestRxNoHttp();
    }

    /**
     * Reruns only the shop search with the current coordinates. The promotion list is not
     * refreshed.
     */
    public void search() {
        getlistData();
    }

    /**
     * Used for both a failed and an empty shop search. It shows the no-data panel and hides the
     * grid and its more link.
     */
    private void showNoDataNearbyShop() {
        nodata.setVisibility(View.VISIBLE);
        tv_more_nearby_shop.setVisibility(View.GONE);
        recyclerview_nearby_shop.setVisibility(View.GONE);
    }

    private void hideNoDataNearbyShop() {
        nodata.setVisibility(View.GONE);
        tv_more_nearby_shop.setVisibility(View.VISIBLE);
        recyclerview_nearby_shop.setVisibility(View.VISIBLE);
    }

    /**
     * 利用关键词和经纬度查询门店（在这里小区和全城进行特殊处理）
     */
    private void getlistData() {
        LogHelper.e(TAG, "开始获取身边");
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://shop.example/nl_service/retailersService/queryPoisShopForSearch").setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("key", "")
                .addEntityParameter("range", isEstate ? 2000 : 0)//小区2000,全城0
                .addEntityParameter("lng", Longitude)
                .addEntityParameter("lat", Latitude)
                .addEntityParameter("isShopIndex", 0)
                .transitionToRequest()
                .builder(QuerySimpleShop.class, new OnIsRequestListener<QuerySimpleShop>() {
                    @Override
                    public void onError(Throwable throwable) {
                        LogHelper.e(TAG, "搜" + (isEstate ? "小区" : "全城") + "失败 " + throwable.toString());
                        showNoDataNearbyShop();
                    }

                    @Override
                    public void onNext(QuerySimpleShop response) {
                        LogHelper.e(TAG, "搜" + (isEstate ? "小区" : "全城") + "成功 " + response.getMsg());
                        // A non-zero code and an empty result both end in the no-data view. Only a
                        // success with at least one shop fills the grid.
                        if ("0".equals(response.getCode()) && response.getResult().size() > 0) {
                            addShenbianMaiDanData(response.getResult());
                        } else {
                            showNoDataNearbyShop();
                        }
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 设置定位
     */
    public void setLocation(Double lat, Double lng, String name) {
        // The point is skipped only when both values are zero. For example, 0 and 0 does nothing,
        // while 31.2 and 0 is accepted, unlike the GPS check, which rejects a zero on either axis.
        // Views are written directly, so the layout must already be bound.
        if (lat != 0 || lng != 0) {
            isEstate = true;
            useMyLocation = true;
            Latitude = lat + "";
            Longitude = lng + "";
            address.setText(name);
            cityName = name;
            getlistData();
            getCuXiaoData();
        }
    }

    /**
     * 初始化完成后设置定位
     */
    public void setLocationFirstRun(Double lat, Double lng, String name) {
        LogHelper.e(TAG, "*******setLocationFirstRun(快捷方式)*******");
        LogHelper.e(TAG, "城市或小区名为name=" + name + "lat=" + lat + "lng=" + lng);
        // Only stores the point and sets isEstate, touching no views, so it can run before the
        // layout exists. The next onStart shows the name and runs both searches.
        cityName = name;
        Latitude = lat + "";
        Longitude = lng + "";
        isEstate = true;
    }

    @OnClick({R.id.dingwei_linear, R.id.tv_more_nearby_shop, R.id.tv_more_cuxiao})
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.dingwei_linear:
                clickDingWei();
                break;
            case R.id.tv_more_nearby_shop://附近
                // Both more buttons need coordinates that are present and parse to non-zero
                // numbers. Otherwise a toast is shown instead of opening the screen.
                if ((Latitude != null && Longitude != null && !Latitude.isEmpty() && !Longitude.isEmpty() && Double.valueOf(Latitude) != 0 && Double.valueOf(Longitude) != 0)) {
                    intent.setClass(getContext(), NearbyShopActivity.class);
                    intent.putExtra("queryShopHomeADSResp", queryShopHomeADSResp);
                    intent.putExtra("lat", Latitude);
                    intent.putExtra("lng", Longitude);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "没有更多了");
                }
                break;
            case R.id.tv_more_cuxiao://促销
                // TextUtils.isEmpty covers both null and empty text, matching the separate checks
                // in the nearby branch.
                if ((!(TextUtils.isEmpty(Latitude))) && (!(TextUtils.isEmpty(Longitude)))
                        && (Double.valueOf(Latitude) != 0) && (Double.valueOf(Longitude) != 0)) {
                    intent.setClass(getActivity(), CuXiaoActivity.class);
                    intent.putExtra("lat", Latitude);
                    intent.putExtra("lng", Longitude);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "没有更多了");
                }
                break;
        }
    }

    private void clickDingWei() {
        LogHelper.e(TAG, "******clickDingWei******点击选择城市");
        // The picker is shown with no located city and no hot cities set.
        CityPicker.getInstance()
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .enableAnimation(false)
                .setAnimationStyle(anim)	//自定义动画
                .setLocatedCity(null)
                .setHotCities(null)	    //指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A pick switches to city mode. Setting isEstate to false makes the shop
                        // search send range 0, and setting isCityPicked stops onStart from
                        // replacing the choice with a GPS fix.
                        if (data != null) {
                            isEstate = false;
                            isCityPicked = true;
                            address.setText(data.getName());
                            Latitude = data.getLatitude();
                            Longitude = data.getLongitude();
                            getlistData();
                            getCuXiaoData();
                        }
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();
    }

    /**
     * 添加附近门店
     *
     * @param list 附近门店列表
     */
    public void addShenbianMaiDanData(List<QuerySimpleShop.ResultBean> list) {
        // Clearing and refilling the adapter's own list and then notifying redraws the grid with
        // exactly the new shops.
        hideNoDataNearbyShop();
        nearbyItems.clear();
        nearbyItems.addAll(list);
        nearbyAdapter.notifyDataSetChanged();
    }

    public void initViewPager() {
        // With no banner data the carousel is left untouched.
        if (banners == null || banners.isEmpty())
            return;
        banner.init();
        List<String> images = new ArrayList<>();
        // Inside this loop, banner names the entry rather than the view field. Image order follows
        // the order of the response.
        for (QueryAppBanner.ResultBean banner : banners)
            images.add(banner.getPathUrl());
        banner.setData(images);
        banner.show();
        banner.setDotStyle(true, 5);
        List<ImageView> views = banner.getView();
        // View i is paired with banners entry i, so the carousel's view list must follow the image
        // order passed to setData. Entries with an empty href get no click listener.
        for (int i = 0; i < views.size(); i++) {
            if (!TextUtils.isEmpty(banners.get(i).getHref())) {
                // The index is copied into a final local so the listener can use it. The href is
                // looked up again at click time.
                final int finalI = i;
                views.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("keytype", "0");
                        intent.putExtra("url", banners.get(finalI).getHref());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    public void queryShopHomeBanners() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://shop.example/nl_service/systemService/queryAppBanner")
                .setQueue(true)
                .builder(QueryAppBanner.class, new OnIsRequestListener<QueryAppBanner>() {
                    // A failed banner request is ignored, and the carousel stays as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QueryAppBanner response) {
                        if ("0".equals(response.getCode())) {
                            banners = response.getResult();
                            initViewPager();
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).requestRxNoHttp();
    }

    public void addDataCuXiao(List<QueryShopGoodSimpleMessageCuXiao.ResultBean> list) {
        // The list is cleared first. Null or empty input therefore leaves the promotion list
        // empty, shows the no-data panel and hides the more link.
        huodongcuxiaoItems.clear();
        if (list != null && list.size() > 0) {
            huodongcuxiaoItems.addAll(list);
            nodata_cuxiao.setVisibility(View.GONE);
            tv_more_cuxiao.setVisibility(View.VISIBLE);
        } else {
            nodata_cuxiao.setVisibility(View.VISIBLE);
            tv_more_cuxiao.setVisibility(View.GONE);
        }
        huodongcuxiaoAdapter.notifyDataSetChanged();
    }

    private void getCuXiaoData() {
        LogHelper.e(TAG, "******获取促销列表******");
        // Always asks for the first page of promotions around the current point. Every failure
        // path, including a non-zero code or an empty result, ends in addDataCuXiao(null).
        RxRequestJsonObjectEntity re = RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://shop.example/nl_service/retailersService/querySideCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("pageNum", 1)
                .addEntityParameter("lng", Longitude)
                .addEntityParameter("lat", Latitude);
        re.transitionToRequest()
                .builder(QueryShopGoodSimpleMessageCuXiao.class, new OnIsRequestListener<QueryShopGoodSimpleMessageCuXiao>() {
                    @Override
                    public void onError(Throwable throwable) {
                        addDataCuXiao(null);
                    }

                    @Override
                    public void onNext(QueryShopGoodSimpleMessageCuXiao response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                addDataCuXiao(response.getResult());
                            } else {
                                addDataCuXiao(null);
                            }
                        } else {
                            addDataCuXiao(null);
                        }
                    }
                }).requestRxNoHttp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the refresh loop stops along with the fragment.
        handler.removeMessages(1);
    }

}
