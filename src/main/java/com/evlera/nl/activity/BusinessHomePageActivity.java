/*
 * Seller home screen that keeps its content hidden until three account checks come back. On each
 * resume a handler message fires three server queries: real-name check, shop check and shop base
 * info. Each successful reply records a state and posts its own message, and processStateResult
 * acts once all three flags are set. It then either reveals the page with today's totals and the
 * avatar, or opens a dialog listing each check's status with links to act on it. One onClick
 * serves both the page entries and the dialog rows; a separate query toggles the free-leads row,
 * and scrolling fades in the top bar.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AddCyt;
import com.evlera.nl.bean.QueryDianPuAuth;
import com.evlera.nl.bean.QueryMyApplyFranchise;
import com.evlera.nl.bean.QueryRealNameAuth;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.QueryUserCytStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.ILog;
import com.evlera.nl.view.MyScrollView;
import com.evlera.nl.widget.dialog.QUMITipDialog;

/**
 * 商家主界面
 */
public class BusinessHomePageActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

    /**
     * Fields marked with Bind are written by the generated binder, which fails if any of these ids
     * is missing from the layout. For that reason they stay package-visible.
     */
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;//返回按钮
    @Bind(R.id.title_right)
    TextView title_right;//前往

    @Bind(R.id.ll_order)
    LinearLayout ll_order;//订单状态

    @Bind(R.id.mflsj)
    LinearLayout mflsj;//免费领商机
    @Bind(R.id.mflsj_line)
    ImageView mflsj_line;

    @Bind(R.id.bzj_image)
    ImageView bzj_image;//信用保证金

    @Bind(R.id.baseinfo)
    TextView baseinfo;//商家资料

    @Bind(R.id.business_home_whole)
    View business_home_whole;

    @Bind(R.id.business_name)
    TextView business_name;//店铺名称
    @Bind(R.id.shop_total_price)
    TextView shop_total_price;//今日订单总价
    @Bind(R.id.shop_total_orders)
    TextView shop_total_orders;//今日成交订单数量
    @Bind(R.id.head_img)
    ImageView head_img;
    /**
     * Both are read in getContentView from the data keeper entry named user. bean is its first
     * result and supplies the userId sent with the requests here.
     */
    User user;
    User.ResultBean bean;
    @Bind(R.id.title_line)
    View title_line;//标题线
    @Bind(R.id.top_bg)
    View top_bg;//顶部布局
    @Bind(R.id.me_sv)
    MyScrollView me_sv;//滚动视图
    /**
     * Computed in initWidget with integer division, so a 101-pixel title line gives 50. onScroll
     * uses it as the distance over which the top bar goes from clear to opaque.
     */
    int hight;//title_line 高度的一半 滚动到这个位置时 顶部布局完全显示
    /**
     * Last non-empty replies of the three checks. The dialog rows pass them on when a check was
     * refused, and mBaseMessageBean also fills the header and feeds several page entries.
     */
    private QueryRealNameAuth.ResultBean mRealNameBean = null;
    private QueryDianPuAuth.ResultBean mDianPuBean = null;
    private QueryShop.ResultBean mBaseMessageBean = null;

    private Handler mHandler = null;

    /**
     * -1 means the check has no record (empty result). Other values come from the reply's
     * applyState, and the dialog treats 0 as done, 1 as under review and 2 as refused.
     */
    private int mRealNameAuthState = -1;
    private int mDianPuAuthState = -1;
    private int mBaseMessageState = -1;

    /**
     * Set by handler messages 0, 1 and 2 and cleared in onResume. They let processStateResult wait
     * for all three replies, whatever order they arrive in.
     */
    private boolean mIsRealNameAuthGet = false;
    private boolean mIsDianPuAuthGet = false;
    private boolean mIsBaseMessageGet = false;

    private QUMITipDialog mDialog = null;
    private Dialog mStateDialog = null;
    private QueryUserCytStatus.ResultBean mCytStatus = null;
    /**
     * Set to true by showStateResultDialog when the matching state is 0 and never set back to
     * false here. A value recorded for an earlier dialog therefore still counts when the pay
     * button is judged later.
     */
    private boolean shimingrenzhen = false;
    private boolean qiyerenzhen = false;
    private boolean jibenrenzhen = false;

    /**
     * Runs before the layout is set, so user and bean are ready for every later step. A missing
     * user entry or an empty result list throws here, and the screen never opens.
     */
    @Override
    protected int getContentView() {
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        return R.layout.activity_business_home_page;
    }

    /**
     * mutate gives top_bg its own drawable state, so setting alpha here and in onScroll does not
     * change other views that use the same background resource. The content stays gone until
     * processStateResult reveals it.
     */
    @Override
    protected void initWidget() {
        me_sv.setScrolListener(this);
        top_bg.getBackground().mutate().setAlpha(0);
        hight = title_line.getLayoutParams().height / 2;
        business_home_whole.setVisibility(View.GONE);

        // Because mHandler and this dialog are both created here, initWidget must run before
        // onResume, which uses both. showStateResultDialog reuses this instance. It is not made
        // non-cancelable, so the back key can still cancel it, and the cancel listener then
        // finishes the screen.
        mStateDialog = new Dialog(this);
        mStateDialog.setCanceledOnTouchOutside(false);
        mStateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Message codes: 0, 1 and 2 mark the real-name, shop check and base info replies as
        // arrived. 3 opens CytActivity and closes this screen. 4 starts the three queries. The
        // no-argument Handler uses the looper of the thread that ran initWidget, so the view
        // updates below happen there.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        BusinessHomePageActivity.this.mIsRealNameAuthGet = true;
                        BusinessHomePageActivity.this.processStateResult();
                        break;
                    case 1:
                        BusinessHomePageActivity.this.mIsDianPuAuthGet = true;
                        BusinessHomePageActivity.this.processStateResult();
                        break;
                    case 2:
                        BusinessHomePageActivity.this.mIsBaseMessageGet = true;
                        BusinessHomePageActivity.this.processStateResult();
                        // The header is filled only when the base info reply had an entry; with an
                        // empty reply, the name and totals keep their layout text. The bean is
                        // also stored in the data keeper under BaseMessageBean.
                        if (BusinessHomePageActivity.this.mBaseMessageBean != null) {
                            BusinessHomePageActivity.this.business_name.setText(BusinessHomePageActivity.this.mBaseMessageBean.getName());
                            // Prefixed with the currency sign, so a value of 128.5 shows as
                            // ￥128.5. The order count is turned into text by concatenating it with
                            // an empty string.
                            BusinessHomePageActivity.this.shop_total_price.setText("￥" +
                                    BusinessHomePageActivity.this.mBaseMessageBean.getTodayOrderPirce());
                            BusinessHomePageActivity.this.shop_total_orders.setText("" +
                                    BusinessHomePageActivity.this.mBaseMessageBean.getTodayOrderNum());
                            BusinessHomePageActivity.this.getDataKeeper().put("BaseMessageBean",
                                    BusinessHomePageActivity.this.mBaseMessageBean);
                        }
                        break;
                    case 3:
                        // Only getUserCYTStatus sends this, and only when the user's VIP flag is
                        // not 0.
                        Intent intent = new Intent(mContext, CytActivity.class);
                        BusinessHomePageActivity.this.startActivity(intent);
                        BusinessHomePageActivity.this.finish();
                        break;
                    case 4:
                        // Sent from onResume, and by getUserCYTStatus when the VIP flag is 0.
                        BusinessHomePageActivity.this.getUserRealAuthState();
                        break;
                    default:
                        break;
                }
            }

        };
    }

    /**
     * Nothing loads here; all requests start from onResume instead.
     */
    @Override
    protected void initData() {
    }

    /**
     * 获取商户领取商机列表
     */
    public void getJoinData() {
        // Posts the userId and shows a non-cancelable waiting dialog while the request runs. Only
        // a reply with code 0 and at least one entry changes anything: an isReceive of 1 on the
        // first entry shows the free-leads row and its divider, and any other value hides both. A
        // failed code, an empty list or a network error leaves their visibility as it was.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/integralService/queryMyApplyFranchise")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(QueryMyApplyFranchise.class, new OnIsRequestListener<QueryMyApplyFranchise>() {
                    @Override
                    public void onNext(QueryMyApplyFranchise queryMyApplyFranchise) {
                        if ("0".equals(queryMyApplyFranchise.getCode()) && queryMyApplyFranchise.getResult() != null
                                && queryMyApplyFranchise.getResult().size() > 0) {
                            if (queryMyApplyFranchise.getResult().get(0).getIsReceive() == 1) {
                                mflsj.setVisibility(View.VISIBLE);
                                mflsj_line.setVisibility(View.VISIBLE);
                            } else {
                                mflsj.setVisibility(View.GONE);
                                mflsj_line.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 用户进入页面时判断状态等数据
     */
    @Override
    public void onResume() {
        // Dismisses the old status dialog and clears the three flags before posting message 4.
        // processStateResult then waits for a fresh set of replies, so returning from a check
        // screen rebuilds the dialog or the page from current data.
        super.onResume();
        if (mStateDialog != null) {
            mStateDialog.dismiss();
        }
        mIsRealNameAuthGet = false;
        mIsDianPuAuthGet = false;
        mIsBaseMessageGet = false;
        mHandler.sendEmptyMessage(4);
        //获取领取商机列表
        getJoinData();
    }

    /**
     * 获取用户诚意通vip状态
     */
    private void getUserCYTStatus() {
        // Posts the userId. A code other than 0, an empty or null first entry, or a network error
        // shows a message and closes the screen. Otherwise the first entry is kept in mCytStatus.
        // A VIP flag of 0 posts message 4 to run the checks; any other value posts 3 to open
        // CytActivity.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/userService/queryUserRunData")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(QueryUserCytStatus.class, new OnIsRequestListener<QueryUserCytStatus>() {
                    @Override
                    public void onNext(QueryUserCytStatus queryUserCytStatus) {
                        if ("0".equals(queryUserCytStatus.getCode())) {
                            if (queryUserCytStatus.getResult() == null || queryUserCytStatus.getResult().size() <= 0 ||
                                    queryUserCytStatus.getResult().get(0) == null) {
                                ToastUtil.showToast(mContext, queryUserCytStatus.getMsg());
                                BusinessHomePageActivity.this.finish();
                            } else {
                                mCytStatus = queryUserCytStatus.getResult().get(0);
                                if (queryUserCytStatus.getResult().get(0).getIsCytVip() == 0) {
                                    BusinessHomePageActivity.this.mHandler.sendEmptyMessage(4);
                                } else {
                                    BusinessHomePageActivity.this.mHandler.sendEmptyMessage(3);
                                }
                            }
                        } else {
                            Toast.makeText(BusinessHomePageActivity.this, queryUserCytStatus.getMsg(), Toast.LENGTH_SHORT).show();
                            BusinessHomePageActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BusinessHomePageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        BusinessHomePageActivity.this.finish();
                    }
                }).requestRxNoHttp();
    }

    /**
     * 当实名认证、企业认证、基本信息都获取完成后 对其状态进行处理，如果状态符合要求的话直接显示商家首页
     */
    private void processStateResult() {
        // Does nothing until all three flags are set. Because && binds tighter than ||, the dialog
        // opens in three cases: the real-name and shop states are both non-zero, the base info
        // state is non-zero, or the stored user's VIP flag is non-zero. For example, real-name 0,
        // shop 1, base 0 and VIP 0 shows the page. Real-name 1, shop 2 and base 0 opens the
        // dialog.
        if (mIsRealNameAuthGet && mIsDianPuAuthGet && mIsBaseMessageGet) {
            if (mRealNameAuthState != 0 && mDianPuAuthState != 0 ||
                    mBaseMessageState != 0 || user.getResult().get(0).getIsCytVip() != 0) {
                showStateResultDialog();
            } else {
                // Only this path reveals the page and loads the avatar, with the default avatar
                // shown as a placeholder while it loads.
                business_home_whole.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(bean.getHeadPortraitPathUrl())
                        .placeholder(R.mipmap.img_default_avatar)
                        .centerCrop()
                        .into(head_img);
            }
        }
    }

    /**
     * 获取用户实名认证、店铺认证和店铺基本信息状态
     */
    private void getUserRealAuthState() {
        // Re-reads the user from the data keeper into locals that shadow the fields, so the id
        // sent is whatever the keeper holds at this moment.
        User user = (User) getDataKeeper().get("user");
        User.ResultBean bean = user.getResult().get(0);
        // The three requests are issued one after another without waiting, so their replies can
        // come back in any order. Each reply posts its own message, and the flags track when all
        // three have arrived.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/userService/queryRealNameAuth")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(QueryRealNameAuth.class, new OnIsRequestListener<QueryRealNameAuth>() {
                    @Override
                    public void onNext(QueryRealNameAuth queryRealNameAuth) {
                        ILog.d("QUERY_REAL_NAME_AUTH 返回");
                        // Code 0 counts as an answer even with no entry; that records -1, so the
                        // dialog offers to start the check. Any other code, or a network error,
                        // only shows a toast. No message is posted and the flag stays false, so
                        // neither the page nor the dialog appears until the next resume.
                        if ("0".equals(queryRealNameAuth.getCode())) {
                            if (queryRealNameAuth.getResult() == null || queryRealNameAuth.getResult().size() <= 0 ||
                                    queryRealNameAuth.getResult().get(0) == null) {
                                mRealNameAuthState = -1;
                            } else {
                                mRealNameAuthState = queryRealNameAuth.getResult().get(0).getApplyState();
                                mRealNameBean = queryRealNameAuth.getResult().get(0);
                            }
                            BusinessHomePageActivity.this.mHandler.sendEmptyMessage(0);
                        } else {
                            Toast.makeText(BusinessHomePageActivity.this, queryRealNameAuth.getMsg() + " \n请退出后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BusinessHomePageActivity.this, e.getMessage() + " \n请退出后重试", Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/retailersService/queryShopEnterpriseAuth")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(QueryDianPuAuth.class, new OnIsRequestListener<QueryDianPuAuth>() {
                    @Override
                    public void onNext(QueryDianPuAuth queryDianPuAuth) {
                        if ("0".equals(queryDianPuAuth.getCode())) {
                            if (queryDianPuAuth.getResult() == null || queryDianPuAuth.getResult().size() <= 0 ||
                                    queryDianPuAuth.getResult().get(0) == null) {
                                mDianPuAuthState = -1;
                            } else {
                                mDianPuAuthState = queryDianPuAuth.getResult().get(0).getApplyState();
                                mDianPuBean = queryDianPuAuth.getResult().get(0);
                            }
                            BusinessHomePageActivity.this.mHandler.sendEmptyMessage(1);
                        } else {
                            Toast.makeText(BusinessHomePageActivity.this, queryDianPuAuth.getMsg() + " \n请退出后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BusinessHomePageActivity.this, e.getMessage() + " \n请退出后重试", Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/retailersService/queryShop")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(QueryShop.class, new OnIsRequestListener<QueryShop>() {
                    @Override
                    public void onNext(QueryShop queryShop) {
                        // Besides the state, this reply's entry becomes mBaseMessageBean, which
                        // the header, the announcement entry and the promotion entry read later.
                        if ("0".equals(queryShop.getCode())) {
                            if (queryShop.getResult() == null || queryShop.getResult().size() <= 0 || queryShop.getResult().get(0) == null) {
                                mBaseMessageState = -1;
                            } else {
                                mBaseMessageState = queryShop.getResult().get(0).getApplyState();
                                mBaseMessageBean = queryShop.getResult().get(0);
                            }
                            BusinessHomePageActivity.this.mHandler.sendEmptyMessage(2);
                        } else {
                            Toast.makeText(BusinessHomePageActivity.this, queryShop.getMsg() + " \n请退出后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BusinessHomePageActivity.this, e.getMessage() + " \n请退出后重试", Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();
    }

    /**
     * Serves both the page views wired by the binder and the status dialog's views.
     * showStateResultDialog registers the dialog views itself with this activity as listener,
     * which is why their ids are absent from the OnClick list.
     */
    @Override
    @OnClick({R.id.button_title_left, R.id.daifukuan, R.id.daifahuo, R.id.daishouhuo, R.id.daipingjia, R.id.tuikuanzhong,
            R.id.jycg, R.id.ll_underpay_code, R.id.ll_gpgl, R.id.ll_ksfb, R.id.ll_flsz, R.id.ll_gonggao, R.id.title_right, R.id.ll_cyt,
            R.id.cxrz, R.id.mflsj, R.id.bzj_image, R.id.yxtg, R.id.baseinfo, R.id.ll_order})
    public void onClick(View v) {
        switch (v.getId()) {
            // Shop name and id are added only when base info has arrived; otherwise the detail
            // screen starts without them.
            case R.id.title_right://前往
                Intent i = new Intent(mContext, ShopDatailActivity.class);
                if (mBaseMessageBean != null) {
                    i.putExtra("shopname", mBaseMessageBean.getName());
                    i.putExtra("shopid", mBaseMessageBean.getId());
                }
                startActivity(i);
                break;
            case R.id.button_title_left://返回
                finish();
                break;
            case R.id.bzj_image://保证金
                Intent intent2 = new Intent(mContext, BondActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_order://全部订单

                Intent intent = new Intent(mContext, MySellerOrderActivity.class);
                startActivity(intent);

                break;
            // Opens the same screen as the all-orders entry, with no current extra. The status
            // entries below pass current values 1 through 5 in the order they appear.
            case R.id.daifukuan://待付款
                Intent intent01 = new Intent(mContext, MySellerOrderActivity.class);
                startActivity(intent01);
                break;
            case R.id.daifahuo://待发货
                Intent intent02 = new Intent(mContext, MySellerOrderActivity.class);
                intent02.putExtra("current", 1);
                startActivity(intent02);
                break;
            case R.id.daishouhuo://待收货
                Intent intent03 = new Intent(mContext, MySellerOrderActivity.class);
                intent03.putExtra("current", 2);
                startActivity(intent03);
                break;
            case R.id.daipingjia://待评价
                Intent intent04 = new Intent(mContext, MySellerOrderActivity.class);
                intent04.putExtra("current", 3);
                startActivity(intent04);
                break;
            case R.id.tuikuanzhong://退款中
                Intent intent05 = new Intent(mContext, MySellerOrderActivity.class);
                intent05.putExtra("current", 4);
                startActivity(intent05);
                break;
            case R.id.jycg://交易成功
                Intent intent06 = new Intent(mContext, MySellerOrderActivity.class);
                intent06.putExtra("current", 5);
                startActivity(intent06);
                break;
            case R.id.ll_underpay_code://代付款订单码
                Intent intent07 = new Intent(mContext, SFKCodeShopActivity.class);
                startActivity(intent07);
                break;
            case R.id.ll_gpgl:// 商品管理
                Intent i1 = new Intent(mContext, ProductManageActivity.class);
                startActivity(i1);
                break;
            case R.id.ll_ksfb://快速发布
                Intent i2 = new Intent(mContext, ProductAddActivity.class);
                startActivity(i2);
                break;
            case R.id.ll_flsz://分类设置
                Intent i3 = new Intent(mContext, CategorySetActivity.class);
                startActivity(i3);
                break;
            case R.id.ll_cyt://诚意通
                Intent i4 = new Intent(mContext, CytActivity.class);
                startActivity(i4);
                break;
            // Puts mBaseMessageBean into the bundle even when it is still null.
            case R.id.ll_gonggao:  //公告
                Intent i5 = new Intent(mContext, SellerSendAlertActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("basemessage", mBaseMessageBean);
                i5.putExtras(bundle);
                startActivity(i5);
                break;
            case R.id.cxrz: //诚信认证
                Intent i6 = new Intent(mContext, CxrzActivity.class);
                startActivity(i6);
                break;
            case R.id.mflsj: //免费领商机
                Intent i7 = new Intent(mContext, ReceiveActivity.class);
                startActivity(i7);
                break;
            case R.id.yxtg: //优选推广
                Intent intent3 = new Intent(mContext,PromotionActivity.class);
                intent3.putExtra("shopid",mBaseMessageBean.getId());
                startActivity(intent3);
                break;
            case R.id.baseinfo://基本信息
                Intent i8 = new Intent(mContext, SellerInfoActivity.class);
                startActivity(i8);
                break;
            // Closing the status dialog also closes the screen, because the page content stays
            // hidden while the checks are incomplete.
            case R.id.close_diolg://关闭状态框
                if (mStateDialog != null) {
                    mStateDialog.dismiss();
                    finish();
                }
                break;
            // The check screen receives the current state. Only for state 2 (refused) is the
            // earlier submission attached. If that submission is missing, a toast says so, but the
            // screen still opens without it.
            case R.id.state_dialog_realname://实名认证
                if (mStateDialog != null) {
                    mStateDialog.dismiss();
                }
                Intent intentRealName = new Intent(mContext, GrrzActivity.class);
                intentRealName.putExtra("state", mRealNameAuthState);
                if (mRealNameAuthState == 2) {
                    if (mRealNameBean != null) {
                        Bundle bundleRealName = new Bundle();
                        bundleRealName.putSerializable("associationBean", mRealNameBean);
                        intentRealName.putExtras(bundleRealName);
                    } else {
                        ToastUtil.showToast(this, "实名认证信息为空，请退出后重试");
                    }
                }
                startActivity(intentRealName);
                break;
            // Same steps as the real-name row, using the shop check's state and bean.
            case R.id.state_dialog_dianpu://企业认证
                if (mStateDialog != null) {
                    mStateDialog.dismiss();
                }
                Intent intentDianPu = new Intent(mContext, Qyrzctivity.class);
                intentDianPu.putExtra("state", mDianPuAuthState);
                if (mDianPuAuthState == 2) {
                    if (mDianPuBean != null) {
                        Bundle bundleDianPu = new Bundle();
                        bundleDianPu.putSerializable("associationBean", mDianPuBean);
                        intentDianPu.putExtras(bundleDianPu);
                    } else {
                        ToastUtil.showToast(this, "企业认证信息为空，请退出后重试");
                    }
                }
                startActivity(intentDianPu);
                break;
            // Same steps again, using the base info state and bean, and opening
            // SellerInfoActivity.
            case R.id.state_dialog_basemessage://基本信息
                if (mStateDialog != null) {
                    mStateDialog.dismiss();
                }
                Intent intentBaseMessage = new Intent(mContext, SellerInfoActivity.class);
                intentBaseMessage.putExtra("state", mBaseMessageState);
                if (mBaseMessageState == 2) {
                    if (mBaseMessageBean != null) {
                        Bundle bundleBaseMessage = new Bundle();
                        bundleBaseMessage.putSerializable("associationBean", mBaseMessageBean);
                        intentBaseMessage.putExtras(bundleBaseMessage);
                    } else {
                        ToastUtil.showToast(this, "基本信息信息为空，请退出后重试");
                    }
                }
                startActivity(intentBaseMessage);
                break;
        }
    }

    /**
     * 添加诚意通Vip
     */
    private void addCityVip() {
        // Creates a VIP order for the user. On code 0, the first result supplies the price and
        // order number for OrderPayActivity, along with fixed type, payNum and subject extras. Any
        // other code shows the server message; a network error shows a fixed failure message.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/userService/addCytVip")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(AddCyt.class, new OnIsRequestListener<AddCyt>() {
                    @Override
                    public void onNext(AddCyt addCyt) {
                        if ("0".equals(addCyt.getCode())) {
                            Intent i = new Intent(mContext, OrderPayActivity.class);
                            i.putExtra("money", "" + addCyt.getResult().get(0).getPrice());
                            i.putExtra("type", 4);
                            i.putExtra("payNum", "009");
                            i.putExtra("subject", "开通诚意通");
                            i.putExtra("orderNumber", addCyt.getResult().get(0).getOrderNumber());
                            startActivity(i);
                        } else {
                            ToastUtil.showToast(mContext, addCyt.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "开通诚意通失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * 获取加载dialog
     */
    private QUMITipDialog getLoadingDialog() {
        // Built once and cached in mDialog, so repeated calls return the same dialog.
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(this)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }
        return mDialog;
    }


    /**
     * 显示实名认证、企业认证、基本信息的状态
     */
    private void showStateResultDialog() {
        // The null branch runs only if initWidget has not created the dialog; otherwise that
        // instance is reused with its own settings. A new content view is inflated on each call,
        // so no row keeps listeners or colours from an earlier showing.
        if (mStateDialog == null) {
            mStateDialog = new Dialog(this, R.style.easy_dialog_style);
            mStateDialog.setCancelable(false);
            mStateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mStateDialog.show();
        LayoutInflater inflater = getLayoutInflater();
        final View root = inflater.inflate(R.layout.state_authrealname_authdianpu, null);

        final Window window = mStateDialog.getWindow();
        window.setContentView(root);
        mStateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is 90% of the display width, truncated: a 1080-pixel-wide display gives 972.
        wl.width = (int) ((display.getWidth()) * 0.9);
        window.setAttributes(wl);

        View realNameWhole = root.findViewById(R.id.state_dialog_realname);
        View dianpuWhole = root.findViewById(R.id.state_dialog_dianpu);
        View baseMessage = root.findViewById(R.id.state_dialog_basemessage);

        View closeImage = root.findViewById(R.id.close_diolg);
        closeImage.setOnClickListener(this);

        TextView realTxt = (TextView) root.findViewById(R.id.state_dialogtxt_realname);
        TextView dianpuTxt = (TextView) root.findViewById(R.id.state_dialogtxt_dianpu);
        TextView basemessageTxt = (TextView) root.findViewById(R.id.state_dialogtxt_basemessage);
        Button toPay = (Button) root.findViewById(R.id.topay);
        // The listener is always attached; whether it fires depends on setClickable below.
        toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCityVip();
            }
        });
        // Each row is filled only if its reply arrived. Only rows where the user can act get this
        // activity as listener: no record (-1) and refused (2). Under review (1) stays inert.
        if (mIsRealNameAuthGet) {
            switch (mRealNameAuthState) {
                case -1:
                    realTxt.setText("去认证");
                    realTxt.setTextColor(getResources().getColor(R.color.white));
                    realTxt.setBackgroundResource(R.drawable.btn_yuanjao_shape);
                    realNameWhole.setOnClickListener(this);
                    break;
                case 0:
                    realTxt.setText("已认证");
                    shimingrenzhen = true;
                    break;
                case 1:
                    realTxt.setText("审核中");
                    break;
                case 2:
                    realTxt.setText("已拒绝");
                    realNameWhole.setOnClickListener(this);
                    break;
            }
        }
        if (mIsDianPuAuthGet) {
            switch (mDianPuAuthState) {
                case -1:
                    dianpuTxt.setText("去认证");
                    dianpuTxt.setTextColor(getResources().getColor(R.color.white));
                    dianpuTxt.setBackgroundResource(R.drawable.btn_yuanjao_shape);
                    dianpuWhole.setOnClickListener(this);
                    break;
                case 0:
                    dianpuTxt.setText("已认证");
                    qiyerenzhen = true;
                    break;
                case 1:
                    dianpuTxt.setText("审核中");
                    break;
                case 2:
                    dianpuTxt.setText("已拒绝");
                    dianpuWhole.setOnClickListener(this);
                    break;
            }
        }
        if (mIsBaseMessageGet) {
            switch (mBaseMessageState) {
                case -1:
                    basemessageTxt.setText("去完成");
                    basemessageTxt.setTextColor(getResources().getColor(R.color.white));
                    basemessageTxt.setBackgroundResource(R.drawable.btn_yuanjao_shape);
                    baseMessage.setOnClickListener(this);
                    break;
                // Unlike the other two rows, the base info row stays clickable when completed, and
                // opens the info screen with state 0.
                case 0:
                    basemessageTxt.setText("已完成");
                    jibenrenzhen = true;
                    baseMessage.setOnClickListener(this);
                    break;
                case 1:
                    basemessageTxt.setText("审核中");
                    break;
                case 2:
                    basemessageTxt.setText("已拒绝");
                    baseMessage.setOnClickListener(this);
                    break;
            }
        }

        // Payment is offered only when all three rows have been seen as done. Those flags are
        // never cleared, so a check that was 0 in an earlier showing still counts.
        if (qiyerenzhen && jibenrenzhen && shimingrenzhen) {
            toPay.setClickable(true);
            toPay.setBackground(getResources().getDrawable(R.mipmap.topay_nomal));
        } else {
            toPay.setClickable(false);
            toPay.setBackground(getResources().getDrawable(R.mipmap.topay_notclick));
        }
        // If the dialog is cancelled, for example with the back key, the screen closes as well.
        mStateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                BusinessHomePageActivity.this.mStateDialog.dismiss();
                BusinessHomePageActivity.this.finish();
            }
        });
    }

    /**
     * Alpha grows linearly from 0 at the top to 255 at hight, then stays opaque beyond it. With
     * hight 50, a scroll of 20 gives 20*255/50 = 102.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY <= hight) {
            top_bg.getBackground().mutate().setAlpha(scrollY * 255 / hight);
        } else {
            top_bg.getBackground().mutate().setAlpha(255);
        }
    }
}
