/*
 * Drives a profile page: it shows the signed-in user's avatar, nickname, counts and membership
 * label, sends each tap to another screen or a request, and fades a title bar in as the page
 * scrolls. onResume reads the user from getDataKeeper, caches the first result in the static
 * userBean, fills the page, and calls getJoinData, whose reply is kept in the static resultBean
 * and used by the zhaoshangjiameng tap. onHiddenChanged refills the page from the cached userBean,
 * so it depends on onResume having run first. Fields are filled by NewMineFragment$$ViewBinder,
 * and every method that reads a view expects that binding to have happened.
 */
package com.evlera.nl.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.activity.BlockChainActivity;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.FollowAndFansActivity;
import com.evlera.nl.activity.IntegralActivity;
import com.evlera.nl.activity.InvitingFriendsActivity;
import com.evlera.nl.activity.JoinApplyActivity;
import com.evlera.nl.activity.JoinHomeActivity;
import com.evlera.nl.activity.LiveReleaseActivity;
import com.evlera.nl.activity.MineQrCodeActivity;
import com.evlera.nl.activity.MyInfoActivity;
import com.evlera.nl.activity.MySpaceActivity;
import com.evlera.nl.activity.MyWalletActivity;
import com.evlera.nl.activity.NewMyOrderActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.SetActivity;
import com.evlera.nl.activity.TeamActivity;
import com.evlera.nl.activity.YiJiaMengXiaoQuActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.AddCyt;
import com.evlera.nl.bean.Qiandao;
import com.evlera.nl.bean.QueryUserCytStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.SuccessDialog;
import com.evlera.nl.live.nim.widget.CircleImageView;
import com.evlera.nl.task.TaskHelperActivity;
import com.evlera.nl.view.MyScrollView;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Acts as both the click target of every bound view (onClick) and the scroll callback that
 * initWidget registers with me_sv (onScroll).
 */
public class NewMineFragment extends BaseFragment implements View.OnClickListener, MyScrollView.OnScrollListener {


    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.title_line)
    View title_line;
    @Bind(R.id.top_bg)
    View top_bg;
    @Bind(R.id.mine)
    View mine;
    @Bind(R.id.erweima)
    ImageView erweima;
    @Bind(R.id.qianbao)
    TextView qianbao;
    @Bind(R.id.zhibo)
    TextView zhibo;
    @Bind(R.id.xiangce)
    TextView xiangce;
    @Bind(R.id.me_sv)
    MyScrollView me_sv;
    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.img_shezhi)
    ImageView img_shezhi;
    @Bind(R.id.img_dingdan)
    ImageView img_dingdan;
    @Bind(R.id.myteam)
    LinearLayout myteam;
    @Bind(R.id.myfollow)
    LinearLayout myfollow;
    @Bind(R.id.myfans)
    LinearLayout myfans;
    @Bind(R.id.mycollection)
    LinearLayout mycollection;
    @Bind(R.id.teamNum)
    TextView teamNum;
    @Bind(R.id.followNum)
    TextView followNum;
    @Bind(R.id.fansNum)
    TextView fansNum;
    @Bind(R.id.collectionNum)
    TextView collecntionNum;
    @Bind(R.id.qukuailian)
    TextView qukuailian;
    @Bind(R.id.shopcart)
    LinearLayout shopcart;
    @Bind(R.id.order_shouhou)
    LinearLayout order_shouhou;
    @Bind(R.id.meiriqiandao)
    TextView qiandao;
    @Bind(R.id.order_linear)
    LinearLayout order_linear;
    @Bind(R.id.allOrder)
    LinearLayout allOrder;

    @Bind(R.id.identity)
    TextView identity;

    /**
     * Height of title_line taken from its layout params in initWidget. onScroll uses it as the
     * scroll distance over which top_bg goes from transparent to opaque.
     */
    int hight;


    /**
     * Reloaded on every onResume from the keeper's "user" entry; the zhibo tap reads its first
     * result directly.
     */
    User user;
    /**
     * Static, so it outlives this instance. It holds the first element of user's result list and
     * supplies initPage, initTeam, setIdentity and the userId of every request. It is null until
     * the first onResume.
     */
    static User.ResultBean userBean;
    /**
     * Public static copy of getJoinData's first result. It stays null until a successful,
     * non-empty reply arrives, and the zhaoshangjiameng tap does nothing while it is null.
     */
    public static QueryUserCytStatus.ResultBean resultBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_mine;
    }

    @Override
    protected void initBundle(Bundle bundle) {
    }

    @Override
    protected void initWidget(View root) {
        // Registers for scroll callbacks, then makes top_bg fully transparent. mutate() gives this
        // background its own drawable state, so the alpha change does not spread to other views
        // that share the same drawable.
        me_sv.setScrolListener(this);
        top_bg.getBackground().mutate().setAlpha(0);
        hight = title_line.getLayoutParams().height;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment becomes visible again, for example after a tab switch. It
        // refreshes counts, header and label from userBean without a network call.
        if (!hidden) {
            initTeam();
            initPage();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // The cast requires the keeper to hold a User under "user", and get(0) requires a
        // non-empty result list.
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        // initPage and initTeam fill the views from userBean right away. getJoinData then
        // overwrites the counts when its reply arrives later.
        initPage();
        getJoinData();
        initTeam();
        super.onResume();
    }

    /**
     * Fills three counts from userBean and sets the collection count to 0. getJoinData later
     * writes the same views from resultBean.
     */
    public void initTeam() {
        // Concatenating with "" turns the number into text. Passing an int straight to setText
        // would treat it as a string resource id.
        teamNum.setText("" + userBean.getGtNum());
        followNum.setText("" + userBean.getFollowNum());
        fansNum.setText("" + userBean.getBeFollowNum());
        collecntionNum.setText("0");

    }

    private void initPage() {
        // Glide loads the avatar URL, rounds only the bottom corners (radius 30, margin 30), shows
        // the default avatar while loading, and cross-fades over 1000 ms.
        Glide.with(this).load(userBean.getHeadPortraitPathUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30, RoundedCornersTransformation.CornerType.BOTTOM))
                .placeholder(R.drawable.img_default_avatar).crossFade(1000)
                .centerCrop().into(avatar);
        nickname.setText(userBean.getNickName());
        if (StringUtil.isEmpty(userBean.getIdCode())) {
        }
        // The label is chosen from userBean's identity code; see setIdentity.
        setIdentity(userBean.getIdentity());
    }

    /**
     * Posts a queued sign-in request for userBean's id, with a wait dialog. On code "0" it
     * prepares a type 3 SuccessDialog that carries the integral from the first result, and its
     * submit button opens IntegralActivity. Any other code toasts the server message, and a
     * request failure toasts a fixed text.
     */
    private void clickQianDao() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/userService/addUserSignIn")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    // Builds a new tip dialog (icon type 1, wait text) each time the request asks
                    // for one.
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1).setTipWord("请稍后...").create();
                    }
                })
                .builder(Qiandao.class, new OnIsRequestListener<Qiandao>() {
                    @Override
                    public void onNext(Qiandao response) {
                        if ("0".equals(response.getCode())) {
                            SuccessDialog successDialog = new SuccessDialog(mContext, 3);
                            // get(0) requires the reply to contain at least one result.
                            successDialog.setMessage("" + response.getResult().get(0).getIntegral());
                            successDialog.setCancelable(true);
                            successDialog.setOnClickSubmit(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), IntegralActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "签到失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * The annotation lists the same ids that the binder wires, and the switch chooses what to do
     * by view id. A listed id with no case, such as allOrder, goes through the switch without any
     * effect.
     */
    @Override
    @OnClick({R.id.yaoqinghaoyou, R.id.mine, R.id.erweima, R.id.img_shezhi, R.id.qianbao, R.id.zhibo, R.id.xiangce,
            R.id.myteam, R.id.myfollow, R.id.myfans, R.id.mycollection, R.id.shopcart, R.id.order_linear, R.id.img_dingdan,
            R.id.allOrder, R.id.order_shouhou, R.id.qukuailian, R.id.meiriqiandao, R.id.renwuzhushou, R.id.tv_vip_merchant,
            R.id.myshop, R.id.zhaoshangjiameng, R.id.order_jifen, R.id.yijamengxiaoqu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yaoqinghaoyou:
                Intent intent1 = new Intent(getActivity(), InvitingFriendsActivity.class);
                startActivity(intent1);
                break;
            case R.id.mine:
                Intent intent = new Intent(mContext, MyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.erweima:
                Intent intent_erweima = new Intent(mContext, MineQrCodeActivity.class);
                startActivity(intent_erweima);
                break;
            case R.id.img_shezhi:
                Intent intent_set = new Intent(mContext, SetActivity.class);
                startActivity(intent_set);
                break;
            case R.id.myteam:
                Intent intent5 = new Intent(getActivity(), TeamActivity.class);
                startActivity(intent5);
                break;
            // Opens the same screen as myfans; the two are told apart by the "type" extra, 1 here
            // and 0 for myfans.
            case R.id.myfollow:
                Intent intent6 = new Intent(getActivity(), FollowAndFansActivity.class);
                intent6.putExtra("type", 1);
                startActivity(intent6);
                break;
            case R.id.myfans:
                Intent intent7 = new Intent(getActivity(), FollowAndFansActivity.class);
                intent7.putExtra("type", 0);
                startActivity(intent7);
                break;
            case R.id.mycollection:
                ToastUtil.showToast(getActivity(), "功能暂未开通，敬请期待");
                break;
            case R.id.shopcart:
                Intent intent8 = new Intent(getActivity(), ShopCarFragment.class);
                startActivity(intent8);
                break;
            // order_linear and img_dingdan share one case and open the order screen with no type
            // extra. order_shouhou opens the same screen with type 5.
            case R.id.order_linear:
            case R.id.img_dingdan:
                Intent intent_quanbudingdan = new Intent(mContext, NewMyOrderActivity.class);
                startActivity(intent_quanbudingdan);
                break;
            case R.id.order_shouhou:
                Intent intent_shouhou = new Intent(mContext, NewMyOrderActivity.class);
                intent_shouhou.putExtra("type", 5);
                startActivity(intent_shouhou);
                break;
            case R.id.order_jifen:
                Intent intent_integral = new Intent(getActivity(), IntegralActivity.class);
                startActivity(intent_integral);
                break;
            case R.id.qukuailian:
                Intent intent9 = new Intent(getActivity(), BlockChainActivity.class);
                startActivity(intent9);
                break;
            case R.id.meiriqiandao:
                clickQianDao();
                break;
            case R.id.qianbao:
                Intent intent_qianbao = new Intent(mContext, MyWalletActivity.class);
                startActivity(intent_qianbao);
                break;
            case R.id.zhibo:
                // Only when isCytVip is 0 does the tap reach LiveReleaseActivity; any other value
                // shows a toast and returns early. It reads user rather than userBean, and after
                // onResume both hold the same first result.
                if (user.getResult().get(0).getIsCytVip()!=0){
                    ToastUtil.showToast(mContext,"你尚未开通店铺");
                    return;
                }
                // Reuses intent from the mine case. The whole switch body is one scope, so the
                // declaration is visible here even though its assignment never ran.
                intent = new Intent(mContext, LiveReleaseActivity.class);
                startActivity(intent);
                break;
            case R.id.xiangce:
                Intent intent_meiweishenghuo = new Intent(mContext, MySpaceActivity.class);
                // Passes the whole userBean as an extra, so User.ResultBean has to be Serializable
                // or Parcelable.
                intent_meiweishenghuo.putExtra("toBean", userBean);
                intent_meiweishenghuo.putExtra("type", 0);
                startActivity(intent_meiweishenghuo);
                break;
            case R.id.myshop:
                // Reuses the variable declared in the xiangce case, which is in the same switch
                // scope.
                intent_meiweishenghuo = new Intent(mContext, BusinessHomePageActivity.class);
                startActivity(intent_meiweishenghuo);
                break;
            case R.id.renwuzhushou:
                TaskHelperActivity.start(getActivity());
                break;
            case R.id.tv_vip_merchant:
                ToastUtil.showToast(mContext, "暂未开发");
                break;
            case R.id.zhaoshangjiameng:
                // The tap is ignored until getJoinData has stored a reply.
                if (resultBean == null) {
                    break;
                }
                // When isIdentityAuth is 0, a non-cancellable type 2 SuccessDialog is prepared in
                // place of a join screen.
                if (resultBean.getIsIdentityAuth() == 0) {
                    SuccessDialog successDialog = new SuccessDialog(mContext, 2);
                    successDialog.setCancelable(false);
                    successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                } else {
                    // Identities 1, 2 and 4 open JoinHomeActivity; 0, 3 and any other value open
                    // JoinApplyActivity. For example, identity 4 goes to JoinHomeActivity and
                    // identity 7 goes to JoinApplyActivity. Both receive resultBean under "join",
                    // which requires it to be Serializable.
                    switch (resultBean.getIdentity()) {
                        case 1:
                        case 2:
                        case 4:
                            Intent intent23 = new Intent(getActivity(), JoinHomeActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("join", resultBean);
                            intent23.putExtras(bundle1);
                            startActivity(intent23);
                            break;
                        case 0:
                        case 3:
                        default :
                            Intent intent24 = new Intent(getActivity(), JoinApplyActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("join", resultBean);
                            intent24.putExtras(bundle2);
                            startActivity(intent24);
                            break;
                    }
                }
                break;
            case R.id.yijamengxiaoqu:
                // Because the fragment itself starts the activity, the result for request code 140
                // comes back to this fragment's onActivityResult.
                final int userid = userBean.getId();
                Intent intent_ = new Intent(mContext, YiJiaMengXiaoQuActivity.class);
                intent_.putExtra("userid",userid);
                this.startActivityForResult(intent_,140);
                break;
        }
    }

    /**
     * Posts a queued request for userBean's id with a wait dialog. On code "0" it opens
     * OrderPayActivity with the first result's price, type 4, a fixed payNum, a subject and the
     * returned order number. Otherwise it toasts the server message, and a request failure toasts
     * a fixed text.
     */
    private void addCityVip() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/userService/addCytVip")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...").create();
                    }
                })
                .builder(AddCyt.class, new OnIsRequestListener<AddCyt>() {
                    @Override
                    public void onNext(AddCyt response) {
                        if ("0".equals(response.getCode())) {
                            final Intent intent_shenqingVip = new Intent(mContext, OrderPayActivity.class);
                            // Concatenation turns the price into a String, so "money" arrives as a
                            // String extra, not a number.
                            intent_shenqingVip.putExtra("money", "" + response.getResult().get(0).getPrice());
                            intent_shenqingVip.putExtra("type", 4);
                            intent_shenqingVip.putExtra("payNum", "009");
                            intent_shenqingVip.putExtra("subject", "开通诚意通");
                            intent_shenqingVip.putExtra("orderNumber", response.getResult().get(0).getOrderNumber());
                            startActivity(intent_shenqingVip);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "开通诚意通失败");
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    protected void initData() {

    }

    /**
     * 请求我的加盟数据
     */
    public void getJoinData() {
        // Unlike the other requests, this one shows no wait dialog. resultBean is replaced only
        // when the code is "0" and the first element is non-null, so an empty reply keeps the
        // previous value.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/userService/queryUserRunData")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(QueryUserCytStatus.class, new OnIsRequestListener<QueryUserCytStatus>() {
                    @Override
                    public void onNext(QueryUserCytStatus response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0) != null) {
                                resultBean = response.getResult().get(0);
                                // Overwrites the counts that initTeam took from userBean with
                                // resultBean's values, and collecntionNum again shows 0.
                                teamNum.setText("" + resultBean.getGtNum());
                                followNum.setText("" + resultBean.getFollowNum());
                                fansNum.setText("" + resultBean.getBeFollowNum());
                                collecntionNum.setText("" + 0);
                                // The label is still computed from userBean's identity, not from
                                // resultBean.
                                setIdentity(userBean.getIdentity());
                            }
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Toasts the raw exception message.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Maps an identity code to a label. Codes 1, 2 and 4 have fixed texts. For 0 and 3, an
     * isCytVip of 0 gives "VIP商家"; otherwise 0 gives "普通会员" and 3 gives "商家". For example,
     * identity 3 with isCytVip 1 shows "商家". A code outside 0–4 leaves the text unchanged.
     */
    private void setIdentity(int _identity) {

        switch (_identity) {
            case 0:
                if (userBean.getIsCytVip() == 0) {
                    identity.setText("VIP商家");
                } else {
                    identity.setText("普通会员");
                }
                break;

            case 1:
                identity.setText("城市合伙人");
                break;
            case 2:
                identity.setText("区域代理商");
                break;
            case 3:
                if (userBean.getIsCytVip() == 0) {
                    identity.setText("VIP商家");
                } else {
                    identity.setText("商家");
                }
                break;
            case 4:
                identity.setText("社区服务商");
                break;
        }
    }

    /**
     * Fades top_bg in over the first hight pixels of scroll, then holds it opaque, and shows
     * title_msg only beyond that point. With hight 200: scrollY 50 gives alpha 63, scrollY 200
     * gives 255 with the title still hidden, and scrollY 201 gives 255 with the title visible.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY <= hight) {
            // Multiplying before dividing keeps integer division from collapsing to 0: 255*50/200
            // is 63, while 50/200*255 would be 0.
            top_bg.getBackground().mutate().setAlpha(255 * scrollY / hight);
            title_msg.setVisibility(View.GONE);
        } else {
            top_bg.getBackground().mutate().setAlpha(255);
            title_msg.setVisibility(View.VISIBLE);
        }
    }
}
