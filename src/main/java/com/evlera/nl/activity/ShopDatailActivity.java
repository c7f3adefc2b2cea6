/*
 * Shows one shop's page: header details, a follow button, a live-stream entry and a paged,
 * sortable grid of the shop's goods. On start it reads the shop id from the intent and requests
 * the shop record. fillWholeMessage fills the header and then starts the first goods query.
 * getWholeGoodForShop sends the current page and sort fields, and freshData merges each returned
 * page into mItems behind the grid adapter. Follow and unfollow results go through mHandler to
 * update the count and button, and onScroll fades in the title bar as the banner scrolls away.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.SellerShopGoodGridAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AddShouCangBean;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestConfig;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.view.MyScrollView;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;
import com.evlera.nl.widget.MultiImageShowGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also implements MyScrollView.OnScrollListener, so me_sv reports its scroll offset straight to
 * onScroll.
 */
public class ShopDatailActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener{
    @Bind(R.id.allitem)
    View allitem;
    @Bind(R.id.shop_name)
    TextView shop_name;
    @Bind(R.id.shop_fensi_number)
    TextView shop_fensi_number;
    @Bind(R.id.vip_year)
    TextView vip_year;
    @Bind(R.id.dianpu_headimg)
    ImageView dianpu_headimg;
    @Bind(R.id.seller_shoucang)
    TextView seller_shoucang;
    @Bind(R.id.tv_live)
    ImageView tv_live;
    @Bind(R.id.seller_whole_speak)
    TextView seller_whole_speak;
    @Bind(R.id.quanbu_good)
    TextView quanbu_good;
    @Bind(R.id.xiaoliang_good)
    TextView xiaoliang_good;
    @Bind(R.id.jiage_txt)
    TextView jiage_txt;
    @Bind(R.id.xinpin_good)
    TextView xinpin_good;
    @Bind(R.id.gridview)
    MultiImageShowGridView gridview;
    @Bind(R.id.title_banner)
    ImageView title_banner;
    @Bind(R.id.bottom_bar)
    LinearLayout   bottom_bar;
    @Bind(R.id.title_msg)
    TextView       title_msg;
    @Bind(R.id.title_back)
    ImageView      title_back;
    @Bind(R.id.me_sv)
    MyScrollView   me_sv;
    @Bind(R.id.top_bg)
    View           top_bg;
    @Bind(R.id.title_line)
    View           title_line;
    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    File avatarFile;

    private ProgressBar progressBar;
    private ProgressBar footerProgressBar;
    private ImageView imageView;
    private TextView textView;
    private ImageView footerImageView;
    private TextView footerTextView;
    private ImageView iv_head_temp;

    /**
     * Created in initAll. processShouCangSeller's success callback posts message 1 or 3 here, so
     * the button and follower count change in handleMessage rather than inside the network
     * callback.
     */
    private Handler mHandler            = null;

    private String   mShopName          = null;
    /**
     * Defaults to 0 when the intent lacks "shopid". This value is sent as the shop id in the shop,
     * goods and follow requests and is passed on to the category and intro pages.
     */
    private int      mShopId            = 0;

    /**
     * Read from the data keeper under "user". getShopData and processShouCangSeller read
     * getResult().get(0).getId(), so a login user with at least one result must be present.
     */
    private User              mLoginUser = null;
    /**
     * Stays null until fillWholeMessage runs. The seller_shoucang and shopdatail clicks and
     * getDetail all dereference it, so those paths expect the shop record to have loaded.
     */
    private QueryShop.ResultBean mShopInfo= null;

    /**
     * One-based goods page. onLoad increments it before requesting, a failed request steps it
     * back, and every tab click or refresh resets it to 1.
     */
    private int mCurrentPage = 1;

    private String order          = "0"; //排序方式（0:按时间排序；1：价格最低；2：销量最多）
    private String xlorderType    = "0"; //排序方式(销量最低)
    /**
     * Sent as "orderType" for both the price and the sales tab. Each click on either tab flips it
     * between "0" and "1", and the other tabs reset it to "0".
     */
    private String jgorderType    = "0"; //排序方式(价格最低)
    /**
     * Sent as "status" with every goods query and stays "0" throughout this class.
     */
    private String status         = "0";
    /**
     * Only the value "-1", set by the new-goods tab, is forwarded to the server. With "0" the
     * parameter is left out of the query.
     */
    private String shopCommodityTypeId = "0";
    /**
     * Read once in initAll from the banner's layout params. onScroll uses it as the scroll
     * distance over which the title bar goes from transparent to opaque.
     */
    int         hight;  //商品轮播图片高度

    /**
     * Shared with mAdapter by reference. freshData mutates this list in place and then notifies
     * the adapter, and grid item clicks index into it by position.
     */
    private ArrayList<QueryShopGoodSimpleMessage.ResultBean> mItems = new ArrayList<>();
    private SellerShopGoodGridAdapter mAdapter = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_datail;
    }

    /**
     * initAll runs first, so views, mAdapter and the shop request are set up before ssru exists.
     * ssru must still exist before a goods response arrives, because that response calls
     * ssru.setLoad.
     */
    @Override
    protected void initWidget() {
        initAll();
        initSwipeRefreshLayout();
    }

    @Override
    protected void initData() {
    }

    SuperSwipeRefreshLayoutUtil ssru;
    /**
     * A pull-down restarts at page 1, and a pull-up asks for the next page. Both reuse the current
     * sort and filter fields.
     */
    public void initSwipeRefreshLayout() {
        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onLoad() {
                // For example, with page 2 shown this asks for page 3. If that request fails, the
                // callbacks in getWholeGoodForShop put mCurrentPage back to 2, so the next pull-up
                // retries page 3.
                mCurrentPage++;
                getWholeGoodForShop();
            }

            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getWholeGoodForShop();
            }
        });
        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();
    }

    public void initAll(){
        // Lets the layout extend under the status bar and requests dark status-bar icons, so the
        // banner sits behind the status bar and the title bar can fade in over it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //获取数据
        Intent intent = getIntent();
        // When there is no intent, mShopName stays null and mShopId stays 0.
        if(intent!= null){
            mShopName       = intent.getStringExtra("shopname");
            mShopId         = intent.getIntExtra("shopid", 0);
        }

        //获取头部图片的高度
        hight =  title_banner.getLayoutParams().height;
        // mutate gives this background its own state, so later alpha changes do not reach other
        // users of the same drawable. Starting at alpha 0 matches what onScroll sets at scrollY 0.
        top_bg.getBackground().mutate().setAlpha(0);
        // The bottom bar keeps a fixed alpha of 200 out of 255, and nothing changes it later.
        bottom_bar.getBackground().mutate().setAlpha(200);
        me_sv.setScrolListener(this);

        //获取用户
        mLoginUser = (User)getDataKeeper().get("user");

        // The content stays hidden until fillWholeMessage shows it. An empty or failed shop
        // response therefore leaves the page blank apart from the title bar.
        allitem.setVisibility(View.GONE);
        getShopData();

        mItems.clear();
        // The adapter is built on mItems itself, so later changes to the list appear once
        // notifyDataSetChanged is called.
        mAdapter = new SellerShopGoodGridAdapter(mContext, mItems);
        gridview.setFocusable(false);
        gridview.setAdapter(mAdapter);

        // The no-argument Handler binds to the looper of the thread running initAll, and
        // handleMessage touches views. Message 1 shows the followed state, message 3 shows the
        // unfollowed state, and any other code is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://点击关注
                        // The tag holds the count from the shop record and is not updated here, so
                        // the shown number is always that count plus or minus one. For example,
                        // with a tag of 10, following shows 11 and unfollowing shows 9. A negative
                        // tag leaves the UI unchanged.
                        int number1 = (Integer) shop_fensi_number.getTag();
                        if (number1 >= 0) {
                            int num = number1 + 1;
                            shop_fensi_number.setText(num + "");
                            seller_shoucang.setText("已关注");
                            seller_shoucang.setTextColor(getResources().getColor(R.color.t_8));
                            seller_shoucang.setBackgroundResource(R.drawable.jine_border_shape);
                            // Once followed, the button stops taking clicks, which overrides the
                            // clickable state set when its listener was attached.
                            seller_shoucang.setClickable(false);
                        }
                        break;
                    case 3://点击取消关注
                        int number2 = (Integer) shop_fensi_number.getTag();
                        if (number2 >= 0) {
                            int num = number2 - 1;
                            shop_fensi_number.setText(num + "");
                            seller_shoucang.setText("关注");
                            seller_shoucang.setTextColor(getResources().getColor(R.color.t_w));
                            seller_shoucang.setBackgroundResource(R.drawable.jine_shape);
                            seller_shoucang.setClickable(true);
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Posts the shop id and the login user's id, with a loading dialog from getDialog. Only code
     * "0" with a non-empty result reaches fillWholeMessage, which uses the first element. Any
     * other response or error only shows a toast.
     */
    private void getShopData(){
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.shop-api.example/nl_service/retailersService/queryShop")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", mShopId)
                .addEntityParameter("loginUserId", mLoginUser.getResult().get(0).getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                })
                .builder(QueryShop.class, new OnIsRequestListener<QueryShop>() {
                    @Override
                    public void onNext(QueryShop response) {
                        if("0".equals(response.getCode())){
                            if(response.getResult()!= null && response.getResult().size() > 0){
                               fillWholeMessage(response.getResult().get(0));
                            }else{
                                ToastUtil.showToast(mContext, "店铺数据为空");
                            }
                        }else{
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(ShopDatailActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    private void fillWholeMessage(QueryShop.ResultBean result){
        mShopInfo = result;
        shop_name.setText(result.getName());
        shop_fensi_number.setText(result.getCollectionNum() + "");
        // The count is also stored as an int tag, so mHandler can compute the new count without
        // parsing the text.
        shop_fensi_number.setTag(result.getCollectionNum());

        vip_year.setText(result.getUser().getCytVipYear() + "年");
        Glide.with(mContext).load(result.getUser().getHeadPortraitPathUrl()).
                placeholder(R.mipmap.chengtitong).centerCrop().into(dianpu_headimg);

        // An isCollection of 0 shows the followed label and locks the button. Any other value
        // shows "关注" and enables it, but leaves the text color as set by the layout.
        if(result.getIsCollection() == 0){
            seller_shoucang.setText("已关注");
            seller_shoucang.setTextColor(getResources().getColor(R.color.t_8));
            seller_shoucang.setBackgroundResource(R.drawable.jine_border_shape);
            seller_shoucang.setClickable(false);
        }else{
            seller_shoucang.setText("关注");
            seller_shoucang.setBackgroundResource(R.drawable.jine_shape);
            seller_shoucang.setClickable(true);
        }

        // The live icon shows only when the shop owner's isDirectSeeding is 0. Otherwise it is
        // removed from the layout with GONE.
        if(result.getUser().getIsDirectSeeding() == 0){
            tv_live.setVisibility(View.VISIBLE);
        }else{
            tv_live.setVisibility(View.GONE);
        }

        allitem.setVisibility(View.VISIBLE);
        Log.e("DDD", "notic:" + result.getNotice());
        // A null or blank notice hides the line with INVISIBLE, so its space is kept. A non-blank
        // notice is trimmed before display.
        if(result.getNotice() != null && result.getNotice().trim().length() > 0){
            seller_whole_speak.setText("公告：" + result.getNotice().trim());
        }else{
            seller_whole_speak.setVisibility(View.INVISIBLE);
        }

        //设置商品的除了分类外的所有信息
        quanbu_good.setTextColor(getResources().getColor(R.color.t_8));
        xiaoliang_good.setTextColor(getResources().getColor(R.color.t_1));
        jiage_txt.setTextColor(getResources().getColor(R.color.t_1));
        xinpin_good.setTextColor(getResources().getColor(R.color.t_1));

        // setCompoundDrawables draws with the drawable's existing bounds, which is why the bounds
        // are set first. This restores the neutral price icon for a freshly loaded shop.
        Drawable drawable = getResources().getDrawable(R.mipmap.jiage_all);
        // / 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        jiage_txt.setCompoundDrawables(null, null, drawable, null);

        // Resets the same state as the quanbu_good tab, so the first query is page 1 in order "0"
        // with no category filter. status is not touched.
        mCurrentPage = 1;
        order = "0";
        shopCommodityTypeId = "0";
        mItems.clear();
        jgorderType = "0";
        getWholeGoodForShop();
    }

    /**
     * Every clickable view reaches this method through the binder's listeners, and the switch
     * dispatches on the clicked view's id.
     */
    @Override
    @OnClick({R.id.title_back, R.id.tv_live, R.id.seller_shoucang, R.id.quanbu_good, R.id.xiaoliang_good, R.id.jiage_good, R.id.xinpin_good, R.id.shangpinfenlei, R.id.shopdatail})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.tv_live:
                getDetail();
                break;
            case R.id.seller_shoucang:
                // Compares the login user's id with the shop owner's id, so mShopInfo must already
                // be loaded. A user with no results skips the check and goes on to follow or
                // unfollow.
                if(mLoginUser != null && mLoginUser.getResult() != null
                        && mLoginUser.getResult().size() > 0 && mLoginUser.getResult().get(0).getId() == mShopInfo.getUser().getId()){
                    ToastUtil.showToast(mContext, "不能关注自己的店铺");
                }else{
                    // The button label decides the request: exactly "关注" after trimming sends an
                    // add, and any other text sends a delete.
                    if(seller_shoucang.getText().toString().trim().equals("关注")){
                        processShouCangSeller(true);
                    }else{
                        processShouCangSeller(false);
                    }
                }
                break;
            case R.id.quanbu_good:
                quanbu_good.setTextColor(getResources().getColor(R.color.t_8));
                xiaoliang_good.setTextColor(getResources().getColor(R.color.t_1));
                jiage_txt.setTextColor(getResources().getColor(R.color.t_1));
                xinpin_good.setTextColor(getResources().getColor(R.color.t_1));

                Drawable drawable = getResources().getDrawable(R.mipmap.jiage_all);
                // / 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                jiage_txt.setCompoundDrawables(null, null, drawable, null);
                mCurrentPage = 1;
                order = "0";
                shopCommodityTypeId = "0";
                jgorderType    = "0";
                mItems.clear();
                getWholeGoodForShop();
                break;
            // Sets order "2" and flips the shared jgorderType. For example, a first click from the
            // default state sends orderType "1" and a second click sends "0". Coming from the
            // price tab while it holds "1", the first sales click sends "0".
            case R.id.xiaoliang_good:
                quanbu_good.setTextColor(getResources().getColor(R.color.t_1));
                xiaoliang_good.setTextColor(getResources().getColor(R.color.t_8));
                jiage_txt.setTextColor(getResources().getColor(R.color.t_1));
                xinpin_good.setTextColor(getResources().getColor(R.color.t_1));

                Drawable drawable1 = getResources().getDrawable(R.mipmap.jiage_all);
                // / 这一步必须要做,否则不会显示.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                        drawable1.getMinimumHeight());
                jiage_txt.setCompoundDrawables(null, null, drawable1, null);

                mCurrentPage = 1;
                order = "2";
                if(jgorderType.equals("0")){//销量最低
                    jgorderType = "1";
                }else{//销量最高
                    jgorderType = "0";
                }
                shopCommodityTypeId = "0";
                mItems.clear();
                getWholeGoodForShop();
                break;
            // Sets order "1". A jgorderType of "0" becomes "1" with the jiage_dw icon, and
            // anything else becomes "0" with the jiage_up icon, so the first click sends "1".
            case R.id.jiage_good:
                quanbu_good.setTextColor(getResources().getColor(R.color.t_1));
                xiaoliang_good.setTextColor(getResources().getColor(R.color.t_1));
                jiage_txt.setTextColor(getResources().getColor(R.color.t_8));
                xinpin_good.setTextColor(getResources().getColor(R.color.t_1));

                mCurrentPage = 1;
                order = "1";
                if(jgorderType.equals("0")){
                    jgorderType = "1";
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.jiage_dw);
                    // / 这一步必须要做,否则不会显示.
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                            drawable2.getMinimumHeight());
                    jiage_txt.setCompoundDrawables(null, null, drawable2, null);
                }else{
                    jgorderType = "0";
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.jiage_up);
                    // / 这一步必须要做,否则不会显示.
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
                            drawable3.getMinimumHeight());
                    jiage_txt.setCompoundDrawables(null, null, drawable3, null);
                }
                shopCommodityTypeId = "0";
                mItems.clear();
                getWholeGoodForShop();
                break;
            case R.id.xinpin_good:
                quanbu_good.setTextColor(getResources().getColor(R.color.t_1));
                xiaoliang_good.setTextColor(getResources().getColor(R.color.t_1));
                jiage_txt.setTextColor(getResources().getColor(R.color.t_1));
                xinpin_good.setTextColor(getResources().getColor(R.color.t_8));

                Drawable drawable4 = getResources().getDrawable(R.mipmap.jiage_all);
                // / 这一步必须要做,否则不会显示.
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(),
                        drawable4.getMinimumHeight());
                jiage_txt.setCompoundDrawables(null, null, drawable4, null);

                mCurrentPage = 1;
                jgorderType = "0";
                order = "0";
                // This is the only value that getWholeGoodForShop forwards as a category filter.
                shopCommodityTypeId = "-1";//-1代表新品
                mItems.clear();
                getWholeGoodForShop();
                break;
            case R.id.shangpinfenlei:
               Intent intent = new Intent(mContext, ProductCategoryActivity.class);
               // The category page receives only the shop id.
               intent.putExtra("shopid", mShopId);
               startActivity(intent);
              break;
            case R.id.shopdatail:
                Intent  intent3 = new Intent(mContext, CompanyIntroActivity.class);
                intent3.putExtra("shopid", mShopId);
                // The intro page also needs the shop owner's id, which comes from mShopInfo.
                intent3.putExtra("shopuserid", mShopInfo.getUser().getId());
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    //跳转到直播间
    private void getDetail() {
        // Queries the live record by the shop's live-streaming id, without a loading dialog. On
        // code "0" with a non-null first result, it opens LiveRoomActivity as an audience, passing
        // the room id and record id as strings, the pull URL, true and the bean.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.shop-api.example/nl_service/findService/queryDirectSeedingById")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", mShopInfo.getLiveStreamingId())
                .transitionToRequest()
                .builder(DirectSeeding.class, new OnIsRequestListener<DirectSeeding>() {
                    @Override
                    public void onNext(DirectSeeding response) {
                        if("0".equals(response.getCode())){
                            if(response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0) != null){
                                DirectSeeding.ResultBean directBean = response.getResult().get(0);
                                LiveRoomActivity.startAudience(mContext, directBean.getRoomId() + "",
                                        directBean.getId() + "", directBean.getRtmpPullUrl(),
                                        true, directBean);
                            }else{
                                ToastUtil.showToast(mContext, "查询直播信息为空");
                            }
                        }else{
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    //关注该商铺
    private void processShouCangSeller(final boolean guanzhu){
        // The builder is kept in a variable so the guanzhu flag can pick the add or delete
        // endpoint. Both requests then send the same userId, a type of 0 and the shop id as objId.
        RxRequestConfig.ConfigBuilder rc = RxNoHttpUtils.rxNoHttpRequest();
        rc.post();
        if(guanzhu){
            rc.url("http://www.shop-api.example/nl_service/userService/addCollection");
        }else{
            rc.url("http://www.shop-api.example/nl_service/userService/deleteCollection");
        }
        rc.setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("type", 0)
                .addEntityParameter("objId", mShopId)
                .transitionToRequest()
                .builder(AddShouCangBean.class, new OnIsRequestListener<AddShouCangBean>() {
                    @Override
                    public void onNext(AddShouCangBean response) {
                        // On success the result is routed through mHandler, 1 for follow and 3 for
                        // unfollow, and the server message is toasted on success and on failure
                        // alike.
                        if("0".equals(response.getCode())){
                            if(guanzhu){
                                mHandler.sendEmptyMessage(1);
                            }else{
                                mHandler.sendEmptyMessage(3);
                            }
                            ToastUtil.showToast(mContext, response.getMsg());
                        }else{
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(ShopDatailActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Builds the goods query from the current page, order, orderType and status fields, so callers
     * set those fields before calling. A loading dialog is shown while the request is in flight.
     */
    public void getWholeGoodForShop() {
        RxRequestJsonObjectEntity rje = RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.shop-api.example/nl_service/retailersService/queryShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mShopId)
                .addEntityParameter("pageNum", mCurrentPage)
                .addEntityParameter("order", order)
                .addEntityParameter("orderType", jgorderType)
                .addEntityParameter("status", status);
        if(shopCommodityTypeId.equals("-1")){
            rje.addEntityParameter("shopCommodityTypeId", shopCommodityTypeId);
        }
        rje.transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog).setMessage("请稍等...");
                    }
                })
                .builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessage response) {
                        if("0".equals(response.getCode())){
                            // Load-more is disabled once the returned page number reaches the
                            // total. For example, number 3 with totalPages 3 turns it off, and
                            // number 2 with totalPages 3 leaves it on.
                            if(response.getPage().getNumber() >= response.getPage().getTotalPages()){
                                ssru.setLoad(false);
                            }else{
                                ssru.setLoad(true);
                            }
                            freshData(response.getResult());
                        }else{
                            // Rolls back the increment made by onLoad, so the next load-more asks
                            // for the same page again. Page 1 is never decremented.
                            if(mCurrentPage > 1){
                                mCurrentPage--;
                            }
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mCurrentPage > 1){
                            mCurrentPage--;
                        }
                        ToastUtil.showToast(ShopDatailActivity.this, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    private void freshData(List<QueryShopGoodSimpleMessage.ResultBean> items){
        // A first page replaces the whole list, while later pages are appended.
        if(mCurrentPage == 1){
            mItems.clear();
        }
        if(mItems.size() <= 0){
            mItems.addAll(items);
        }else{
            // For each item already listed, the first new item with the same id is removed before
            // appending. For example, with ids 1, 2 and 3 listed, a page returning 3 and 4 adds
            // only 4.
            QueryShopGoodSimpleMessage.ResultBean error = null;
            for(QueryShopGoodSimpleMessage.ResultBean bean:mItems){
                for(QueryShopGoodSimpleMessage.ResultBean i:items){
                    if(i.getId() == bean.getId()){
                        error = i;
                        break;
                    }
                }
                items.remove(error);
            }
            mItems.addAll(items);
        }
        mAdapter.notifyDataSetChanged();

        // The listener is replaced on every refresh. A tap opens ProductDetailActivity with the id
        // of the item at that position in mItems.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QueryShopGoodSimpleMessage.ResultBean item = mItems.get(position);
                int goodId = item.getId();
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("goodid", goodId);
                startActivity(intent);
            }
        });
    }

    /**
     * While scrollY is within the banner height, alpha is scrollY * 255 / hight in integer math.
     * For example, with a height of 400, scrollY 100 gives 63, and the white back icon stays shown
     * with the title and divider hidden. Past the banner, the bar is fully opaque and shows the
     * dark back icon, the title and the divider.
     */
    @Override
    public void onScroll(int scrollY) {
        //设置 scrollview的下拉效果 ,当滚动距离小于图片的高度
        if(scrollY <= hight){
            //按滚动距离设置透明度
            top_bg.getBackground().mutate().setAlpha(scrollY * 255 / hight);
            title_back.setImageResource(R.mipmap.back_bai);
            title_msg.setVisibility(View.GONE);
            title_line.setVisibility(View.GONE);
        }else{
            //完全不透明
            top_bg.getBackground().mutate().setAlpha(255);
            title_back.setImageResource(R.mipmap.img_title_back);
            title_msg.setVisibility(View.VISIBLE);
            title_line.setVisibility(View.VISIBLE);
        }
    }
}
