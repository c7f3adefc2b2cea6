/*
 * Lets the user look up other users by account or phone number, and links to their own id-code
 * setting, QR screen and contact list. initWidget reads the stored "user" record from the data
 * keeper, shows its id code and wires the keyboard search action. A search from the keyboard or
 * the search icon posts the query, then either opens the single match directly or fills the values
 * list shown in the RecyclerView. Editing the id code leaves through startActivityForResult with
 * request code 5, and onActivityResult writes the returned value back into the stored user.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.adapter.ClientListAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;

public class FriendAddActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created by freshData on the first search with several matches, so it stays null until then.
     */
    private ClientListAdapter adapter;
    @Bind(R.id.ll_contact)
    LinearLayout ll_contact;
    @Bind(R.id.mynl_tv)
    TextView mynl_tv;
    @Bind(R.id.myQr_img)
    ImageView myQr_img;
    /**
     * Entry 0 of the stored user's result list, kept in fields so onActivityResult can update
     * these same objects and store them again.
     */
    User.ResultBean userBean;
    User user;

    @Override
    protected int getContentView() {
        return R.layout.activity_friendadd;
    }

    @Override
    protected void initWidget() {
        text_title.setText("添加朋友");

        // Assumes the data keeper holds a User under "user" whose result list has at least one
        // entry; otherwise the cast or get(0) fails.
        user = (User) getDataKeeper().get("user");
        userBean = user.getResult().get(0);
        // An empty id code leaves the label clickable so one can be set; once a code exists the
        // label is disabled, so the mynl_tv click case only runs while there is no code.
        if (StringUtil.isEmpty(userBean.getIdCode())) {
            mynl_tv.setText("点击设置嘟嘟号");
            mynl_tv.setEnabled(true);
        } else {
            mynl_tv.setText("嘟嘟号: " + userBean.getIdCode());
            mynl_tv.setEnabled(false);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);// 线性布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean isEnter = true;
                // actionId 0 is IME_ACTION_UNSPECIFIED, as sent for a hardware Enter, and 3 is
                // IME_ACTION_SEARCH. Requiring a null event or ACTION_DOWN keeps one key press
                // from searching twice, once on down and once on up.
                if ((actionId == 0 || actionId == 3)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String searchStr = et_search.getText().toString().trim();
                    if (StringUtil.isEmpty(searchStr)) {
                        ToastUtil.showToast(mContext, "请输入账号/手机号");
                    } else {
                        getList(searchStr);
                    }
                } else {
                    isEnter = false;

                }
                // Returning true consumes the action; any other action returns false so the
                // default editor handling still applies.
                return isEnter;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.search, R.id.iv_search, R.id.ll_contact, R.id.myQr_img, R.id.mynl_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();// 返回
                break;
            // Same blank check as the keyboard path, so both entry points reach getList only with
            // a non-blank query.
            case R.id.iv_search:
                String searchStr = et_search.getText().toString().trim();
                if (StringUtil.isEmpty(searchStr)) {
                    ToastUtil.showToast(mContext, "请输入账号/手机号");
                } else {
                    getList(searchStr);
                }
                break;
            case R.id.mynl_tv:
                Intent intent = new Intent(mContext, NormalEditActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("defaultValue", userBean.getIdCode());
                // Request code 5 is the one onActivityResult matches to read back the edited
                // value.
                startActivityForResult(intent, 5);
                break;
            case R.id.myQr_img:
                intent = new Intent(mContext, MineQrCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_contact:
                intent = new Intent(mContext, MailListActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Always asks for page 1 on behalf of the current user's id. The response picks the next step:
     * one match opens that profile, several replace the list contents, and zero matches or a code
     * other than "0" only show a toast.
     */
    private void getList(String queryStr) {
        User user = (User) getDataKeeper().get("user");
        User.ResultBean bean = user.getResult().get(0);
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://api.example/nl_service/userService/queryUser")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("queryStr", queryStr)
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("pageNum", 1)
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User response) {

                        if ("0".equals(response.getCode())) {
                            if (response.getResult().size() > 0) {
                                // For example, a phone number that matches exactly one user skips
                                // the list and goes straight to OtherInfoActivity with type "2"
                                // and that user's id.
                                if (response.getResult().size() == 1) {
                                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                    intent.putExtra("type", "2");
                                    intent.putExtra("id", response.getResult().get(0)
                                            .getId());
                                    startActivity(intent);
                                } else {
                                    // 展示结果
                                    values.clear();
                                    values.addAll(response.getResult());
                                    freshData();
                                }
                            } else {
                                ToastUtil.showToast(mContext, "没有查找到相关用户");
                            }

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

    /**
     * Backing data for the result list; the item click handler reads it by position, so its order
     * must match what the adapter shows.
     */
    private ArrayList<User.ResultBean> values = new ArrayList<>();

    private void freshData() {
        // The first call builds the adapter from values and attaches the item click listener;
        // later calls only notify, relying on the adapter showing the list that getList has just
        // refilled.
        if (adapter == null) {
            adapter = new ClientListAdapter(values);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("id", values.get(position).getId());
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled edit, leave the label and the stored
        // user unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    // The editor returns the new code under the same "defaultValue" key it was
                    // given. The updated bean goes back at index 0 and the whole user is stored
                    // again, so later reads of "user" see the new code.
                    String idCodehValue = data.getStringExtra("defaultValue");
                    mynl_tv.setText(idCodehValue);
                    userBean.setIdCode(idCodehValue);
                    user.getResult().set(0, userBean);
                    getDataKeeper().put("user", user);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
