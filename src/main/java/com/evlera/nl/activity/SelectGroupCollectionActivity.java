/*
 * Lets the user type an amount for each team member and hands the edited member list back to the
 * caller. The list comes in as the mSelectedData extra; if it is empty, getList fetches the team's
 * members and leaves out the current user. initPage inflates one row per member, and each row's
 * watcher writes the typed amount into that member's bean and calls checkTotal, which sums every
 * bean into tv_all. Confirming returns the same list with its amounts; clearing blanks every
 * amount and rebuilds the rows.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.RequestAddFriend;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SelectGroupCollectionActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.ll_main)
    LinearLayout ll_main;

    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.tv_all)
    TextView tv_all;

    private String team_id;
    private List<User.ResultBean> mSelectedData;

    /**
     * The logged-in user, taken from the data keeper; getList sends its id and skips it in the
     * reply.
     */
    private User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        // The stored user must have at least one result entry; the first one is used as the
        // current user.
        User user = (User) getDataKeeper().get("user");
        currentBean = user.getResult().get(0);
        return R.layout.activity_select_group_collection;
    }

    @Override
    protected void initWidget() {
        text_title.setText("按人填金额");
        title_right.setText("确定");
        team_id = mIntent.getStringExtra("team_id");
        // The caller must supply this extra. The list is changed in place: amounts are written
        // into its beans, and getList clears and refills it.
        mSelectedData = (List<User.ResultBean>) mIntent.getSerializableExtra("mSelectedData");
    }

    @Override
    protected void initData() {
        // A non-empty list keeps the caller's members and amounts; only an empty one triggers a
        // fetch.
        if (mSelectedData.size() > 0) {
            initPage();
        } else {
            getList();
        }
    }

    @OnClick({R.id.button_title_left, R.id.title_right, R.id.tv_clear})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                Intent intent = new Intent();
                // The same list goes back, so the caller gets every bean with the amount typed
                // here.
                intent.putExtra("mSelectedData", (Serializable) mSelectedData);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_clear:
                clearAll();
                break;
            default:
                break;
        }
    }


    private void getList() {
        // Posts userId and teamId as a JSON body; team_id must be a decimal string, since
        // Integer.valueOf turns "12" into 12 and throws on anything else.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service-host.example/nl_service/scTeamService/queryMemberByTeamId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .addEntityParameter("teamId", Integer.valueOf(team_id))
                .transitionToRequest()
                .builder(RequestAddFriend.class, new OnIsRequestListener<RequestAddFriend>() {
                    @Override
                    public void onNext(RequestAddFriend response) {
                        // Only code "0" counts as success; other codes show the server's message
                        // and leave the list and rows as they were.
                        if ("0".equals(response.getCode())) {
                            mSelectedData.clear();
                            // every team member except the current user
                            for (RequestAddFriend.ResultBean friend : response.getResult()) {
                                if (friend.getUser().getId() != currentBean.getId()) {
                                    mSelectedData.add(friend.getUser());
                                }

                            }
                            initPage();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast, leaving the rows as they were.
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    private void initPage() {
        // Removing the old rows first lets initPage run again, after a fetch or a clear, without
        // duplicating them.
        ll_main.removeAllViews();
        for (int i = 0; i < mSelectedData.size(); i++) {
            final User.ResultBean bean = mSelectedData.get(i);
            View view = View.inflate(mContext, R.layout.item_group_collection_2, null);
            ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            EditText et_price = (EditText) view.findViewById(R.id.et_price);
            ImageView iv_divider = (ImageView) view.findViewById(R.id.iv_divider);
            Glide.with(this)
                    .load(bean.getHeadPortraitPathUrl())
                    .placeholder(R.mipmap.img_default_avatar)
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 30, RoundedCornersTransformation.CornerType.ALL))
                    .centerCrop()
                    .crossFade(1000)
                    .into(iv_avatar);
            tv_nickname.setText(bean.getNickName());
            // The watcher is added after this setText, so seeding the field does not call
            // checkTotal.
            et_price.setText(bean.getMoney());
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field stores "0.00" in the bean rather than empty text; e.g.
                    // deleting the only digit of "5" leaves the field blank and the bean at
                    // "0.00".
                    if (s.length() > 0) {
                        bean.setMoney(s.toString());
                        checkTotal();
                    } else {
                        bean.setMoney("0.00");
                        checkTotal();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // no divider below the last row
            if (i == mSelectedData.size() - 1) {
                iv_divider.setVisibility(View.GONE);
            } else {
                iv_divider.setVisibility(View.VISIBLE);
            }
            ll_main.addView(view);
        }
    }

    private void checkTotal() {
        // Sums every bean, skipping empty amounts; e.g. "10", "2.5" and "" give 12.5, shown as
        // 12.50.
        Double total = 0D;
        for (User.ResultBean bean : mSelectedData) {
            if (!StringUtil.isEmpty(bean.getMoney())) {
                total = total + money(bean);
            }
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        tv_all.setText("总计: " + String.format(Locale.US, "%.2f", total) + "元");
    }

    // a member's amount as typed here; text that is no number, such as ".", counts as zero
    static double money(User.ResultBean bean) {
        try {
            // Double.valueOf also takes forms such as "1e2", which counts as 100.
            return Double.valueOf(bean.getMoney());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void clearAll() {
        for (User.ResultBean bean : mSelectedData) {
            // Empty text rather than "0.00", so the rebuilt fields show blank; checkTotal skips
            // empty amounts.
            bean.setMoney("");
        }
        initPage();
        // Set by hand because the rebuilt fields get their text before their watchers are added,
        // so no checkTotal runs.
        tv_all.setText("总计: 0.00元");
    }
}
