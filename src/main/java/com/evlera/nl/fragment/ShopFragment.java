/*
 * Shows the shop home page. Widget setup starts three POST requests, and their callbacks fill the
 * fields and build the UI. The banner response stores its list and calls initViewPager, which
 * loads the image URLs into the Banner and makes linked images open a web view. The ADS response
 * takes the first result's type and option lists and calls bindData, which fills the horizontal
 * category list and builds one ShopItemFragment page per option behind the TabLayout. The
 * timed-sale list is fetched again each time the page becomes visible and is handed to the
 * flash-sale screen when that screen is opened.
 */
package com.evlera.nl.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.evlera.nl.R;
import com.evlera.nl.activity.CategoryMainHomeProductActivity;
import com.evlera.nl.activity.ExchangeActivity;
import com.evlera.nl.activity.RushBuyActivity;
import com.evlera.nl.activity.WebViewActivity;
import com.evlera.nl.adapter.CommodityTypeAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryAppBanner;
import com.evlera.nl.bean.QueryReleaseTimelt;
import com.evlera.nl.bean.QueryShopHomeADSResp;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.liveing.LiveingListActivity;
import com.evlera.nl.liveing.PreferredVideoActivity;
import com.evlera.nl.view.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 百货首页
 */

public class ShopFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Fields marked with Bind are filled by ShopFragment$$ViewBinder.bind and set to null by its
     * unbind.
     */
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * commodityTypes feeds the horizontal category list and commodityTypesOption supplies the
     * pager's tabs and page ids; both come from the first element of the ADS response.
     */
    List<QueryShopHomeADSResp.CommodityType> commodityTypes;
    List<QueryShopHomeADSResp.CommodityTypeOption> commodityTypesOption;
    /**
     * banners holds the last successful banner response; datas holds the timed-sale list and stays
     * null until queryReleaseTimelt succeeds.
     */
    List<QueryAppBanner.ResultBean> banners;
    List<QueryReleaseTimelt.ResultBean> datas;
    /**
     * Rebuilt in bindData and read by ContentAdapter, so its order must match commodityTypesOption
     * for titles and pages to line up.
     */
    public ArrayList<BaseFragment> fragments;

    private CommodityTypeAdapter commodityTypeAdapter;

    public static int testCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void initWidget(View root) {
        // On a first load banners is still null, so this call does nothing and the banner is
        // filled from the request's callback; if banners is kept from an earlier response, the
        // banner is filled at once.
        initViewPager();
        queryShopHomeBanners();
        queryShopHomeADS();
    }

    @Override
    protected void initData() {
    }

    public void initViewPager() {
        // A null or empty list leaves the banner untouched, so a failed or empty response shows no
        // images.
        if (banners != null && !banners.isEmpty()) {
            List<String> images = new ArrayList<>();
            for (QueryAppBanner.ResultBean banner : banners) {
                images.add(banner.getPathUrl());
            }
            banner.setData(images);
            banner.show();
            banner.setDotStyle(true, 5);
            // The loop reads banners with the same index i as views, so it relies on Banner
            // returning one image view per URL, in the same order.
            List<ImageView> views = banner.getView();
            for (int i = 0; i < views.size(); i++) {
                // Copied into a final local because the listener needs a fixed index, while i
                // keeps changing.
                final int bannerIndex = i;
                // A banner without an href gets no listener, so tapping it does nothing.
                if (!TextUtils.isEmpty(banners.get(i).getHref())) {
                    views.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("keytype", "0");
                            intent.putExtra("url", banners.get(bannerIndex).getHref());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Converts dp to pixels using the screen density and adds 0.5 before the int cast so the
     * result rounds to the nearest pixel: 5 dp at density 2.0 gives (int) 10.5 = 10, and at
     * density 1.5 gives (int) 8.0 = 8.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 限时抢购
     */
    @OnClick(R.id.shopNewtalent)
    public void clickShopNewtalent() {
        Intent intent = new Intent(getActivity(), RushBuyActivity.class);
        Bundle bundle = new Bundle();
        // datas is whatever the last successful queryReleaseTimelt stored and is null before that;
        // the cast requires the list to be serializable.
        bundle.putSerializable("dataTime", (Serializable) datas);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 积分兑换
     */
    @OnClick(R.id.shopIntegral)
    public void clickShopIntegral() {
        Intent intent = new Intent(getActivity(), ExchangeActivity.class);
        startActivity(intent);
    }

    /**
     * 百货直播
     */
    @OnClick(R.id.shopLive)
    public void clickLive() {
        LiveingListActivity.start(getContext());
    }

    /**
     * 优选视频
     */
    @OnClick(R.id.shopVideo)
    public void clickVideo() {
        PreferredVideoActivity.start(getContext());
    }

    @Override
    @OnClick({R.id.jfdh_linear, R.id.mfqg_linear, R.id.shlm_linear, R.id.xmcs_linear})
    public void onClick(View view) {
        // The four linear views reach this method through the binder. The first two cases open the
        // same screens as clickShopIntegral and clickShopNewtalent, and the last two open fixed
        // pages in WebViewActivity.
        switch (view.getId()) {
            case R.id.jfdh_linear:// 积分兑换
                Intent intent1 = new Intent(getActivity(), ExchangeActivity.class);
                startActivity(intent1);
                break;
            case R.id.mfqg_linear:// 限时免费抢购
                Intent intent = new Intent(getActivity(), RushBuyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataTime", (Serializable) datas);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.shlm_linear: // 商户联盟
                Intent intent2 = new Intent(getContext(), WebViewActivity.class);
                intent2.putExtra("keytype", "0");
                intent2.putExtra("url", "http://partner.example/cte888/wap_doc/19132376_0_0_1.html");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.xmcs_linear:
                Intent intent3 = new Intent(getContext(), WebViewActivity.class);
                intent3.putExtra("keytype", "0");
                intent3.putExtra("url", "http://partner.example/cte888/wap_doc/20145866_3415210_0_1.html");
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible, the timed-sale list is requested again;
        // ShopHomeFragment also forwards its own visibility here.
        if (isVisibleToUser) {
            queryReleaseTimelt();
        }

    }

    /**
     * Serves pages from fragments and tab titles from commodityTypesOption by the same position,
     * so both lists must have the same length and order.
     */
    private class ContentAdapter extends FragmentPagerAdapter {


        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read when TabLayout.setupWithViewPager builds the tabs.
            return commodityTypesOption.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Only a response with code "0" replaces datas. Any other code shows the server message, and a
     * failed request leaves datas as it was.
     */
    public void queryReleaseTimelt() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://service.example/nl_service/mpService/queryReleaseTimelt")
                .setQueue(true)
                .builder(QueryReleaseTimelt.class, new OnIsRequestListener<QueryReleaseTimelt>() {
                    @Override
                    public void onNext(QueryReleaseTimelt result) {
                        // Putting the literal first means a null code counts as failure instead of
                        // throwing.
                        if ("0".equals(result.getCode())) {
                            datas = result.getResult();
                        } else {
                            Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onError(Throwable t) {

                    }
                })
                .requestRxNoHttp();
    }

    public void queryShopHomeBanners() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://service.example/nl_service/systemService/queryAppBanner")
                .setQueue(true)
                .builder(QueryAppBanner.class, new OnIsRequestListener<QueryAppBanner>() {
                    @Override
                    public void onNext(QueryAppBanner result) {
                        if ("0".equals(result.getCode())) {
                            banners = result.getResult();
                            // Called here because the banner list only exists once the response
                            // has arrived.
                            initViewPager();
                        } else {
                            Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                })
                .requestRxNoHttp();
    }

    public void queryShopHomeADS() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://service.example/nl_service/retailersService/queryShopHomeADS")
                .setQueue(true)
                .builder(QueryShopHomeADSResp.class, new OnIsRequestListener<QueryShopHomeADSResp>() {
                    @Override
                    public void onNext(QueryShopHomeADSResp result) {
                        if ("0".equals(result.getCode())) {
                            // Only the first entry of the result is used; both lists must be set
                            // before bindData, which reads them.
                            commodityTypesOption = result.getResult().get(0).getCommodityTypeOption();
                            commodityTypes = result.getResult().get(0).getCommodityType();
                            bindData();
                        } else {
                            Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike the other two requests, a network failure here is shown to the
                        // user.
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                })
                .requestRxNoHttp();
    }

    /**
     * Needs commodityTypes and commodityTypesOption to be non-null and the bound views present, so
     * it runs from the ADS callback.
     */
    public void bindData() {
        recyclerview.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(5), 0, true));
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        commodityTypeAdapter = new CommodityTypeAdapter(commodityTypes);
        commodityTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CategoryMainHomeProductActivity.class);
                // position indexes commodityTypes, the same list given to the adapter, so the
                // tapped item's id is the one sent.
                intent.putExtra("id", commodityTypes.get(position).getId());
                intent.putExtra("source", 2);
                startActivity(intent);
            }
        });

        recyclerview.setAdapter(commodityTypeAdapter);
        //内容区
        fragments = new ArrayList<>();
        for (QueryShopHomeADSResp.CommodityTypeOption cto : commodityTypesOption) {
            // One page per option, keyed by the option's id, in response order.
            fragments.add(ShopItemFragment.newInstance(cto.getId()));
        }
        // The child fragment manager ties the pages to this fragment instead of the activity.
        viewPager.setAdapter(new ContentAdapter(getChildFragmentManager()));
        // Creates one tab per page, taking each title from ContentAdapter.getPageTitle.
        mTabLayout.setupWithViewPager(viewPager);
        //允许拖动 AppBarLayout
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // Returning true from canDrag lets the user drag the app bar itself, not only scroll it
        // through the content.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

}
