/*
 * Shows a paged list of shops near a given position, filtered by keyword, commodity category,
 * range and sort order. initData reads the user, the category list and the coordinates, wires the
 * shop list and the keyboard search, sets up pull-to-load, and fetches page 1. Each of the three
 * filter tabs opens one shared dropdown list. Picking a different entry stores its index, resets
 * pageIndex to 1 and calls getlistData again. getlistData builds its request from pageIndex, rang,
 * KeyWord and the selection indexes. Its response either replaces or extends nearbyItems through
 * addData, depending on whether pageIndex is 1.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.adapter.NearbyShopAdapter;
import com.evlera.nl.adapter.SearchAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryShopHomeADSResp;
import com.evlera.nl.bean.QuerySimpleShop;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.util.ILog;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.share_edit)
    EditText share_edit;//键盘搜索框
    @Bind(R.id.search_type_1)
    TextView search_type_1;//搜索类型1
    @Bind(R.id.search_type_2)
    TextView search_type_2;//搜索类型2
    @Bind(R.id.search_type_3)
    TextView search_type_3;//搜索类型3
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.recycler_view_shop)
    RecyclerView recycler_view_shop;//搜索结果列表
    @Bind(R.id.bg_search)
    View bg_search;//背景
    @Bind(R.id.recycler_view_search)
    RecyclerView recycler_view_search;//第一层搜索框
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Sent as pageNum. A value of 1 means a fresh list that replaces nearbyItems, and higher
     * values append to it. When a later page comes back empty or fails, pageIndex moves back by
     * one so the next load asks for the same page again.
     */
    int pageIndex = 1;
    /**
     * Taken from the first result of the intent's queryShopHomeADSResp. Index i here matches
     * dropdown position i+1, because position 0 of SEARCH_TYPE1 is the extra entry added before
     * the categories.
     */
    List<QueryShopHomeADSResp.CommodityType> commodityTypes;
    User user;
    /**
     * This list is shared with nearbyAdapter. initRecyclerView replaces it, so the adapter must be
     * created after that assignment, and addData must change this same list in place.
     */
    List<QuerySimpleShop.ResultBean> nearbyItems = new ArrayList<>();
    /**
     * The lists are static and filled only while null. Once built, SEARCH_TYPE2 and SEARCH_TYPE3
     * keep their entries for as long as the class stays loaded, and later instances reuse them.
     * SEARCH_TYPE1 is rebuilt from commodityTypes on every open.
     */
    private static ArrayList<String> SEARCH_TYPE1;

    private static ArrayList<String> SEARCH_TYPE2;
    /**
     * These are positions in SEARCH_TYPE2, in the order its entries are added; the range picker
     * maps each one to a value of rang.
     */
    private static final int SEARCH_TYPE2_NONE = 0;
    private static final int SEARCH_TYPE2_1KM = 1;
    private static final int SEARCH_TYPE2_3KM = 2;
    private static final int SEARCH_TYPE2_5KM = 3;
    private static final int SEARCH_TYPE2_10KM = 4;

    private static ArrayList<String> SEARCH_TYPE3;
    NearbyShopAdapter nearbyAdapter;
    SearchAdapter searchAdapter;
    SuperSwipeRefreshLayoutUtil ssru;
    /**
     * Parsed from the lat and lng string extras and sent unchanged with every request.
     */
    Double Latitude, Longitude;
    /**
     * Holds the trimmed search text; when it is null or empty, the key parameter is left out of
     * the request.
     */
    String KeyWord;

    @Override
    protected int getContentView() {
        return R.layout.activity_nearby_shop;

    }

    @Override
    protected void initWidget() {

    }

    /**
     * Holds the current positions chosen in the three dropdowns, plus the range sent with the
     * request. All start at 0, which means no category filter, range 0 as for the first range
     * entry, and the first sort order.
     */
    int iSel_Search_Type1, iSel_Search_Type2, iSel_Search_Type3,rang = 0;

    /**
     * Both the binding's click listeners and the View.OnClickListener interface lead here. The
     * view id decides between closing the screen and opening one of the three dropdowns.
     */
    @Override
    @OnClick({R.id.title_back, R.id.search_type_1, R.id.search_type_2, R.id.search_type_3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.search_type_1:
                showSearchList(1);
                break;
            case R.id.search_type_2:
                showSearchList(2);
                break;
            case R.id.search_type_3:
                showSearchList(3);
                break;

        }
    }

    @Override
    protected void initData() {
        // user must hold at least one result, because initRecyclerView reads the id of the first
        // one.
        user = (User) getDataKeeper().get("user");
        QueryShopHomeADSResp queryShopHomeADSResp = (QueryShopHomeADSResp)
                (mIntent.getSerializableExtra("queryShopHomeADSResp"));
        commodityTypes = queryShopHomeADSResp.getResult().get(0).getCommodityType();
        // Double.valueOf throws if lat or lng is missing or not a number, and this happens before
        // any widgets are set up.
        Latitude = Double.valueOf(mIntent.getStringExtra("lat"));
        Longitude = Double.valueOf(mIntent.getStringExtra("lng"));

        // The order matters. The adapter must exist before the first response reaches addData, and
        // the fields above must be set before getlistData reads them.
        initRecyclerView();
        initSwipeRefreshLayout();
        getlistData();

    }

    public void initSwipeRefreshLayout() {
        // Pulling down only resets pageIndex to 1. Loading more advances pageIndex and fetches
        // that page, which addData then appends.
        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
            }

            @Override
            public void onLoad() {
                ILog.d("onLoad");
                pageIndex++;
                getlistData();

            }
        });
        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();

    }

    public void initRecyclerView() {

        recycler_view_shop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        nearbyItems = new ArrayList<>();
        // The adapter receives the id of the user's first result as a string.
        nearbyAdapter = new NearbyShopAdapter(this, nearbyItems, user.getResult().get(0).getId() + "");
        recycler_view_shop.setAdapter(nearbyAdapter);
        recycler_view_search.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        share_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter is consumed on both key-down and key-up, so the field never acts on it
                // itself. Only key-up hides the keyboard, stores the trimmed text and restarts at
                // page 1. Other keys return false and reach the field normally.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    switch (keyEvent.getAction()) {
                        case KeyEvent.ACTION_UP:
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            KeyWord = share_edit.getText().toString().trim();
                            pageIndex = 1;
                            getlistData();
                            return true;
                        default:
                            return true;
                    }
                }
                return false;
            }
        });
    }

    private void showNoDataNearbyShop() {
        recycler_view_shop.setVisibility(View.GONE);//無數據顯示
        nodata.setVisibility(View.VISIBLE);
    }

    private void hideNoDataNearbyShop() {

        recycler_view_shop.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
    }

    /**
     * This is only called with a non-empty result, and it first hides the no-data view an earlier
     * empty page 1 may have shown. On page 1 the old rows are cleared, so a new filter replaces
     * the list. With pageIndex 2, for example, the new rows follow those already shown.
     */
    public void addData(List<QuerySimpleShop.ResultBean> newData) {
        hideNoDataNearbyShop();
        if (pageIndex == 1) {
            nearbyItems.clear();
        }
        nearbyItems.addAll(newData);
        nearbyAdapter.notifyDataSetChanged();
    }

    public void getlistData() {
        // Every parameter is read from fields at the moment of the call, so callers set pageIndex
        // and the filters before calling.
        RxRequestJsonObjectEntity re = RxNoHttpUtils.rxNoHttpRequest()
                .post().url("http://www.shop.example/nl_service/retailersService/queryPoisShopForSearch").setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("range", rang)
                .addEntityParameter("lng", Longitude)
                .addEntityParameter("lat", Latitude)
                .addEntityParameter("pageNum", pageIndex)
                .addEntityParameter("orderType", iSel_Search_Type3)
                ;
        if (null != KeyWord && !KeyWord.isEmpty()) {
            re.addEntityParameter("key", KeyWord);
        }
        // Dropdown position p above 0 maps to commodityTypes.get(p - 1), and position 0 sends no
        // commodityTypeId. For example, position 2 sends the id of the second category.
        if (iSel_Search_Type1 > 0) {
            re.addEntityParameter("commodityTypeId", commodityTypes.get(iSel_Search_Type1 - 1).getId());
        }

        re.transitionToRequest().builder(QuerySimpleShop.class, new OnIsRequestListener<QuerySimpleShop>() {
            @Override
            public void onNext(QuerySimpleShop response) {
                ILog.d("搜小区成功 " + response.getMsg());
                // A code other than "0", or an empty result, counts as no data. On page 1 the
                // empty view is shown. On later pages pageIndex steps back so the next load
                // retries that page; for example, an empty page 3 leaves pageIndex at 2.
                if ("0".equals(response.getCode()) && response.getResult().size() > 0) {
                    addData(response.getResult());
                } else {
                    if (pageIndex == 1) {
                        showNoDataNearbyShop();
                    } else {
                        pageIndex--;
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                ILog.d("搜小区失败 " + e.toString());
                // Errors take the same path as an empty response.
                if (pageIndex == 1) {
                    showNoDataNearbyShop();
                } else {
                    pageIndex--;
                }
            }
        }).requestRxNoHttp();
    }

    /**
     * Builds the three dropdown label lists. Entry order is positional, because the chosen index
     * is used directly as the category offset, the range key and the orderType.
     */
    private void initSearchTypeList() {
        // The category list follows this instance's commodityTypes.
        SEARCH_TYPE1 = null;
        if (SEARCH_TYPE1 == null) {
            SEARCH_TYPE1 = new ArrayList<>();
            SEARCH_TYPE1.add("全部分类");
            for (int i = 0; i < commodityTypes.size(); i++) {
                SEARCH_TYPE1.add(commodityTypes.get(i).getName());
            }
        }

        // The entry order must match the SEARCH_TYPE2_* constants used by the range picker.
        if (SEARCH_TYPE2 == null) {
            SEARCH_TYPE2 = new ArrayList<>();
            SEARCH_TYPE2.add("全市");
            SEARCH_TYPE2.add("1km");
            SEARCH_TYPE2.add("3km");
            SEARCH_TYPE2.add("5km");
            SEARCH_TYPE2.add("10km");

        }

        // The index of each entry is sent as orderType, so reordering these entries changes the
        // orderType that a choice sends.
        if (SEARCH_TYPE3 == null) {
            SEARCH_TYPE3 = new ArrayList<>();
            SEARCH_TYPE3.add("距离优先");
            SEARCH_TYPE3.add("好评优先");
            SEARCH_TYPE3.add("最新发布");
            SEARCH_TYPE3.add("销量优先");
            SEARCH_TYPE3.add("价格最低");
            SEARCH_TYPE3.add("价格最高");

        }
    }

    private void showSearchList(int iSearch_Type) {

        // The lists are built lazily on open, after initData has set commodityTypes.
        initSearchTypeList();
        bg_search.setVisibility(View.VISIBLE);
        recycler_view_search.setVisibility(View.VISIBLE);
        // Each case colors its own tab 0xFFFF5D43 and the other two 0xFF333333. It then gives the
        // shared recycler_view_search a new SearchAdapter over that tab's labels and current
        // selection, and installs that tab's click handler.
        switch (iSearch_Type) {
            case 1:
                search_type_1.setTextColor(0xFFFF5D43);
                search_type_2.setTextColor(0xFF333333);
                search_type_3.setTextColor(0xFF333333);
                searchAdapter = new SearchAdapter(this, SEARCH_TYPE1, iSel_Search_Type1);
                recycler_view_search.setAdapter(searchAdapter);
                searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Choosing the entry that is already selected only closes the list,
                        // without a new request.
                        if (iSel_Search_Type1 != position) {
                            iSel_Search_Type1 = position;
                            search_type_1.setText(SEARCH_TYPE1.get(position));
                            pageIndex = 1;
                            getlistData();
                        }
                        hideSearchList();
                    }
                });
                break;
            case 2:
                search_type_2.setTextColor(0xFFFF5D43);
                search_type_1.setTextColor(0xFF333333);
                search_type_3.setTextColor(0xFF333333);
                searchAdapter = new SearchAdapter(this, SEARCH_TYPE2, iSel_Search_Type2);
                recycler_view_search.setAdapter(searchAdapter);
                searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (iSel_Search_Type2 != position) {
                            iSel_Search_Type2 = position;
                            // The range follows the label. Position 1 (1km) gives rang 1000,
                            // position 2 gives 3000, position 3 gives 5000 and position 4 gives
                            // 10000, while position 0 resets rang to 0.
                            switch (iSel_Search_Type2) {
                                case SEARCH_TYPE2_NONE:
                                    rang=0;
                                    break;
                                case SEARCH_TYPE2_1KM:
                                    rang = 1000;
                                    break;
                                case SEARCH_TYPE2_3KM:
                                    rang = 3000;
                                    break;
                                case SEARCH_TYPE2_5KM:
                                    rang = 5000;
                                    break;
                                case SEARCH_TYPE2_10KM:
                                    rang = 10000;
                                    break;
                            }
                            // getlistData reads rang and pageIndex, so both are set before the
                            // call, and the tab text is updated afterwards.
                            pageIndex = 1;
                            getlistData();
                            search_type_2.setText(SEARCH_TYPE2.get(position));
                        }

                        hideSearchList();
                    }
                });
                break;
            case 3:
                search_type_3.setTextColor(0xFFFF5D43);
                search_type_1.setTextColor(0xFF333333);
                search_type_2.setTextColor(0xFF333333);
                searchAdapter = new SearchAdapter(this, SEARCH_TYPE3, iSel_Search_Type3);
                recycler_view_search.setAdapter(searchAdapter);
                searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (iSel_Search_Type3 != position) {
                            // The position itself becomes orderType in the next request; for
                            // example, the third entry sends 2.
                            iSel_Search_Type3 = position;
                            pageIndex = 1;
                            getlistData();
                            search_type_3.setText(SEARCH_TYPE3.get(position));
                        }
                        hideSearchList();
                    }
                });
                break;

        }
    }

    /**
     * Resets all three tab colors, which undoes the highlight set in showSearchList.
     */
    private void hideSearchList() {
        bg_search.setVisibility(View.GONE);
        recycler_view_search.setVisibility(View.GONE);
        search_type_1.setTextColor(0xFF333333);
        search_type_2.setTextColor(0xFF333333);
        search_type_3.setTextColor(0xFF333333);
    }


}
