/*
 * Shows a community home screen with a banner carousel fed by a network request, a four-column
 * grid of shortcut icons, three tabbed task lists in a ViewPager, and a pop-out publish menu.
 * initWidget attaches one listener to every child of the menu wrapper. initData reads the stored
 * user, builds the grid and pager, then requests banners; a successful response fills banners and
 * calls initBanner again. isShowing records whether the publish menu is expanded. The show/hide
 * button and each menu button both update it, and every menu button collapses the menu before
 * opening its screen.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.evlera.nl.R;
import com.evlera.nl.activity.CategoryMainHomeActivity;
import com.evlera.nl.activity.DoingActivity;
import com.evlera.nl.activity.EventMessage;
import com.evlera.nl.activity.LuckDrawActivity;
import com.evlera.nl.activity.MySpaceActivity;
import com.evlera.nl.activity.NQActivity;
import com.evlera.nl.activity.NearbyPeopleActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.NewsInformationActivity;
import com.evlera.nl.activity.ProPertPaymentActivity;
import com.evlera.nl.activity.PublishActivity;
import com.evlera.nl.activity.WebViewActivity;
import com.evlera.nl.adapter.NeighborhoodFragmentPagerAdapter;
import com.evlera.nl.adapter.NeighborhoodSuggestAdapter;
import com.evlera.nl.animation.MenuAnimations;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryAppBanner;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.neig.NeighborhoodSuggestItem;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.task.TaskListFragmet;
import com.evlera.nl.task.TaskPublishActivity;
import com.evlera.nl.util.ToastUtil;
import com.evlera.nl.view.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SheQuanFragment extends BaseFragment {

    @Bind(R.id.suggestRecyclerView)
    RecyclerView mSuggestRecyclerView;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTab;
    @Bind(R.id.suggestion)
    TextView suggestion;
    @Bind(R.id.buttons_wrapper_layout)
    RelativeLayout buttons_wrapper_layout;
    @Bind(R.id.circleRelativeLayout)
    RelativeLayout circleRelativeLayout;
    @Bind(R.id.publishDuty)
    ImageButton publishDuty;
    @Bind(R.id.publishCard)
    ImageButton publishCard;
    @Bind(R.id.fadongtai)
    ImageButton fadongtai;

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.buttons_show_hide_button_layout)
    LinearLayout buttons_show_hide_button_layout;
    private NeighborhoodSuggestAdapter mNeighborhoodSuggestAdapter;
    private ArrayList<NeighborhoodSuggestItem> neighborhoodSuggestItems;
    /**
     * True while the publish menu is expanded; each animation call below is paired with a flip of
     * this flag.
     */
    private boolean isShowing = false;
    /**
     * Null until the banner request succeeds; entry i feeds the i-th image view inside the banner.
     */
    private List<QueryAppBanner.ResultBean> banners;
    private User user;
    private User.ResultBean resultBean;
    /**
     * The current user's id, passed on to DoingActivity.
     */
    private int id;

    @Override
    protected void initBundle(Bundle bundleArguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shequan1;
    }

    @Override
    protected void initWidget(View root) {
        inieView();
    }

    @Override
    protected void initData() {
        // The cast and get(0) assume a User with at least one result is stored under "user";
        // otherwise this throws before any view is set up.
        user = (User) getDataKeeper().get("user");
        resultBean = user.getResult().get(0);
        id = resultBean.getId();
        // On this first call banners is still null, so initBanner returns at once; images appear
        // only after queryShopHomeBanners answers.
        initBanner();
        initSuggestion();
        initViewPager();
        queryShopHomeBanners();
    }

    /**
     * Posts the banner request and handles the response on the listener below.
     */
    public void queryShopHomeBanners() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/systemService/queryAppBanner")
                .setQueue(true)
                .builder(QueryAppBanner.class, new OnIsRequestListener<QueryAppBanner>() {
                    @Override
                    public void onNext(QueryAppBanner response) {
                        // The response can arrive after the fragment has left its activity or
                        // after unbind nulled banner, and in that case it is dropped.
                        if (getActivity() == null || banner == null) return;
                        // Code "0" means success; any other code shows the server's message as a
                        // toast and leaves the current banner as it is.
                        if ("0".equals(response.getCode())) {
                            banners = response.getResult();
                            initBanner();
                        } else {
                            ToastUtil.show(getActivity().getApplicationContext(), response.getMsg());
                        }
                    }

                    // Failures are ignored, so the banner keeps whatever it showed before, or
                    // stays empty.
                    @Override
                    public void onError(Throwable e) {
                    }
                })
                .requestRxNoHttp();
    }


    /**
     * Builds three TaskListFragmet pages that differ only in the "type" argument 0, 1 and 2. They
     * are added in the same order as the three titles, so tab i shows list type i. The pages are
     * nested, so they use the child fragment manager.
     */
    private void initViewPager() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("全城");
        strings.add("附近");
        strings.add("我的");
        ArrayList<Fragment> fragments = new ArrayList<>();
        TaskListFragmet quancheng = new TaskListFragmet();
        Bundle qcBundle = new Bundle();
        qcBundle.putInt("type", 0);
        quancheng.setArguments(qcBundle);
        TaskListFragmet fujin = new TaskListFragmet();
        Bundle fjBundle = new Bundle();
        fjBundle.putInt("type", 1);
        fujin.setArguments(fjBundle);
        TaskListFragmet wode = new TaskListFragmet();
        Bundle myBundle = new Bundle();
        myBundle.putInt("type", 2);
        wode.setArguments(myBundle);

        fragments.add(quancheng);
        fragments.add(fujin);
        fragments.add(wode);
        NeighborhoodFragmentPagerAdapter neighborhoodFragmentPagerAdapter = new NeighborhoodFragmentPagerAdapter(getChildFragmentManager(), strings, fragments);
        mViewPager.setAdapter(neighborhoodFragmentPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter set just above, so it has to follow
        // setAdapter.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Eight items on a grid of four columns give two rows of four icons.
     */
    private void initSuggestion() {
        neighborhoodSuggestItems = new ArrayList<>();
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_xwzx, "新闻资讯"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_fjdr, "附近的人"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_jdsq, "节点社群"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.zhaojiguodong, "召集活动"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_zbsj, "周边商家"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_wytz, "物业通知"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_wyjf, "物业缴费"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_fwzx, "服务中心"));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mSuggestRecyclerView.setLayoutManager(layoutManager);
        mNeighborhoodSuggestAdapter = new NeighborhoodSuggestAdapter(neighborhoodSuggestItems);
        mSuggestRecyclerView.setAdapter(mNeighborhoodSuggestAdapter);
        mNeighborhoodSuggestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Each case number is the item's index in the list above. For example, position 3
                // is the fourth icon and opens DoingActivity with the user's id. Position 4 opens
                // no screen itself; it posts EventMessage(9) on the default EventBus for a
                // subscriber to handle.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), NewsInformationActivity.class);
                        // Position 0 passes its own item title to the news screen.
                        intent.putExtra("title", neighborhoodSuggestItems.get(position).getImageTitle());
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intentPeople = new Intent(getActivity(), NearbyPeopleActivity.class);
                        startActivity(intentPeople);
                        break;
                    case 2:
                        Intent intentNC = new Intent(getActivity(), NQActivity.class);
                        startActivity(intentNC);
                        break;
                    case 3:
                        Intent intentRG = new Intent(getActivity(), DoingActivity.class);
                        intentRG.putExtra("id", id);
                        startActivity(intentRG);
                        break;
                    case 4:
                        EventBus.getDefault().post(new EventMessage(9));
                        break;
                    case 6:
                        Intent intentPay = new Intent(getActivity(), ProPertPaymentActivity.class);
                        startActivity(intentPay);
                        break;
                    case 7:
                        // This cast requires the host activity to be an AbsBaseActivity.
                        LuckDrawActivity.start((AbsBaseActivity) getActivity());
                        break;
                }
            }
        });

    }

    /**
     * Maps each banner to its image URL and hands the list to the Banner view. It then adds click
     * listeners only to images whose href is non-empty. Example: hrefs "", "a", "" give one
     * listener, on the second image.
     */
    private void initBanner() {
        if (banners == null || banners.isEmpty()) return;
        List<String> images = new ArrayList<>();
        for (QueryAppBanner.ResultBean banner : banners) {
            images.add(banner.getPathUrl());
        }
        banner.setData(images);
        banner.show();
        banner.setDotStyle(true, 5);
        // The loop indexes banners by view position, so it relies on getView returning one view
        // per URL, in the same order.
        List<ImageView> views = this.banner.getView();
        for (int i = 0; i < views.size(); i++) {
            if (!TextUtils.isEmpty(banners.get(i).getHref())) {
                // The anonymous listener can only capture a final local, so the loop index is
                // copied.
                final int finalI = i;
                views.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("keytype", "0");
                        // banners is read at tap time, not when the listener is set, so a later
                        // response that replaces the list changes which href opens.
                        intent.putExtra("url", banners.get(finalI).getHref());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * Gives every child of the menu wrapper the same listener; a child whose id matches no case in
     * OnClickImageButton gets a listener that does nothing.
     */
    private void inieView() {
        for (int i = 0; i < buttons_wrapper_layout.getChildCount(); i++) {
            View child = buttons_wrapper_layout.getChildAt(i);
            child.setOnClickListener(new OnClickImageButton());
        }
    }

    // Collapses the publish menu and opens the screen for the tapped button
    class OnClickImageButton implements View.OnClickListener {

        /**
         * Each case runs the same three steps before launching its screen: a 300 ms collapse, a
         * flip of isShowing, and a reset of the toggle's background to the publish image.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.publishDuty:
                    MenuAnimations.startAnimationsOut(buttons_wrapper_layout, 300);
                    // Flips the flag to match the collapse, so the next tap on the toggle expands
                    // the menu again.
                    isShowing = isShowing ? false : true;
                    buttons_show_hide_button_layout.setBackgroundResource(R.mipmap.publish);
                    Intent intent = new Intent(getActivity(), PublishActivity.class);
                    startActivity(intent);
                    break;
                case R.id.publishCard:
                    MenuAnimations.startAnimationsOut(buttons_wrapper_layout, 300);
                    isShowing = isShowing ? false : true;
                    buttons_show_hide_button_layout.setBackgroundResource(R.mipmap.publish);
                    TaskPublishActivity.start(getActivity());
                    break;
                case R.id.fadongtai:
                    MenuAnimations.startAnimationsOut(buttons_wrapper_layout, 300);
                    isShowing = isShowing ? false : true;
                    buttons_show_hide_button_layout.setBackgroundResource(R.mipmap.publish);
                    Intent intentMySpaceActivity = new Intent(mContext, MySpaceActivity.class);
                    // Passes the current user's result bean as "toBean" with type 0.
                    intentMySpaceActivity.putExtra("toBean", resultBean);
                    intentMySpaceActivity.putExtra("type", 0);
                    startActivity(intentMySpaceActivity);
                    break;
            }
        }
    }

    /**
     * Expands the menu if it is collapsed, otherwise collapses it, both over 300 ms, then flips
     * isShowing. Unlike the menu buttons, it leaves the toggle's background unchanged.
     */
    @OnClick(R.id.buttons_show_hide_button_layout)
    public void onClickbuttonsShowHideButtonLayout() {
        if (!isShowing) {
            MenuAnimations.startAnimationsIn(buttons_wrapper_layout, 300);
        } else {
            MenuAnimations.startAnimationsOut(buttons_wrapper_layout, 300);
        }
        isShowing = !isShowing;
    }

    /**
     * Casts the host to NewMainActivity and shows its titlePopup anchored at the tapped view, so
     * this works only when the fragment lives in that activity.
     */
    @OnClick(R.id.main_title_image_right)
    public void onClickTitleImageRight(View view) {
        ((NewMainActivity) getActivity()).titlePopup.show(view);
    }

    /**
     * Opens CategoryMainHomeActivity from the left title image.
     */
    @OnClick(R.id.main_title_image_lift)
    public void onClickTitleImageLeft() {
        Intent intent = new Intent(getActivity(), CategoryMainHomeActivity.class);
        startActivity(intent);
    }
}
