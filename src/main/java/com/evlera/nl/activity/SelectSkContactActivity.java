/*
 * Shows the members of one team as a letter-indexed, searchable list with checkboxes and returns
 * the chosen members to the caller. getContentView takes the current user from the data keeper,
 * and initWidget reads team_id and any earlier selection from the intent and wires up the index
 * bar and search box. initData starts the member request, whose response fills beans with every
 * member except the current user, sorted. beans is both the list the adapter renders and the list
 * the click handler indexes, so every refresh changes it in place and then goes through
 * setAdapter. mSelectedData is toggled by row clicks and by select-all, and it is sent back under
 * the key it arrived with.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.RequestAddFriend;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.SortUtils;
import com.evlera.nl.widget.QuickIndexBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择联系人
 */
public class SelectSkContactActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_title)
    TextView text_title;//标题
    @Bind(R.id.title_right)
    TextView title_right;//右侧按钮
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.etKey)
    EditText mEtKey;
    @Bind(R.id.rvContacts)
    LQRRecyclerView mRvContacts;
    @Bind(R.id.qib)
    QuickIndexBar mQib;
    @Bind(R.id.tvLetter)
    TextView mTvLetter;
    @Bind(R.id.tv_all)
    TextView tv_all;

    /**
     * Rows on screen: handed to the adapter once in setAdapter and afterwards only cleared and
     * refilled, never reassigned.
     */
    private ArrayList<User.ResultBean> beans = new ArrayList<>();
    private LQRHeaderAndFooterAdapter mAdapter;
    /**
     * Last successful member response: resetBeans rebuilds beans from it, and while it is null a
     * search leaves the list empty.
     */
    private RequestAddFriend requestFriend;
    /**
     * First entry of the stored user's result list: getList sends its id, and every rebuild drops
     * the member with the same id.
     */
    private User.ResultBean currentBean;

    private String team_id;
    /**
     * Replaced in initWidget by the caller's list, so members passed in show as checked; convert
     * and the click handler match entries with contains and remove.
     */
    private List<User.ResultBean> mSelectedData = new ArrayList<>();//已选择的数据
    private boolean isAll = false;//全选

    @Override
    protected int getContentView() {
        // get(0) throws if the stored user has an empty result list.
        User user = (User) getDataKeeper().get("user");
        currentBean = user.getResult().get(0);
        return R.layout.activity_select_skcontact;

    }

    @Override
    protected void initWidget() {
        text_title.setText("选择联系人");
        title_right.setText("确定");
        // Parsed with Integer.valueOf in getList, so a missing or non-numeric extra throws
        // NumberFormatException when the request is built.
        team_id = mIntent.getStringExtra("team_id");
        mSelectedData = (List<User.ResultBean>) mIntent.getSerializableExtra("mSelectedData");


        //第3步：设置监听器
        mQib.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                //第3.2步：显示（把字母显示到中间的TextView）
                showLetter(letter);
                // Both the arrow entry and the star entry scroll to position 0.
                if ("↑".equalsIgnoreCase(letter)) {
                    mRvContacts.moveToPosition(0);
                } else if ("☆".equalsIgnoreCase(letter)) {
                    mRvContacts.moveToPosition(0);
                } else {
                    // Scans the adapter's data for the first member whose charindex equals the
                    // letter, ignoring case. With indexes A, B, B and letter b it moves to
                    // position 1; with no match the list stays where it is.
                    List<User.ResultBean> data = ((LQRAdapterForRecyclerView<User.ResultBean>) ((LQRHeaderAndFooterAdapter) mRvContacts.getAdapter()).getInnerAdapter()).getData();
                    for (int i = 0; i < data.size(); i++) {
                        User.ResultBean friend = data.get(i);
                        String c = friend.getCharindex();
                        if (c.equalsIgnoreCase(letter)) {
                            mRvContacts.moveToPosition(i);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onLetterCancel() {
                //第3.1步：隐藏（把中间的TextView隐藏起来）
                hideLetter();
            }
        });

        //搜索
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every change rebuilds beans from the full response before filtering, so deleting
            // characters widens the result again. The nickname test is a case-sensitive substring
            // match, so key an keeps a nickname containing an but not one containing only AN.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //按昵称过滤当前列表
                if (s.length() > 0) {//查询开始
                    resetBeans();
                    Iterator<User.ResultBean> iterator = beans.iterator();
                    while (iterator.hasNext()) {
                        User.ResultBean teamBean = iterator.next();
                        //如果没找到
                        if (!teamBean.getNickName().contains(s)) {
                            iterator.remove();
                        }
                    }
                    if (beans != null) {
                        // Sorted again after filtering, so each letter group stays together for
                        // the index headers and the index bar lookup.
                        SortUtils.sortContacts(beans);//排序
                    }

                    setAdapter();
                } else {//关键字为空，恢复全部数据
                    resetBeans();
                    if (beans != null) {
                        SortUtils.sortContacts(beans);//排序
                    }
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

    /**
     * Empties beans first, so when no response has arrived yet it leaves an empty list rather than
     * stale rows.
     */
    private void resetBeans() {
        beans.clear();
        if (requestFriend == null) {
            return;
        }
        for (RequestAddFriend.ResultBean friend : requestFriend.getResult()) {
            if (friend.getUser().getId() != currentBean.getId()) {
                beans.add(friend.getUser());
            }
        }
    }


    @Override
    protected void initData() {
        // Only starts the request; the list appears once onNext runs.
        getList();
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.title_right, R.id.tv_all})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.tv_all:
                // Flips the flag before setSelect, which reads it to pick the icon, the label and
                // the selection.
                isAll = !isAll;
                setSelect();
                break;
            case R.id.title_right:
                // Confirm needs at least one selected member; with none it only shows a toast and
                // the screen stays open.
                if (mSelectedData.size() < 1) {
                    ToastUtil.showToast(mContext, "请选择群成员");
                    return;
                }
                intent = new Intent();
                // Returned under the same key initWidget read it from, cast to Serializable for
                // the intent extra.
                intent.putExtra("mSelectedData", (Serializable) mSelectedData);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * 获取群成员联系人
     */
    private void getList() {
        // Posts a queued JSON request with userId and teamId. On code 0 the response is kept in
        // requestFriend and beans is rebuilt the same way resetBeans does it, then sorted and
        // shown. Any other code toasts the server message, and a failure toasts a fixed text.
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.service-host.example/nl_service/scTeamService/queryMemberByTeamId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId()) //用户ID
                .addEntityParameter("teamId", Integer.valueOf(team_id)) //群id
                .transitionToRequest().builder(RequestAddFriend.class, new OnIsRequestListener<RequestAddFriend>() {
            @Override
            public void onNext(RequestAddFriend response) {
                if ("0".equals(response.getCode())) {
                    requestFriend = response;
                    beans.clear();
                    for (RequestAddFriend.ResultBean friend : response.getResult()) {

                        if (friend.getUser().getId() != currentBean.getId()) {
                            beans.add(friend.getUser());
                        }

                    }
                    if (beans != null) {
                        SortUtils.sortContacts(beans);//排序
                    }
                    setAdapter();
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
     * 设置adapter
     */
    private void setAdapter() {
        // The adapter is built only once, over beans; later calls only notify it, because beans
        // has already been changed in place.
        if (mAdapter == null) {
            //设置数据
            LQRAdapterForRecyclerView<User.ResultBean> adapter = new LQRAdapterForRecyclerView<User.ResultBean>(mContext, beans, R.layout.item_contact) {
                @Override
                public void convert(final LQRViewHolderForRecyclerView helper, User.ResultBean item, int position) {
                    helper.setText(R.id.nickname, item.getNickName());
                    ImageView ivHeader = helper.getView(R.id.avatar);
                    //加载网络图片
                    Glide.with((Context) SelectSkContactActivity.this.mContext).load(item.getHeadPortraitPathUrl())
                            .placeholder(R.drawable.img_default_avatar).centerCrop()
                            .into(ivHeader);

                    CheckBox cb = helper.getView(R.id.cb);
                    cb.setVisibility(View.VISIBLE);
                    helper.setEnabled(R.id.cb, true);
                    // Both branches are needed because row views are reused, so the box state
                    // follows mSelectedData on every bind.
                    if (mSelectedData.contains(item)) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }

                    // The index letter is shown only on the first row of each group: with indexes
                    // A, A, B, row 0 shows A, row 1 shows nothing and row 2 shows B.
                    String str = "";
                    String currentLetter = item.getCharindex();
                    if (position == 0) {
                        str = currentLetter;
                    } else {
                        String preLetter = beans.get(position - 1).getCharindex();
                        if (!preLetter.equalsIgnoreCase(currentLetter)) {
                            str = currentLetter;
                        }
                    }
                    //判断是否显示下划线
                    if (position + 1 < beans.size()) {
                        String nextLetter = beans.get(position + 1).getCharindex() + "";
                        if (!nextLetter.equalsIgnoreCase(currentLetter)) {
                            //不同是  就隐藏
                            helper.setViewVisibility(R.id.vLine, View.INVISIBLE);

                        } else {
                            helper.setViewVisibility(R.id.vLine, View.VISIBLE);

                        }
                    } else {
                        //判断是否显示下划线
                        helper.setViewVisibility(R.id.vLine, View.INVISIBLE);
                    }
                    // The last row's divider is GONE, so it takes no space, instead of being just
                    // invisible.
                    if (position == beans.size() - 1) {
                        helper.setViewVisibility(R.id.vLine, View.GONE);
                    }
                    if (TextUtils.isEmpty(str)) {
                        helper.setViewVisibility(R.id.tv_index, View.GONE);
                    } else {
                        helper.setViewVisibility(R.id.tv_index, View.VISIBLE);
                        helper.setText(R.id.tv_index, str);

                    }
                }
            };

            mAdapter = adapter.getHeaderAndFooterAdapter();
            mRvContacts.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        ((LQRAdapterForRecyclerView<User.ResultBean>) mAdapter.getInnerAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder lqrViewHolder, ViewGroup viewGroup, View view, int position) {
                // position indexes beans, the list the adapter was built on, so beans must match
                // what is shown.
                User.ResultBean resultBean = beans.get(position);

                // A click toggles membership; contains and remove depend on how ResultBean defines
                // equals.
                if (mSelectedData.contains(resultBean)) {
                    mSelectedData.remove(resultBean);

                } else {
                    mSelectedData.add(resultBean);

                }
                // Rebinds all rows so each checkbox reflects the new selection.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 设置全选样式
     */
    private void setSelect() {
        // Cleared first, so select-all holds exactly the rows now in beans (after a search, only
        // the matches), and deselect-all leaves it empty.
        mSelectedData.clear();
        Drawable drawable;
        if (isAll) {
            // 得到 Drawable
            drawable = getResources().getDrawable(R.mipmap.xuanzhong);
            tv_all.setText("取消");
            mSelectedData.addAll(beans);
        } else {
            drawable = getResources().getDrawable(R.mipmap.xuankuang);
            tv_all.setText("全选");
        }

        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 设置图片位置 四个参数:left,top,right,bottom
        tv_all.setCompoundDrawables(drawable, null, null, null);
        // Refreshes the rows so every checkbox matches the new selection.
        setAdapter();

    }
}
