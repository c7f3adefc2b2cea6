/*
 * Shows the current user's friends filtered by a search key. The friend list is fetched once into
 * beans, and each edit of the search field or tap on the right title view copies the matching
 * entries into selectBeans. A friend matches when its nickname contains the trimmed key or its
 * index character equals the key, ignoring case. The adapter reads selectBeans directly, so that
 * list is cleared and refilled in place and setAdapter then refreshes the view. Tapping a result
 * opens OtherInfoActivity for that friend.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.RequestFriend;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.SortUtils;

import java.util.ArrayList;

public class SearchContactActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.rvContacts)
    LQRRecyclerView recyclerview;

    private User current;
    private User.ResultBean currentBean;

    /**
     * Full friend list from the last successful query, kept sorted by SortUtils.sortNewContacts;
     * every filter pass starts from this list.
     */
    private ArrayList<RequestFriend.ResultBean> beans = new ArrayList<>();
    /**
     * Entries currently shown. The adapter is built on this same instance, so it must only be
     * cleared and refilled, never reassigned.
     */
    private ArrayList<RequestFriend.ResultBean> selectBeans = new ArrayList<>();
    private LQRHeaderAndFooterAdapter mAdapter;

    @Override
    protected int getContentView() {
        // The first entry of the stored user's result list supplies the id that getList sends as
        // userId.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_search_contact;
    }

    @Override
    protected void initWidget() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field or whitespace-only input hides the list.
                if (charSequence.length() > 0) {
                    // The key is trimmed, so "  ab " searches for "ab"; input made only of spaces
                    // passes the length check above but gives an empty key and hides the list.
                    String key = et_search.getText().toString().trim();
                    if (StringUtil.isEmpty(key)) {
                        recyclerview.setVisibility(View.INVISIBLE);
                    } else {
                        selectBeans.clear();
                        for (RequestFriend.ResultBean b : beans) {
                            // contains is case-sensitive but the index comparison is not: with key
                            // "li" the nickname "Alice" matches, and with key "a" an entry whose
                            // charindex is "A" matches even without an "a" in its nickname.
                            if (b.getMyNickName().contains(key) || b.getCharindex().equalsIgnoreCase(key)) {
                                selectBeans.add(b);
                            }
                        }
                        // setAdapter creates the adapter on its first call and only notifies it on
                        // later calls.
                        setAdapter();
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerview.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData() {
        getList();
        // The list stays hidden until a search is made; the query response fills the adapter but
        // does not make the list visible.
        recyclerview.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            // Runs the same filter as the text watcher, so the right title view works as an
            // explicit search button.
            case R.id.title_right:
                String key = et_search.getText().toString().trim();
                if (StringUtil.isEmpty(key)) {
                    recyclerview.setVisibility(View.INVISIBLE);
                } else {
                    selectBeans.clear();
                    for (RequestFriend.ResultBean b : beans) {
                        if (b.getMyNickName().contains(key) || b.getCharindex().equalsIgnoreCase(key)) {
                            selectBeans.add(b);
                        }
                    }
                    setAdapter();
                    recyclerview.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 获取联系人
     */
    private void getList() {
        // On code "0", beans is replaced by the sorted result and selectBeans is refilled with the
        // entries matching the current key, or all of it when the key is empty. Any other code
        // shows the server message.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service-host.example/nl_service/scUserService/queryFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .builder(RequestFriend.class, new OnIsRequestListener<RequestFriend>() {
                    @Override
                    public void onNext(RequestFriend list) {
                        if ("0".equals(list.getCode())) {
                            beans.clear();
                            beans.addAll(list.getResult());
                            if (beans != null) {
                                SortUtils.sortNewContacts(beans);
                            }
                            selectBeans.clear();
                            // Re-applying the current key keeps the shown results consistent with
                            // the search field when the response arrives after the user has
                            // already typed.
                            String key = et_search.getText().toString().trim();
                            for (RequestFriend.ResultBean b : beans) {
                                if (StringUtil.isEmpty(key) || b.getMyNickName().contains(key) || b.getCharindex().equalsIgnoreCase(key)) {
                                    selectBeans.add(b);
                                }
                            }
                            setAdapter();
                        } else {
                            ToastUtil.showToast(mContext, list.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable mE) {
                        // A failed request only shows a toast; beans and selectBeans keep their
                        // previous contents.
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        // The adapter is wrapped once around selectBeans inside a header-and-footer adapter. Later
        // calls only call notifyDataSetChanged, which works because selectBeans is changed in
        // place.
        if (mAdapter == null) {
            LQRAdapterForRecyclerView<RequestFriend.ResultBean> adapter = new LQRAdapterForRecyclerView<RequestFriend.ResultBean>(mContext, selectBeans, R.layout.item_contact) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, RequestFriend.ResultBean data, int position) {
                    helper.setText(R.id.nickname, data.getMyNickName());
                    ImageView ivHeader = helper.getView(R.id.avatar);
                    Glide.with(mContext).load(data.getFriendHeadPortraitPath())
                            .placeholder(R.drawable.img_default_avatar).centerCrop().into(ivHeader);
                    // Hides the index letter view of item_contact for every result row.
                    helper.setViewVisibility(R.id.tv_index, View.GONE);
                }
            };
            mAdapter = adapter.getHeaderAndFooterAdapter();
            recyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        ((LQRAdapterForRecyclerView) mAdapter.getInnerAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder lqrViewHolder, ViewGroup viewGroup, View view, int position) {
                Intent intent = new Intent(mContext, OtherInfoActivity.class);
                // Passes the friend's user id, not the entry's own id, as the "id" extra.
                intent.putExtra("id", selectBeans.get(position).getFriendUserId());
                startActivity(intent);
            }
        });
    }
}
