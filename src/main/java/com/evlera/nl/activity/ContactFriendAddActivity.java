/*
 * Shows the current user's pending friend requests in a list, with local filtering by nickname and
 * deletion on long press. initData calls getList, which resolves the current user and posts the
 * query. On success it refills friendBeans and keeps the whole response in requestFriend.
 * freshData builds the adapter once and afterwards only notifies it. The search box filters
 * friendBeans in place, and an empty search restores it from requestFriend. A successful delete
 * removes the entry from both lists, so a later restore does not bring it back.
 */
package com.evlera.nl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.adapter.FriendAddAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.RequestAddFriend;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactFriendAddActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_search)
    EditText et_search;

    /**
     * Sent as pageNum; nothing shown changes it, so only the first page is ever requested.
     */
    private int page = 1;
    /**
     * The current user, taken as the first result entry in getList; the search filter and the
     * adapter compare request ids against it, so it must be set before either runs.
     */
    private User.ResultBean bean;
    private FriendAddAdapter adapter;
    private RequestAddFriend requestFriend;
    private AlertDialog.Builder deleteBuilder;
    /**
     * The list the adapter displays; it is cleared and refilled but never reassigned, which lets
     * freshData just notify the existing adapter.
     */
    private ArrayList<RequestAddFriend.ResultBean> friendBeans = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_friendadd;
    }

    @Override
    protected void initWidget() {
        text_title.setText("新的好友");
        title_right.setText("添加好友");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action ids 0 and 3 are handled; id 0 must arrive with a key event. Anything
                // else returns false so the editor's default handling runs.
                if (actionId == 0 || actionId == 3) {
                    if (event != null || actionId == 3) {
                        String searchStr = et_search.getText().toString().trim();
                        if (searchStr.length() > 0) {
                            // Filters the list as it stands now, so a second search only narrows
                            // the result of the first; clearing the field is what brings back the
                            // full set.
                            Iterator<RequestAddFriend.ResultBean> iterator = friendBeans.iterator();
                            while (iterator.hasNext()) {
                                RequestAddFriend.ResultBean teamBean = iterator.next();
                                // Each request has two parties. When the current user is the accid
                                // side, the other person is faccUser; otherwise it is accUser, and
                                // only that person's nickname is tested. For example, searching
                                // "an" keeps an entry whose other party is named "Joann", because
                                // contains is a case-sensitive substring test.
                                if (bean.getId() == teamBean.getAccid()) {
                                    if (!teamBean.getFaccUser().getNickName().contains(searchStr))
                                        iterator.remove();
                                } else if (!teamBean.getAccUser().getNickName().contains(searchStr))
                                    iterator.remove();
                            }
                            freshData();
                        } else {
                            friendBeans.clear();
                            // requestFriend holds the last successful response and stays null until
                            // getList has succeeded at least once.
                            if (requestFriend != null)
                                friendBeans.addAll(requestFriend.getResult());
                        }
                        freshData();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getList();
    }

    private void getList() {
        // Assumes a User was stored under "user" with at least one result entry; otherwise this
        // throws before any request is sent.
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://api.service.example/nl_service/scUserService/queryRequestFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("pageNum", page)
                .transitionToRequest().builder(RequestAddFriend.class, new OnIsRequestListener<RequestAddFriend>() {
            @Override
            public void onNext(RequestAddFriend response) {
                // Code "0" means success; the list is replaced rather than appended to, matching
                // the fixed page number.
                if ("0".equals(response.getCode())) {
                    requestFriend = response;
                    friendBeans.clear();
                    friendBeans.addAll(response.getResult());
                    freshData();
                } else {
                    // Any other code leaves both friendBeans and requestFriend unchanged and shows
                    // the server's message.
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.showToast(mContext, "获取数据失败");
            }
        }).requestRxNoHttp();
    }

    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                setResult(1);
                finish();

                break;
            case R.id.title_right:
                Intent intent = new Intent(mContext, FriendAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void freshData() {
        // The first call creates the adapter over friendBeans and attaches the long-press handler.
        // Later calls only notify, because friendBeans is mutated in place.
        if (adapter == null) {
            adapter = new FriendAddAdapter(mContext, bean, friendBeans);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes friendBeans directly, so the list must match what the
                    // adapter shows at the moment of the press; returning false does not consume
                    // the long press.
                    final RequestAddFriend.ResultBean friendBean = friendBeans.get(position);
                    showDeleteDialog(friendBean);
                    return false;
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showDeleteDialog(final RequestAddFriend.ResultBean friendBean) {
        // One builder is reused across presses. setItems replaces the previous listener, so each
        // dialog acts on the friendBean passed to this call.
        if (deleteBuilder == null) {
            deleteBuilder = new AlertDialog.Builder(mContext);
        }
        deleteBuilder.setItems(R.array.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the first entry of the delete array sends a request; any other choice just
                // closes the dialog.
                switch (which) {
                    // 删除好友请求
                    case 0:
                        RxNoHttpUtils
                                .rxNoHttpRequest()
                                .post()
                                .url("http://api.service.example/nl_service/scUserService/deleteRequestFriend")
                                .setQueue(true)
                                .requestJsonObjectEntity()
                                .addEntityParameter("id", friendBean.getId())
                                .addEntityParameter("userId", bean.getId())
                                .transitionToRequest().builder(RequestAddFriend.class, new OnIsRequestListener<RequestAddFriend>() {
                            @Override
                            public void onNext(RequestAddFriend response) {
                                if ("0".equals(response.getCode())) {
                                    // Dropping the entry from requestFriend as well keeps an empty
                                    // search from restoring a deleted request.
                                    friendBeans.remove(friendBean);
                                    if (requestFriend != null)
                                        requestFriend.getResult().remove(friendBean);
                                    freshData();
                                } else {
                                    ToastUtil.showToast(mContext, response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                ToastUtil.showToast(mContext, "删除失败");
                            }
                        }).requestRxNoHttp();
                        break;
                }
            }
        });
        // show() creates a new dialog from the builder each time; tapping outside it cancels
        // without deleting.
        deleteBuilder.show().setCanceledOnTouchOutside(true);
    }
}
