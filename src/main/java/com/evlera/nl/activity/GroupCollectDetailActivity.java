/*
 * Shows one group collection and the current user's share of it. openPacket posts the collection
 * id and the user id, keeps the response in groupCollect, and initPage fills a header with the
 * sender's avatar and the total. freshData reorders the member shares so unpaid ones come first
 * and pushes them into the list adapter. If the user still owes a share, the pay button opens
 * OrderPayActivity with request code 1. On a successful return, onActivityResult marks that share
 * paid locally, re-sorts the list and reports the payment to the server.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.GroupCollectAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.GroupCollect;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.redpacket.AdRpCallBack;
import com.evlera.nl.widget.dialog.QUMITipDialog;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;

public class GroupCollectDetailActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * These header views are not bound by ButterKnife. They are assigned in initWidget from the
     * inflated header layout.
     */
    ImageView avatar;
    TextView tv_message;
    TextView pay;

    private String id;
    private User currentUser;
    private User.ResultBean currentBean;
    private GroupCollectAdapter adapter;
    private GroupCollect groupCollect;
    private View header;

    private static AdRpCallBack callBack;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
     */
    public static void startPacket(Context context, String id) {
        Intent intent = new Intent(context, GroupCollectDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        currentUser = (User) getDataKeeper().get("user");
        currentBean = currentUser.getResult().get(0);
        return R.layout.activity_group_collect_detail;
    }

    @Override
    protected void initWidget() {
        // The id travels as a string. It must be a decimal integer, because openPacket converts it
        // with Integer.valueOf.
        id = mIntent.getStringExtra("id");
        text_title.setText("群收款");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        //添加头部
        header = getLayoutInflater().inflate(R.layout.header_group_collect, (ViewGroup) recyclerview.getParent(), false);
        avatar = (ImageView) header.findViewById(R.id.avatar);
        tv_message = (TextView) header.findViewById(R.id.tv_message);
        pay = (TextView) header.findViewById(R.id.pay);
    }

    @Override
    protected void initData() {
        openPacket();
    }

    private void openPacket() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.app.example/nl_service/scTeamService/queryReceivablesById")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", Integer.valueOf(id))
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    /**
                     * 获取dialog方法回调
                     */
                    @Override
                    public Dialog getDialog() {
                        // Supplies the loading dialog tied to this request.
                        final Dialog dialog;
                        dialog = new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("加载中...")
                                .create();
                        return dialog;
                    }

                })
                .builder(GroupCollect.class, new OnIsRequestListener<GroupCollect>() {
                    @Override
                    public void onNext(GroupCollect response) {
                        // Code "0" marks success. Only then is the response kept and the page
                        // built; otherwise the server message is shown.
                        if ("0".equals(response.getCode())) {
                            groupCollect = response;
                            initPage();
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

    private void initPage() {
        // Only the first result is used, so the result list must not be empty.
        GroupCollect.ResultBean resultBean = groupCollect.getResult().get(0);
        User.ResultBean sendUser = resultBean.getUser();
        Logger.e("sendUser.getHeadPortraitPathUrl()" + sendUser.getHeadPortraitPathUrl());
        Glide.with(mContext).load(sendUser.getHeadPortraitPathUrl())
                .placeholder(R.drawable.img_default_avatar)
                .centerCrop()
                .into(avatar);

        // For example, details "Dinner" and price 120 produce "\"Dinner\"共120元".
        tv_message.setText("\"" + resultBean.getDetails() + "\"" + "共" + resultBean.getPrice() + "元");
        freshData();

        // Finds the current user's share. If the user appears more than once, the last match wins;
        // if they do not appear, currentDistBean stays null.
        for (GroupCollect.ResultBean.DistBean distBean : groupCollect.getResult().get(0).getDist()) {
            if (distBean.getUserId() == currentBean.getId()) {
                currentDistBean = distBean;
            }
        }

        // A payState of 0 means the share is unpaid. Only then is the pay button shown; a missing
        // or settled share hides it.
        if (currentDistBean != null && currentDistBean.getPayState() == 0) {
            pay.setVisibility(View.VISIBLE);

            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    // Sends the share's own price and order number. Request code 1 is the one
                    // onActivityResult handles.
                    intent.putExtra("money", String.valueOf(currentDistBean.getPrice()));
                    intent.putExtra("type", 5);
                    intent.putExtra("payNum", "008");
                    intent.putExtra("orderNumber", currentDistBean.getOrderNumber());
                    startActivityForResult(intent, 1);
                }
            });


        } else {
            pay.setVisibility(View.GONE);

        }

    }

    /**
     * Starts as null and is set by initPage. onActivityResult updates the same share object in the
     * list, so this reference sees the paid state as well.
     */
    GroupCollect.ResultBean.DistBean currentDistBean = null;


    @OnClick({R.id.button_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
        }
    }

    private void freshData() {
        // This is a stable split: unpaid shares keep their order, followed by all others. For
        // example, states [1,0,2,0] become [0,0,1,2].
        ArrayList<GroupCollect.ResultBean.DistBean> datas1 = new ArrayList<>();
        ArrayList<GroupCollect.ResultBean.DistBean> datas2 = new ArrayList<>();
        // 未付款的排在前面
        for (GroupCollect.ResultBean.DistBean distBean : groupCollect.getResult().get(0).getDist()) {
            if (distBean.getPayState() == 0) {
                datas1.add(distBean);
            } else {
                datas2.add(distBean);
            }
        }
        // The list is rewritten in place because the adapter holds this same list object.
        // Replacing it with a new list would leave the adapter showing the old order.
        groupCollect.getResult().get(0).getDist().clear();
        groupCollect.getResult().get(0).getDist().addAll(datas1);
        groupCollect.getResult().get(0).getDist().addAll(datas2);

        // The first call builds the adapter and attaches the header. Later calls only notify it,
        // which keeps the header from being added twice.
        if (adapter == null) {
            adapter = new GroupCollectAdapter(groupCollect.getResult().get(0).getDist());
            //添加头部
            adapter.addHeaderView(header);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return with request code 1 is handled. Cancelled payments change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Marks the user's share as paid (state 1) and hides the pay button before the
                    // server is told.
                    for (GroupCollect.ResultBean.DistBean distBean : groupCollect.getResult().get(0).getDist()) {
                        if (distBean.getUserId() == currentBean.getId()) {
                            distBean.setPayState(1);
                            pay.setVisibility(View.GONE);
                        }
                    }
                    // Re-sorting moves the now-paid share below the unpaid ones.
                    freshData();
                    // Reports the payment for this collection and user. Both the reply and any
                    // error are ignored, so the local paid state stays as set.
                    RxNoHttpUtils.rxNoHttpRequest().post()
                            .url("http://www.app.example/nl_service/scTeamService/updateReceivablesUserIgnore")
                            .setQueue(true)
                            .requestJsonObjectEntity()
                            .addEntityParameter("userId", currentBean.getId())
                            .addEntityParameter("receivablesId", groupCollect.getResult().get(0).getId())
                            .transitionToRequest()
                            .builder(GroupCollect.class, new OnIsRequestListener<GroupCollect>() {
                                @Override
                                public void onNext(GroupCollect response) {
                                    if ("0".equals(response.getCode())) {
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).requestRxNoHttp();
                    break;
            }
        }
    }
}
