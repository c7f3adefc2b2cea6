/*
 * Lets the user pick an estate in a city by paging through a server query of points of interest,
 * optionally filtered by a keyword, in a list with pull-to-refresh and load-more. It returns the
 * chosen ResultBean to the caller with result code 1. The page counter pageIndex is shared by
 * search, refresh, load-more and addData: each caller sets it before getlistData, and addData
 * reads it to choose between replacing and appending. The user can instead open
 * AddCustemEstateActivity. Its result is either wrapped into a ResultBean and returned with code
 * 1, or forwarded unchanged with code 2, depending on type_from.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyhjs.highlibs.debug.L;
import com.evlera.nl.R;
import com.evlera.nl.adapter.SelectEstateAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryPoisByCityId;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.util.ILog;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区
 */

public class SelectEstateActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.share_edit)
    EditText              share_edit;
    @Bind(R.id.btn_search)
    Button                btn_search;
    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView          recyclerView;
    @Bind(R.id.tv_no_data)
    TextView              tv_no_data;
    @Bind(R.id.iv_no_data)
    ImageView             iv_no_data;
    @Bind(R.id.cb_select_all)
    CheckBox              cb_select_all;
    @Bind(R.id.tv_select_all)
    TextView              tv_select_all;
    @Bind(R.id.btn_add_custom_estate)
    Button                btn_add_custom_estate;
    @Bind(R.id.tv_count_selected)
    TextView              tv_count_selected;
    @Bind(R.id.tv_selected_estate)
    TextView              tv_selected_estate;
    @Bind(R.id.btn_ok)
    Button                btn_ok;

    String city_name;//城市名称
    SuperSwipeRefreshLayoutUtil ssru;
    String cityId;
    String userId;
    /**
     * Set only by search(), so refresh and load-more reuse the last searched keyword rather than
     * whatever is currently typed.
     */
    String KeyWord;
    SelectEstateAdapter mAdapter;
    List<QueryPoisByCityId.ResultBean> items;
    private int type_from;
    /**
     * 1-based page sent as "pageNum"; the value 1 also tells addData to discard the current list.
     */
    int pageIndex = 1;
    /**
     * onActivityResult matches the literal 1 for this request, so the two values must stay equal.
     */
    private static final int REQ_CUSTOM_ESTATE = 1;//自定义小区
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    //自定义小区信息
    String custom_estate_name;
    String custom_address;
    Double custom_lat;
    Double custom_lng;
    /**
     * Passed as the default when reading the custom-estate result, so a missing "estate_id" extra
     * keeps the previous value.
     */
    int estate_id;
    /**
     * Null means nothing is chosen; btn_ok does nothing while it is null.
     */
    QueryPoisByCityId.ResultBean selectEstate;//选中的小区
    @Override
    protected int getContentView() {
        return R.layout.activity_select_estate;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        cityId = intent.getStringExtra("cityId");
        city_name = intent.getStringExtra("city_name");
        type_from = intent.getIntExtra("type_from", 0);
        // Starts with the list showing and the empty-state view hidden; the first response decides
        // whether that changes.
        hideNoData();
        initRecyclerView();
        initSwipeRefreshLayout();
        // Loads page 1 immediately, using whatever the search field holds at this point.
        search();
    }

    public void initSwipeRefreshLayout() {
        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onRefresh() {
               // Resets the page counter and reloads the first page.
               pageIndex=1;
               getlistData();
            }
            @Override
            public void onLoad() {
                // Advances to the next page before requesting it; because pageIndex is then above
                // 1, addData appends instead of replacing.
                pageIndex++;
                getlistData();
            }
        });

        // Enabling both header and footer gives pull-down refresh and pull-up load-more.
        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        items = new ArrayList<>();
        // The adapter reports the current selection, or null when it is cleared; the confirm
        // button's clickability and background follow it.
        mAdapter = new SelectEstateAdapter(this, items, new SelectEstateAdapter.OnSelectedListener() {
            @Override
            public void onChanged(QueryPoisByCityId.ResultBean bean) {
                selectEstate = bean;
                tv_selected_estate.setText(selectEstate == null? "请选择小区":selectEstate.getName());
                if (selectEstate == null) {
                    btn_ok.setClickable(false);
                    btn_ok.setBackgroundColor(getResources().getColor(R.color.color_black_b0919091));
                }else
                {
                    btn_ok.setClickable(true);
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.nearby_checkbox_down));

                }

            }
        });
        recyclerView.setAdapter(mAdapter);
        share_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Only Enter is consumed, so other keys keep their normal editing behaviour.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    int action = event.getAction();
                    switch (action) {
                        // Both the down and up events of Enter are consumed, but only the up event
                        // searches, so one press triggers one search.
                        case KeyEvent.ACTION_UP:
                            //先隐藏键盘
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                    SelectEstateActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            search();
                            consumed = true;
                            break;
                        default:
                            consumed = true;
                            break;
                    }
                }
                return consumed;
            }
        });
    }

    public void search() {
        // Trimming means a keyword of only spaces becomes empty, and getlistData then sends no
        // "key" parameter.
        KeyWord = share_edit.getText().toString().trim();
        pageIndex = 1;
        getlistData();
    }

    public void addData(List<QueryPoisByCityId.ResultBean> list) {
        // Page 1 replaces the list. For example, page 1 with 10 rows gives 10 items, and page 2
        // with 10 more gives 20.
        if (pageIndex == 1) {
            items.clear();
        }
        items.addAll(list);
        mAdapter.notifyDataSetChanged();
        // An empty later page leaves the existing items and the list visible, because items stays
        // non-empty.
        if (items.size() == 0) {
            showNoData();
        }
    }

    /**
     * Builds a POST with pageNum, userId and cityId and handles the parsed response asynchronously
     * in the listener below.
     */
    public void getlistData() {
        L.e((pageIndex) + "....." + userId + "....." + cityId);
        RxRequestJsonObjectEntity rxRequestJsonObjectEntity = RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/integralService/queryPoisByCityId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("pageNum", pageIndex)
                .addEntityParameter("userId", userId)
                .addEntityParameter("cityId", cityId);
        // The filter is sent only when a non-empty keyword was searched; otherwise the server gets
        // the unfiltered city list.
        if (KeyWord != null && KeyWord.length() > 0) {
            rxRequestJsonObjectEntity.addEntityParameter("key", KeyWord);
        }
        rxRequestJsonObjectEntity.transitionToRequest()
                .builder(QueryPoisByCityId.class, new OnIsRequestListener<QueryPoisByCityId>() {
                    @Override
                    public void onNext(QueryPoisByCityId response) {
                        // Code "0" is treated as success; any other code shows the server's
                        // message.
                        if ("0".equals(response.getCode())) {
                            // Stops load-more on the last page. For example, number 3 of
                            // totalPages 3 calls setLoad(false), while 2 of 3 keeps it on.
                            if (response.getPage().getNumber() >= response.getPage().getTotalPages()) {
                                ssru.setLoad(false);
                            } else {
                                ssru.setLoad(true);
                            }
                            // A null result, or an empty first page, shows the empty state; an
                            // empty later page goes to addData and leaves the list as it is.
                            if (response.getResult() == null || (response.getResult().size() == 0 && pageIndex == 1)) {
                                showNoData();
                            } else {
                                addData(response.getResult());
                                hideNoData();
                            }
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                            // This runs on any page, so a failed later page also hides the rows
                            // already loaded.
                            showNoData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors are handled like a failed code: a toast, then
                        // the empty state.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        showNoData();
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * The empty-state view and the refresh layout are always toggled together, so exactly one of
     * them is visible.
     */
    private void showNoData() {
        rl_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    private void hideNoData() {
        rl_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves all four clickable views, dispatched by id.
     */
    @OnClick({R.id.title_back, R.id.btn_add_custom_estate, R.id.btn_search, R.id.btn_ok})
    @Override
    public void onClick(View view) {
        ILog.d("onClick  view.getId()=" + view.getId());
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;

            case R.id.btn_search:
                search();
                break;
            case R.id.btn_add_custom_estate://添加自定义小区
                ILog.d("添加自定义  city_name=" + city_name);
                Intent intent = new Intent();
                intent.putExtra("city_name", city_name);
                intent.setClass(this, AddCustemEstateActivity.class);
                startActivityForResult(intent, REQ_CUSTOM_ESTATE);
                break;
            case R.id.btn_ok:
                // This guard covers clicks that arrive while no estate is selected.
                if (selectEstate == null) {
                    break;
                }
                Intent intent1 =new Intent();
                intent1.putExtra("bean",selectEstate);
                // Returns the chosen bean under "bean" with result code 1.
                setResult(1,intent1);
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER (value 1) from the child is handled; any other result code,
        // including RESULT_OK, is ignored.
        if (resultCode == RESULT_FIRST_USER) {
            switch (requestCode) {
                case 1://自定义小区返回的
                    custom_estate_name = data.getStringExtra("estate_name");
                    custom_address = data.getStringExtra("address");
                    // A missing latitude or longitude falls back to 0.
                    custom_lat = data.getDoubleExtra("lat", 0);
                    custom_lng = data.getDoubleExtra("lng", 0);
                    estate_id = data.getIntExtra("estate_id", estate_id);
                    // For type_from 1 the custom values are packed into a ResultBean, and lat and
                    // lng are turned into strings (31.2 becomes "31.2"). This gives the caller the
                    // same "bean" extra and code 1 as a list pick.
                    if (type_from == 1) {
                        selectEstate= new QueryPoisByCityId.ResultBean();
                        selectEstate.setAddress(custom_address);
                        selectEstate.setLat(custom_lat+"");
                        selectEstate.setLng(custom_lng+"");
                        selectEstate.setName(custom_estate_name);
                        selectEstate.setId(estate_id);
                        Intent intent = getIntent();
                        intent.putExtra("bean",selectEstate);
                        setResult(1,intent);
                        finish();
                    }else {
                        ILog.d("自定义小区  " + custom_estate_name + "  " + custom_address + "  " + custom_lat + "  " + custom_lng);
                        setResult(2, data);
                        finish();
                    }

                    break;
            }
        }
    }
}
