/*
 * Shows the current user's friends as a letter-grouped list, with a header row (new friends, group
 * list, followed items), a footer giving the contact count, and a quick index bar that scrolls to
 * the first friend under a letter. getList posts the current user's id, sorts the returned friends
 * into beans and builds or refreshes the adapter. It runs on resume, when the fragment is shown
 * again, when the add-friend screen returns result 1, and on every friend-cache change. A red dot
 * for pending friend requests follows a flag kept in the data keeper under "n" plus the user id. A
 * broadcast receiver re-reads that flag and passes the dot state on to a linked
 * NewMessageFragment.
 */
package com.evlera.nl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRHeaderAndFooterAdapter;
import com.lqr.adapter.LQRViewHolder;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.adapter.OnItemClickListener;
import com.lqr.recyclerview.LQRRecyclerView;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;
import com.evlera.nl.R;
import com.evlera.nl.activity.ContactFriendAddActivity;
import com.evlera.nl.activity.GroupListActivity;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.activity.UserFollowSellerGoodActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.RequestFriend;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.ILog;
import com.evlera.nl.util.SortUtils;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Request code for the add-friend screen; onActivityResult reloads the list when that screen
     * returns result code 1.
     */
    private static final int REQUEST_ADD_FRIEND = 1;

    /**
     * getList clears and refills this one instance instead of replacing it. The adapter's convert
     * and the item click handler both index into it directly, so it must match what the list
     * shows.
     */
    private ArrayList<RequestFriend.ResultBean> beans = new ArrayList<>();

    @Bind(R.id.qib)
    QuickIndexBar mQib;

    @Bind(R.id.rvContacts)
    LQRRecyclerView mRvContacts;
    @Bind(R.id.tvLetter)
    TextView mTvLetter;

    /**
     * Red dot in the header view, looked up in initWidget. checkDot and the show/hide helpers use
     * it, so they can only run after initWidget.
     */
    ImageView iv_dot_1;

    private View mHeaderView;
    private TextView mFooterView;
    private LQRHeaderAndFooterAdapter mAdapter;

    private User current;
    private User.ResultBean currentBean;

    /**
     * Optional link that gets the same dot state as the header; null is allowed and is checked
     * before each use.
     */
    NewMessageFragment newMessageFragment;

    public void setNewMessageFragment(NewMessageFragment newMessageFragment) {
        this.newMessageFragment = newMessageFragment;
    }

    @Override
    protected int getLayoutId() {
        // currentBean is only set here, so getList depends on this running first. It requires a
        // User under "user" whose result list has at least one entry; an empty list makes get(0)
        // throw.
        current= (User) getDataKeeper().get("user");
        currentBean=current.getResult().get(0);
        return R.layout.fragment_contact;
    }

    private UserInfoObservable.UserInfoObserver userInfoObserver = new UserInfoObservable.UserInfoObserver() {

        @Override
        public void onUserInfoChanged(List<String> accounts) {

        }
    };

    /**
     * Every kind of friend change, including blacklist changes, reloads the whole list from the
     * server instead of updating single rows.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            getList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            getList();
        }
        @Override
        public void onAddUserToBlackList(List<String> account) {
            getList();
        }
        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            getList();
        }
    };

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void initWidget(View root) {

        // The header is inflated with no parent and later added to the adapter as its first row,
        // so each friend shows one position below its index in beans.
        mHeaderView = View.inflate(getActivity(), R.layout.header_rv_contacts, null);

        mQib.setVisibility(View.VISIBLE);
        mQib.invalidate();


        iv_dot_1= (ImageView) mHeaderView.findViewById(R.id.iv_dot_1);
        mQib.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

            @Override
            public void onLetterUpdate(String letter) {
                showLetter(letter);

                // Both symbols jump to position 0, which is the header row.
                if ("↑".equalsIgnoreCase(letter)) {
                    mRvContacts.moveToPosition(0);
                } else if ("☆".equalsIgnoreCase(letter)) {
                    mRvContacts.moveToPosition(0);
                } else {
                    // Walks the inner adapter's data, which excludes the header, and scrolls to i
                    // + 1 to allow for the header row. For example, if the first friend under "B"
                    // is at data index 3, the list moves to position 4. Only the first match is
                    // used.
                    List<RequestFriend.ResultBean> data = ((LQRAdapterForRecyclerView)((LQRHeaderAndFooterAdapter) mRvContacts.getAdapter()).getInnerAdapter()).getData();
                    for (int i = 0; i < data.size(); i++) {
                        RequestFriend.ResultBean friend = data.get(i);
                        String c = friend.getCharindex();
                        if (c.equalsIgnoreCase(letter)) {
                            mRvContacts.moveToPosition(i + 1);
                            return;
                        }
                    }
                }

            }

            @Override
            public void onLetterCancel() {
                hideLetter();
            }

        });

        // 新的朋友
        mHeaderView.findViewById(R.id.newfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set to "0" before checkDot, so the dot hides at once, and only then
                // is the add-friend screen opened for a result.
                User user= (User) getDataKeeper().get("user");
                getDataKeeper().put("n"+user.getResult().get(0).getId(),"0");
                checkDot();
                Intent intent = new Intent(mContext, ContactFriendAddActivity.class);
                startActivityForResult(intent, REQUEST_ADD_FRIEND);
            }
        });
        mHeaderView.findViewById(R.id.grouplist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GroupListActivity.class);
                startActivity(intent);
            }
        });
        mHeaderView.findViewById(R.id.guanzhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, UserFollowSellerGoodActivity.class);
                startActivity(intent);
            }
        });


        mFooterView = new TextView(getContext());
        // The footer is full width and 50dp tall, converted to pixels for the current screen
        // density.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseUtil.dip2px(mContext, 50));
        mFooterView.setLayoutParams(params);
        mFooterView.setGravity(Gravity.CENTER);


    }

    @Override
    protected void initData() {
        // checkDot runs first so the dot reflects the stored flag. After that the receiver and
        // observers are registered, and onDestroy undoes both.
        checkDot();
        registerPushReceiver();
        registerObserver(true);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible; hiding it does not trigger a request.
        if(!hidden){
            getList();
        }
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        getList();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_ADD_FRIEND:
                // Any result code other than 1, and any other request code, leaves the list as it
                // is.
                if (resultCode == 1){
                    getList();
                }
                break;
        }
    }

    private void getList() {
        // Queued JSON POST carrying the current user's id. A response code of "0" replaces and
        // sorts beans, updates the footer and refreshes the adapter. Any other code shows the
        // server message, and a failed request shows a generic error toast.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/scUserService/queryFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .builder(RequestFriend.class, new OnIsRequestListener<RequestFriend>() {
                    @Override
                    public void onNext(RequestFriend response) {
                        if ("0".equals(response.getCode())) {
                            beans.clear();
                            beans.addAll(response.getResult());
                            if (beans != null) {
                                // The group headings in convert compare each friend only with the
                                // one before it. For each letter to get a single heading, friends
                                // with the same charindex must sit next to each other after this
                                // sort.
                                SortUtils.sortNewContacts(beans);
                            }
                            // The footer shows the friend count followed by the suffix, e.g. 12
                            // friends give "12位联系人".
                            mFooterView.setText(beans.size() + "位联系人");
                            setAdapter();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void showLetter(String letter) {
        mTvLetter.setVisibility(View.VISIBLE);
        mTvLetter.setText(letter);
    }

    private void hideLetter() {
        mTvLetter.setVisibility(View.GONE);
    }

    private void setAdapter() {
        // The first call wraps a new inner adapter with the header and footer and attaches the
        // wrapper. Later calls only refresh the wrapper, which reads the refilled beans.
        if (mAdapter == null) {
            LQRAdapterForRecyclerView<RequestFriend.ResultBean> adapter = new LQRAdapterForRecyclerView<RequestFriend.ResultBean>(mContext, beans, R.layout.item_contact) {
                @Override
                public void convert(final LQRViewHolderForRecyclerView helper, RequestFriend.ResultBean item, int position) {

                    helper.setText(R.id.nickname, item.getMyNickName());
                    ImageView ivHeader = helper.getView(R.id.avatar);
                    Glide.with(mContext)
                            .load(item.getFriendHeadPortraitPath())
                            .placeholder(R.drawable.img_default_avatar)
                            .centerCrop().into(ivHeader);

                    String currentLetter = item.getCharindex();

                    String nextLetter = "";

                    // the index letter is only shown on the first item of each letter group
                    if (position != 0) {
                        // Worked example: for charindex values A, A, B, position 0 shows A,
                        // position 1 shows nothing because its predecessor is also A, and position
                        // 2 shows B.
                        String preLetter = beans.get(position - 1).getCharindex();
                        if (preLetter.equalsIgnoreCase(currentLetter)) {
                            currentLetter = "";
                        }
                    }
                    if (position + 1 < (beans.size() - 1)) {
                        nextLetter = "" + beans.get(position + 1).getCharindex();
                    }


                    // An emptied letter hides the heading view; the view must be set either way
                    // because recycled rows keep their previous visibility.
                    if (TextUtils.isEmpty(currentLetter)) {

                        helper.setViewVisibility(R.id.tv_index, View.GONE);
                    }else {
                        helper.setViewVisibility(R.id.tv_index, View.VISIBLE);
                        helper.setText(R.id.tv_index, currentLetter);
                    }

                }
            };
            // mAdapter keeps the header-and-footer wrapper, not the inner adapter. The index bar
            // and the click setup below cast back through getInnerAdapter to reach the data.
            adapter.addHeaderView(mHeaderView);
            adapter.addFooterView(mFooterView);
            mAdapter = adapter.getHeaderAndFooterAdapter();
            mRvContacts.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        ((LQRAdapterForRecyclerView)mAdapter.getInnerAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View view, int position) {
                Intent intent=new Intent(mContext, OtherInfoActivity.class);
                // Subtracting 1 skips the header, so a tap on position 3 opens the profile of
                // beans.get(2).
                intent.putExtra("id",beans.get(position-1).getFriendUserId());
                startActivity(intent);
            }
        });

    }

    /**
     * 是否有新的好友申请
     */
    public void checkDot() {
        // Only the exact value "1" shows the dot; "0", any other value, an empty string or a
        // missing entry all hide it.
        User user= (User) getDataKeeper().get("user");
        String flag= (String) getDataKeeper().get("n"+user.getResult().get(0).getId());
        ILog.d("收到好友申请 flag="+flag);
        if(!StringUtils.isEmpty(flag)){
            if("1".equals(flag)){
                showIvDot();
            }else{
                hideIvDot();
            }
        }else{
            hideIvDot();
        }

    }

    /**
     * Updates the header dot and, if a NewMessageFragment is linked, its contact badge, so the two
     * always match.
     */
    private void showIvDot() {
        iv_dot_1.setVisibility(View.VISIBLE);
        if (newMessageFragment != null) {
            newMessageFragment.showContactRedRound();
        }
    }

    private void hideIvDot() {
        iv_dot_1.setVisibility(View.GONE);
        if (newMessageFragment != null) {
            newMessageFragment.hideContactRedRound();
        }
    }



    /**
     * 接收推送过来的消息
     */
    private PushReceiver pushReceiver;
    /**
     * The null check means repeated initData calls register only one receiver, listening for the
     * "com.evlera.nl.push.msg" action.
     */
    private void registerPushReceiver() {
        if (pushReceiver == null) {
            pushReceiver = new PushReceiver();
            IntentFilter mFilter = new IntentFilter("com.evlera.nl.push.msg");
            getActivity().registerReceiver(pushReceiver, mFilter);
        }
    }
    /**
     * Unregisters only if registerPushReceiver ran; otherwise there is nothing to remove.
     */
    private void unregisterPushReceiver() {
        if (pushReceiver != null) {
            getActivity().unregisterReceiver(pushReceiver);
        }
    }
    private class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleEvent(intent);
        }

        private void handleEvent(Intent intent) {
            String action=intent.getAction();
            // Repeats the action check from the intent filter, then re-reads the stored flag
            // instead of using the broadcast's content.
            if("com.evlera.nl.push.msg".equals(action)){
                checkDot();
            }
        }

    }

    /**
     * One flag switches both the user-info observer and the friend-cache observer, so initData
     * passes true and onDestroy passes false.
     */
    private void registerObserver(boolean register) {
        if (register) {
            UserInfoHelper.registerObserver(userInfoObserver);
        } else {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
    }

    @Override
    public void onDestroy() {
        // Releases the receiver and both observers before the base class tears down, so no
        // callback reaches this fragment after destruction.
        unregisterPushReceiver();
        registerObserver(false);
        super.onDestroy();
    }
}
