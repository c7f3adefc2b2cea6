/*
 * Shows one live or replay item passed in through the intent, with its author, counters, a video
 * or image, and a paged list of comments, and lets the user like the item, follow its author and
 * post comments. The item (bean) and the logged-in user (userbean) are state shared by every
 * handler: each request reads their ids, and each successful response updates bean's flags or
 * counts in place, redraws through initZan, initGuanzhu or a counter TextView, and posts a
 * LiveOperateEvent. Comments load through getList, which reads pageNum and accumulates results
 * into beans, shown by a single LiveReplyAdapter. bean must be set in initWidget before initData
 * starts the first requests.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.evlera.nl.R;
import com.evlera.nl.adapter.LiveReplyAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseConfig;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.LiveReply;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.widgets.CircleVideoView;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.core.view.ObservableScrollView;
import com.evlera.nl.event.LiveOperateEvent;
import com.evlera.nl.util.BaseUtil;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// 以前直播和视频回放页面
public class OldLiveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fields marked with Bind are assigned directly by the ViewBinder and nulled in its unbind, so
     * they must stay non-private for that binder to reach them.
     */
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Bind(R.id.ib_zan)
    ImageButton ib_zan;

    @Bind(R.id.ib_pinglun)
    ImageButton ib_pinglun;

    @Bind(R.id.ib_share)
    ImageButton ib_share;

    @Bind(R.id.tv_guanzhu)
    TextView tv_guanzhu;

    @Bind(R.id.avatar)
    ImageView avatar;

    @Bind(R.id.iv_middle)
    ImageView iv_middle;

    @Bind(R.id.tv_play_time)
    TextView tv_play_time;

    @Bind(R.id.create_time)
    TextView create_time;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.fabNum)
    TextView fabNum;
    @Bind(R.id.evaluateNum)
    TextView evaluateNum;

    @Bind(R.id.scrollview)
    ObservableScrollView scrollview;

    @Bind(R.id.ll_reply)
    LinearLayout ll_reply;

    @Bind(R.id.et_reply)
    EditText et_reply;

    @Bind(R.id.bt_reply)
    Button bt_reply;

    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created by freshData on the first successful page and reused afterwards, so it always wraps
     * the same beans list.
     */
    private LiveReplyAdapter adapter;

    /**
     * The item on display. It is read from the intent in initWidget, replaced when
     * AnchorInfoActivity returns an OK result, and its flags and counters are mutated in place
     * after each successful request.
     */
    DirectSeeding.ResultBean bean;

    /**
     * Page number sent by getList; 1 means a full reload that clears beans, and higher values
     * append to it.
     */
    private Integer pageNum = 1;
    /**
     * Every comment page loaded so far, in order. The adapter holds this same list object, so it
     * is only ever cleared and appended to, never reassigned.
     */
    private ArrayList<LiveReply.ResultBean> beans = new ArrayList<LiveReply.ResultBean>();

    @Bind(R.id.videoView)
    CircleVideoView videoView;

    /**
     * Logged-in user, taken from the data keeper in getContentView; its id is sent as userId or
     * followUserId.
     */
    private User.ResultBean userbean;

    /**
     * Pixel size of the cover bitmap in the video branch, used only to work out the player's
     * height.
     */
    int videoWidth;
    int videoHeight;
    /**
     * Screen width from BaseConfig.WIDTH, set in initData; both the player and the still image are
     * scaled to it.
     */
    private int width;

    @Override
    protected int getContentView() {
        // Assumes the data keeper holds a User under "user" with at least one result; otherwise
        // this line throws before the layout is returned.
        User user = (User) getDataKeeper().get("user");
        userbean = user.getResult().get(0);
        return R.layout.activity_old_live;
    }


    @Override
    protected void initWidget() {
        // Precondition: the intent carries the item as a Serializable extra under associationBean.
        // initPage and every request dereference bean directly.
        bean = (DirectSeeding.ResultBean) mIntent.getSerializableExtra("associationBean");
        //注册
        EventBus.getDefault().register(this);
        // With scrolling disabled, canScrollVertically returns false, so the RecyclerView does not
        // consume vertical scroll gestures itself.
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(mContext);
        manager.setScrollEnabled(false);        //关闭RecyclerView的滑动
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        //设置浮动按钮
        scrollview.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                // t is the new vertical scroll offset: the reply bar appears once the page is
                // scrolled more than 10 pixels down and hides again near the top.
                if (t > 10) {
                    ll_reply.setVisibility(View.VISIBLE);
                } else {
                    ll_reply.setVisibility(View.GONE);
                }

            }
        });

        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes getList clear beans before
                // adding the new result.
                pageNum = 1;
                getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the next page; getList steps pageNum back if that request
                // fails.
                pageNum++;
                getList();
            }
        });
        // Load-more starts off and is only enabled once getList receives a non-empty page.
        refreshlayout.setLoadMore(false);
        ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget; without it EventBus would keep a reference
        // to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // width is set before initPage because the image callbacks started there size views from
        // it.
        width = BaseConfig.WIDTH;
        // The header is filled from bean, a view is reported to the server, and the first comment
        // page is requested; the two requests are independent of each other.
        initPage();
        addDirectNum();
        getList();
    }

    private void initPage() {

        initZan();

        initGuanzhu();
        // The avatar is loaded as a center-cropped bitmap and wrapped in a circular drawable in
        // setResource, so it shows as a circle rather than a square.
        Glide.with(this).load(bean.getUser().getHeadPortraitPathUrl()).asBitmap().centerCrop().placeholder(R.mipmap.img_default_avatar_s).into(new BitmapImageViewTarget(avatar) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                avatar.setImageDrawable(circularBitmapDrawable);
            }
        });

        //判断是直播还是视频回放
        if (bean.getType() == 0) {
            // Type 0 plays the pull URL in videoView; any other type hides the player and loads
            // the same URL as a still image into iv_middle.
            iv_middle.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            //获取第一帧图片
            Glide.with(mContext).load(bean.getCoverPathUrl()).asBitmap().placeholder(R.drawable.bg_live_1).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Only the cover's dimensions are used here; the bitmap itself is not
                    // displayed, since videoView receives the cover URL separately.
                    videoWidth = resource.getWidth();
                    videoHeight = resource.getHeight();
                    LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                    layoutparams.width = width;
                    // Height keeps the cover's aspect ratio at screen width: with width 1080 and a
                    // 640x360 cover, 1080 * 360 / 640 = 607 after integer division.
                    int hei = width * videoHeight / videoWidth;
                    layoutparams.height = hei;
                    videoView.setLayoutParams(layoutparams);
                    videoView.setVideoHeiht(hei);


                }
            });


            // Playback starts right away, without waiting for the cover load above, whose callback
            // may resize the player afterwards.
            videoView.setVideoUrl(bean.getHttpPullUrl());
            videoView.setVideoImgUrl(bean.getCoverPathUrl());
            videoView.startVideo();
            videoView.setOnPlayClickListener(new CircleVideoView.OnPlayClickListener() {
                @Override
                public void onPlayClick(int pos) {

                }
            });
        } else {
            iv_middle.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // The same width-scaled height formula as the video branch fits the still image to the
            // screen width before it is set.
            Glide.with(mContext).load(bean.getHttpPullUrl()).asBitmap().placeholder(R.drawable.bg_live_1).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int videoWidth = resource.getWidth();
                    int videoHeight = resource.getHeight();
                    LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) iv_middle.getLayoutParams();
                    layoutparams.width = width;
                    layoutparams.height = width * videoHeight / videoWidth;
                    iv_middle.setLayoutParams(layoutparams);
                    iv_middle.setImageBitmap(resource);
                }
            });
        }
        // Counter labels append fixed suffixes to the raw numbers; evaluateNum is rewritten the
        // same way after a comment is posted.
        tv_play_time.setText(bean.getPopleNum() + "播放");

        create_time.setText(TimeUtil.getTimeString(bean.getCreateTime()));

        nickname.setText(bean.getUser().getNickName());

        fabNum.setText(bean.getFabNum() + "喜欢");

        evaluateNum.setText(bean.getEvaluateNum() + "评论");
    }


    private void initZan() {
        // isUserFab 0 selects the video_guanzhu_s icon and any other value the plain one; addFab
        // flips the flag and calls this again to redraw.
        if (bean.getIsUserFab() == 0) {
            ib_zan.setImageResource(R.mipmap.video_guanzhu_s);
        } else {
            ib_zan.setImageResource(R.mipmap.video_guanzhu);
        }
    }

    private void initGuanzhu() {
        // isFollow 0 hides the follow button and any other value shows it with its label. On
        // success, addFollow sets 0 and deleteFollow sets 1, then both call this again.
        if (bean.getIsFollow() == 0) {
            tv_guanzhu.setVisibility(View.GONE);
        } else {
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setText("+ 关注");
        }
    }

    /**
     * One handler for six views. The annotation's id list and the ViewBinder's listeners cover the
     * same ids, so adding a case here also needs the id in both.
     */
    @OnClick({R.id.button_title_left, R.id.ib_zan, R.id.ib_pinglun, R.id.tv_guanzhu, R.id.avatar, R.id.bt_reply})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;

            case R.id.avatar:
                Intent intent = new Intent(mContext, AnchorInfoActivity.class);
                intent.putExtra("associationBean", bean);
                // Request code 1 is matched in onActivityResult, which takes back the item as
                // AnchorInfoActivity returns it.
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_guanzhu:
                // The action is chosen from isFollow at click time: 0 calls deleteFollow, anything
                // else calls addFollow.
                if (bean.getIsFollow() == 0) {
                    deleteFollow();
                } else {
                    addFollow();
                }
                break;

            case R.id.ib_zan:
                addFab();
                break;

            case R.id.ib_pinglun:
                // Toggles the reply bar by hand; the scroll listener may set its visibility again
                // on the next scroll.
                if (ll_reply.getVisibility() == View.VISIBLE) {
                    ll_reply.setVisibility(View.GONE);
                } else {
                    ll_reply.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.bt_reply:
                String content = et_reply.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty, and no
                // request is sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comment is posted with type 0. The reply text and the item id go in the JSON
                // body together with the user id.
                RxNoHttpUtils.rxNoHttpRequest().post()
                        .url("http://www.service.example/nl_service/findService/addDirectSeedingEvaluate")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("userId", userbean.getId())
                        .addEntityParameter("dsId", bean.getId())
                        .addEntityParameter("type", 0)
                        .addEntityParameter("content", content)
                        .transitionToRequest()
                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                            @Override
                            public void onNext(BaseResponse response) {
                                // Code "0" means success for every request in this class; any
                                // other code shows the server's message.
                                if ("0".equals(response.getCode())) {
                                    // A successful post reloads comments from page 1, so the list
                                    // is rebuilt and includes the new comment.
                                    pageNum = 1;
                                    getList();
                                    et_reply.setText("");
                                    ll_reply.setVisibility(View.GONE);
                                    // The count is bumped locally rather than refetched: an item
                                    // with 5 comments shows "6评论" after this step.
                                    int num = bean.getEvaluateNum();
                                    num = num + 1;
                                    bean.setEvaluateNum(num);

                                    //发送
                                    EventBus.getDefault().post(new LiveOperateEvent("3", true, bean.getId()));
                                    evaluateNum.setText(bean.getEvaluateNum() + "评论");
                                    ToastUtil.showToast(mContext, "评论成功");
                                    // The keyboard is hidden last, after the field has been
                                    // cleared and the reply bar hidden.
                                    BaseUtil.hideSoftInput(et_reply.getContext(), et_reply);    //强制隐藏输入法
                                } else {
                                    ToastUtil.showToast(mContext, response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, "评论失败");
                            }
                        }).requestRxNoHttp();
                break;
        }

    }


    /**
     * 点赞
     */
    public void addFab() {
        // The same request serves like and unlike; the response handler decides the direction from
        // the local isUserFab value before flipping it.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/findService/addDirectSeedingFab")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userbean.getId())
                .addEntityParameter("dsId", bean.getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            // The event's flag is the opposite of the new isUserFab value: going 0
                            // to 1 posts false, going 1 to 0 posts true, both with action "1".
                            if (bean.getIsUserFab() == 0) {
                                bean.setIsUserFab(1);
                                //发送
                                EventBus.getDefault().post(new LiveOperateEvent("1", false, bean.getId()));
                            } else {
                                bean.setIsUserFab(0);
                                //发送
                                EventBus.getDefault().post(new LiveOperateEvent("1", true, bean.getId()));
                            }
                            initZan();

                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "点赞失败");
                    }
                }).requestRxNoHttp();
    }


    /**
     * 增加关注
     */
    public void addFollow() {
        // followUserId is the logged-in user and beFollowUserId the item's author; deleteFollow
        // sends the same pair.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/userService/addFollow")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("followUserId", userbean.getId())
                .addEntityParameter("beFollowUserId", bean.getUser().getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            bean.setIsFollow(0);
                            // The author's follower count is kept in step locally, plus one here
                            // and minus one in deleteFollow, so the bean later passed to
                            // AnchorInfoActivity carries the updated count.
                            int follow = bean.getUser().getBeFollowNum();
                            follow = follow + 1;
                            bean.getUser().setBeFollowNum(follow);
                            //发送
                            EventBus.getDefault().post(new LiveOperateEvent("2", true, bean.getId()));
                            initGuanzhu();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "操作失败");
                    }
                }).requestRxNoHttp();
    }


    /**
     * 取消关注
     */
    public void deleteFollow() {
        // On success this sets isFollow to 1, which initGuanzhu then shows as the follow button
        // again.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/userService/deleteFollow")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("followUserId", userbean.getId())
                .addEntityParameter("beFollowUserId", bean.getUser().getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            bean.setIsFollow(1);
                            int follow = bean.getUser().getBeFollowNum();
                            follow = follow - 1;
                            bean.getUser().setBeFollowNum(follow);
                            //发送
                            EventBus.getDefault().post(new LiveOperateEvent("2", false, bean.getId()));
                            initGuanzhu();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "操作失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * 增加浏览数
     */
    public void addDirectNum() {
        // Reports one view of the item. Success only logs and posts action "4"; no counter on this
        // page changes, and a failure is only logged.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/findService/addDirectSeedingBrowseNum")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("dsId", bean.getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            Logger.d("增加成功");
                            //发送
                            EventBus.getDefault().post(new LiveOperateEvent("4", true, bean.getId()));
                        } else {
                            Logger.d("增加失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("增加失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * 得到列表
     */
    public void getList() {
        // Sends the current pageNum. Both the success and the error handler branch on pageNum == 1
        // to end the matching refresh or load-more animation.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/findService/queryDirectSeedingEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("dsId", bean.getId())
                .addEntityParameter("pageNum", pageNum)
                .transitionToRequest()
                .builder(LiveReply.class, new OnIsRequestListener<LiveReply>() {

                    @Override
                    public void onNext(LiveReply response) {
                        if ("0".equals(response.getCode())) {
                            // Page 1 replaces the list contents; later pages are appended after
                            // the existing ones.
                            if (pageNum == 1) {
                                refreshlayout.finishRefreshing();
                                beans.clear();
                            } else {
                                refreshlayout.finishRefreshLoadMore();
                            }
                            beans.addAll(response.getResult());
                            // An empty page turns load-more off. The end-of-list toast appears
                            // only for later pages, so an item with no comments at all shows
                            // nothing.
                            if (response.getResult().size() > 0) {
                                refreshlayout.setLoadMore(true);
                            } else {
                                if (pageNum != 1) {
                                    ToastUtil.showToast(mContext, "已经到最后了");
                                }
                                refreshlayout.setLoadMore(false);
                            }
                            freshData();
                        } else {
                            // A non-zero code leaves the refresh animation running and the list
                            // unchanged; only the server's message is shown.
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps pageNum back, so the next pull asks for the
                        // same page again; a failed refresh leaves pageNum at 1.
                        if (pageNum == 1) {
                            refreshlayout.finishRefreshing();
                        } else {
                            refreshlayout.finishRefreshLoadMore();
                            pageNum--;
                        }
                        ToastUtil.showToast(mContext, "获取评论失败");
                    }
                }).requestRxNoHttp();
    }

    private void freshData() {
        // The first call creates the adapter over beans; later calls only notify it, which works
        // because beans is still the same list object.
        if (adapter == null) {
            adapter = new LiveReplyAdapter(beans);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 根据上面发送过去的请求吗来区别
        if (resultCode == RESULT_OK) {
            // Only an OK result for request 1 replaces bean, and only the follow button is redrawn
            // from it; the like icon and counters keep their current values.
            switch (requestCode) {
                case 1:
                    // With an OK result, data must carry the item under associationBean, or bean
                    // becomes null here.
                    bean = (DirectSeeding.ResultBean) data.getSerializableExtra("associationBean");
                    initGuanzhu();
                    break;

                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * EventBus rejects registering an object with no Subscribe methods, so this method is what
     * lets the register call in initWidget succeed; it also receives the events this activity
     * posts.
     */
    @Subscribe
    public void onEventMainThread(LiveOperateEvent event) {
    }


    /**
     * LinearLayoutManager whose vertical scrolling can be switched off. Scrolling is on by
     * default, and canScrollVertically combines the flag with the base class's answer, so turning
     * the flag on never allows more than the base class does.
     */
    class ScrollLinearLayoutManager extends LinearLayoutManager {

        private boolean isScrollEnabled = true;

        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }

        public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}
