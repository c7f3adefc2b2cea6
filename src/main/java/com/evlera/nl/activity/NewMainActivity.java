/*
 * Hosts the main screen: a ViewPager of five fragment pages whose bottom-bar icons and labels, and
 * whose title bar, are kept in step with the visible page through index and currentTabIndex.
 * Startup builds the pages and popup, asks for storage permission, checks for an app update and
 * fetches a system notice; initData then opens screens named by launch extras and starts location
 * and nearby-user uploading. Location fixes fill the static myLatLonPoint and uploadInfoNearby,
 * which the periodic upload callback reads, while nearby search results are enriched by a server
 * request and handed to the static nearbyPeopleListener. Scan results come back through
 * onActivityResult and are sent to a web page, a profile, a payment or a group join by their
 * content.
 */
package com.evlera.nl.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchResult;
import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evlera.nl.R;
import com.evlera.nl.adapter.CommonFragmentPagerAdapter;
import com.evlera.nl.base.AppManager;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.AppVersion;
import com.evlera.nl.bean.Gift;
import com.evlera.nl.bean.LoadUnderLinePay;
import com.evlera.nl.bean.NearbyPeople;
import com.evlera.nl.bean.QuerySysNotice;
import com.evlera.nl.bean.QueryUserInfoByIds;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestConfig;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.GongGaoDialog;
import com.evlera.nl.fragment.DipanFragment;
import com.evlera.nl.fragment.NewMessageFragment;
import com.evlera.nl.fragment.NewMineFragment;
import com.evlera.nl.fragment.SheQuanFragment;
import com.evlera.nl.fragment.ShopHomeFragment;
import com.evlera.nl.listener.NearbyPeopleListener;
import com.evlera.nl.receive.UpDateService;
import com.evlera.nl.session.extension.CustomAttachParser;
import com.evlera.nl.util.ILog;
import com.evlera.nl.util.LogHelper;
import com.evlera.nl.util.StatusBarUtil;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.view.ActionItem;
import com.evlera.nl.view.TitlePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面：购物车、发现、抢地盘、消息、我的五个标签页
 */
public class NewMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, NearbySearch.NearbyListener, AMapLocationListener {
    /**
     * The page indexes are also positions in fragments, imagebuttons and textviews, so they must
     * stay within 0..MAX_PAGE_NUM-1 and match the order in which initWidget adds the fragments.
     */
    public static final int INDEX_CART = 0;
    public static final int INDEX_FIND = 1;
    public static final int INDEX_DIPAN = 2;
    public static final int INDEX_MESSAGE = 3;
    public static final int INDEX_WODE = 4;
    /**
     * BASIC_PERMISSION_REQUEST_CODE is routed through MPermission, CAMERA_PERMISSION is handled
     * directly in onRequestPermissionsResult, SCAN_REQUEST_CODE and TRANSFER are
     * startActivityForResult request codes, and LOCAL_SHOP is compared against the result code,
     * not the request code, in onActivityResult.
     */
    public static final int BASIC_PERMISSION_REQUEST_CODE = 110;
    public static final int SCAN_REQUEST_CODE = 100;
    public static final int CAMERA_PERMISSION = 120;
    public static final int TRANSFER = 130;
    public static final int LOCAL_SHOP = 140;
    private static final String TAG = NewMainActivity.class.getSimpleName();
    /**
     * Serves both as the ViewPager offscreen limit and as the size of the tab arrays; with five
     * pages and a limit of five, every page is kept once it has been created.
     */
    private static final int MAX_PAGE_NUM = 5;
    /**
     * Static so other classes can read the last fix without a reference to this activity; it stays
     * null until the first successful location callback.
     */
    public static LatLonPoint myLatLonPoint;//我的经纬度
    /**
     * Assigned from outside this class; onNearbyInfoSearched returns at once while it is null, so
     * no search result is processed until a listener is set.
     */
    public static NearbyPeopleListener nearbyPeopleListener;
    @Bind(R.id.vpContent)
    ViewPager mVpContent;
    @Bind(R.id.img_tianjia)
    ImageButton img_tianjia;
    @Bind(R.id.img_search)
    ImageButton img_search;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.unread_number_tip)
    DropFake unread_number_tip;
    /**
     * Static so showNewFriend and hideNewFriend can be called without an instance; it refers to
     * the view found by whichever instance last ran initWidget.
     */
    static ImageView iv_new_friend;
    User user;
    User.ResultBean bean;
    /**
     * Last non-empty nearby search list, kept so getGaoDeNearbyPeople can pair the server's user
     * records with the distance and position from the search.
     */
    List<NearbyInfo> gaodeNearbyInfo;
    /**
     * index is the page being shown, while currentTabIndex is the tab whose icon and label are
     * highlighted, so the old highlight can be cleared before the new one is applied.
     */
    private int index;
    private int currentTabIndex;
    private DipanFragment dipanFragment;
    public NewMessageFragment messageFragment;
    private NewMineFragment mineFragment;
    private SheQuanFragment sheQuanFragmen;
    public ShopHomeFragment shopCarFragment;
    /**
     * The adapter uses list position as page number, so the add order in initWidget must follow
     * the INDEX_* constants.
     */
    private List<BaseFragment> fragments = new ArrayList<>(MAX_PAGE_NUM);
    private ImageView[] imagebuttons;
    private TextView[] textviews;
    /**
     * Flipped by each tap on title_right; in this class it only decides whether that button reads
     * "完成" or "编辑".
     */
    private boolean isEditInShopCar = false;
    /**
     * Asked for once at startup through requestBasicPermission; the outcome arrives in the methods
     * annotated with BASIC_PERMISSION_REQUEST_CODE.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public TitlePopup titlePopup;
    /**
     * position is the index of the action as added in initPopWindow, so the addAction order there
     * must match these cases.
     */
    private TitlePopup.OnItemOnClickListener onitemClick = new TitlePopup.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            switch (position) {
                case 0://"发起群聊":
                    Intent intent0 = new Intent(mContext, StartGroupChatActivity.class);
                    startActivity(intent0);

                    break;
                case 1://"添加朋友":

                    Intent intent1 = new Intent(mContext, FriendAddActivity.class);
                    startActivity(intent1);

                    break;
                case 2://"扫一扫":
                    // Scanning may first ask for the camera permission; saosao opens the scanner
                    // directly only when it is already held or not needed.
                    saosao();
                    break;
                case 3://"收款码":
                    Intent intent3 = new Intent(mContext, SFKCodeActivity.class);
                    intent3.putExtra("keytype", "2");
                    startActivity(intent3);
                    break;
                case 4://"意见反馈":
                    Intent intent4 = new Intent(mContext, YjfkActivity.class);
                    startActivity(intent4);
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read lat/lng extras sent to this
        // already-running activity instead of the extras of the first launch.
        setIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        // Only event type 9 is acted on: it jumps to the first page and tells the shop fragment to
        // show its first page; other types are ignored.
        if (msg.getmType() == 9) {
            mVpContent.setCurrentItem(0);//切换到购物车页面
            shopCarFragment.setCurrentPage(0);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void initWidget() {
        // This view is not bound by ButterKnife, so it is looked up by hand and stored in the
        // static field.
        iv_new_friend = (ImageView) findViewById(R.id.iv_new_friend);
        // Requires a User cached under "user" with at least one result; bean supplies the user id
        // for every later server request and nearby upload.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        mVpContent.setOffscreenPageLimit(MAX_PAGE_NUM);
        shopCarFragment = new ShopHomeFragment();
        sheQuanFragmen = new SheQuanFragment();
        dipanFragment = new DipanFragment();
        messageFragment = new NewMessageFragment();
        mineFragment = new NewMineFragment();
        fragments.add(shopCarFragment);
        fragments.add(sheQuanFragmen);
        fragments.add(dipanFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);
        // The same list object is handed to the adapter, so the pages it shows are exactly the
        // five fragments added above.
        mVpContent.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        imagebuttons = new ImageView[MAX_PAGE_NUM];
        // 消息
        imagebuttons[INDEX_MESSAGE] = (ImageView) findViewById(R.id.ib_message);
        // 发现
        imagebuttons[INDEX_FIND] = (ImageView) findViewById(R.id.ib_find);
        // 购物车
        imagebuttons[INDEX_CART] = (ImageView) findViewById(R.id.ib_cart);
        // 我
        imagebuttons[INDEX_WODE] = (ImageView) findViewById(R.id.ib_wode);
        // 抢地盘
        imagebuttons[INDEX_DIPAN] = (ImageView) findViewById(R.id.ib_dipan);

        // The cart page is the starting page, so its icon and label start highlighted, matching
        // index and currentTabIndex both starting at 0.
        imagebuttons[INDEX_CART].setSelected(true);

        textviews = new TextView[MAX_PAGE_NUM];
        // 消息
        textviews[INDEX_MESSAGE] = (TextView) findViewById(R.id.tv_message);
        // 发现
        textviews[INDEX_FIND] = (TextView) findViewById(R.id.tv_find);
        // 购物车
        textviews[INDEX_CART] = (TextView) findViewById(R.id.tv_cart);
        // 我
        textviews[INDEX_WODE] = (TextView) findViewById(R.id.tv_wode);
        // 抢地盘
        textviews[INDEX_DIPAN] = (TextView) findViewById(R.id.tv_dipan);

        textviews[INDEX_CART].setTextColor(getResources().getColor(R.color.shezhijine));
        // These title values stay in place until onPageSelected runs on a page change, which then
        // sets the title and right-side controls for that page.
        text_title.setText("消息");
        title_right.setText("编辑");
        title_right.setVisibility(View.GONE);
        ll_right.setVisibility(View.VISIBLE);
        // The page listener is added before setCurrentItem so any page change from that call
        // reaches onPageSelected.
        mVpContent.addOnPageChangeListener(this);
        mVpContent.setCurrentItem(INDEX_CART);
        // Registers CustomAttachParser with the message service, which uses it to parse custom
        // message attachments.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // onClick shows titlePopup without a null check, so the popup must be built here before
        // the add button can be tapped.
        initPopWindow();
        //权限检查
        requestBasicPermission();

        //版本更新
        getVersion();

        getGongGao();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);

        // Paired with the unregister in onDestroy; onMessageEvent receives posted events only
        // while this registration holds.
        EventBus.getDefault().register(this);
    }

    /**
     * Posts the user id; on code "0" a dialog shows the first notice text when the list is
     * non-empty and that text is not "", any other code toasts the server message, and a failed
     * request toasts the error message.
     */
    public void getGongGao() {


        RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.service.example/nl_service/systemService/querySysNotice").setQueue(true).requestJsonObjectEntity().addEntityParameter("userId", bean.getId()).transitionToRequest().builder(QuerySysNotice.class, new OnIsRequestListener<QuerySysNotice>() {
            @Override
            public void onNext(QuerySysNotice response) {
                if ("0".equals(response.getCode())) {
                    if (response.getResult() != null && response.getResult().size() > 0
                            && !"".equals(response.getResult().get(0))) {
                        GongGaoDialog gonggao = new GongGaoDialog(mContext);
                        gonggao.setMessage(response.getResult().get(0));
                        gonggao.show();
                    }
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }).requestRxNoHttp();
    }

    /**
     * 设置未读消息数量小红点
     */
    public void setUnreadNumberTip(int number) {
        // For example 5 shows "5" and 150 shows "99+", while 0 or a negative count hides the
        // badge; the same number is passed on unchanged to the message fragment.
        if (number > 0) {
            unread_number_tip.setVisibility(View.VISIBLE);
            if (number > 99) {
                unread_number_tip.setText("99+");
            } else {
                unread_number_tip.setText(String.valueOf(number));
            }
        } else {
            unread_number_tip.setVisibility(View.GONE);
        }
        //调用设置消息界面的未读消息数小红点
        messageFragment.setUnreadNumberTip(number);
    }


    /**
     * Both methods act on the static view, so initWidget must have run at least once before either
     * is called.
     */
    public static void showNewFriend() {
        iv_new_friend.setVisibility(View.VISIBLE);
    }

    public static void hideNewFriend() {
        iv_new_friend.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but getGift only sends a request when no gift list is cached yet.
        getGift();

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // Missing extras default to 0, so the branch below runs only when both coordinates are
        // positive; lat 30.2 with lng 120.1 passes, while any point with a zero or negative
        // coordinate is skipped.
        Double lat = intent.getDoubleExtra("lat", 0);
        Double lng = intent.getDoubleExtra("lng", 0);

        LogHelper.e(TAG, "newmain on resume " + "shop name = " + name + "lat = " + lat + "lng = " + lng);

        if (lat > 0 && lng > 0) {
            shopCarFragment.firstRunSelectRight(lat, lng, name);
            selectFragment(INDEX_CART);
            // Removing the coordinates keeps the same point from being applied again on the next
            // resume; the "name" extra is left in place.
            intent.removeExtra("lat");
            intent.removeExtra("lng");
        }
    }

    private void getGift() {

        Gift gift = (Gift) getDataKeeper().get("gift");

        // A request is made only when there is no cached list or it is empty; otherwise the cached
        // gifts are kept as they are.
        if (gift == null || gift.getResult() == null || gift.getResult().size() < 1) {//本地没有礼物列表时才请求
            // giftNum is the cached gift version; when it is empty, "0" is sent, so a first run
            // asks for the list starting from version 0.
            String giftNum = (String) getDataKeeper().get("giftNum");
            if (StringUtils.isEmpty(giftNum)) {
                giftNum = "0";
            }

            RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.service.example/nl_service/findService/queryDirectSeedingGiftVersion").setQueue(true).requestJsonObjectEntity().addEntityParameter("versionNum", Integer.valueOf(giftNum)).transitionToRequest().builder(Gift.class, new OnIsRequestListener<Gift>() {
                @Override
                public void onNext(Gift gift) {
                    // Only code "2" updates the cache, storing the first result's version as
                    // giftNum along with the whole response; any other code leaves the cache
                    // empty, so the next resume asks again.
                    if ("2".equals(gift.getCode())) {//有新的礼物版本
                        NewMainActivity.this.getDataKeeper().put("giftNum", String.valueOf(gift.getResult().get(0).getVersion()));
                        NewMainActivity.this.getDataKeeper().put("gift", gift);
                    }
                }

                // Failures are ignored; since nothing was cached, the next resume sends the
                // request again.
                @Override
                public void onError(Throwable e) {

                }
            }).requestRxNoHttp();
        }
    }

    /**
     * 检查版本更新
     */
    private void getVersion() {

        try {
            // The installed versionName is sent and the server decides whether an update exists;
            // if the package lookup fails, the catch below skips the whole check.
            String versionNum = getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.service.example/nl_service/systemService/queryAppVersionForAndroid").setQueue(true).requestJsonObjectEntity()
                    .addEntityParameter("versionNum", versionNum)
                    .transitionToRequest().builder(AppVersion.class, new OnIsRequestListener<AppVersion>() {
                @Override
                public void onNext(AppVersion response) {
                    if ("0".equals(response.getCode())) {
                        final AppVersion.ResultBean bean = response.getResult().get(0);

                        ILog.d("更新地址 = " + bean.getDownloadUrl());
                        // isHaveUpdate "0" means an update exists; isMust "0" then leads to the
                        // forced dialog and "1" to the optional one, while any other value shows
                        // nothing.
                        if (bean.getIsHaveUpdate().equals("0")) {//有更新
                            ILog.d("检查更新 11111111");
                            if (bean.getIsMust().equals("0")) {//强制更新
                                ILog.d("检查更新 22222222");
                                // The forced dialog cannot be dismissed by cancelling, and
                                // declining it closes all activities through AppManager.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setMessage(response.getResult().get(0).getUpdateContent())
                                        .setTitle("有新版本，是否更新？")
                                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The download URL and new version go into the data
                                                // keeper before UpDateService is started, and the
                                                // service is started with an intent that carries no
                                                // extras.
                                                NewMainActivity.this.getDataKeeper().put("download", bean.getDownloadUrl());
                                                NewMainActivity.this.getDataKeeper().put("new_version", bean.getVersionNum());
                                                // When the system download manager is disabled the
                                                // dialog stays open and the user is told to download
                                                // and install by hand.
                                                if (!isDownloadManagerAvailable(mContext)) {
                                                    ToastUtil.showLongToast(mContext, "系统下载管理器不可用，请手动下载安装");
                                                } else {
                                                    Intent intent = new Intent(mContext, UpDateService.class);
                                                    mContext.startService(intent);
                                                    dialog.cancel();
                                                    ToastUtil.showToast(mContext, "正在后台下载");
                                                }
                                            }
                                        })
                                        .setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                AppManager.getAppManager().finishAllActivity();
                                            }
                                        }).setCancelable(false)
                                        .show();
                            } else if (bean.getIsMust().equals("1")) {//不是强制更新
                                ILog.d("检查更新 33333333");
                                // ignoreVersion holds the version the user last declined; a dialog
                                // appears only when the server's version differs, so with "2.1"
                                // ignored, "2.2" prompts while "2.1" stays silent.
                                Object ignoreVersionObj = NewMainActivity.this.getDataKeeper().get("ignoreVersion");
                                if (!StringUtils.isEmpty(ignoreVersionObj)) {//保存过忽略版本
                                    ILog.d("检查更新 44444444");
                                    // The offered version equals the ignored one, so only a log
                                    // line is written and no dialog is shown.
                                    if (bean.getVersionNum().equals(ignoreVersionObj.toString())) {
                                        ILog.d("检查更新 5555555555");
                                    } else {
                                        ILog.d("检查更新 666666666666666");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setMessage(response.getResult().get(0).getUpdateContent())
                                                .setTitle("有新版本，是否更新？")
                                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        NewMainActivity.this.getDataKeeper().put("download", bean.getDownloadUrl());
                                                        NewMainActivity.this.getDataKeeper().put("new_version", bean.getVersionNum());
                                                        if (!isDownloadManagerAvailable(mContext)) {
                                                            ToastUtil.showLongToast(mContext, "系统下载管理器不可用，请手动下载安装");
                                                        } else {
                                                            Intent intent = new Intent(mContext, UpDateService.class);
                                                            mContext.startService(intent);
                                                            dialog.cancel();
                                                            ToastUtil.showToast(mContext, "正在后台下载");
                                                        }
                                                    }
                                                })
                                                .setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // Declining stores this version as ignored, so the
                                                        // same version will not prompt again while it stays
                                                        // cached.
                                                        dialog.cancel();
                                                        NewMainActivity.this.getDataKeeper().put("ignoreVersion", bean.getVersionNum());
                                                    }
                                                }).setCancelable(false)
                                                .show();
                                    }
                                } else {
                                    // No version has been ignored yet, so the optional dialog is
                                    // always shown.
                                    ILog.d("检查更新 7777777777");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage(response.getResult().get(0).getUpdateContent())
                                            .setTitle("有新版本，是否更新？")
                                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    NewMainActivity.this.getDataKeeper().put("download", bean.getDownloadUrl());
                                                    NewMainActivity.this.getDataKeeper().put("new_version", bean.getVersionNum());
                                                    if (!isDownloadManagerAvailable(mContext)) {
                                                        ToastUtil.showLongToast(mContext, "系统下载管理器不可用，请手动下载安装");
                                                    } else {
                                                        Intent intent = new Intent(mContext, UpDateService.class);
                                                        mContext.startService(intent);
                                                        dialog.cancel();
                                                        ToastUtil.showToast(mContext, "正在后台下载");
                                                    }
                                                }
                                            })
                                            .setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    NewMainActivity.this.getDataKeeper().put("ignoreVersion", bean.getVersionNum());
                                                }
                                            }).setCancelable(false)
                                            .show();
                                }
                            }
                        }
                    }
                }

                // Network failures are ignored and no update prompt appears.
                @Override
                public void onError(Throwable e) {

                }
            }).requestRxNoHttp();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * 检测系统下载管理器是否可用
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 9) {
                return context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads") != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                        && context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads") != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        && context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads") != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The result comes back through onRequestPermissionsResult, whose default case passes it to
     * MPermission, which then calls the annotated success or failure method.
     */
    private void requestBasicPermission() {
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Camera requests made by saosao are handled here; every other code,
        // BASIC_PERMISSION_REQUEST_CODE included, goes to MPermission.
        switch (requestCode) {
            case CAMERA_PERMISSION:
                // An empty grantResults array, as when the request is interrupted, is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mContext, CaptureActivity2.class);
                    intent.putExtra("use_defualt_isbn_activity",
                            true);
                    startActivityForResult(intent, SCAN_REQUEST_CODE);
                } else {
                    Toast.makeText(this, "请手动打开摄像头权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Granting needs no further action; only denial gives feedback.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 根据启动参数跳转到订单、认证、商品等页面，然后开始定位
     */
    @Override
    protected void initData() {
        // initPage re-applies the highlight for the current index and uses the arrays filled in
        // initWidget, so that must run first.
        initPage();
        // orderfor "user" sends the extras to buyer order screens and anything else sends them to
        // seller screens; within each group only the first non-blank extra opens a screen.
        if (mIntent != null) {
            String orderNumber = mIntent.getStringExtra("orderNumber");
            String commodityId = mIntent.getStringExtra("commodityId");
            String orderfor = mIntent.getStringExtra("orderfor");
            int tab_current;
            // "current" is forwarded to the order screens as their starting tab, defaulting to 0.
            tab_current = mIntent.getIntExtra("current", 0);
            String tsnum_5 = mIntent.getStringExtra("tsnum_5");
            String tsnum_6 = mIntent.getStringExtra("tsnum_6");
            String tsnum_13 = mIntent.getStringExtra("tsnum_13");
            String tsnum_14 = mIntent.getStringExtra("tsnum_14");
            String tsnum_15 = mIntent.getStringExtra("tsnum_15");
            String tsnum_16 = mIntent.getStringExtra("tsnum_16");
            int currentpage = mIntent.getIntExtra("currentpage", 0);
            if (orderfor != null && orderfor.equals("user")) {
                if (orderNumber != null && orderNumber.trim().length() > 0) {
                    Intent oder = new Intent(this, MyOrderActivity.class);
                    oder.putExtra("orderNumber", orderNumber);
                    oder.putExtra("current", tab_current);
                    startActivity(oder);
                } else if (tsnum_5 != null && tsnum_5.trim().length() > 0) {

                    Intent oder = new Intent(this, MyOrderActivity.class);
                    oder.putExtra("tsnum_5", tsnum_5);

                    oder.putExtra("current", tab_current);
                    startActivity(oder);
                } else if (tsnum_6 != null && tsnum_6.trim().length() > 0) {
                    Intent oder = new Intent(this, MySellerOrderActivity.class);
                    oder.putExtra("tsnum_6", tsnum_6);
                    oder.putExtra("current", tab_current);
                    startActivity(oder);
                }
            } else {
                if (orderNumber != null && orderNumber.trim().length() > 0) {
                    Intent oder = new Intent(this, MySellerOrderSearchActivity.class);
                    oder.putExtra("orderNumber", orderNumber);
                    startActivity(oder);
                } else if (commodityId != null && commodityId.trim().length() > 0) {
                    Intent oder = new Intent(this, ProductManageActivity.class);
                    oder.putExtra("commodityId", commodityId);
                    startActivity(oder);
                }
            }

            // These four checks are independent of the order branch and of each other, so one
            // launch intent can open several screens in a row.
            if (tsnum_13 != null && tsnum_13.trim().length() > 0) {
                Intent oder = new Intent(this, GrrzActivity.class);
                oder.putExtra("tsnum_13", tsnum_13);
                startActivity(oder);
            }
            if (tsnum_14 != null && tsnum_14.trim().length() > 0) {
                Intent oder = new Intent(this, Qyrzctivity.class);
                oder.putExtra("tsnum_14", tsnum_14);
                startActivity(oder);
            }
            if (tsnum_15 != null && tsnum_15.trim().length() > 0) {
                Intent oder = new Intent(this, SellerInfoActivity.class);
                oder.putExtra("tsnum_15", tsnum_15);
                startActivity(oder);
            }
            if (tsnum_16 != null && tsnum_16.trim().length() > 0) {
                Intent oder = new Intent(this, ProductManageActivity.class);
                oder.putExtra("currentpage", currentpage);
                oder.putExtra("tsnum_16", tsnum_16);
                startActivity(oder);
            }
        }
        //开始定位
        startGetLocation();
        uploadNearby();
    }

    /**
     * The highlight swap clears currentTabIndex before setting index, so when the two are equal
     * the tab still ends up selected; reversing the order would leave it unselected.
     */
    private void initPage() {
        mVpContent.setCurrentItem(index, false);
        imagebuttons[currentTabIndex].setSelected(false);
        // 把原来选中的mFragment 设为false；
        imagebuttons[index].setSelected(true);
        textviews[currentTabIndex].setTextColor(getResources().getColor(R.color.t_5));
        textviews[index].setTextColor(getResources().getColor(R.color.shezhijine));
        currentTabIndex = index;
    }

    /**
     * setStatusColor resets the status bar first, and the mine tab then overrides it with the red
     * action-bar colour after switching.
     */
    public void onTabClicked(View view) {
        setStatusColor();
        switch (view.getId()) {
            case R.id.re_cart:
                selectFragment(INDEX_CART);
                break;
            case R.id.re_find:
                selectFragment(INDEX_FIND);
                break;
            case R.id.re_dipan:
                selectFragment(INDEX_DIPAN);
                break;
            case R.id.re_message:
                selectFragment(INDEX_MESSAGE);
                break;
            case R.id.re_wode:
                selectFragment(INDEX_WODE);
                StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorActionBarRed));
                break;
        }

    }

    /**
     * The parameter is the target page index despite its name; a page change made here also fires
     * onPageSelected, which updates the title and repeats the same highlight swap.
     */
    private void selectFragment(int iNDEX_CART) {
        index = iNDEX_CART;
        mVpContent.setCurrentItem(index, false);//把ViewPager滑倒指定的index位置
        imagebuttons[currentTabIndex].setSelected(false);
        // 把原来选中的mFragment 设为false；
        imagebuttons[index].setSelected(true);
        textviews[currentTabIndex].setTextColor(getResources().getColor(R.color.t_5));
        textviews[index].setTextColor(getResources().getColor(R.color.shezhijine));
        currentTabIndex = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for page changes made in code; index also decides where img_search
        // leads in onClick.
        index = position;
        // Cart shows the text button on the right, "抢地盘" shows neither right-side control, and the
        // other pages show the icon group.
        switch (index) {
            case 0:
                text_title.setText("购物车");
                title_right.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.GONE);
                break;
            case 1:
                text_title.setText("发现");
                title_right.setVisibility(View.GONE);
                ll_right.setVisibility(View.VISIBLE);
                break;
            case 2:
                text_title.setText("抢地盘");
                title_right.setVisibility(View.GONE);
                ll_right.setVisibility(View.GONE);
                break;
            case 3:
                text_title.setText("消息");
                title_right.setVisibility(View.GONE);
                ll_right.setVisibility(View.VISIBLE);
                break;
            case 4:
                text_title.setText("我的");
                title_right.setVisibility(View.GONE);
                ll_right.setVisibility(View.VISIBLE);
                break;
        }
        imagebuttons[currentTabIndex].setSelected(false);
        // 把原来选中的mFragment 设为false；
        imagebuttons[index].setSelected(true);
        textviews[currentTabIndex].setTextColor(getResources().getColor(R.color.t_5));
        textviews[index].setTextColor(getResources().getColor(R.color.shezhijine));
        currentTabIndex = index;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Built only once; the null check stops repeated calls from adding the five actions again.
     */
    private void initPopWindow() {
        if (titlePopup == null) {
            titlePopup = new TitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titlePopup.setItemOnClickListener(onitemClick);
            // 给标题栏弹窗添加子类
            titlePopup.addAction(new ActionItem(mContext, "发起群聊", R.mipmap.faqiqunliao));
            titlePopup.addAction(new ActionItem(mContext, "添加朋友", R.mipmap.tianjiapengyou));
            titlePopup.addAction(new ActionItem(mContext, "扫一扫", R.mipmap.faqiyaoqing));
            titlePopup.addAction(new ActionItem(mContext, "收款码", R.mipmap.shoufukuan));
            titlePopup.addAction(new ActionItem(mContext, "意见反馈", R.mipmap.bangzhuyufankui));
        }
    }


    public void saosao() {

        // The runtime check runs only above API 22; on older versions the permission is settled at
        // install, so the scanner opens directly.
        if(Build.VERSION.SDK_INT>22){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
            {
                //申请相机权限
                ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.CAMERA},CAMERA_PERMISSION);
            } else {

                Intent intent = new Intent(mContext, CaptureActivity2.class);
                intent.putExtra("use_defualt_isbn_activity",
                        true);
                startActivityForResult(intent, SCAN_REQUEST_CODE);
            }
        }else{
            Intent intent = new Intent(mContext, CaptureActivity2.class);
            intent.putExtra("use_defualt_isbn_activity",
                    true);
            startActivityForResult(intent, SCAN_REQUEST_CODE);
        }


    }

    @Override
    public int checkSelfPermission(String permission) {
        // Only delegates to the superclass; it adds no behaviour of its own.
        return super.checkSelfPermission(permission);
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.title_right, R.id.img_search, R.id.img_tianjia})
    public void onClick(View view) {
        // The same method is reached through the debounced listeners set up by the view binder, so
        // it handles exactly the four ids listed in the annotation.
        switch (view.getId()) {
            case R.id.button_title_left:
                Intent left_intent = new Intent(mContext, CategoryMainHomeActivity.class);
                startActivity(left_intent);
                break;
            case R.id.title_right:
                // Only the button label changes here; the flag is not passed to the shop fragment
                // in this class.
                isEditInShopCar = !isEditInShopCar;
                if (isEditInShopCar) {
                    title_right.setText("完成");
                } else {
                    title_right.setText("编辑");
                }
                break;
            case R.id.img_search:
                // On the find page, index 1, search opens contact search; on every other page it
                // opens the general search screen.
                if (index == 1) {
                    Intent intent = new Intent(mContext, SearchContactActivity.class);//搜索朋友页面
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SearchActivity.class);//搜索页面
                    startActivity(intent);
                }
                break;
            case R.id.img_tianjia:
                // The popup opens anchored to the add button.
                titlePopup.show(img_tianjia);
                break;
        }
    }

    /**
     * 按返回键时转入后台而不退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background so this activity keeps running; other keys
        // get the default handling.
        boolean flag = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);//后台暂停
            flag = true;//执行自己返回键处理方法
        } else {
            //执行重写前的方法
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // Back presses that reach here also only move the task to the background, so back never
        // finishes this activity.
        moveTaskToBack(false);
    }

    /**
     * Wraps the fragment in a one-item list and returns either the fragment already in its
     * container or the one passed in.
     */
    public TFragment addFragment(TFragment fragment) {
        List<TFragment> fragments = new ArrayList<>(1);
        fragments.add(fragment);
        return addFragments(fragments).get(0);
    }

    /**
     * For each fragment, if its container already holds a fragment that one is reused and the new
     * one is dropped, otherwise the new one is added; the returned list matches the input order.
     */
    public List<TFragment> addFragments(List<TFragment> fragments) {
        List<TFragment> fragmentList = new ArrayList<>(fragments.size());
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        boolean commit = false;

        for (int i = 0; i < fragments.size(); i++) {
            TFragment fragment = fragments.get(i);
            int id = fragment.getContainerId();

            TFragment current;
            Fragment find = fm.findFragmentById(id);

            if (find != null) {
                // The cast assumes whatever already occupies the container is a TFragment.
                current = (TFragment) find;
            } else {
                current = fragment;
                transaction.add(id, fragment);
                commit = true;
            }
            fragmentList.add(i, current);
        }
        // A commit happens only when something was added; commitAllowingStateLoss still runs after
        // state has been saved, and any exception from it is swallowed.
        if (commit) {
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {

            }
        }
        return fragmentList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before RESULT_OK and whatever the request code: a screen finishing with
        // LOCAL_SHOP as its result code switches to the cart page and passes its lat, lng and name
        // to the shop fragment.
        if (resultCode == LOCAL_SHOP) {
            LogHelper.e(TAG, "newmain onActivityResult requestCode" + requestCode + " resultCode " + resultCode + " lat=" + data.getDoubleExtra("lat", 0) + " lng= " + data.getDoubleExtra("lng", 0));
            selectFragment(INDEX_CART);
            shopCarFragment.selectRight(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0), data.getStringExtra("name"));
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The user is read again from the data keeper here rather than taken from the bean
            // field.
            User user = (User) getDataKeeper().get("user");
            User.ResultBean currentBean = user.getResult().get(0);
            if (requestCode == SCAN_REQUEST_CODE) {
                String isbn = data.getStringExtra("CaptureIsbn"); // 此处即为条形码或者二维码内容
                ILog.d("isbn = " + isbn);
                if (!TextUtils.isEmpty(isbn)) {
                    try {
                        // Text that looks like a web URL opens through ACTION_VIEW; anything else
                        // is parsed as JSON, and a parse failure lands in the catch below with the
                        // same "无法识别的二维码" toast.
                        if (Patterns.WEB_URL.matcher(isbn).matches() || URLUtil.isValidUrl(isbn)) {
                            Uri uri = Uri.parse(isbn);
                            Intent intent_view = new Intent(Intent.ACTION_VIEW,
                                    uri);
                            startActivity(intent_view);
                        } else {
                            JSONObject object = new JSONObject(isbn);
                            // JSON with "type" selects 0 profile, 1 payment-code push, 2 transfer
                            // payment or 3 join group, and other types do nothing; JSON without it
                            // is read as a shop offline-payment code needing shopId and
                            // isShopUnderLinePay.
                            if(object.has("type")){
                                // type and userId are fields, so they keep the values from the
                                // last scanned code.
                                type = object.getString("type");
                                if ("0".equals(type)) {//个人详情
                                    userId = object.getString("userId");
                                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                    intent.putExtra("type", "2");
                                    intent.putExtra("id", Integer.valueOf(userId));
                                    startActivity(intent);
                                } else if ("1".equals(type)) {//收款码
                                    userId = object.getString("userId");
                                    RxRequestConfig.ConfigBuilder builder = RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.service.example/nl_service/systemService/pushPaymentCodeTs").setQueue(true).requestJsonObjectEntity()
                                            .addEntityParameter("userId", currentBean.getId()).addEntityParameter("pushUserId", Integer.valueOf(userId)).transitionToRequest();
                                    OnIsRequestListener listener = new OnIsRequestListener<BaseResponse>() {
                                        @Override
                                        public void onNext(BaseResponse baseResponse) {
                                            if ("0".equals(baseResponse.getCode())) {//成功
                                                ToastUtil.showToast(mContext, "请稍后");
                                            } else {
                                                ToastUtil.showToast(mContext, baseResponse.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.showToast(mContext, "请重试");
                                        }
                                    };
                                    builder.builder(BaseResponse.class, listener).requestRxNoHttp();
                                } else if("2".equals(type)){//订单
                                    userId = object.getString("userId");
                                    // optString returns "" for a missing key, so price, remarks
                                    // and nickName may be empty, while getString makes userId
                                    // required.
                                    String price =object.optString("price");
                                    String remarks = object.optString("remarks");
                                    String nickName = object.optString("nickName");
                                    Intent intent3 = new Intent(mContext, OrderPayActivity.class);
                                    intent3.putExtra("sessionType", SessionTypeEnum.P2P);
                                    intent3.putExtra("toUserId",userId);
                                    intent3.putExtra("payUserId", String.valueOf(currentBean.getId()));
                                    intent3.putExtra("money",price);
                                    intent3.putExtra("remarks",remarks);
                                    intent3.putExtra("type", 6);
                                    intent3.putExtra("payNum", "010");
                                    intent3.putExtra("nickName",nickName);
                                    // When the payment screen returns, request code TRANSFER
                                    // matches none of the branches in this method.
                                    startActivityForResult(intent3, TRANSFER);
                                }else if("3".equals(type)){//扫码加入群聊
                                    String tid = object.getString("id");
                                    RxRequestConfig.ConfigBuilder builder = RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.service.example/nl_service/scTeamService/addTeamMember").setQueue(true).requestJsonObjectEntity()
                                            .addEntityParameter("userId", currentBean.getId()).addEntityParameter("teamId", Integer.valueOf(tid)).addEntityParameter("addUserId", currentBean.getId()).addEntityParameter("msg", "扫码加入群聊").transitionToRequest();
                                    OnIsRequestListener listener = new OnIsRequestListener<BaseResponse>() {
                                        @Override
                                        public void onNext(BaseResponse baseResponse) {
                                            if ("0".equals(baseResponse.getCode())) {//成功
                                                ToastUtil.showToast(mContext, "加入群聊成功");
                                            } else {
                                                ToastUtil.showToast(mContext, baseResponse.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.showToast(mContext, "请重试");
                                        }
                                    };
                                    builder.builder(BaseResponse.class, listener).requestRxNoHttp();
                                }
                            }else{
                                // 商家线下支付二维码
                                String shopId = object.getString("shopId");
                                // getInt throws JSONException when the key is missing or not
                                // numeric, which ends in the unrecognised-code toast.
                                int isShopUnderLinePay = object.getInt("isShopUnderLinePay");
                                int myUserId = currentBean.getId();
                                //0 可以支付

                                if (isShopUnderLinePay == 0){
                                    RxRequestConfig.ConfigBuilder builder = RxNoHttpUtils.rxNoHttpRequest()
                                            .post().url("http://api.service.example/nl_service/retailersService/loadShopUnderLinePay").setQueue(true).requestJsonObjectEntity()
                                            .addEntityParameter("userId", myUserId)
                                            .addEntityParameter("shopId", shopId)
                                            .transitionToRequest();
                                    OnIsRequestListener listener = new OnIsRequestListener<LoadUnderLinePay>() {
                                        @Override
                                        public void onNext(LoadUnderLinePay baseResponse) {
                                            if ("0".equals(baseResponse.getCode())) {//成功
                                                Intent intent3 = new Intent(mContext, OrderPayActivity.class);
                                                intent3.putExtra("sessionType", SessionTypeEnum.P2P);
                                                intent3.putExtra("payUserId", String.valueOf(myUserId));
                                                intent3.putExtra("type", 6);
                                                intent3.putExtra("payNum", "015");
                                                // The shop's scales, caps, name and the user's
                                                // points come from the first result and are passed
                                                // to the payment screen under the keys it reads.
                                                Double giveTfoaScale = baseResponse.getResult().get(0).getShopUnderLine();
                                                Double useTfoaScale = baseResponse.getResult().get(0).getShopUnderLineUse();
                                                Double useTfoaMax = baseResponse.getResult().get(0).getShopUnderLineUseUp();
                                                Double giveTfoaMax = baseResponse.getResult().get(0).getShopUnderLineUp();
                                                String shop_name = baseResponse.getResult().get(0).getShopName();
                                                Double integral = baseResponse.getResult().get(0).getUserIntegral();
                                                Double integralPrice = baseResponse.getResult().get(0).getIntegralPrice();
                                                intent3.putExtra("integralPrice", integralPrice);
                                                intent3.putExtra("integral", integral);
                                                intent3.putExtra("shopId", shopId);
                                                intent3.putExtra("giveTfoaScale", giveTfoaScale);
                                                intent3.putExtra("useTfoaScale", useTfoaScale);
                                                intent3.putExtra("useTfoaMax", useTfoaMax);
                                                intent3.putExtra("giveTfoaMax", giveTfoaMax);
                                                intent3.putExtra("shop_name", shop_name);
                                                startActivityForResult(intent3, TRANSFER);

                                            } else {
                                                ToastUtil.showToast(mContext, baseResponse.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.showToast(mContext, "请重试");
                                        }
                                    };
                                    builder.builder(LoadUnderLinePay.class, listener).requestRxNoHttp();

                                }else {
                                    Toast.makeText(this, "线下支付异常 isShopUnderLinePay = " + isShopUnderLinePay, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "无法识别的二维码",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "无法识别的二维码",
                            Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * Last scanned type and user id, written by onActivityResult.
     */
    String type = "";
    String userId = "";

    @Override
    public void onUserInfoCleared(int i) {

    }

    @Override
    public void onNearbyInfoSearched(NearbySearchResult nearbySearchResult, int resultCode) {
        // With no listener the result is dropped before any processing or logging.
        if (nearbyPeopleListener == null) {
            return;
        }
        // resultCode 1000 is treated as success; any other code hands null to the listener and
        // logs the code.
        if (resultCode == 1000) {
            if (nearbySearchResult != null
                    && nearbySearchResult.getNearbyInfoList() != null
                    && nearbySearchResult.getNearbyInfoList().size() > 0) {
                // Kept so getGaoDeNearbyPeople can find distance and position once the server's
                // user details arrive.
                gaodeNearbyInfo = nearbySearchResult.getNearbyInfoList();
                NearbyInfo nearbyInfo = nearbySearchResult.getNearbyInfoList().get(0);
                // mResultText is only used for the log line at the end of this method.
                mResultText = "周边搜索结果为" + "size "
                        + nearbySearchResult.getNearbyInfoList().size()
                        + " first：" + nearbyInfo.getUserID() + "  "
                        + nearbyInfo.getDistance() + "  "
                        + nearbyInfo.getDrivingDistance() + "  "
                        + nearbyInfo.getTimeStamp() + "  "
                        + nearbyInfo.getPoint().toString();
                if (nearbyPeopleListener != null) {
                    getNearbyPoeplesInfo(nearbySearchResult.getNearbyInfoList());
                }
            } else {
                nearbyPeopleListener.getList(null);
                mResultText = "周边搜索结果为空";
            }
        } else {
            nearbyPeopleListener.getList(null);
            mResultText = "周边搜索出现异常，异常码为：" + resultCode;
        }
        LogUtil.e("myservice", "newmain onNearbyInfoSearched:" + mResultText);
    }

    String mResultText;

    /**
     * Builds a comma-separated id list without the user's own id; with ids "12", "7", "30" and own
     * id 7 it gives "12,30", and if only the user was found the listener gets null and no request
     * is sent.
     */
    private void getNearbyPoeplesInfo(List<NearbyInfo> nearbyInfoList) {
        if (nearbyInfoList != null && nearbyInfoList.size() > 0) {
            nearbyPeopleIDList = new StringBuffer();
            for (int i = 0; i < nearbyInfoList.size(); i++) {
                if (!nearbyInfoList.get(i).getUserID().equals("" + bean.getId())) {
                    if (nearbyPeopleIDList.length() > 0) {
                        nearbyPeopleIDList.append(",");
                    }
                    nearbyPeopleIDList.append(nearbyInfoList.get(i).getUserID());
                }
            }
            if (nearbyPeopleIDList.toString().length() == 0) {
                nearbyPeopleListener.getList(null);
            } else {
                getNearbyPeopleInfo(nearbyPeopleIDList.toString());
            }
        } else {
            nearbyPeopleListener.getList(null);
        }
    }

    /**
     * Rebuilt from scratch on each search result.
     */
    private StringBuffer nearbyPeopleIDList;

    /**
     * Linear search by the id string; returns null when no entry has that id.
     */
    private NearbyInfo getGaoDeNearbyPeople(String id) {
        for (int i = 0; i < gaodeNearbyInfo.size(); i++) {
            if (gaodeNearbyInfo.get(i).getUserID().equals(id)) {
                return gaodeNearbyInfo.get(i);
            }
        }
        return null;
    }

    /**
     * Sends the user's own id with the comma-separated list; on code "0" it builds one
     * NearbyPeople per non-null record, other codes toast and hand null, and failures toast and
     * hand null.
     */
    public void getNearbyPeopleInfo(String queryUserIdList) {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.service.example/nl_service/userService/queryUserInfoForBatch").
                setQueue(true).requestJsonObjectEntity().addEntityParameter("userId",bean.getId()).
                addEntityParameter("queryUserIdList",queryUserIdList).
                transitionToRequest().builder(QueryUserInfoByIds.class, new OnIsRequestListener<QueryUserInfoByIds>() {
            @Override
            public void onNext(QueryUserInfoByIds response) {
                // The listener is checked again because it may have been cleared while the request
                // was in flight.
                if (nearbyPeopleListener == null) {
                    return;
                }
                if ("0".equals(response.getCode())) {
                    // A code "0" reply with a null or empty result leaves the listener uncalled.
                    if (response.getResult() != null && response.getResult().size() > 0) {
                        ArrayList<NearbyPeople> beans = new ArrayList<>();
                        for (int i = 0; i < response.getResult().size(); i++) {
                            QueryUserInfoByIds.ResultBean resultBean = response.getResult().get(i);
                            if (resultBean != null) {
                                // Matches on the id as a string, the same form the search
                                // returned, so distance and coordinates come from the search while
                                // name, age and profile fields come from the server.
                                NearbyInfo gaodeBean = getGaoDeNearbyPeople(resultBean.getId() + "");
                                NearbyPeople bean = new NearbyPeople();
                                bean.setName(resultBean.getNickName());
                                bean.setId(resultBean.getId() + "");
                                bean.setDistance(gaodeBean.getDistance());
                                bean.setLat(gaodeBean.getPoint().getLatitude());
                                bean.setLng(gaodeBean.getPoint().getLongitude());
                                bean.setAge(resultBean.getAge());
                                bean.setSex(resultBean.getGender());
                                bean.setPro(resultBean.getIndustryName());
                                bean.setIndustryId(resultBean.getIndustryId());
                                bean.setSign(resultBean.getAutograph());
                                bean.setHeadPortraitPathUrl(resultBean.getHeadPortraitPathUrl());
                                beans.add(bean);
                            }
                        }
                        nearbyPeopleListener.getList(beans);
                    }

                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    nearbyPeopleListener.getList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                if (nearbyPeopleListener != null) {
                    nearbyPeopleListener.getList(null);
                }
            }
        }).requestRxNoHttp();

    }


    @Override
    public void onNearbyInfoUploaded(int i) {

    }


    /**
     * Created on the first good fix and then reused; the upload callback returns it only once it
     * has a user id.
     */
    private UploadInfo uploadInfoNearby;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // These calls discard their results; only latitude and longitude are used.
                amapLocation.getLocationType();//获取当前定位结果来源
                Double lat = amapLocation.getLatitude();//获取纬度
                Double lng = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                // The existing point is updated in place rather than replaced; uploadInfoNearby's
                // point is set only once, from the first fix.
                if (myLatLonPoint == null) {
                    myLatLonPoint = new LatLonPoint(lat, lng);
                } else {
                    myLatLonPoint.setLatitude(lat);
                    myLatLonPoint.setLongitude(lng);
                }
                if (uploadInfoNearby == null) {
                    uploadInfoNearby = new UploadInfo();
                    uploadInfoNearby.setCoordType(1);//1 表示高德坐标
                    uploadInfoNearby.setPoint(myLatLonPoint);
                }
                // The user id is set on every good fix; the upload callback returns null until
                // this has run at least once.
                uploadInfoNearby.setUserID("" + bean.getId()); //设置上传的用户ID
                LogUtil.e("myservice", "我实时定位的id = " + uploadInfoNearby.getUserID());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    NearbySearch mNearbySearch;

    /**
     * The listener is registered only while mNearbySearch is null; the auto upload asks the
     * callback every 30 * 1000 ms, and a null return sends nothing that round.
     */
    private void uploadNearby() {
        if (mNearbySearch == null) {
            mNearbySearch = NearbySearch.getInstance(getApplicationContext());
            //设置用户查询监听
            NearbySearch.getInstance(getApplicationContext()).addNearbyListener(this);
        }
        mNearbySearch.startUploadNearbyInfoAuto(new UploadInfoCallback() {
            @Override
            public UploadInfo OnUploadInfoCallback() {
                if (myLatLonPoint != null
                        && uploadInfoNearby != null
                        && uploadInfoNearby.getUserID() != null
                        && uploadInfoNearby.getUserID().length() > 0) {
                    LogUtil.e("myservice", "我上传的id = " + uploadInfoNearby.getUserID() + " 经度 = " + myLatLonPoint.getLatitude() + " 纬度 = " + myLatLonPoint.getLongitude());
                    return uploadInfoNearby;
                }
                return null;
            }
        }, 30 * 1000);
    }

    /**
     * The client and options are built once with high accuracy and a 60 * 1000 ms interval, while
     * startLocation is called on every call.
     */
    private void startGetLocation() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(60 * 1000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }

        mlocationClient.startLocation();
    }


    @Override
    protected void onDestroy() {
        // Tears down in reverse: the EventBus registration, the nearby auto upload and listener,
        // then location updates, nulling the fields so the null-guarded setup code would build
        // them again.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mNearbySearch != null) {
            mNearbySearch.stopUploadNearbyInfoAuto();
            mNearbySearch.removeNearbyListener(this);
            mNearbySearch = null;
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.stopAssistantLocation();
            mlocationClient = null;
        }
    }
}
