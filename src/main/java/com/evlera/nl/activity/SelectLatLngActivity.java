/*
 * Shows an AMap 2D map on which the user fixes one point, either from a geocode lookup of the
 * "query_district" extra within the "city" extra or by tapping the map. Both routes end in
 * setPoint, which stores the coordinates, redraws a single red marker and centres the camera.
 * Confirming returns address, lat and lng with result code 1, but only once a point exists. The
 * MapView follows the activity lifecycle through onResume, onPause and onDestroy.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 小区定位页面：按小区名称和城市查找位置，也可在地图上点选，确定后返回地址和经纬度（结果码 1）
 */
public class SelectLatLngActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener {

    private MapView mMapView;
    private AMap aMap;
    private TextView tv_address;
    private TextView tv_lat_lng;

    /**
     * Starts as the city text followed by the district text; a geocode result with a formatted
     * address replaces it, while map taps leave it unchanged.
     */
    private String address;
    private double lat;
    private double lng;
    /**
     * Coordinates of 0,0 are valid values, so this flag, not the numbers, records whether a point
     * was chosen.
     */
    private boolean hasPoint;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_lat_lng;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_lat_lng = (TextView) findViewById(R.id.tv_lat_lng);
        mMapView = (MapView) findViewById(R.id.map);
        // Passing null means no saved map state is restored.
        mMapView.onCreate(null);// 此方法必须调用
        aMap = mMapView.getMap();
        aMap.setOnMapClickListener(this);
    }

    @Override
    protected void initData() {
        String queryDistrict = getIntent().getStringExtra("query_district");
        String city = getIntent().getStringExtra("city");
        // A null extra counts as empty, so with no district the address is just the city text.
        address = (city == null ? "" : city) + (queryDistrict == null ? "" : queryDistrict);
        tv_address.setText(address);
        // With no district, no lookup runs and the user has to tap the map.
        if (!TextUtils.isEmpty(queryDistrict)) {
            // 按小区名称查位置
            GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    // Only rCode 1000 with a non-empty address list is handled, and only the first
                    // match is used; any other result is ignored, leaving the map without a point.
                    if (rCode == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        // An empty formatted address keeps the earlier text, while the point is
                        // still updated.
                        if (!TextUtils.isEmpty(geocodeAddress.getFormatAddress())) {
                            address = geocodeAddress.getFormatAddress();
                            tv_address.setText(address);
                        }
                        setPoint(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude());
                    }
                }
            });
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(queryDistrict, city == null ? "" : city));
        }
    }

    /**
     * 地图上点选位置
     */
    @Override
    public void onMapClick(LatLng latLng) {
        setPoint(latLng.latitude, latLng.longitude);
    }

    private void setPoint(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        hasPoint = true;
        tv_lat_lng.setText(lat + "," + lng);
        // Clearing first removes the previous marker, so only one marker is ever on the map.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_ok:
                // Confirm is blocked until setPoint has run at least once.
                if (!hasPoint) {
                    ToastUtil.showToast(mContext, "请在地图上点选小区位置");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                // Uses result code 1 rather than RESULT_OK, so callers must check for 1.
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
