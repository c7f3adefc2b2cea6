/*
 * Screen for starting a group collection in one of two modes held in select_type. In mode 1, one
 * typed amount is split evenly among members picked in SelectSkContactActivity. In mode 2, each
 * member is charged the amount set for them in SelectGroupCollectionActivity. Both pickers are
 * started for a result and hand back their list under "mSelectedData", which replaces
 * mSelectedData or mSelectedData2. initChange shows the current mode's panel, and checkTotal
 * refreshes tv_total, which the mode 2 send path parses back into price. addReceivables posts the
 * request and, on code "0", returns id, content and money to the caller and finishes.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.TeamReceivables;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.List;

public class GroupCollectionActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;    //  返回键

    @Bind(R.id.text_title)
    TextView text_title;  //  标题

    @Bind(R.id.title_right)
    TextView title_right;  //  标题

    @Bind(R.id.et_price)
    EditText et_price;    //  金额

    @Bind(R.id.et_details)
    EditText et_details;   //  明细

    @Bind(R.id.tv_count)
    TextView tv_count;  //  参与人数

    @Bind(R.id.tv_total)
    TextView tv_total;  //  合计

    @Bind(R.id.send)
    Button send;   //  发送

    @Bind(R.id.ll_1)
    LinearLayout ll_1;  //  人均

    @Bind(R.id.ll_2)
    LinearLayout ll_2;  //  指定金额

    @Bind(R.id.tv_change1)
    TextView tv_change1;  //  切换

    @Bind(R.id.tv_select_2)
    TextView tv_select_2;  //  参与人数

    @Bind(R.id.ll_member)
    LinearLayout ll_member;  //  成员列表

    @Bind(R.id.tv_change2)
    TextView tv_change2;   //  切换

    @Bind(R.id.tv_total_member)
    TextView tv_total_member;

    /**
     * Read from the "toUserId" extra in initWidget, passed to both pickers, and parsed with
     * Integer.valueOf as teamId in each request, so it must hold an integer.
     */
    private String team_id;

    /**
     * Members for mode 1; replaced wholesale by the picker result, and its size is the divisor for
     * the per-person share in addReceivables.
     */
    private List<User.ResultBean> mSelectedData = new ArrayList<>();
    /**
     * Members for mode 2; each bean carries its own money string, and only those with a positive
     * amount are listed, counted, totalled and sent.
     */
    private List<User.ResultBean> mSelectedData2 = new ArrayList<>();

    private int select_type = 1;   //  1为人均  2为指定金额

    private User.ResultBean currentBean;  //  用户信息

    /**
     * Set on send: the parsed typed amount in mode 1, or the parsed tv_total in mode 2.
     */
    private double price; //  金额

    /**
     * Per-person share in mode 1 as a two-decimal string; sent as a Float and handed back as the
     * money extra.
     */
    private String p;

    /**
     * Taken from et_details on send, falling back to a fixed default text when empty.
     */
    private String details;  //  标题

    @Override
    protected int getContentView() {
        // Requires a "user" entry in the data keeper with at least one result; currentBean's id
        // becomes userId in every request.
        User user = (User) getDataKeeper().get("user");
        currentBean = user.getResult().get(0);
        return R.layout.activity_group_collection;
    }

    @Override
    protected void initWidget() {
        text_title.setText("群收款");
        team_id = mIntent.getStringExtra("toUserId");

        // Each edit of the amount reruns checkTotal, so in mode 1 tv_total follows the typed text
        // as the user types.
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkTotal();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    protected void initData() {
        // Shows the mode 1 panel at start, since select_type begins at 1, and fills tv_total.
        initChange();
    }


    @OnClick({R.id.button_title_left, R.id.tv_count, R.id.tv_select_2, R.id.check , R.id.tv_change2, R.id.send, R.id.tv_change1})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.tv_change1:
                //  切换为选择指定金额
                select_type = 2;
                // initChange swaps the panels and recomputes the total from mSelectedData2; the
                // typed amount stays in et_price but is ignored until mode 1 is chosen again.
                initChange();
                break;
            case R.id.tv_count:
                //  选择人数页面
                Intent intent = new Intent(mContext, SelectSkContactActivity.class);
                // The current selection goes to the picker so it can show it; request code 1
                // routes the returned list to mSelectedData in onActivityResult.
                intent.putExtra("team_id", team_id);
                intent.putExtra("mSelectedData", (Serializable) mSelectedData);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_select_2:
                //  选择人数以及金额界面页面
                Intent intent2 = new Intent(mContext, SelectGroupCollectionActivity.class);
                intent2.putExtra("team_id", team_id);
                // Request code 2 routes the returned list, with each member's amount, to
                // mSelectedData2.
                intent2.putExtra("mSelectedData", (Serializable) mSelectedData2);
                startActivityForResult(intent2, 2);
                break;
            case R.id.tv_change2:
                select_type = 1;
                initChange();
                break;
            case R.id.check:
                Intent intent3 = new Intent(mContext, SKRecordActivity.class);
                startActivity(intent3);
                break;
            case R.id.send:
                //  发起收款
                //  获取到文字
                if (select_type == 1) {
                    // Mode 1 checks run in order: non-empty text, parsable number, at least 0.01
                    // (so 0.005 is refused), then at least one chosen member. Each failure shows a
                    // toast and sends nothing.
                    String sMoney = et_price.getText().toString().trim();
                    if (StringUtils.isEmpty(sMoney)) {
                        ToastUtil.showToast(mContext, "请输入金额");
                        break;
                    }
                    try {
                        price = Double.valueOf(sMoney);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(mContext, "请输入正确的金额");
                        break;
                    }
                    if (price < 0.01) {
                        ToastUtil.showToast(mContext, "请输入正确的金额");
                    } else if (mSelectedData != null && mSelectedData.size() > 0) {
                        details = et_details.getText().toString().trim();
                        if (StringUtils.isEmpty(details)) {
                            details = "活动账单";
                        }
                        addReceivables();
                    } else {
                        ToastUtil.showToast(mContext, "请选择参与人数");
                    }
                } else {
                    // checkTotal wrote tv_total as a two-decimal number plus 元, so stripping the
                    // suffix turns "12.50元" into 12.5, which must be above zero to send.
                    String temp = tv_total.getText().toString().trim().replace("元","");
                    if(!StringUtil.isEmpty(temp) && Double.valueOf(temp) > 0){
                        price = Double.valueOf(temp);
                        details = et_details.getText().toString().trim();
                        if (StringUtils.isEmpty(details)) {
                            details = "活动账单";
                        }
                        addReceivables();
                    }else{
                        ToastUtil.showToast(mContext, "请填写金额");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initChange() {
        // tv_total_member counts only members with a positive amount, the same set that setMember
        // lists and getPriceAndMember sends.
        if (select_type == 1) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            tv_total_member.setText("共向" + getPriceAndMember().size() + "人收");
        }
        // The total is refreshed on every call so it matches the mode just shown.
        checkTotal();

    }

    /**
     * In mode 1 the typed text is shown unparsed: "50" shows as "50元" and empty as "0.00元". In
     * mode 2 it sums SelectGroupCollectionActivity.money over members with a non-empty money
     * string and formats with two decimals. So amounts of 10 and 2.5 show as "12.50元". Locale.US
     * keeps the dot separator that the send path's Double.valueOf reads back.
     */
    private void checkTotal() {
        if (select_type == 1) {
            String price = et_price.getText().toString().trim();
            if (StringUtil.isEmpty(price)) {
                tv_total.setText("0.00元");
            } else {
                tv_total.setText(price + "元");
            }
        } else {
            Double price = 0d;
            for (User.ResultBean bean : mSelectedData2) {
                if (!StringUtil.isEmpty(bean.getMoney()))
                    price += SelectGroupCollectionActivity.money(bean);
            }
            tv_total.setText(String.format(Locale.US, "%.2f", price) + "元");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the current selection and labels untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mSelectedData = (List<User.ResultBean>) data.getSerializableExtra("mSelectedData");
                    // Only the count is shown for mode 1; the names live in mSelectedData.
                    tv_count.setText(String.valueOf(mSelectedData.size()));
                    break;
                case 2:
                    mSelectedData2 = (List<User.ResultBean>) data.getSerializableExtra("mSelectedData");
                    tv_select_2.setText(mSelectedData2.size() + "人");
                    // setMember rebuilds the member rows first, then initChange updates the member
                    // count label and the total.
                    setMember();
                    initChange();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rows are rebuilt from scratch on each call, one per member whose money string is non-empty
     * and whose amount is above zero. Members at zero stay in mSelectedData2 but get no row.
     */
    private void setMember() {
        ll_member.removeAllViews();
        for (int i = 0; i < mSelectedData2.size(); i++) {
            User.ResultBean bean = mSelectedData2.get(i);
            if (!StringUtil.isEmpty(bean.getMoney()) && SelectGroupCollectionActivity.money(bean) > 0) {
                View view = View.inflate(mContext, R.layout.item_group_collection_1, null);
                TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                ImageView ivDivider = (ImageView) view.findViewById(R.id.iv_divider);

                tv_nickname.setText(bean.getNickName());
                tv_price.setText(bean.getMoney() + "元");

                ll_member.addView(view);
            }
        }
        checkTotal();
    }

    /**
     * 添加应收款
     */
    private void addReceivables() {
        if (select_type == 1) {
            // Even split: 100 over 3 members is 33.333…, which the "0.00" pattern formats as
            // "33.33". The Locale.US symbols keep the dot so Float.valueOf can read p back.
            Double fPrice = price / mSelectedData.size();
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            p = decimalFormat.format(fPrice);
            // Comma-joined ids of the mode 1 members.
            String memberId = getMemberId();
            // Type 0 sends one per-person price and the joined member ids.
            RxNoHttpUtils.
                    rxNoHttpRequest().
                    post().
                    url("https://www.api.example/nl_service/scTeamService/addReceivables").
                    setQueue(true).
                    requestJsonObjectEntity().
                    addEntityParameter("userId", currentBean.getId()).
                    addEntityParameter("teamId", Integer.valueOf(team_id)).
                    addEntityParameter("type", 0).
                    addEntityParameter("price", Float.valueOf(p)).
                    addEntityParameter("memberId", memberId).
                    addEntityParameter("details", details).
                    transitionToRequest().
                    setDialogGetListener(new DialogGetListener() {
                        // Supplies the progress dialog shown while the request runs.
                        @Override
                        public Dialog getDialog() {
                            return new QUMITipDialog.
                                    Builder(mContext).
                                    setIconType(1).
                                    setTipWord("请稍后...").
                                    create();
                        }
                    }).
                    builder(TeamReceivables.class,
                            new OnIsRequestListener<TeamReceivables>() {

                                @Override
                                public void onNext(TeamReceivables response) {
                                    // Code "0" means success. The first result element becomes the
                                    // id extra, and the per-person share string goes back as
                                    // money. Any other code shows the server's message and keeps
                                    // the screen open.
                                    if ("0".equals(response.getCode())) {
                                        Intent intent = new Intent();
                                        intent.putExtra("id", String.valueOf(response.getResult().get(0)));
                                        intent.putExtra("content", details);
                                        intent.putExtra("money", p);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(mContext, response.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request only shows a toast; the form keeps its
                                    // input for another try.
                                    ToastUtil.showToast(mContext, "保存失败");
                                }
                            }).
                    requestRxNoHttp();
        } else {
            // Type 1 sends no single price, only the per-member amount and id pairs from
            // getPriceAndMember serialized as JSON.
            RxNoHttpUtils.
                    rxNoHttpRequest().
                    post().
                    url("https://www.api.example/nl_service/scTeamService/addReceivables").
                    setQueue(true).
                    requestJsonObjectEntity().
                    addEntityParameter("userId", currentBean.getId()).
                    addEntityParameter("teamId", Integer.valueOf(team_id)).
                    addEntityParameter("type", 1).
                    addEntityParameter("priceAndMemeber", JSON.toJSON(getPriceAndMember())).
                    addEntityParameter("details", details).
                    transitionToRequest().
                    setDialogGetListener(new DialogGetListener() {
                        @Override
                        public Dialog getDialog() {
                            return new QUMITipDialog.
                                    Builder(mContext).
                                    setIconType(1).
                                    setTipWord("请稍后...").
                                    create();
                        }
                    }).
                    builder(TeamReceivables.class,
                            new OnIsRequestListener<TeamReceivables>() {

                                @Override
                                public void onNext(TeamReceivables response) {
                                    if ("0".equals(response.getCode())) {
                                        Intent intent = new Intent();
                                        intent.putExtra("id", String.valueOf(response.getResult().get(0)));
                                        intent.putExtra("content", details);
                                        // Here money is the double total, while mode 1 puts the
                                        // per-person share string under the same key, so the
                                        // caller receives a different extra type per mode.
                                        intent.putExtra("money", price);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(mContext, response.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showToast(mContext, "保存失败");
                                }
                            }).
                    requestRxNoHttp();
        }

    }

    /**
     * 获取所有成员的id
     */
    private String getMemberId() {
        // Ids are joined with a comma after each and the last comma is cut, so ids 5 and 7 give
        // "5,7". The list must be non-empty, which the send path checks before addReceivables.
        StringBuilder builder = new StringBuilder();
        for (User.ResultBean bean : mSelectedData) {
            builder.append(bean.getId());
            builder.append(",");
        }
        return builder.substring(0, builder.length() - 1).toString();
    }

    /**
     * 获取价格和成员的对应关系
     */
    private ArrayList<PriceAndMemeber> getPriceAndMember() {
        // Uses the same filter as setMember, so members at zero are left out. Each money string is
        // sent as stored, not reformatted.
        ArrayList<PriceAndMemeber> priceAndMemebers = new ArrayList<>();
        for(User.ResultBean bean:mSelectedData2){
            if(!StringUtil.isEmpty(bean.getMoney()) && SelectGroupCollectionActivity.money(bean) > 0){
                priceAndMemebers.add(new PriceAndMemeber(bean.getMoney(), bean.getId()));
            }
        }
        return priceAndMemebers;
    }

    /**
     * One member's amount string and id. A list of these is what the type 1 request sends as its
     * priceAndMemeber parameter.
     */
    class PriceAndMemeber {
        public PriceAndMemeber(String price, int memberId) {
            this.price = price;
            this.memberId = memberId;
        }

        private String price; //	金额
        private int memberId; //	成员id

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }
    }
}
