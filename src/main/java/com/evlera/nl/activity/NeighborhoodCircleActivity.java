/*
 * Shows the neighborhood-circle screen: a title, an image banner loaded from a remote service, a
 * four-column grid of shortcut entries, a tab strip over three fragments and a show/hide menu of
 * publish buttons. getContentView supplies the layout. initWidget sets up the title and the
 * publish menu. initData fills the grid and the pager, reads the current user's id and starts the
 * banner request. The request's callback stores the returned list in banners and rebuilds the
 * banner, while the grid's click handler uses the stored user id. The isShowing flag is shared by
 * the toggle button and the publish buttons to track whether the menu is out.
 */
package com.evlera.nl.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.adapter.NeighborhoodFragmentPagerAdapter;
import com.evlera.nl.adapter.NeighborhoodSuggestAdapter;
import com.evlera.nl.animation.MenuAnimations;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.bean.CircleBean;
import com.evlera.nl.bean.QueryAppBanner;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.neig.NeighborhoodSuggestItem;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.fragment.AllCityFragment;
import com.evlera.nl.fragment.NearsFragment;
import com.evlera.nl.fragment.ReleaseFragment;
import com.evlera.nl.view.Banner;
import com.evlera.nl.weight.FloatingActionButton;
import com.evlera.nl.weight.FloatingActionMenu;
import com.evlera.nl.weight.SubActionButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeighborhoodCircleActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.suggestRecyclerView)
    RecyclerView mSuggestRecyclerView;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTab;
    @Bind(R.id.suggestion)
    TextView suggestion;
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
    /**
     * Holds the banner entries from the last successful response. It stays null until then, which
     * makes initBanner do nothing. Images and click targets are matched to it by index.
     */
    private List<QueryAppBanner.ResultBean> banners;
    @Bind(R.id.buttons_wrapper_layout)
    RelativeLayout buttonsWrapperLayout;

    @Bind(R.id.buttons_show_hide_button_layout)
    LinearLayout buttonsShowHideButtonLayout;
    /**
     * Id of the current user, taken in initConvene from the first result of the stored User. The
     * grid sends it to DoingActivity when the gathering entry is tapped.
     */
    private int id;
    private NeighborhoodSuggestAdapter mNeighborhoodSuggestAdapter;

    /**
     * Filled with findViewById in initWidget using the same ids as buttonsWrapperLayout and
     * buttonsShowHideButtonLayout. These are the references that the menu toggle and the publish
     * buttons use.
     */
    private RelativeLayout buttons_wrapper_layout;
    private ViewGroup buttons_show_hide_button_layout;
    /**
     * True while the publish menu is shown. The toggle chooses the in or out animation from it,
     * and each publish button flips it after animating the menu out.
     */
    private boolean isShowing = false;
    private ArrayList<NeighborhoodSuggestItem> neighborhoodSuggestItems;
    private CircleBean.ResultBean resultBean1;

    @Override
    protected int getContentView() {
        // MenuAnimations is handed the activity before the layout id is returned. Its animations
        // later run on buttons_wrapper_layout with the value 300.
        MenuAnimations.initOffset(this);
        return R.layout.layout_neighborhood_circle;
    }

    /**
     * Bound by the view binder to the title's back image. Finishing closes this screen.
     */
    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void initWidget() {

        // The title bar is a fragment in the layout. It is found by id and cast to TitleFragment
        // so the screen title can be set.
        TitleFragment fragment = (TitleFragment) findFragmentById(R.id.title_fragment);
        fragment.setTitle("邻里圈");

        buttons_wrapper_layout = (RelativeLayout) findViewById(R.id.buttons_wrapper_layout);
        buttons_show_hide_button_layout = (ViewGroup) findViewById(R.id.buttons_show_hide_button_layout);
        // Each tap runs the in or out animation depending on isShowing, then flips the flag, so
        // successive taps alternate between showing and hiding the menu.
        buttons_show_hide_button_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowing) {
                    MenuAnimations.startAnimationsIn(buttons_wrapper_layout,300);

                } else {
                    MenuAnimations.startAnimationsOut(buttons_wrapper_layout,300);

                }
                isShowing = !isShowing;
            }
        });
        // Every child of the menu layout gets its own OnClickImageButton. Only children whose id
        // is publishDuty or publishCard do anything when tapped.
        for (int i = 0; i < buttons_wrapper_layout.getChildCount(); i++) {

            View child = buttons_wrapper_layout.getChildAt(i);
            child.setOnClickListener(new OnClickImageButton());
        }
    }

    /**
     * Builds a floating button with a publish icon and attaches a menu of two sub-buttons. The
     * card icon opens PublishExerciseActivity and the duty icon opens PublishActivity. One
     * SubActionButton builder is reused for both, and each build takes the content view set just
     * before it.
     */
    private void initFloating() {
        final FloatingActionMenu rightLowerMenu;
        final ImageView fabIconNew = new ImageView(this);
        fabIconNew.setScaleType(ImageView.ScaleType.CENTER);
        fabIconNew.setBackgroundColor(0x00000000);
        fabIconNew.setImageDrawable(this.getResources().getDrawable(R.drawable.publish));
        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);
        ImageView rlIcon1 = new ImageView(this);
        ImageView rlIcon2 = new ImageView(this);
        ImageView rlIcon3 = new ImageView(this);
        rlIcon1.setImageDrawable(this.getResources().getDrawable(R.drawable.publish_card));
        rlIcon2.setImageDrawable(this.getResources().getDrawable(R.drawable.publish_duty));
        rlIcon3.setImageDrawable(this.getResources().getDrawable(R.drawable.fabudongtai));

        FloatingActionButton rightLowerButton = new FloatingActionButton.Builder(this)
                .setContentView(fabIconNew)
                .build();

        rightLowerMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(rLSubBuilder.setContentView(rlIcon1).build())
                .addSubActionView(rLSubBuilder.setContentView(rlIcon2).build())
                .attachTo(rightLowerButton)
                .build();


        // The main icon turns to 45 degrees when the menu opens and back to 0 when it closes. The
        // start angle is set before each animation, so every rotation begins from a known angle.
        rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                fabIconNew.setRotation(0);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();


            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                fabIconNew.setRotation(45);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();

            }
        });
        rlIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NeighborhoodCircleActivity.this, PublishExerciseActivity.class);
                startActivity(intent);
            }
        });
        rlIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeighborhoodCircleActivity.this, PublishActivity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    protected void initData() {

        // banners is still null here unless a reply has already arrived, so this first initBanner
        // call does nothing. The banner is filled when queryShopHomeBanners gets a successful
        // reply.
        initBanner();
        initListener();
        initSuggestion();
        initViewPager();
        initConvene();
        queryShopHomeBanners();
    }


    /**
     * Posts to the banner service with queueing turned on. A response code of "0" means success:
     * the result list replaces banners and the banner is rebuilt. Any other code shows the
     * server's message as a toast, and a failed request shows a fixed load-failure toast.
     */
    public void queryShopHomeBanners() {

        RxNoHttpUtils.rxNoHttpRequest().post().url("http://service.example/nl_service/systemService/queryAppBanner").setQueue(true)
                .builder(QueryAppBanner.class, new OnIsRequestListener<QueryAppBanner>() {
                    @Override
                    public void onNext(QueryAppBanner response) {

                        if ("0".equals(response.getCode())) {
                            banners = response.getResult();
                            initBanner();
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();

    }

    /**
     * Builds the banner from banners by index: the i-th image URL comes from the i-th entry. The
     * i-th image view gets a click handler only when that entry's href is non-empty. Example: with
     * hrefs "a", "" and "b", views 0 and 2 open WebViewActivity and view 1 gets no listener.
     */
    private void initBanner() {
        if (banners != null && !banners.isEmpty()) {
            List<String> images = new ArrayList<>();
            // The loop variable hides the banner field only inside the loop. The calls after the
            // loop act on the Banner view.
            for (QueryAppBanner.ResultBean banner : banners) {
                images.add(banner.getPathUrl());
            }
            banner.setData(images);
            banner.show();
            banner.setDotStyle(true, 5);

            List<ImageView> views = banner.getView();
            for (int i = 0; i < views.size(); i++) {
                if (!TextUtils.isEmpty(banners.get(i).getHref())) {
                    // The anonymous listener needs a final copy of the index. The href is read
                    // from banners at click time, so a later reply that replaces the list changes
                    // which page a tap opens.
                    final int finalI = i;
                    views.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(NeighborhoodCircleActivity.this, WebViewActivity.class);
                            intent.putExtra("keytype", "0");
                            intent.putExtra("url", banners.get(finalI).getHref());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Expects a User stored under "user" whose result list is non-empty. The first entry's id is
     * kept for later grid taps.
     */
    private void initConvene() {
        final User user = (User) getDataKeeper().get("user");
        final User.ResultBean resultBean = user.getResult().get(0);
        id = resultBean.getId();
    }


    /**
     * Titles and fragments are paired by index, so tab 0 shows AllCityFragment, tab 1
     * NearsFragment and tab 2 ReleaseFragment. setupWithViewPager takes the tab labels from the
     * adapter, and the pager starts on index 1.
     */
    private void initViewPager() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("全城");
        strings.add("附近");
        strings.add("发布");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllCityFragment());
        fragments.add(new NearsFragment());
        fragments.add(new ReleaseFragment());
        NeighborhoodFragmentPagerAdapter neighborhoodFragmentPagerAdapter = new NeighborhoodFragmentPagerAdapter(getSupportFragmentManager(), strings, fragments);
        mViewPager.setAdapter(neighborhoodFragmentPagerAdapter);
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(1);
    }

    /**
     * Eight entries fill a four-column grid in two rows. An entry's index in this list is the
     * position that the click handler switches on, so reordering the list changes what each tap
     * opens.
     */
    private void initSuggestion() {
        neighborhoodSuggestItems = new ArrayList<>();
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_wytz, "物业通知"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_wyjf, "物业缴费"));

        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_fwzx, "服务中心"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.zhaojiguodong, "召集活动"));

        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_zbsj, "周边商家"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_xwzx, "新闻资讯"));

        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_tcjf, "停车缴费"));
        neighborhoodSuggestItems.add(new NeighborhoodSuggestItem(R.mipmap.llq_icon_jzfw, "家政服务"));


        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mSuggestRecyclerView.setLayoutManager(layoutManager);
        mNeighborhoodSuggestAdapter = new NeighborhoodSuggestAdapter(neighborhoodSuggestItems);
        mSuggestRecyclerView.setAdapter(mNeighborhoodSuggestAdapter);

        mNeighborhoodSuggestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only positions 1, 3, 4 and 5 act; taps on 0, 2, 6 and 7 do nothing. Position 4
                // posts an EventMessage built with 9 on the default EventBus and closes this
                // screen. Position 5 passes the tapped entry's title to the news screen under
                // "title".
                switch (position) {
                    //物业缴费
                    case 1:
                        Intent intent = new Intent(NeighborhoodCircleActivity.this, ProPertPaymentActivity.class);
                        startActivity(intent);
                        break;
                    //召集活动
                    case 3:
                        Intent intent1 = new Intent(NeighborhoodCircleActivity.this, DoingActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                        break;
                    //周边商家
                    case 4:
                        EventBus.getDefault().post(new EventMessage(9));
                        finish();
                        break;
                    //新闻资讯
                    case 5:
                        Intent intent2 = new Intent(NeighborhoodCircleActivity.this, NewsInformationActivity.class);
                        intent2.putExtra("title", neighborhoodSuggestItems.get(position).getImageTitle());
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    private void initListener() {
    }

    /**
     * Handles the activity's own listener role. Only a view whose id is button_title_backs acts,
     * and it does so by going back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_backs:
                onBackPressed();
                break;
        }
    }

    /**
     * Attached to every child of the menu layout. Each publish button animates the menu out and
     * flips isShowing so the next toggle tap shows it again. It then resets the toggle's
     * background and opens its screen: publishDuty opens PublishActivity and publishCard opens
     * PublishExerciseActivity.
     */
    class OnClickImageButton implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.publishDuty:

                    MenuAnimations.startAnimationsOut(buttons_wrapper_layout,300);
                    isShowing = !isShowing;
                    buttons_show_hide_button_layout.setBackgroundResource(R.mipmap.publish);
                    Intent intent = new Intent(NeighborhoodCircleActivity.this, PublishActivity.class);
                    startActivity(intent);
                    break;
                case R.id.publishCard:
                    MenuAnimations.startAnimationsOut(buttons_wrapper_layout,300);
                    isShowing = !isShowing;
                    buttons_show_hide_button_layout.setBackgroundResource(R.mipmap.publish);
                    Intent intent1 = new Intent(NeighborhoodCircleActivity.this, PublishExerciseActivity.class);
                    startActivity(intent1);
                    break;

            }
        }
    }
}
