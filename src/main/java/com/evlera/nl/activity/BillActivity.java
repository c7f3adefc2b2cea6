/*
 * Shows the detail screen for one account transaction. start puts the record id and an account
 * type into the Intent. init reads the stored user and the Intent extras, collects the seven row
 * layouts in order, then asks the server for the record. When the reply has code "0", showView
 * fills the header (avatar, amount, description) and a number of name/value rows. Which rows it
 * fills depends on the account type, the transaction direction (type) and the transaction kind
 * (objType), and getType turns the objType code into its label. mViewList must be filled before
 * the reply arrives, because setViewsVisiblity indexes into it.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.evlera.nl.R;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.baseapp.components.TitleFragment;
import com.evlera.nl.baseapp.img.ImageHelper;
import com.evlera.nl.baseapp.uapp.BaseActivity;
import com.evlera.nl.bean.BillResponseData;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity {
    /**
     * Avatar of the other party, loaded from getUserHeadPortraitPath.
     */
    @Bind(R.id.bill_touxiang)
    ImageView bill_touxiang;
    @Bind(R.id.bill_content)
    TextView bill_content;
    @Bind(R.id.bill_price)
    TextView bill_price;
    /**
     * tv_N_name holds the label of row N, and tv_N_value below holds its value; showView sets both
     * of a pair together.
     */
    @Bind(R.id.tv_1_name)
    TextView tv_1_name;
    @Bind(R.id.tv_2_name)
    TextView tv_2_name;
    @Bind(R.id.tv_3_name)
    TextView tv_3_name;
    @Bind(R.id.tv_4_name)
    TextView tv_4_name;
    @Bind(R.id.tv_5_name)
    TextView tv_5_name;
    @Bind(R.id.tv_6_name)
    TextView tv_6_name;
    @Bind(R.id.tv_7_name)
    TextView tv_7_name;
    /**
     * Row containers 1 to 7, revealed from the top by setViewsVisiblity through mViewList.
     */
    @Bind(R.id.relat_1)
    RelativeLayout relat_1;
    @Bind(R.id.relat_2)
    RelativeLayout relat_2;
    @Bind(R.id.relat_3)
    RelativeLayout relat_3;
    @Bind(R.id.relat_4)
    RelativeLayout relat_4;
    @Bind(R.id.relat_5)
    RelativeLayout relat_5;
    @Bind(R.id.relat_6)
    RelativeLayout relat_6;
    @Bind(R.id.relat_7)
    RelativeLayout relat_7;
    @Bind(R.id.tv_1_value)
    TextView tv_1_value;
    @Bind(R.id.tv_2_value)
    TextView tv_2_value;
    @Bind(R.id.tv_3_value)
    TextView tv_3_value;
    @Bind(R.id.tv_4_value)
    TextView tv_4_value;
    @Bind(R.id.tv_5_value)
    TextView tv_5_value;
    @Bind(R.id.tv_6_value)
    TextView tv_6_value;
    @Bind(R.id.tv_7_value)
    TextView tv_7_value;


    /**
     * relat_1 to relat_7 in that order, so index i is row i+1; setViewsVisiblity relies on this
     * order.
     */
    private List<RelativeLayout> mViewList;
    /**
     * Record id from the Intent, sent to the server as "id".
     */
    private String mId;
    /**
     * 0 selects the user endpoint and the per-kind layouts; any other value selects the shop
     * endpoint and the fixed seven-row layout.
     */
    private int balanceType;
    User user;

    /**
     * First entry of the stored user's result list; its id is sent as "userId".
     */
    User.ResultBean bean;

    /**
     * The extra keys "id" and "type" must match the keys init reads back.
     */
    public static void start(AbsBaseActivity activity, String id, int type) {
        Intent intent = new Intent(activity, BillActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.bill_activity_layout;
    }

    /**
     * Steps run in order: title, stored user, Intent extras, row list, then the request. The list
     * is built before the request so that showView can find the rows when the reply comes.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ((TitleFragment) findFragmentById(R.id.title_fragment)).setTitle("账单详情");
        // Reads the object saved under "user" in the DataKeeper store opened with a Base64Cipher,
        // and casts it to User.
        user = (User) new DataKeeper(getContext(), "aiduren", new Base64Cipher()).get("user");
        bean = user.getResult().get(0);
        mId = getIntent().getStringExtra("id");
        // An Intent without "type" falls back to 0, the user-account path.
        balanceType = getIntent().getIntExtra("type", 0);
        mViewList = new ArrayList<>();
        mViewList.add(relat_1);
        mViewList.add(relat_2);
        mViewList.add(relat_3);
        mViewList.add(relat_4);
        mViewList.add(relat_5);
        mViewList.add(relat_6);
        mViewList.add(relat_7);

        getContentData(mId);

    }


    /**
     * Posts a queued JSON body with id and userId to one of two endpoints and parses the reply
     * into BillResponseData. The listener callbacks either render the record or show a toast.
     */
    private void getContentData(String mId) {
        String url;
        if (balanceType == 0) {
            url = "http://server.example/nl_service/userService/queryTransactionLogInfo";
        } else {
            url = "http://server.example/nl_service/userService/queryShopTransactionLogInfo";
        }
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url(url)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", mId)
                .addEntityParameter("userId", bean.getId())
                .transitionToRequest()
                .builder(BillResponseData.class, new OnIsRequestListener<BillResponseData>() {
                    @Override
                    public void onNext(BillResponseData response) {
                        // Writing "0".equals means a null code counts as a failure, with no
                        // NullPointerException.
                        if ("0".equals(response.getCode())) {

                            // Only the first result item is shown.
                            showView(response.getResult().get(0));
                        } else {
                            ToastUtil.showToast(BillActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures end here; the message is added to a fixed
                        // prefix.
                        ToastUtil.showToast(BillActivity.this, "请求失败:" + e.getMessage());
                    }
                })
                .requestRxNoHttp();

    }


    /**
     * The header is set first: avatar always, then amount and description according to account
     * type and direction. The detail rows follow. type 0 means money in and gets a "+" prefix; any
     * other type gets "-". Example: type 0, objType 6, nickname "Lin", price 5 shows "+5" and
     * "来自-Lin的红包".
     */
    private void showView(BillResponseData.ResultItem resultItem) {
        /**根据账户类型设置参数*/
        ImageHelper.getInstance().get(resultItem.getUserHeadPortraitPath(), bill_touxiang);
        if (balanceType == 0) {
            if (resultItem.getType() == 0) {
                bill_price.setText("+" + resultItem.getPrice());
                if (resultItem.getObjType() == 6) {
                    bill_content.setText("来自-" + resultItem.getUserNickName() + "的红包");
                } else if (resultItem.getObjType() == 7) {
                    bill_content.setText("来自-" + resultItem.getUserNickName() + "的群红包");
                } else if (resultItem.getObjType() == 2) {  //转账
                    // A reason longer than two characters is shown as is. Otherwise the text is
                    // built from the nickname: for example the reason "ok" (length 2) gives
                    // "来自-<nickname>的转账".
                    if (resultItem.getReason().length() > 2) {
                        bill_content.setText(resultItem.getReason());
                    } else {
                        bill_content.setText("来自-" + resultItem.getUserNickName() + "的转账");
                    }
                } else {
                    bill_content.setText(resultItem.getReason());
                }
            } else {
                bill_price.setText("-" + resultItem.getPrice());
                if (resultItem.getObjType() == 6) {
                    bill_content.setText("发给-" + resultItem.getUserNickName() + "的红包");
                } else if (resultItem.getObjType() == 7) {
                    bill_content.setText("发给-" + resultItem.getUserNickName() + "的群红包");
                } else if (resultItem.getObjType() == 2) {  //转账
                    if (resultItem.getReason().length() > 2) {
                        bill_content.setText(resultItem.getReason());
                    } else {
                        bill_content.setText("转账-"+resultItem.getUserNickName());
                    }
                } else {
                    bill_content.setText(resultItem.getReason());
                }
            }
            //推荐显示5条
            if (resultItem.getObjType() == 13) {
                setViewsVisiblity(5);
                tv_1_name.setText("当前状态");
                if (resultItem.getType() == 0) {
                    tv_1_value.setText("已存入零钱");
                } else {
                    tv_1_value.setText("支付成功");
                }
                // The label of the kind row depends on direction, and its value comes from
                // getType; the same pattern repeats in the branches below.
                if (resultItem.getType() == 0) {
                    tv_2_name.setText("收款类型");
                } else {
                    tv_2_name.setText("付款类型");
                }
                tv_2_value.setText(getType(resultItem.getObjType()));
                tv_3_name.setText("付款方");
                tv_3_value.setText(resultItem.getPayerName());
                if (resultItem.getType() == 0) {
                    tv_4_name.setText("收款时间");
                } else {
                    tv_4_name.setText("付款时间");
                }
                tv_4_value.setText(resultItem.getCreateTime());
                tv_5_name.setText("交易订单");
                tv_5_value.setText(resultItem.getOrderNumber());

                //购买商品和购买商品退款 显示6条
            } else if (resultItem.getObjType() == 3 || resultItem.getObjType() == 10) {
                setViewsVisiblity(6);
                tv_1_name.setText("当前状态");
                if (resultItem.getType() == 0) {
                    tv_1_value.setText("已存入零钱");
                } else {
                    tv_1_value.setText("支付成功");
                }
                if (resultItem.getType() == 0) {
                    tv_2_name.setText("收款类型");
                } else {
                    tv_2_name.setText("付款类型");
                }
                tv_2_value.setText(getType(resultItem.getObjType()));
                tv_3_name.setText("商品");
                tv_3_value.setText(resultItem.getCommodityName());
                tv_4_name.setText("商户名称");
                tv_4_value.setText(resultItem.getShopName());
                if (resultItem.getType() == 0) {
                    tv_5_name.setText("收款时间");
                } else {
                    tv_5_name.setText("付款时间");
                }
                tv_5_value.setText(resultItem.getCreateTime());
                tv_6_name.setText("交易订单");
                tv_6_value.setText(resultItem.getOrderNumber());
            } else {
                setViewsVisiblity(4);
                tv_1_name.setText("当前状态");
                if (resultItem.getType() == 0) {
                    tv_1_value.setText("已存入零钱");
                } else {
                    tv_1_value.setText("支付成功");
                }
                if (resultItem.getType() == 0) {
                    tv_2_name.setText("收款类型");
                } else {
                    tv_2_name.setText("付款类型");
                }
                tv_2_value.setText(getType(resultItem.getObjType()));
                if (resultItem.getType() == 0) {
                    tv_3_name.setText("收款时间");
                } else {
                    tv_3_name.setText("付款时间");
                }
                tv_3_value.setText(resultItem.getCreateTime());
                tv_4_name.setText("交易订单");
                tv_4_value.setText(resultItem.getOrderNumber());
            }
        } else {   //商户账户执行这条
            // The shop account always gets all seven rows and does not set bill_content. Row 3,
            // labelled 平台抽成, shows getReason rather than a computed value.
            setViewsVisiblity(7);
            if (resultItem.getType() == 0) {
                bill_price.setText("+" + resultItem.getPrice());
            } else {
                bill_price.setText("-" + resultItem.getPrice());
            }
            tv_1_name.setText("当前状态");
            if (resultItem.getType() == 0) {
                tv_1_value.setText("已存入零钱");
            } else {
                tv_1_value.setText("支付成功");
            }
            // objType 3 picks the purchase label for row 2; any other code picks the refund label.
            // The row value still comes from getType.
            if (resultItem.getObjType() == 3) {
                tv_2_name.setText("购买商品");
            } else {
                tv_2_name.setText("购买商品退款");
            }

            tv_2_value.setText(getType(resultItem.getObjType()));
            tv_3_name.setText("平台抽成");
            tv_3_value.setText(resultItem.getReason());
            tv_4_name.setText("商品");
            tv_4_value.setText(resultItem.getCommodityName());
            tv_5_name.setText("商户名称");
            tv_5_value.setText(resultItem.getShopName());
            tv_6_name.setText("付款时间");
            tv_6_value.setText(resultItem.getCreateTime());
            tv_7_name.setText("交易订单");
            tv_7_value.setText(resultItem.getOrderNumber());

        }


    }

    /**
     * Also called from the ButterKnife click listener on the title bar's back image; finishing the
     * activity closes the screen.
     */
    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void back() {
        finish();
    }


    /**
     * Maps an objType code to its display label. Codes 0 to 19 each have a label, and several
     * share one: 3, 4 and 5 give the same text, and so do 6 and 18. Code 20 and any code outside
     * the list give the same fallback label, so the result is never the empty initial value.
     * Example: getType(4) returns the same label as getType(3).
     */
    public String getType(int data) {
        String type = "";
        switch (data) {
            case 0:
                type = "充值";
                break;
            case 1:
                type = "提现";
                break;
            case 2:
                type = "转账";
                break;
            case 3:
                type = "购物";
                break;
            case 4:
                type = "购物";
                break;
            case 5:
                type = "购物";
                break;
            case 6:
                type = "红包";
                break;
            case 7:
                type = "群红包";
                break;
            case 8:
                type = "群收款";
                break;
            case 9:
                type = "开通VIP";
                break;
            case 10:
                type = "购买商品退款";
                break;
            case 11:
                type = "发布任务";
                break;
            case 12:
                type = "任务退款";
                break;
            case 13:
                type = "推荐";
                break;
            case 14:
                type = "保证金退款";
                break;
            case 15:
                type = "提现退款";
                break;
            case 16:
                type = "用户注册费用";
                break;
            case 17:
                type = "店铺线下支付";
                break;
            case 18:
                type = "红包";
                break;
            case 19:
                type = "任务赏金";
                break;
            case 20:
                type = "其他";

                break;
            default:
                type = "其他";
                break;
        }
        return type;
    }


    /**
     * 设置显示条数
     */
    public void setViewsVisiblity(int data) {
        // Makes rows 1 to data visible and leaves rows past data as they are. data must be between
        // 0 and 7, or mViewList.get throws; for example, 5 reveals relat_1 to relat_5.
        for (int i = 0; i < data; i++) {
            mViewList.get(i).setVisibility(View.VISIBLE);
        }
    }


}
