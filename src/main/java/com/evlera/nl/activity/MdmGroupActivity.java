/*
 * Lets a user join a face-to-face group. After a numeric code is entered, it sends the code, the
 * user's id and the stored coordinates to the server, shows the returned members in a grid, and
 * lets the user create the team. getContentView stores the logged-in user in userBean, which both
 * requests use. getList fills the shared beans list and mdmTeamFriend, MdmReceiver appends members
 * that arrive later by local broadcast, and freshData shows beans through one adapter. groupCreate
 * reads the team code from mdmTeamFriend, so it depends on an earlier successful getList.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.adapter.MdmGroupAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.MdmTeamFriend;
import com.evlera.nl.bean.GroupAdd;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.LocationMananger;
import com.evlera.nl.view.NumIn;
import com.evlera.nl.widget.dialog.QUMITipDialog;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;

/**
 * 面对面建群
 */
public class MdmGroupActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.numIn)
    NumIn munIn;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.ll_top_message)
    LinearLayout ll_top_message;
    @Bind(R.id.startgroup)
    Button startgroup;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private MdmReceiver mdmReceiver;
    private User.ResultBean userBean;
    /**
     * Backs the grid. The adapter holds this same list, so it is cleared and refilled in place
     * rather than replaced, and notifyDataSetChanged shows the change.
     */
    private ArrayList<User.ResultBean> beans = new ArrayList<>();
    /**
     * The code typed into munIn, sent as mdmCode by getList.
     */
    private String code;
    /**
     * The last successful member query; groupAdd reads the team code from its first result.
     */
    private MdmTeamFriend mdmTeamFriend;
    /**
     * Coordinates as strings, read again from the data keeper before each query.
     */
    private String lng;
    private String lat;
    private MdmGroupAdapter adapter;

    @Override
    protected int getContentView() {
        // Takes the first result of the stored user; both requests in this class send its id.
        User user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        return R.layout.activity_mdmgroup;
    }

    @Override
    protected void initWidget() {
        text_title.setText("面对面建群");
        munIn.setInputCallback(new NumIn.InputCallBack() {
            @Override
            public void onTextChanged(int number) {
            }

            @Override
            public void onInputFinish(String mun) {
                //输入完成时，回调输入的值
                munIn.onTouchEvent(null);
                // Keeps the code so getList can send it.
                code = mun;
                lat = (String) getDataKeeper().get("lat");
                lng = (String) getDataKeeper().get("lng");
                // Both coordinates must be non-empty and not the string "0.0". For example, lat
                // "0.0" gives a toast, starts a high-accuracy location request whose callback
                // stores non-zero coordinates in the data keeper, and returns without querying.
                // The user must enter the code again to query with the new values.
                if (StringUtil.isEmpty(lng) || StringUtil.isEmpty(lat) || "0.0".equals(lng) || "0.0".equals(lat)) {
                    ToastUtil.showToast(mContext, "位置获取失败，请开启位置后重试");
                    LocationMananger.getInstance().setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            Logger.e("lat" + lat);
                            Logger.e("lng" + lng);
                            // Only a fix with both coordinates non-zero is stored, converted to
                            // strings.
                            if (aMapLocation.getLatitude() != 0.0 && aMapLocation.getLongitude() != 0.0) {
                                getDataKeeper().put("lat", aMapLocation.getLatitude() + "");
                                getDataKeeper().put("lng", aMapLocation.getLongitude() + "");
                            }
                        }
                    }).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).startLocation();
                    return;
                }
                // Reached only with usable coordinates.
                getList();

            }
        });

    }

    @Override
    protected void initData() {
        mdmReceiver = new MdmReceiver();
        // Only broadcasts with ACTION_MDMGROUP, sent through the local broadcast manager inside
        // this app, reach the receiver.
        IntentFilter filter = new IntentFilter(ACTION_MDMGROUP);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mdmReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mdmReceiver);
    }

    @OnClick({R.id.button_title_left, R.id.startgroup})
    @Override
    public void onClick(View view) {
        // Both ids are bound to this method by the view binder; any other id does nothing.
        switch (view.getId()) {
            case R.id.button_title_left:
                this.finish();
                break;
            case R.id.startgroup:
                groupCreate();
                break;
            default:
                break;
        }
    }


    //根据秘钥获取人员列表
    private void getList() {
        // Posts userId, mdmCode, lng and lat as a JSON body and parses the response into
        // MdmTeamFriend.
        RxNoHttpUtils. rxNoHttpRequest().post()
                .url("http://api.example/nl_service/scTeamService/queryMdmTeamFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("mdmCode", code)
                .addEntityParameter("lng", lng)
                .addEntityParameter("lat", lat)
                .transitionToRequest()
                .builder(MdmTeamFriend.class, new OnIsRequestListener<MdmTeamFriend>() {
                    @Override
                    public void onNext(MdmTeamFriend response) {
                        // A code of "0" means success; any other code shows the server's message
                        // as a toast and leaves the screen unchanged.
                        if ("0".equals(response.getCode())) {
                            // Switches from code entry to the member view: the bottom area and
                            // start button are shown, the top message is hidden and the keyboard
                            // closed.
                            ll_bottom.setVisibility(View.VISIBLE);
                            startgroup.setVisibility(View.VISIBLE);
                            ll_top_message.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            BaseUtil.hintKeyboard(MdmGroupActivity.this);
                            mdmTeamFriend = response;
                            // Replaces the list contents with the users of the first result; if
                            // the result or its user list is null, the list stays empty.
                            beans.clear();
                            if (mdmTeamFriend.getResult() != null && mdmTeamFriend.getResult().get(0).getUser() != null) {
                                beans.addAll(mdmTeamFriend.getResult().get(0).getUser());
                            }
                            freshData();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    //刷新成员列表
    private void freshData() {
        // The adapter is created once, over beans, on the first refresh. Later refreshes only
        // notify it, which works because beans is never replaced.
        if (adapter == null) {
            adapter = new MdmGroupAdapter(mContext, beans, userBean);
            gridview.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //创建群
    private void groupCreate() {
        // Delegates to groupAdd.
        groupAdd();
    }

    //拉人入群
    private void groupAdd() {
        // Sends userId, a fixed group name and the team code from the first member-query result,
        // and passes a factory for a "please wait" tip dialog to the request.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://api.example/nl_service/scTeamService/addTeam")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("name", "群聊")//群聊随意给了个群聊的名称
                .addEntityParameter("mdmCode", mdmTeamFriend.getResult().get(0).getCode())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
                    }
                })
                .builder(GroupAdd.class, new OnIsRequestListener<GroupAdd>() {
                    @Override
                    public void onNext(final GroupAdd response) {
                        // On code "0" it shows a success toast. Then, posted on title_right with a
                        // 500 ms delay so it runs on the UI thread, it opens
                        // NewTeamMessageActivity with the new team's tid and id from the first
                        // result and finishes this screen.
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "创建成功");
                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    GroupAdd.ResultBean resultBean = response.getResult().get(0);
                                    NewTeamMessageActivity.start(mContext, String.valueOf(resultBean.getTid()), String.valueOf(resultBean.getId()), NimUIKit.getCommonTeamSessionCustomization(), null, null);
                                    finish();
                                }
                            }, 500);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                }).requestRxNoHttp();
    }


    /**
     * Serves both as the broadcast action and as the extra key under which MdmReceiver reads the
     * new member.
     */
    public static final String ACTION_MDMGROUP = "action_mdmgroup";

    //接收新加入的成员并刷新列表
    class MdmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra holds one User.ResultBean as JSON. It is parsed and appended to beans,
            // then the grid refreshes; any exception while doing so is caught and the broadcast is
            // ignored.
            if (intent.getAction().equals(ACTION_MDMGROUP)) {
                try {
                    String USER = intent.getStringExtra(ACTION_MDMGROUP);
                    User.ResultBean bean = JSON.parseObject(USER, User.ResultBean.class);
                    beans.add(bean);
                    freshData();
                } catch (Exception e) {

                }

            }
        }
    }
}
