/*
 * Shows one order's details with the buyer's contact, address and items, and offers an action that
 * depends on the order's stage. initWidget reads the stage code "type" from the launching intent;
 * initData then reads the serialized order from the "orderinfo" extra and picks texts, visible
 * views and the action behind button3 from the order type (0 or 2) and the stage. After that it
 * fills in the address, the buyer, one inflated row per commodity, the totals and the payment
 * details. Three of the button3 actions open screens with request codes 1002 to 1004, and
 * onActivityResult closes this screen with RESULT_OK when any of them reports success.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.session.SessionHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The activity is its own click listener, so the back button and the two contact views share one
 * onClick switch.
 */
public class SellerOrderInfoActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * The order being shown; it stays null until initData reads it, and onClick and the button3
     * listeners dereference it, so they depend on initData having found an order.
     */
    private UserOrder.ResultBean mOrderItem = null;

    /**
     * Stage code from the launching intent: "1" to "5" select specific branches in initData, and
     * any other value, including "6", falls to the trade-complete branch for normal orders.
     */
    private String type;

    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_4)
    TextView tv_4;

    @Bind(R.id.tv_fukuan_time)
    TextView tv_fukuan_time;
    @Bind(R.id.tv_fahuo_time)
    TextView tv_fahuo_time;


    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.button1)
    TextView button1;
    @Bind(R.id.button2)
    TextView button2;
    @Bind(R.id.button3)
    TextView button3;

    @Bind(R.id.ll_wuliu)
    LinearLayout ll_wuliu;

    @Bind(R.id.address_user_name)
    TextView address_user_name;
    @Bind(R.id.address_user_phone)
    TextView address_user_phone;
    @Bind(R.id.address_user_shouhuo)
    TextView address_user_shouhuo;

    @Bind(R.id.shop_order_whole)
    LinearLayout shop_order_whole;

    @Bind(R.id.total_freight)
    TextView total_freight;
    /**
     * Filled either from the summed commodity rows or from the order's own price, depending on
     * type; see the end of the commodity loop and the check after it.
     */
    @Bind(R.id.textView3)
    TextView total_price;


    @Bind(R.id.order_number)
    TextView order_number;
    @Bind(R.id.order_createtime)
    TextView order_createtime;

    @Bind(R.id.tv_zhifubao)
    TextView tv_zhifubao;


    @Bind(R.id.detail_wuliu)
    View detail_wuliu;

    @Bind(R.id.user_liuyan_whole)
    LinearLayout user_liuyan_whole;

    @Bind(R.id.textView_user_liuyan)
    TextView textView_user_liuyan;

    @Bind(R.id.userImage)
    ImageView userImage;

    @Bind(R.id.nickname)
    TextView userName;

    @Bind(R.id.status)
    TextView status;

    @Bind(R.id.numPrice)
    TextView numPrice;

    @Bind(R.id.cost)
    TextView cost;


    /**
     * Receives clicks only from the three views wired in the ViewBinder; button3 gets its own
     * listeners in initData and never comes here.
     */
    @Override
    @OnClick({R.id.button_title_left, R.id.connect_buyer, R.id.connect_phone})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.connect_buyer:
                // The buyer's user id is turned into a string by concatenation with an empty
                // string before being passed on.
                NewP2PMessageActivity.start(mContext,""+mOrderItem.getUserId(), SessionHelper.getMyP2pCustomization(), null);
                break;
            case R.id.connect_phone:
                // ACTION_DIAL opens the dialer with the receiving address phone number filled in;
                // it does not place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse( "tel:"+mOrderItem.getReceivingAddressTelNumber()));
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int getContentView()
    {
        return R.layout.activity_seller_order_info;
    }

    /**
     * type is read here, and initData later tests it against stage codes, so initData relies on
     * this having run first.
     */
    @Override
    protected void initWidget()
    {
        type = mIntent.getStringExtra("type");

        text_title.setText("订单详情");
    }

    /**
     * The order of steps matters: the stage branches run first, and several of their settings are
     * overridden by the generic blocks below, e.g. tv_fukuan_time's visibility is finally decided
     * by the payment block at the end.
     */
    @Override
    protected void initData()
    {
        Intent             intent = this.getIntent();
        if (intent != null)
        {
            Bundle             bundle = intent.getExtras();
            if (bundle != null)
            {
                mOrderItem = (UserOrder.ResultBean) bundle.getSerializable("orderinfo");
            }
        }
        // With no order in the extras, a toast is shown and the screen closes; nothing below runs
        // because it all sits in the else branch.
        if (mOrderItem == null )
        {
            ToastUtil.showToast(mContext, "订单信息为空");
            finish();
        }
        else
        {
            // Both start hidden; the commodity loop may show the message panel again, while
            // nothing in initData shows detail_wuliu.
            detail_wuliu.setVisibility(View.GONE);
            user_liuyan_whole.setVisibility(View.GONE);

            // Order type 0 has branches for stages "1" to "5" plus a fallback; order type 2 only
            // has "2", "3" and a fallback, and any other order type gets no stage texts at all.
            if(mOrderItem.getOrderType() == 0)//普通订单
            {
                if("1".equals(type))
                {
                    status.setText("待付款");
                    ll_bottom.setVisibility(View.GONE);
                    button1.setVisibility(View.INVISIBLE);
                    button2.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);

                    button3.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent  = new Intent(mContext, OrderPayActivity.class);
                            startActivity(intent);
                        }
                    });

                    // tv_3 is cleared first, so it stays empty when the remaining pay time is
                    // missing or has an unexpected shape.
                    tv_3.setText("");
                    if(mOrderItem.getPayStatus() == 2)
                    {
                        tv_3.setVisibility(View.GONE);
                    }
                    else
                    {
                        // The remaining pay time is expected as "hh:mm:ss"; e.g. "01:20:00" splits
                        // into three parts and shows as "剩余01小时20分", with the seconds dropped.
                        String time = mOrderItem.getDistancePayTime();
                        if(time != null)
                        {
                            String[] tts = time.split(":");
                            if(tts.length == 3)
                            {
                                tv_3.setText("剩余"+tts[0]+"小时"+tts[1]+"分");
                            }
                        }
                    }
                }
                else if("2".equals(type))
                {
                    status.setText("待发货");
                    tv_1.setText("买家已付款");
                    tv_2.setText("");
                    tv_3.setVisibility(View.GONE);
                    tv_4.setVisibility(View.GONE);

                    // Made visible here, but the payment block at the end of initData sets its
                    // visibility again from pay status and pay time.
                    tv_fukuan_time.setVisibility(View.VISIBLE);

                    ll_bottom.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setText("确认发货");

                    // Confirming shipment goes through entrueFaHuo, whose request code 1002 is
                    // handled in onActivityResult.
                    button3.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            entrueFaHuo(mOrderItem);
                        }
                    });
                }
                else if("3".equals(type))
                {
                    status.setText("待收货");
                    ll_wuliu.setVisibility(View.VISIBLE);
                    tv_1.setText("等待买家");
                    tv_2.setText("收货");
                    // tv_3 is not set in this branch; it is filled later, inside the commodity
                    // loop, from the receipt time.
                    tv_4.setText("自动确认");

                    tv_fukuan_time.setVisibility(View.VISIBLE);

                    ll_bottom.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setText("查看物流");

                    button3.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            checkWuLiu(mOrderItem);
                        }
                    });
                }
                else if("4".equals(type))
                {
                    status.setText("待评价");
                    ll_wuliu.setVisibility(View.VISIBLE);
                    tv_1.setText("等待买家");
                    tv_2.setText("评价");
                    tv_3.setVisibility(View.GONE);
                    tv_4.setVisibility(View.GONE);

                    tv_fukuan_time.setVisibility(View.VISIBLE);

                    // Stage "4" hides the shipping time, while stage "5" and the fallback show it.
                    tv_fahuo_time.setVisibility(View.GONE);

                    // Only button3 is shown and wired; button2 gets the same label but stays
                    // invisible.
                    button1.setVisibility(View.INVISIBLE);
                    button2.setVisibility(View.INVISIBLE);
                    button3.setVisibility(View.VISIBLE);
                    button2.setText("评价回复");
                    button3.setText("评价回复");

                    button3.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            releaseUserPingjia(mOrderItem);
                        }
                    });

                }
                else if("5".equals(type))
                {
                    status.setText("退款售后");
                    tv_1.setText("退款售后");
                    tv_2.setVisibility(View.GONE);
                    tv_3.setVisibility(View.GONE);
                    tv_4.setVisibility(View.GONE);

                    tv_fukuan_time.setVisibility(View.VISIBLE);
                    tv_fahuo_time.setVisibility(View.VISIBLE);


                    button1.setVisibility(View.INVISIBLE);
                    button2.setVisibility(View.INVISIBLE);
                    // The buttons are set as in the other stages, but ll_bottom's visibility is
                    // not touched here, so it keeps the layout's value.
                    button3.setText("退款原因");

                    button3.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            checkTuiKuanYuanYin(mOrderItem);
                        }
                    });
                }
                else
                {
                    // Fallback for normal orders with any other stage code; button3 gets a label
                    // but no listener in this branch.
                    status.setText("交易成功");
                    tv_1.setText("交易成功");

                    tv_fukuan_time.setVisibility(View.VISIBLE);
                    tv_fahuo_time.setVisibility(View.VISIBLE);

                    tv_2.setVisibility(View.GONE);
                    tv_3.setVisibility(View.GONE);
                    tv_4.setVisibility(View.GONE);

                    button1.setVisibility(View.INVISIBLE);
                    button2.setVisibility(View.INVISIBLE);
                    button3.setText("关闭订单");
                }
            }
            else if(mOrderItem.getOrderType() == 2) //积分订单
            {
                // Points orders reuse the stage "2" and "3" setups of normal orders; every other
                // stage, including "1", "4" and "5", shows the trade-complete state.
                if("2".equals(type))
                {
                    status.setText("待发货");
                    tv_1.setText("买家已付款");
                    tv_2.setText("");
                    tv_3.setVisibility(View.GONE);
                    tv_4.setVisibility(View.GONE);

                    tv_fukuan_time.setVisibility(View.VISIBLE);

                    ll_bottom.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setText("确认发货");

                    button3.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            entrueFaHuo(mOrderItem);
                        }
                    });
                }
                else if("3".equals(type))
                {
                    status.setText("待收货");
                    ll_wuliu.setVisibility(View.VISIBLE);
                    tv_1.setText("等待买家");
                    tv_2.setText("收货");
                    tv_4.setText("自动确认");

                    tv_fukuan_time.setVisibility(View.VISIBLE);

                    ll_bottom.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setText("查看物流");

                    button3.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            checkWuLiu(mOrderItem);
                        }
                    });
                }
                else
                {
                    status.setText("交易成功");
                    tv_1.setText("交易成功");

                    tv_fukuan_time.setVisibility(View.VISIBLE);
                    tv_fahuo_time.setVisibility(View.VISIBLE);

                    tv_2.setVisibility(View.GONE);
                    tv_3.setVisibility(View.GONE);
                    tv_4.setVisibility(View.GONE);

                    button1.setVisibility(View.INVISIBLE);
                    button2.setVisibility(View.INVISIBLE);
                    button3.setText("关闭订单");
                }
            }


            address_user_name.setText(mOrderItem.getReceivingAddressConsignee());
            address_user_phone.setText(mOrderItem.getReceivingAddressTelNumber());
            // District and detailed address are joined with no separator between them.
            address_user_shouhuo.setText(mOrderItem.getReceivingAddressDistrict()+mOrderItem.getReceivingDetailedAddress());


            if(mOrderItem.getOrderType() == 0)//普通订单
            {
                numPrice.setText("共"+mOrderItem.getTotalNum()+"件商品    合计：\u00a5"+mOrderItem.getTotalPrice());
                cost.setText("(含运费 \u00a5"+mOrderItem.getTotalFreight()+
                        "    商品税费 \u00a5"+mOrderItem.getTotalImportDuty()+
                        ")");
            }
            else if(mOrderItem.getOrderType() == 2)//积分订单
            {
                numPrice.setText("共"+mOrderItem.getTotalNum()+"件商品    合计：积分"+mOrderItem.getTotalPrice());
                cost.setVisibility(View.GONE);
            }

            // The buyer's avatar loads asynchronously, with the placeholder shown while it loads.
            Glide.with(mContext)
                    .load(mOrderItem.getUserHeadPortraitPathUrl())
                    .placeholder(R.mipmap.chengtitong)
                    .centerCrop()
                    .into(userImage);

            userName.setText(mOrderItem.getUserNickName());

            // One row per commodity is inflated and appended to shop_order_whole; the loop also
            // drives the totals, the message panel and the time texts, so with no commodities none
            // of those are touched.
            ArrayList<UserOrder.ResultBean.CommodityBean> comItems = (ArrayList<UserOrder.ResultBean.CommodityBean>)mOrderItem.getCommodity();
            // Running sum of price, freight and duty over the rows seen so far; used only for
            // stages "2" to "5".
            float allPrice = 0;
            for (UserOrder.ResultBean.CommodityBean com : comItems)
            {
                // Inflated with no parent, so the row is built standalone and only attached by the
                // addView call below.
                View  view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_sellerorder, null);


                TextView com_name = (TextView)view.findViewById(R.id.com_name);
                TextView shop_rule = (TextView)view.findViewById(R.id.shop_rule);
                TextView com_price = (TextView)view.findViewById(R.id.com_price);
                TextView com_num = (TextView)view.findViewById(R.id.com_num);
                ImageView avatar = (ImageView)view.findViewById(R.id.avatar);

                Glide.with(mContext)
                        .load(com.getCommodityImgUrl())
                        .placeholder(R.mipmap.chengtitong)
                        .centerCrop()
                        .into(avatar);

                com_name.setText(com.getCommodityName());
                shop_rule.setText("规格："+com.getSpeName());
                // The price prefix follows the order type: a yen sign for normal orders and the
                // points label for type 2; any other order type leaves the layout's text.
                if(mOrderItem.getOrderType() == 0)//普通订单
                {
                    com_price.setText("￥"+com.getTotalPrice());
                }
                else if(mOrderItem.getOrderType() == 2)//积分订单
                {
                    com_price.setText("积分"+com.getTotalPrice());
                }
                com_num.setText("X"+com.getNum());


                // For types "2" to "5", freight and total come from the commodities. Freight is
                // overwritten on every pass, so the last commodity's value remains; the total accumulates.
                if(type.equals("2") ||
                        type.equals("3")||
                        type.equals("4")||
                        type.equals("5"))
                {
                    total_freight.setText("￥"+com.getTotalFreight());


                    allPrice += (float) (com.getTotalPrice() + com.getTotalFreight() + com.getTotalImportDuty());
                    // The float sum is rounded half-up to two places, then formatted with
                    // grouping; e.g. rows of 10+5+1 and 20+0+0 give 36, shown as "￥36.00", and
                    // 1234.5 becomes "￥1,234.50". Because it is set on every pass, the last pass
                    // shows the full sum.
                    BigDecimal tp = new BigDecimal(allPrice).setScale(2, RoundingMode.HALF_UP);
                    NumberFormat nfOne = new DecimalFormat(",##0.00");
                    total_price.setText("￥"+nfOne.format(tp));

                }

                // The panel shows once any commodity carries a message; the last such message
                // is the one displayed.
                if(com.getLeaveMsg() != null && com.getLeaveMsg().trim().length()>0)
                {
                    user_liuyan_whole.setVisibility(View.VISIBLE);
                    textView_user_liuyan.setText(com.getLeaveMsg());
                }
                else if(user_liuyan_whole.getVisibility() != View.VISIBLE)
                {
                    // Hides only when no earlier row has shown the panel, so a later row without a
                    // message cannot hide one found before.
                    user_liuyan_whole.setVisibility(View.GONE);
                }

                shop_order_whole.addView(view);

                // These time texts depend only on the order, not the commodity, so every pass sets
                // the same value; with no commodities they keep whatever the stage branch set.
                if(type.equals("3"))
                {
                    String recpet = mOrderItem.getReceiptTime();
                    if(recpet != null && recpet.trim().length()>0)
                    {
                        // For an unexpected time shape getRecpetTimeTypeThree returns "", which
                        // leaves tv_3 visible but empty.
                        tv_3.setText(getRecpetTimeTypeThree(recpet));
                    }
                    else
                    {
                        tv_3.setVisibility(View.GONE);
                    }
                }
                else if(type.equals("5")||type.equals("6"))
                {
                    // Unlike stage "3", only a null receipt time hides the text; an empty string
                    // still shows the label with nothing after it.
                    if(mOrderItem.getReceiptTime() != null)
                    {
                        tv_fahuo_time.setText("发货时间："+mOrderItem.getReceiptTime());
                    }
                    else
                    {
                        tv_fahuo_time.setVisibility(View.GONE);
                    }
                }
            }


            // Stages outside "2" to "5" take freight and total straight from the order instead of
            // the summed rows, and this path does not round or group the number.
            if(!type.equals("2")&&
                    !type.equals("3")&&
                    !type.equals("4")&&
                    !type.equals("5"))
            {
                total_freight.setText("￥"+mOrderItem.getTotalFreight());
                total_price.setText("￥"+mOrderItem.getOrderPrice());
            }


            order_number.setText(mOrderItem.getOrderNumber());
            order_createtime.setText(mOrderItem.getCreateTime());

            // The transaction number appears only when pay status is 1 and a pay number exists;
            // pay types 1 and 2 choose the label, and any other pay type hides the text.
            if(mOrderItem.getPayStatus() == 1 && mOrderItem.getPayNumber() != null)
            {
                if(mOrderItem.getPayType() == 1)
                {
                    tv_zhifubao.setVisibility(View.VISIBLE);
                    tv_zhifubao.setText("支付宝交易号："+mOrderItem.getPayNumber());
                }
                else if(mOrderItem.getPayType() == 2)
                {
                    tv_zhifubao.setVisibility(View.VISIBLE);
                    tv_zhifubao.setText("微信交易号："+mOrderItem.getPayNumber());
                }
                else
                {
                    tv_zhifubao.setVisibility(View.GONE);
                }
            }
            else
            {
                tv_zhifubao.setVisibility(View.GONE);
            }

            // Decides tv_fukuan_time's final visibility, overriding whatever the stage branches
            // set above.
            if(mOrderItem.getPayStatus() == 1 && mOrderItem.getPayTime() != null)
            {
                tv_fukuan_time.setVisibility(View.VISIBLE);
                tv_fukuan_time.setText(mOrderItem.getPayTime());
            }
            else
            {
                tv_fukuan_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats a remaining time given as "d hh:mm:ss" or "hh:mm:ss"; e.g. "2 05:30:00" gives
     * "剩余2天05小时30分" and "05:30:00" gives "剩余05小时30分", with the seconds dropped. If the day form's
     * time part lacks three fields, only the day part is returned, and any other shape returns "".
     */
    private String getRecpetTimeTypeThree(String time)
    {
        String s = "";
        String[] one = time.split(" ");
        if(one.length == 2)
        {
            s="剩余"+one[0]+"天";
            String[] twoLease = one[1].split(":");
            if(twoLease.length == 3)
            {
                s += (twoLease[0]+"小时"+twoLease[1]+"分");
            }
        }
        else
        {
            String[] two = time.split(":");
            if(two.length == 3)
            {
                s="剩余"+two[0]+"小时"+two[1]+"分";
            }
        }
        return s;
    }

    /**
     * 查看退款售后原因
     * @param orderItem
     */
    private void checkTuiKuanYuanYin(UserOrder.ResultBean orderItem)
    {
        // The refund screen gets the order under "comitem", and its result comes back under
        // request code 1004.
        Intent  intent = new Intent(mContext,RefundApplyYuanYinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comitem", orderItem);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1004);
    }

    /**
     * 发布用户评论
     *
     * @param order
     */
    private void releaseUserPingjia(UserOrder.ResultBean  order)
    {
        // The reply screen gets the order under "pingjiacom", and its result comes back under
        // request code 1003.
        Intent  intent = new Intent(mContext, ReplyAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pingjiacom", order);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1003);
    }

    /**
     * 查看物流
     */
    private void checkWuLiu(UserOrder.ResultBean comItems)
    {
        // Unlike the other actions, this starts through mContext without a request code, so
        // returning from it triggers nothing in onActivityResult.
        Intent                    intent     = new Intent(mContext, CheckLogisticActivity.class);
        intent.putExtra("code", comItems.getExpressCode());
        intent.putExtra("number", comItems.getExpressNumber());
        mContext.startActivity(intent);
    }


    /**
     * 确认发货
     *
     * @param comItems
     */
    private void entrueFaHuo(UserOrder.ResultBean comItems)
    {
        // The order is passed under "comitems", and its result comes back under request code 1002.
        Intent  intent = new Intent(mContext, CodeInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comitems", comItems);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1002);
    }


    /**
     * The three request codes match the ones used to start those screens. On RESULT_OK, each
     * closes this screen with RESULT_OK and an empty intent; any other result code leaves this
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1002:// 发货成功
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case 1003:// 回复评论成功
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 1004:// 查看退款原因返回
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
