/*
 * Shows a paged list of followed users or of fans, fetched from the queryFollow service, and lets
 * the user follow, unfollow or open each entry. initWidget reads the cached user, takes the list
 * type from the "type" intent extra, sets up the list and the swipe layout, then requests page 1.
 * Refresh and load-more both call queryFollow again after changing pageIndex. The items list is
 * shared with the adapter, so responses change it in place and then notify the adapter. Follow and
 * unfollow responses also adjust the cached user's follow count, redraw the title and store the
 * user back in the data keeper.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.FollowAndFansAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.queryFollow;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.ToastUtil;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowAndFansActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.nodata)
    LinearLayout nodata;
    @Bind(R.id.myrecyclerview)
    RecyclerView myrecyclerview;
    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.title_num)
    TextView title_num;
    @Bind(R.id.title_back)
    ImageView title_back;

    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initSwipeRefreshLayout; the queryFollow response handler uses it to turn
     * load-more on or off, so it must exist before the first response arrives.
     */
    SuperSwipeRefreshLayoutUtil ssru;
    User user;
    /**
     * First entry of the cached user's result list; its id is sent with every request and its
     * counts fill the title.
     */
    User.ResultBean userBean;
    FollowAndFansAdapter mAdapter;
    /**
     * The same list instance the adapter was given, so it is cleared and appended rather than
     * replaced.
     */
    List<queryFollow.Follow> items;
    /**
     * Read from the "type" extra with a default of 0: 1 titles the screen with the follow count
     * and 0 with the fan count. It is also sent as queryType and passed to the adapter.
     */
    private int titleType;
    /**
     * 1-based page number sent as pageNum. Refresh sets it to 1, load-more increments it, and a
     * failed response rolls the increment back.
     */
    int pageIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_follow_and_fans;
    }

    @Override
    protected void initWidget() {
        // Needs a User stored under "user" whose result list has at least one entry.
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        // Order matters: initTitle sets titleType before initRecyclerView hands it to the adapter,
        // and items and ssru must exist before the response to queryFollow arrives.
        initTitle();
        initRecyclerView();
        initSwipeRefreshLayout();
        queryFollow();
    }

    @Override
    protected void initData() {

    }

    public void initTitle(){
        titleType=getIntent().getIntExtra("type",0);
        // Type values other than 0 and 1 leave the title text as the layout set it.
        if (titleType==1){
            title_msg.setText("关注("+userBean.getFollowNum()+")");
        }else if (titleType==0){
            title_msg.setText("粉丝("+userBean.getBeFollowNum()+")");
        }
    }

    public void queryFollow(){
        // Posts userId, queryType and pageNum as a JSON body through the request queue, with a
        // loading dialog that cannot be cancelled shown while it runs.
        RxNoHttpUtils.rxNoHttpRequest()
                .post().url("http://www.service.example/nl_service/userService/queryFollow")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId",userBean.getId())
                .addEntityParameter("queryType",titleType)
                .addEntityParameter("pageNum",pageIndex)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog dialog = new LoadingDialog(mContext, R.style.dialog);
                        dialog.setMessage("请稍等...");
                        dialog.setCancelable(false);
                        return dialog;
                    }
                }).builder(queryFollow.class, new OnIsRequestListener<queryFollow>() {
                    @Override
                    public void onNext(queryFollow response) {
                        // A code of "0" marks success; any other code shows the server message.
                        if ("0".equals(response.getCode())) {
                            // Example: page 3 of 3 total pages turns load-more off, while page 2
                            // of 3 keeps it on.
                            if (response.getPage().getNumber()>=response.getPage().getTotalPages()){
                                //已经到底部
                                ssru.setLoad(false);
                            }else {
                                ssru.setLoad(true);
                            }
                        addData(response.getResult());
                        }else  {
                          // Undoes the load-more increment so the next pull asks for the same page
                          // again; page 1 is never decremented.
                          if (pageIndex > 1) {
                              pageIndex--;
                          }
                          ToastUtil.show(mContext, response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                       // A transport error shows its message and closes the screen.
                       ToastUtil.show(mContext, e.getMessage());
                        finish();
                }
                }).requestRxNoHttp();
    }

    public void addData(List<queryFollow.Follow> datas) {
        // Page 1 replaces the list, as after a refresh; later pages append to it.
        if (pageIndex == 1) {
            items.clear();
        }
        items.addAll(datas);
        showData();
    }


    public void showData() {
        // A non-empty list hides the empty view and redraws. An empty list shows the empty view
        // only when pageIndex is 1; otherwise visibility is left as it was.
        if (items.size() > 0) {
            nodata.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }else {
            if (pageIndex==1&&items.size()==0){
                nodata.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.title_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    public void initRecyclerView() {
        myrecyclerview.setFocusableInTouchMode(false);
        myrecyclerview.requestFocus();
        myrecyclerview.setNestedScrollingEnabled(false);
        myrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myrecyclerview.setHasFixedSize(true);
        items = new ArrayList<>();
        // The adapter gets the shared items list and titleType. Its button and row callbacks pass
        // a position that indexes items.
        mAdapter = new FollowAndFansAdapter(mContext,items, titleType,new FollowAndFansAdapter.ClickBtn() {
            @Override
            public void addFollow(int position) {
                addFollows(position);
            }

            @Override
            public void deleteFollow(int position) {
                deleteFollows(position);
            }

            @Override
            public void clickItem(int position) {
                clickUser(position);
            }
        });
        myrecyclerview.setAdapter(mAdapter);
    }

    private void clickUser(int position) {
        List<queryFollow.Follow> data = mAdapter.getData();
        // The position is checked against the adapter's data before use, so an out-of-range
        // position does nothing.
        if (data != null && data.size() > position) {
            queryFollow.Follow follow=data.get(position);
            if (follow!=null){
                int userId=follow.getUserId();
                Intent inte=new Intent(mContext, OtherInfoActivity.class);
                // Opens OtherInfoActivity with the entry's user id under "id".
                inte.putExtra("id",userId);
                startActivity(inte);
            }
        }
    }

    public void initSwipeRefreshLayout() {
        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onLoad() {
                pageIndex++;
                queryFollow();
            }

            @Override
            public void onRefresh() {
                // Refresh resets the page to 1 and fetches it. Load-more moves to the next page and
                // fetches it.
                pageIndex = 1;
                queryFollow();
            }
        });
        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();
        // Load-more starts off and is switched on only when a response reports more pages.
        ssru.setLoad(false);
    }

    /**
     * Sends the current user as followUserId and the entry at position as beFollowUserId; position
     * must be valid in items when the request is built.
     */
    public void addFollows(final int position){
        RxNoHttpUtils.rxNoHttpRequest()
                .post().url("http://www.service.example/nl_service/userService/addFollow")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("followUserId",userBean.getId())
                .addEntityParameter("beFollowUserId",items.get(position).getUserId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog dialog = new LoadingDialog(mContext, R.style.dialog);
                        dialog.setMessage("请稍等...");
                        dialog.setCancelable(false);
                        return dialog;
                    }
                }).builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                         // On success the entry's isMutualFollow becomes 0 and the follow count
                         // rises by one. The title is then redrawn and the changed user is put
                         // back under "user".
                         items.get(position).setIsMutualFollow(0);
                         mAdapter.notifyDataSetChanged();
                         userBean.setFollowNum(userBean.getFollowNum()+1);
                         initTitle();
                         getDataKeeper().put("user",user);
                }else  {
                 ToastUtil.show(mContext, response.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                     // As in queryFollow, a transport error closes the screen.
                     ToastUtil.show(mContext, e.getMessage());
                     finish();
            }
        }).requestRxNoHttp();
    }

    public void deleteFollows(final int position){
        RxNoHttpUtils.rxNoHttpRequest()
                .post().url("http://www.service.example/nl_service/userService/deleteFollow")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("followUserId",userBean.getId())
                .addEntityParameter("beFollowUserId",items.get(position).getUserId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog dialog = new LoadingDialog(mContext, R.style.dialog);
                        dialog.setMessage("请稍等...");
                        dialog.setCancelable(false);
                        return dialog;
                    }
                }).builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                    // On the fan list (type 0) the entry stays and its isMutualFollow becomes 1.
                    // On the follow list (type 1) the entry is removed, and showData shows the
                    // empty view if the list is now empty and pageIndex is 1.
                    if (titleType==0){
                          items.get(position).setIsMutualFollow(1);
                          mAdapter.notifyDataSetChanged();
                    }else if (titleType==1){
                          items.remove(position);
                          showData();
                    }
                    // Both list types lower the cached follow count by one and store the user
                    // back.
                    userBean.setFollowNum(userBean.getFollowNum()-1);
                    initTitle();
                    getDataKeeper().put("user",user);
                }else  {
                      ToastUtil.show(mContext, response.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                ToastUtil.show(mContext, e.getMessage());
                finish();
            }
        }).requestRxNoHttp();
    }


}
