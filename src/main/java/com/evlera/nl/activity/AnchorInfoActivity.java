/*
 * Shows another user's profile from the bean passed in as extra "associationBean". From this
 * screen the user stored under "user" in the data keeper can follow or unfollow that profile, and
 * delete or request it as a friend. Follow state is read from the passed bean at once, while
 * friend state arrives later from a queryUserInfo request and lands in currentBean. Follow and
 * unfollow update the bean's flag and follower count, post a LiveOperateEvent and redraw the
 * label. Leaving by back or the title button returns the bean as the activity result, so the
 * caller gets those changes.
 */
package com.evlera.nl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.event.LiveOperateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnchorInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.iv_background)
    LinearLayout iv_background;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.tv_attention_num)
    TextView tv_attention_num;
    @Bind(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @Bind(R.id.tv_haoyou)
    TextView tv_haoyou;
    /**
     * Profile being shown, read from the launching intent. The follow requests change its isFollow
     * flag and follower count in place, and it is returned on exit.
     */
    DirectSeeding.ResultBean bean;
    /**
     * Server view of the shown user, null until queryUserInfo answers with code "0". Only its
     * isFriend flag and id are used.
     */
    User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_anchor_info;
    }

    @Override
    protected void initWidget() {
        // initData and every request dereference this bean, so the extra must be present. The
        // register call is paired with the unregister in onDestroy.
        bean = (DirectSeeding.ResultBean) mIntent.getSerializableExtra("associationBean");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initWidget, so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // The background target is a LinearLayout rather than an ImageView. A custom ViewTarget
        // therefore sets the loaded drawable's getCurrent() as the view background instead of an
        // image source.
        Glide.with(this).load(bean.getUser().getBackgroundPathUrl())
                .centerCrop().placeholder(com.evlera.nl.R.mipmap.temp_my_album).into(new ViewTarget<View, GlideDrawable>(iv_background) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackground(resource.getCurrent());
            }
        });
        // Loaded as a bitmap so setResource can wrap it in a circular RoundedBitmapDrawable; the
        // placeholder shows until then.
        Glide.with(this).load(bean.getUser().getHeadPortraitPathUrl()).asBitmap().centerCrop()
                .placeholder(R.drawable.img_default_avatar).into(new BitmapImageViewTarget(avatar) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                avatar.setImageDrawable(circularBitmapDrawable);
            }
        });
        nickname.setText(bean.getUser().getNickName());
        city.setText(bean.getUser().getCityName());

        // The follow label comes from the passed bean straight away, while getInfo fetches friend
        // state asynchronously.
        initGuanzhu();
        getInfo();
    }

    private void initGuanzhu() {
        tv_guanzhu.setVisibility(View.VISIBLE);
        // Here isFollow 0 means already following: it shows "已关注", and a tap unfollows. Any other
        // value shows "+ 关注".
        if (bean.getIsFollow() == 0) {
            tv_guanzhu.setText("已关注");
        } else {
            tv_guanzhu.setText("+ 关注");
        }
        // The count is concatenated raw, so 12 gives "12关注".
        tv_attention_num.setText(bean.getUser().getBeFollowNum() + "关注");
    }

    /**
     * Asks the server about the shown user on behalf of the stored user. Code "0" stores
     * currentBean and shows the friend button, any other code toasts the server message, and a
     * failed request toasts a fixed error.
     */
    private void getInfo() {
        User user = (User) getDataKeeper().get("user");
        // Requires the stored user's result list to hold at least one entry, because get(0) throws
        // on an empty list.
        User.ResultBean userBean = user.getResult().get(0);
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://nl-service.example/nl_service/userService/queryUserInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("queryUserId", bean.getUser().getId())
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User data) {
                        if ("0".equals(data.getCode())) {
                            currentBean = data.getResult().get(0);
                            initPage();
                        } else {
                            ToastUtil.showToast(mContext, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                }).requestRxNoHttp();
    }


    private void initPage() {
        // tv_haoyou is made visible only here, after currentBean has been set.
        tv_haoyou.setVisibility(View.VISIBLE);
        // isFriend 0 means already friends, so the label offers deletion; any other value offers
        // adding.
        if (currentBean.getIsFriend() == 0) {
            tv_haoyou.setText("删除好友");
        } else {
            tv_haoyou.setText("加为好友");
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the bean, with any follow changes, as RESULT_OK under the same extra key it
        // arrived with.
        Intent intent = new Intent();
        intent.putExtra("associationBean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The title button behaves like back. The follow button picks its request from the current
     * flag, so with isFollow 0 a tap calls deleteFollow.
     */
    @OnClick({R.id.button_title_left, R.id.tv_guanzhu, R.id.tv_haoyou})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                Intent intent = new Intent();
                intent.putExtra("associationBean", bean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_guanzhu:
                if (bean.getIsFollow() == 0) {
                    deleteFollow();
                } else {
                    addFollow();
                }
                break;
            case R.id.tv_haoyou:
                // Reads currentBean, which is set only once getInfo has succeeded.
                if (currentBean.getIsFriend() == 0) {
                    showDeleteDialog();
                } else {
                    // Not yet friends: opens FriendVerifyActivity with the shown user's id under
                    // extra "id".
                    Intent intent1 = new Intent(mContext, FriendVerifyActivity.class);
                    intent1.putExtra("id", currentBean.getId());
                    startActivity(intent1);
                }
                break;
        }
    }


    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除该好友吗？");
        // Only the positive button triggers deleteFriend. The negative button has no listener, so
        // it only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteFriend();
            }
        });
        builder.show();
    }


    /**
     * Removes the shown user as a friend of the stored user. Code "0" also cleans up NIM and flips
     * isFriend to 1, so initPage relabels the button to offer adding again.
     */
    private void deleteFriend() {
        User user = (User) getDataKeeper().get("user");
        User.ResultBean userBean = user.getResult().get(0);
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://nl-service.example/nl_service/scUserService/deleteFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("friendUserId", currentBean.getId())
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if ("0".equals(data.getCode())) {
                            ToastUtil.showToast(mContext, "删除成功");
                            // NIM keys the P2P session by the shown user's id as a string. Both
                            // the recent-contact entry and the local chat history for that session
                            // are removed.
                            NIMClient.getService(MsgService.class).deleteRecentContact2(String.valueOf(currentBean.getId()), SessionTypeEnum.P2P);
                            NIMClient.getService(MsgService.class).clearChattingHistory(String.valueOf(currentBean.getId()), SessionTypeEnum.P2P);
                            currentBean.setIsFriend(1);
                            initPage();
                        } else {
                            ToastUtil.showToast(mContext, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "删除失败");
                    }
                }).requestRxNoHttp();
    }


    /**
     * Follows the shown user: followUserId is the stored user and beFollowUserId is the shown one.
     * On success isFollow becomes 0 and the count rises by one, so 12 becomes 13 and the label
     * reads "13关注".
     */
    public void addFollow() {
        User user = (User) getDataKeeper().get("user");
        User.ResultBean userBean = user.getResult().get(0);
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://nl-service.example/nl_service/userService/addFollow")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("followUserId", userBean.getId())
                .addEntityParameter("beFollowUserId", bean.getUser().getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if ("0".equals(data.getCode())) {
                            // The flag is set before initGuanzhu runs, so the label and the next
                            // tap's choice of request both reflect the new state.
                            bean.setIsFollow(0);
                            int follow = bean.getUser().getBeFollowNum();
                            follow++;
                            bean.getUser().setBeFollowNum(follow);
                            // Same event as deleteFollow posts, but with true, so subscribers can
                            // tell a follow from an unfollow for this bean id.
                            EventBus.getDefault().post(new LiveOperateEvent("2", true, bean.getId()));
                            initGuanzhu();
                        } else {
                            ToastUtil.showToast(mContext, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "操作失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Mirrors addFollow against the deleteFollow endpoint. On success isFollow becomes 1 and the
     * count drops by one, so 13 becomes 12.
     */
    public void deleteFollow() {
        User user = (User) getDataKeeper().get("user");
        User.ResultBean userBean = user.getResult().get(0);
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://nl-service.example/nl_service/userService/deleteFollow")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("followUserId", userBean.getId())
                .addEntityParameter("beFollowUserId", bean.getUser().getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        if ("0".equals(data.getCode())) {
                            bean.setIsFollow(1);
                            int follow = bean.getUser().getBeFollowNum();
                            follow--;
                            bean.getUser().setBeFollowNum(follow);
                            // Posted with false, the counterpart of the event addFollow sends.
                            EventBus.getDefault().post(new LiveOperateEvent("2", false, bean.getId()));
                            initGuanzhu();
                        } else {
                            ToastUtil.showToast(mContext, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "操作失败");
                    }
                }).requestRxNoHttp();
    }

    @Subscribe
    public void onEventMainThread(LiveOperateEvent event) {
    }


}
