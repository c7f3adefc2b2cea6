/*
 * Shows another user's profile and offers chat, video call, friend request, album, live viewing,
 * renaming, deleting and complaint actions depending on the relationship. initWidget reads the
 * viewed user's id from the launching intent. getInfo then posts a query with that id and the
 * signed-in user's id; on code "0" with a non-empty result it stores the first entry in otherBean,
 * and initPage fills the views and picks a friend or non-friend layout. Click handlers, getDetail
 * and deleteFriend all read otherBean, so most actions depend on that first response having
 * arrived. A renamed nickname comes back through onActivityResult under request code 1.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evlera.nl.R;
import com.evlera.nl.avchat.activity.AVChatActivity;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.BottomListDialog;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.session.SessionHelper;
import com.evlera.nl.util.LogHelper;

import java.util.List;

/**
 * Bound views deliver their clicks to this class's onClick, while the right title button gets its
 * own listener inside initPage.
 */
public class OtherInfoActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = OtherInfoActivity.class.getSimpleName();
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.city)
    TextView tv_city;
    @Bind(R.id.tv_autograph)
    TextView tv_autograph;
    @Bind(R.id.chat)
    Button chat;
    @Bind(R.id.chat_video)
    Button chat_video;
    @Bind(R.id.ll_nickname)
    LinearLayout ll_nickname;
    @Bind(R.id.ll_direct)
    LinearLayout ll_direct;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.ll_1)
    LinearLayout ll_1;
    @Bind(R.id.ll_divider)
    LinearLayout ll_divider;

    @Bind(R.id.iv_temp)
    ImageView iv_temp;
    @Bind(R.id.iv_divider)
    ImageView iv_divider;

    @Bind(R.id.ll_album)
    LinearLayout ll_album;
    @Bind(R.id.tousu)
    Button tousu;
    @Bind(R.id.button_title_right)
    ImageButton button_title_right;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.fl_title)
    FrameLayout fl_title;

    /**
     * Id of the viewed user, taken from the "id" extra. It is 0 when the extra is absent and is
     * sent to the server unchanged.
     */
    private int id;
    /**
     * Read from the intent and only logged here.
     */
    private String type;
    /**
     * selfBean is the signed-in user taken from the data keeper. otherBean stays null until
     * getInfo succeeds.
     */
    private User.ResultBean selfBean,otherBean;
    /**
     * The live session last fetched by getDetail, which is also handed to the audience screen.
     */
    private DirectSeeding.ResultBean directBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_otherinfo;
    }

    @Override
    protected void initWidget() {
        type = mIntent.getStringExtra("type");
        id = mIntent.getIntExtra("id",0);
        LogHelper.e(TAG,"type="+type+"-id="+id);
        getInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Expects a User stored under "user" in the data keeper with at least one result, because the
     * first entry is read directly. The request is queued, and its answer arrives on the listener
     * below.
     */
    private void getInfo() {
        //获取个人信息
        User user = (User) getDataKeeper().get("user");
        selfBean = user.getResult().get(0);
        LogHelper.e(TAG,"selfid="+selfBean.getId());
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.app.example/nl_service/userService/queryUserInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("queryUserId",id)
                .addEntityParameter("userId",selfBean.getId())
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User response) {
                        // Code "0" means success. An empty or missing result list leaves the page
                        // unfilled with no message, and any other code shows the server's msg.
                        if("0".equals(response.getCode())){
                            List<User.ResultBean> result = response.getResult();
                            if(result == null || result.size() == 0){
                                return ;
                            }
                            otherBean = result.get(0);
                            initPage();
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext,"获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Relies on otherBean being set; it is called only from getInfo's success path.
     */
    private void initPage() {
        // Glide crops the avatar to the view, shows a thumbnail at 0.2 of full size first, and
        // shows the default avatar until an image arrives.
        Glide.with(mContext)
                .load(otherBean.getHeadPortraitPathUrl())
                .centerCrop()
                .thumbnail(0.2f)
                .placeholder(R.drawable.img_default_avatar)
                .into(avatar);
        // A non-empty friend nickname takes priority over the user's own nickname.
        if(otherBean.getFriendNickName() != null && otherBean.getFriendNickName().length() > 0){
            nickname.setText(otherBean.getFriendNickName());
        }else{
            nickname.setText(otherBean.getNickName());
        }
        // Removes every hyphen from the city name, so "North-Town" is shown as "NorthTown".
        tv_city.setText(otherBean.getCityName().replace("-",""));
        tv_autograph.setText(otherBean.getAutograph());
        //判断是否在直播
        if(otherBean.getIsDirectSeeding() == 0){
            iv_divider.setVisibility(View.VISIBLE);
            ll_direct.setVisibility(View.VISIBLE);
        }else{
            iv_divider.setVisibility(View.GONE);
            ll_direct.setVisibility(View.GONE);
        }
        chat.setVisibility(View.VISIBLE);
        // isFriend 0 selects the friend layout: background image, nickname and extra rows, video
        // chat, and a more menu on the right title button. Any other value selects the white
        // stranger layout with a title, an add-to-contacts button and a visible complaint button.
        if(otherBean.getIsFriend() == 0){//是好友
            ll_all.setBackgroundResource(R.mipmap.bg_other_info);
            ll_nickname.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);
            chat_video.setVisibility(View.VISIBLE);
            chat.setText("打招呼");
            chat_video.setText("视频聊天");
            tousu.setVisibility(View.GONE);
            button_title_right.setVisibility(View.VISIBLE);
            button_title_right.setImageResource(R.mipmap.img_title_more);
            // A new bottom menu is built on each tap and offers delete, which goes through the
            // confirmation dialog, and complaint. Each item dismisses the menu before it acts.
            button_title_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BottomListDialog dialog = new BottomListDialog(mContext,1);
                    dialog.addMenu("删除", 17, R.color.t_8, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            showDeleteDialog();
                        }
                    });
                    dialog.addMenu("投诉", 17, R.color.t_1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, TousuActivity.class);
                            // The complaint screen receives the viewed user's id and complaint
                            // type 1, the same extras that showComplainDialog sends.
                            intent.putExtra("id", id);
                            intent.putExtra("tousuType", 1);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                }
            });
        }else{
            text_title.setText("用户详情");
            ll_divider.setVisibility(View.VISIBLE);
            fl_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ll_top.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            nickname.setTextColor(mContext.getResources().getColor(R.color.t_1));
            button_title_left.setImageResource(R.mipmap.img_back);
            chat.setText("添加到通讯录");
            tousu.setVisibility(View.VISIBLE);
            button_title_right.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves every bound click, and the view id chooses the action.
     */
    @OnClick({R.id.chat,R.id.button_title_left,R.id.avatar,R.id.ll_nickname,R.id.ll_album,R.id.ll_direct,
            R.id.chat_video,R.id.tousu})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chat://打招呼
                // Does nothing before otherBean is loaded. A friend opens the message screen with
                // their getNeteaseUserName account; anyone else opens friend verification with the
                // user id. In both cases this screen closes.
                if(otherBean != null){
                    if(otherBean.getIsFriend() == 0){
                        NewP2PMessageActivity.start(mContext, otherBean.getNeteaseUserName(), SessionHelper.getMyP2pCustomization(),null);
                        finish();
                    }else{//添加到通迅录
                        Intent  intent = new Intent(mContext, FriendVerifyActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.button_title_left:
                finish();
                break;
            case R.id.avatar:
                // Opens the gallery on a one-element array at index 0, and only when a head
                // portrait URL exists.
                if(otherBean != null && !StringUtil.isEmpty(otherBean.getHeadPortraitPathUrl())){
                    String[] urls = new String[1];
                    urls[0] = otherBean.getHeadPortraitPathUrl();
                    ImageGalleryActivity.show(mContext, urls, 0, "", true);
                }
                break;
            case R.id.ll_nickname:
                // Opens the nickname editor with type 2, filled with the current friend nickname.
                // Request code 1 is matched in onActivityResult.
                Intent intent = new Intent(mContext, NormalEditActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("friendId",otherBean.getId());
                intent.putExtra("defaultValue",otherBean.getFriendNickName());
                startActivityForResult(intent,1);
                break;
            case R.id.ll_album://相册
                Intent intent1 = new Intent(mContext,MySpaceActivity.class);
                intent1.putExtra("type",1);
                // otherBean travels as an intent extra, so its type has to be one that putExtra
                // accepts, Parcelable or Serializable.
                intent1.putExtra("toBean",otherBean);
                startActivity(intent1);
                break;
            case R.id.ll_direct://观看直播
                getDetail();
                break;
            case R.id.chat_video://视频
                if(otherBean != null){
                    // Starts a video call to the other user's account with AVChatType.VIDEO, then
                    // closes this screen.
                    AVChatActivity.launch(this, otherBean.getNeteaseUserName(), AVChatType.VIDEO.getValue(), 1);// 启动视频通话
                    finish();
                }
                break;
            case R.id.tousu:
                // For a friend this button deletes after confirmation; for anyone else it asks
                // before opening the complaint screen.
                if(otherBean.getIsFriend() == 0){//删除好友
                    showDeleteDialog();
                }else{//投诉
                    showComplainDialog();
                }
                break;
        }
    }

    /**
     * Asks for the viewed user's live session with type 0. On code "0" with a result, it opens the
     * audience view using the first entry's room id, session id and pull URL. An empty result does
     * nothing.
     */
    private void getDetail() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.app.example/nl_service/findService/queryDirectSeeding")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("type",0)
                .addEntityParameter("userId",otherBean.getId())
                .transitionToRequest()
                .builder(DirectSeeding.class, new OnIsRequestListener<DirectSeeding>() {
                    @Override
                    public void onNext(DirectSeeding response) {
                        if("0".equals(response.getCode())){
                            List<DirectSeeding.ResultBean> result = response.getResult();
                            if(result == null || result.size() == 0){
                                return ;
                            }
                            directBean = result.get(0);
                            LiveRoomActivity.startAudience(mContext,String.valueOf(directBean.getRoomId()), String.valueOf(directBean.getId()), directBean.getRtmpPullUrl(),true,directBean);
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext,"获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Re-reads selfBean from the data keeper before sending the signed-in user's id with the
     * viewed user's id.
     */
    private void deleteFriend() {
        User user = (User) getDataKeeper().get("user");
        selfBean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.app.example/nl_service/scUserService/deleteFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("friendUserId",otherBean.getId())
                .addEntityParameter("userId",selfBean.getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if("0".equals(response.getCode())){
                            ToastUtil.showToast(mContext,"删除成功");
                            // Clears the local P2P chat history keyed by the other user's id as
                            // text, so id 42 clears session "42". The screen then closes one
                            // second later through a runnable posted on a view, leaving time for
                            // the toast.
                            NIMClient.getService(MsgService.class).clearChattingHistory(String.valueOf(otherBean.getId()), SessionTypeEnum.P2P);
                            text_title.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext,"删除失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * 投诉
     */
    private void showComplainDialog(){
        // Cancel has no listener, so it only closes the dialog. Confirm opens the complaint screen
        // with the same extras as the menu item.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要投诉该用户吗？");
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(mContext, TousuActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("tousuType", 1);
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * 删除
     */
    private void showDeleteDialog(){
        // The friend is deleted only after Confirm, when deleteFriend sends the request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除该好友吗？");
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteFriend();
            }
        });
        builder.show();
    }

    /**
     * Only RESULT_OK with request code 1 is handled: the edited value returns under "defaultValue"
     * and replaces the shown nickname. super is called in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1://修改好友昵称
                    String value = data.getStringExtra("defaultValue");
                    nickname.setText(value);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
