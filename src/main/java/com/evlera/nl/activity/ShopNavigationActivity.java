/*
 * Shows a shop's coordinates as text on a navigation screen whose view fields are filled by the
 * generated ViewBinder through the @Bind annotations. initWidget sets the title and initData
 * formats the "lat" and "lng" extras. The only click handled is the back button, which is wired by
 * @OnClick.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 导航到店铺：路线由手机上的地图应用完成，这里显示店铺的位置坐标
 */
public class ShopNavigationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.tv_message_lat_lng)
    TextView tv_message_lat_lng;

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_navigation;
    }

    @Override
    protected void initWidget() {
        text_title.setText("导航");
    }

    @Override
    protected void initData() {
        // Missing extras read as 0, so a launch without coordinates shows 0.0 for both values.
        double lat = mIntent.getDoubleExtra("lat", 0);
        double lng = mIntent.getDoubleExtra("lng", 0);
        tv_message_lat_lng.setText("纬度：" + lat + "\n经度：" + lng);
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }
}
