/*
 * Lets the user pick friends and create a group chat from them. initData fetches the friend list
 * for the stored user, sorts it into beans and shows it under a header row in mRvContacts. The
 * search box filters that same list, and the letter index bar scrolls it. Tapping a friend toggles
 * it in mSelectedData, which drives both the avatar strip in mRvSelectedContacts and the
 * checkboxes. The right title button joins the selected ids and nicknames, posts them to create
 * the team, and then opens the new team session.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.netease.nim.uikit.NimUIKit;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.GroupAdd;
import com.evlera.nl.bean.RequestFriend;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.SortUtils;
import com.evlera.nl.widget.QuickIndexBar;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发起群聊界面
 */

public class StartGroupChatActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.rvSelectedContacts)
    LQRRecyclerView mRvSelectedContacts;
    @Bind(R.id.etKey)
    EditText mEtKey;
    @Bind(R.id.rvContacts)
    LQRRecyclerView mRvContacts;
    @Bind(R.id.qib)
    QuickIndexBar mQib;
    @Bind(R.id.tvLetter)
    TextView mTvLetter;
    /**
     * Header row placed above the friends; it adds one to every list position, so code that maps
     * positions to beans offsets by one.
     */
    private View mHeaderView;
    private LQRAdapterForRecyclerView<RequestFriend.ResultBean> mSelectedAdapter;
    private LQRHeaderAndFooterAdapter mAdapter;
    /**
     * Friends the user has ticked, in tap order; mSelectedAdapter shows them and groupCreate
     * builds its request from them. Membership is tested with contains, so it relies on ResultBean
     * equality.
     */
    private List<RequestFriend.ResultBean> mSelectedData = new ArrayList<>();
    /**
     * When non-null, friends whose id is listed are drawn checked with their checkbox disabled.
     */
    public ArrayList<String> mSelectedTeamMemberAccounts;
    /**
     * The list actually displayed. The contacts adapter is built on this same instance, so it is
     * refilled in place with clear and addAll rather than replaced.
     */
    private ArrayList<RequestFriend.ResultBean> beans = new ArrayList<>();
    /**
     * Last successful friend response, kept as the unfiltered source for search; it is null until
     * getList succeeds.
     */
    private RequestFriend requestFriend;
    private User current;
    private User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        // Runs before the layout is set, so currentBean is ready for the requests in initData; it
        // expects a stored user with at least one result.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_startgroupchat;
    }

    @Override
    protected void initWidget() {
        text_title.setText("发起群聊");
        title_right.setText("完成");
        mHeaderView = View.inflate(this, R.layout.header_group_start, null);
        mQib.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                showLetter(letter);
                // The arrow and star entries both jump to the top, which is the header row.
                if ("↑".equalsIgnoreCase(letter)) {
                    mRvContacts.moveToPosition(0);
                } else if ("☆".equalsIgnoreCase(letter)) {
                    mRvContacts.moveToPosition(0);
                } else {
                    // Reads the adapter's data, which is the beans list itself, so the jump
                    // follows the current filtered order.
                    List<RequestFriend.ResultBean> datas = ((LQRAdapterForRecyclerView<RequestFriend.ResultBean>) ((LQRHeaderAndFooterAdapter) mRvContacts.getAdapter()).getInnerAdapter()).getData();
                    for (int i = 0; i < datas.size(); i++) {
                        RequestFriend.ResultBean contactBean = datas.get(i);
                        String nick = contactBean.getCharindex();
                        if (nick.equalsIgnoreCase(letter)) {
                            // Plus one skips the header row: a first match at data index 3 scrolls
                            // to adapter position 4.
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
        mHeaderView.findViewById(R.id.choice_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, GroupListActivity.class);
                startActivity(it);
                finish();
            }
        });
        mHeaderView.findViewById(R.id.create_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, MdmGroupActivity.class);
                startActivity(it);
                finish();
            }
        });
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query keeps friends whose nickname contains it (case-sensitive) or
                // whose index letter equals it ignoring case. For query b, Ben with letter B is
                // kept by the letter, Abby is kept by the nickname, and Carl is dropped. Clearing
                // the box restores and resorts the full list.
                if (s.length() > 0) {
                    // filter from the full friend list, not from the previous result
                    if (requestFriend != null) {
                        // Resetting from the full list first makes each keystroke filter all
                        // friends; before any response arrives, the current beans are filtered
                        // instead.
                        beans.clear();
                        beans.addAll(requestFriend.getResult());
                    }
                    Iterator<RequestFriend.ResultBean> iterator = beans.iterator();
                    while (iterator.hasNext()) {
                        RequestFriend.ResultBean s1 = iterator.next();
                        if (!s1.getMyNickName().contains(s) && !s1.getCharindex().equalsIgnoreCase(s.toString())) {
                            iterator.remove();
                        }
                    }
                    if (beans != null) {
                        // Resorted before display, since the section letters in setAdapter compare
                        // each row's letter only with its neighbours.
                        SortUtils.sortNewContacts(beans);
                    }
                    setAdapter();
                } else if (requestFriend != null) {
                    beans.clear();
                    beans.addAll(requestFriend.getResult());
                    SortUtils.sortNewContacts(beans);
                    setAdapter();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showLetter(String letter) {
        mTvLetter.setVisibility(View.VISIBLE);
        mTvLetter.setText(letter);
    }

    private void hideLetter() {
        mTvLetter.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // getList only starts the request, and setSelectedAdapter runs at once, so
        // mSelectedAdapter exists before the item click listener in setAdapter can use it.
        getList();
        setSelectedAdapter();
    }
    /**
     * 获取联系人列表
     */
    private void getList() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.service.example/nl_service/scUserService/queryFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .builder(RequestFriend.class, new OnIsRequestListener<RequestFriend>() {
                    @Override
                    public void onNext(RequestFriend response) {
                        // A code of "0" marks success; any other code shows the server message and
                        // leaves the list as it was.
                        if ("0".equals(response.getCode())) {
                            requestFriend = response;
                            beans.clear();
                            beans.addAll(response.getResult());
                            if (beans != null) {
                                SortUtils.sortNewContacts(beans);
                            }
                            setAdapter();
                        } else {
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only shows a toast; the displayed list is
                        // not changed.
                        ToastUtil.showToast(mContext,"获取数据失败");
                    }
                }).requestRxNoHttp();
    }
    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                // Creating a group needs at least one friend; this guard also keeps groupCreate
                // from trimming an empty id string.
                if (mSelectedData.size() < 1) {
                    ToastUtil.showToast(mContext,"请选择好友");
                } else {
                    groupCreate();
                }
                break;
            default:
                break;
        }
    }
    private void setAdapter() {
        // The adapter is built once over beans; later calls only refresh it, because beans is
        // changed in place.
        if (mAdapter == null) {
            LQRAdapterForRecyclerView<RequestFriend.ResultBean> adapter = new LQRAdapterForRecyclerView<RequestFriend.ResultBean>(mContext, beans, R.layout.item_contact) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, RequestFriend.ResultBean item, int position) {
                    helper.setText(R.id.nickname, item.getMyNickName());
                    ImageView ivHeader = helper.getView(R.id.avatar);
                    Glide.with(mContext).load(item.getFriendHeadPortraitPath())
                            .placeholder(R.drawable.img_default_avatar).centerCrop().into(ivHeader);
                    CheckBox cb = helper.getView(R.id.cb);
                    cb.setVisibility(View.VISIBLE);
                    if (mSelectedTeamMemberAccounts != null && mSelectedTeamMemberAccounts.contains(item.getId())) {
                        cb.setChecked(true);
                        helper.setEnabled(R.id.cb, false);
                    } else {
                        helper.setEnabled(R.id.cb, true);
                        cb.setChecked(mSelectedData.contains(item));
                    }


                    String nickname = "";
                    String currentLetter = item.getCharindex();
                    // A row shows its index letter only when it starts a letter group. For letters
                    // A, A, B: row 0 shows A, row 1 shows none, row 2 shows B.
                    if (position == 0) {
                        nickname = currentLetter;
                    } else {
                        String preLetter = beans.get(position - 1).getCharindex();
                        if (!preLetter.equalsIgnoreCase(currentLetter)) {
                            nickname = currentLetter;
                        }
                    }

                    // The divider stays only between rows with the same letter. For A, A, B, row 0
                    // keeps it and row 1 hides it because the next letter differs.
                    if ((position + 1) < beans.size()) {
                        String nextLetter = beans.get(position + 1).getCharindex() + "";
                        if (!nextLetter.equalsIgnoreCase(currentLetter)) {
                            helper.setViewVisibility(R.id.vLine, View.INVISIBLE);
                        } else {
                            helper.setViewVisibility(R.id.vLine, View.VISIBLE);
                        }
                    } else {
                        helper.setViewVisibility(R.id.vLine, View.INVISIBLE);
                    }
                    // The last row drops the divider entirely, with GONE overriding the INVISIBLE
                    // set above, so row 2 in the A, A, B case takes no divider space.
                    if (position == beans.size()-1) {
                        helper.setViewVisibility(R.id.vLine, View.GONE);
                    }

                    if (TextUtils.isEmpty(nickname)) {
                        helper.setViewVisibility(R.id.tv_index, View.GONE);
                    } else {
                        helper.setViewVisibility(R.id.tv_index, View.VISIBLE);
                        helper.setText(R.id.tv_index, nickname);
                    }
                }
            };
            adapter.addHeaderView(mHeaderView);
            mAdapter = adapter.getHeaderAndFooterAdapter();
            mRvContacts.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        ((LQRAdapterForRecyclerView<RequestFriend.ResultBean>) mAdapter.getInnerAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder lqrViewHolder, ViewGroup viewGroup, View view, int position) {
                // position 0 is the header view
                RequestFriend.ResultBean contactBean = beans.get(position-1);
                // A tap toggles membership; both adapters are then refreshed so the avatar strip
                // and the checkboxes agree.
                if (mSelectedData.contains(contactBean)) {
                    mSelectedData.remove(contactBean);
                } else {
                    mSelectedData.add(contactBean);
                }
                mSelectedAdapter.notifyDataSetChangedWrapper();
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    private void setSelectedAdapter() {
        // Built once over mSelectedData itself, so a notifyDataSetChangedWrapper call after each
        // toggle is enough to update it.
        if (mSelectedAdapter == null) {
            mSelectedAdapter = new LQRAdapterForRecyclerView<RequestFriend.ResultBean>(mContext, mSelectedData, R.layout.item_selected_contact) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, RequestFriend.ResultBean item, int position) {
                    ImageView ivHeader = helper.getView(R.id.ivHeader);
                    Glide.with(mContext).load(item.getFriendHeadPortraitPath())
                            .placeholder(R.mipmap.img_default_avatar).centerCrop().into(ivHeader);
                }
            };
            mRvSelectedContacts.setAdapter(mSelectedAdapter);
        }
    }
    /**
     * Returns the selected friends' ids to the caller under selectedIds with RESULT_OK and closes.
     * It takes getId, while groupCreate sends getFriendUserId.
     */
    public void addGroupMembers() {
        ArrayList<String> selected = new ArrayList<>(mSelectedData.size());
        for (int i = 0; i < mSelectedData.size(); i++) {
            RequestFriend.ResultBean contactBean = mSelectedData.get(i);
            selected.add(String.valueOf(contactBean.getId()));
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("selectedIds", selected);
        setResult(RESULT_OK, data);
        finish();
    }
    private void groupCreate(){
        // sb collects friend user ids separated by commas, and sb1 builds the group name from the
        // current user's nickname and each friend's nickname joined by 、. Each loop pass leaves a
        // trailing separator that the substring calls below cut off.
        StringBuilder sb=new StringBuilder();
        StringBuffer sb1=new StringBuffer();
        sb1.append(currentBean.getNickName());
        sb1.append("、");
        for (int i = 0; i < mSelectedData.size(); i++) {
            RequestFriend.ResultBean contactBean = mSelectedData.get(i);
            sb.append(String.valueOf(contactBean.getFriendUserId()));
            sb.append(",");
            sb1.append(contactBean.getMyNickName());
            sb1.append("、");
        }
        // Example: current user A with friends B (id 7) and C (id 9) gives the name A、B、C and the
        // ids 7,9. This requires at least one selected friend, which onClick checks.
        String name=sb1.toString().substring(0,sb1.toString().length()-1);
        String ids=sb.toString().substring(0,sb.toString().length()-1);
        // Names longer than 50 characters are cut to their first 49.
        if (name.length()>50){
            name=name.substring(0, 49);
        }
        groupAdd(ids,name);
    }
    /**
     * Posts the creator's id, the comma-separated member ids and the name, and supplies a
     * please-wait dialog for the request.
     */
    private void groupAdd(String memberUserIds, final String name){
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.service.example/nl_service/scTeamService/addTeam")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .addEntityParameter("memberUserIds", memberUserIds)
                .addEntityParameter("name",name)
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
                        if ("0".equals(response.getCode())) {

                            ToastUtil.showToast(mContext,"创建成功");
                            // The session opens after 500 ms, so the success toast appears before
                            // leaving. It uses the first result's tid and id and then closes this
                            // screen.
                            title_right.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    GroupAdd.ResultBean resultBean = response.getResult().get(0);
                                    NewTeamMessageActivity.start(mContext, String.valueOf(resultBean.getTid()), String.valueOf(resultBean.getId()), NimUIKit.getCommonTeamSessionCustomization(), null, null);
                                    finish();
                                }
                            },500);

                        } else {
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast; the selection stays, so the user can tap
                        // the right button again.
                        ToastUtil.showToast(mContext,"获取数据失败");
                    }
                }).requestRxNoHttp();
    }
}
