/*
 * Shows an order confirmation screen for goods grouped by shop, then submits the order and hands
 * off to payment. initData reads the goods, price type and source from the launching intent. When
 * goods exist, it asks the server for the user's first receiving address, and the reply fills the
 * address block, the expandable goods list and, after a short delay, the three price totals.
 * Tapping save posts a JSON list of shops and commodities together with the address id. A
 * successful reply stores the order in mOrder, and a Handler message opens the payment screen and
 * closes this one.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.BuyNowWholeGoodBean;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.bean.QueryShopCarNewBean;
import com.evlera.nl.bean.SubmitOrderBean;
import com.evlera.nl.bean.SubmitOrderResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.shopping.ShopOrderEnsureListViewAdapter;
import com.evlera.nl.shopping.SuperExpandableListOrderView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener,ShopOrderEnsureListViewAdapter.CheckInterface, ShopOrderEnsureListViewAdapter.ModifyCountInterface
{
    /**
     * These are the values of the "ordersource" extra. Only the shopping-car source adds cart ids
     * to the submitted order; any other value sends an empty cart-id string.
     */
    public static final int ORDER_SOURCE_FROM_SHOPPINGCAR=1;
    public static final int ORDER_SOURCE_FROM_BUYNOW=2;
    private BuyNowWholeGoodBean mRequestWholeBean = new BuyNowWholeGoodBean();//这个bean在现在没什么用了，有用的是下面的购买商品的数组
    private ArrayList<QueryShopCarNewBean.ResultBean> mItems =new ArrayList<>();//立即购买和购物车下单都是必须要传递给该页面需要购买的商品信息,所有商品都是包裹在商家结构里面的
    private LoadingDialog mDialog=null;
    private User mLoginUser=null;
    private QuerySHAddressBean.ResultBean mAddress=null;//收货地址
    @Bind(R.id.allitem)
    View allitem;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.one_address)
    View one_address;
    @Bind(R.id.two_address)
    View two_address;
    @Bind(R.id.exListView_order)
    SuperExpandableListOrderView exListView;
    private ShopOrderEnsureListViewAdapter mAdapter=null;
    @Bind(R.id.sh_user_name)
    TextView sh_user_name;
    @Bind(R.id.sh_user_phone)
    TextView sh_user_phone;
    @Bind(R.id.sh_user_addres)
    TextView sh_user_addres;
    @Bind(R.id.en_order_totalprice)
    TextView en_order_totalprice;
    @Bind(R.id.en_order_yunfeiprice)
    TextView en_order_yunfeiprice;
    @Bind(R.id.en_order_jinkoushuiprice)
    TextView en_order_jinkoushuiprice;
    /**
     * Set only from a successful submit reply, and read by the Handler message that launches
     * payment.
     */
    private SubmitOrderResponse.SimpleOrder mOrder=null;
    private Handler mHandler=null;
    /**
     * Taken from the "priceType" extra, 0 when absent, and passed unchanged in the submit request.
     */
    private int priceType;
    /**
     * Stays 0 until initData reads the extra, which defaults to the shopping-car value 1.
     */
    private int mOrderSource=0;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initWidget()
    {
        text_title.setText("确认订单");
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        priceType=intent.getIntExtra("priceType",0);
        if(intent!=null)
        {
            mOrderSource=intent.getIntExtra("ordersource",1);
            Bundle bundle=intent.getExtras();
            if(bundle!=null)
            {
                // If the extra is absent the cast yields null, which the size check below treats
                // like an empty order.
                mItems = (ArrayList<QueryShopCarNewBean.ResultBean>) bundle.getSerializable("buygoods");
            }
        }
        // Read from the shared data keeper; both requests use the id of its first result entry.
        mLoginUser=(User)getDataKeeper().get("user");
        // The Handler handles only message 0, which is sent after a successful submit. It
        // dismisses the shared loading dialog and, if mOrder is set, starts payment with the order
        // price as a string and the order number. It then finishes this screen, so back does not
        // return here.
        mHandler=new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch(msg.what)
                {
                    case 0:
                        getLoadingDialog().dismiss();
                        if(mOrder!=null)
                        {
                            Intent intent = new Intent(mContext, OrderPayActivity.class);
                            intent.putExtra("money", ""+mOrder.getOrderPrice());
                            intent.putExtra("type", 20);
                            intent.putExtra("payNum","002");
                            intent.putExtra("subject","购买商品");
                            intent.putExtra("orderNumber",mOrder.getOrderNumber());
                            startActivity(intent);//进入订单支付界面
                            finish();
                        }
                        else
                        {
                            ToastUtil.showToast(mContext,"服务器返回订单信息为空");
                        }
                        break;
                }
            }
        };
        // With no goods the screen shows a message and finishes without any request. Otherwise
        // allitem stays hidden until the address reply has filled the list.
        if(mItems!=null&&mItems.size()>0)
        {
            allitem.setVisibility(View.GONE);
            getLoadingDialog().show();
            getSHAddress();
        }
        else
        {
            ToastUtil.showToast(mContext,"购买的商品参数为空");
            finish();
        }
    }

    private void getSHAddress()
    {
        // Asks for the user's addresses with isDefault 0 and page 1, and uses only the first
        // entry. A code of "0" is the only success value. Any other code, or a network error,
        // shows a message and finishes the screen before the goods are ever shown.
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.shop.example/nl_service/userService/queryReceivingAddress")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId",mLoginUser.getResult().get(0).getId())
                .addEntityParameter("isDefault",0)
                .addEntityParameter("pageNum",1)
                .transitionToRequest()
                .builder(QuerySHAddressBean.class, new OnIsRequestListener<QuerySHAddressBean>()
                {
                    @Override
                    public void onNext(QuerySHAddressBean response)
                    {
                        getLoadingDialog().dismiss();
                        if("0".equals(response.getCode()))
                        {
                            if(response.getResult()!=null
                                    &&response.getResult().size()>0
                                    &&response.getResult().get(0)!=null)
                            {
                                fillWholeMessage(response.getResult().get(0));
                            }
                            else
                            {
                                // An empty or null result still fills the goods list. It shows the
                                // no-address block and leaves mAddress null, so save refuses to
                                // submit.
                                fillWholeMessage(null);
                            }
                            // Runs 500 ms after the list is filled, on the UI thread through the
                            // view's queue. It sums getUi_totoalPrice, getUi_yunFei and
                            // getUi_jinKouShui over all shops.
                            exListView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    BigDecimal totalprice=BigDecimal.ZERO;
                                    BigDecimal yunfeiprice=BigDecimal.ZERO;
                                    BigDecimal jinkoushuiprice=BigDecimal.ZERO;
                                    int len=mItems.size();
                                    for(int i=0;i<len;i++)
                                    {
                                        // Going through String.valueOf hands BigDecimal the
                                        // printed decimal digits of each value, so the additions
                                        // are exact on those digits.
                                        totalprice=totalprice.add(new BigDecimal(String.valueOf(mItems.get(i).getUi_totoalPrice())));
                                        yunfeiprice=yunfeiprice.add(new BigDecimal(String.valueOf(mItems.get(i).getUi_yunFei())));
                                        jinkoushuiprice=jinkoushuiprice.add(new BigDecimal(String.valueOf(mItems.get(i).getUi_jinKouShui())));
                                    }
                                    // Rounding to two places with HALF_UP before formatting means
                                    // DecimalFormat's own rounding never applies. For example,
                                    // 1234.5 + 0.005 = 1234.505 becomes 1234.51 and prints as
                                    // ￥1,234.51 with the grouping comma.
                                    BigDecimal bg = totalprice.setScale(2, RoundingMode.HALF_UP);
                                    NumberFormat format = new DecimalFormat(",##0.00");
                                    en_order_totalprice.setText("￥"+format.format(bg));

                                    BigDecimal bgone = yunfeiprice.setScale(2, RoundingMode.HALF_UP);
                                    NumberFormat formatone = new DecimalFormat(",##0.00");
                                    en_order_yunfeiprice.setText("￥"+formatone.format(bgone));

                                    BigDecimal bgtwo = jinkoushuiprice.setScale(2, RoundingMode.HALF_UP);
                                    NumberFormat formattwo = new DecimalFormat(",##0.00");
                                    en_order_jinkoushuiprice.setText("￥"+formattwo.format(bgtwo));
                                }
                            }, 500);
                        }
                        else
                        {
                            ToastUtil.showToast(mContext,response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext,e.getMessage());
                        finish();
                    }
                }).requestRxNoHttp();
    }

    /**
     * Runs once per address reply, even when no address was found. It builds the adapter over
     * mItems with this activity as both the check and the count callback. Every shop group is
     * expanded so all commodities are visible, and only then is allitem revealed.
     */
    private void fillWholeMessage(QuerySHAddressBean.ResultBean item)
    {
        fillUserAddress(item);
        exListView.setSliding(false);
        exListView.setFocusable(false);
        mAdapter= new ShopOrderEnsureListViewAdapter(mContext,mItems);
        mAdapter.setCheckInterface(this);
        mAdapter.setModifyCountInterface(this);
        exListView.setAdapter(mAdapter);
        for(int i = 0; i < mAdapter.getGroupCount(); i++)
        {
            exListView.expandGroup(i);
        }
        allitem.setVisibility(View.VISIBLE);
    }

    /**
     * Also called with the picker result, so it both records mAddress and toggles the two address
     * blocks. Name, phone and address text are set only for a non-null address. The address line
     * joins the city name and the detailed address with no separator.
     */
    private void fillUserAddress(QuerySHAddressBean.ResultBean item)
    {
        mAddress=item;
        if(mAddress==null)
        {
            one_address.setVisibility(View.GONE);
            two_address.setVisibility(View.VISIBLE);
        }
        else
        {
            one_address.setVisibility(View.VISIBLE);
            two_address.setVisibility(View.GONE);
            sh_user_name.setText(mAddress.getConsignee());
            sh_user_phone.setText(mAddress.getTelNum());
            sh_user_addres.setText(mAddress.getCityComName()+mAddress.getDetailedAddress());
        }
    }

    @Override
    @OnClick({R.id.button_title_left,R.id.ll_address,R.id.save})
    public void onClick(View view)
    {
        Intent intent=null;
        // The address picker starts with request code 102, the same value as its addressstate
        // extra; onActivityResult matches on that code.
        switch(view.getId())
        {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.ll_address:
                intent=new Intent(mContext,UserAddressListActivity.class);
                intent.putExtra("addressstate",102);
                startActivityForResult(intent,102);
                break;
            case R.id.save:
                processSubmitOrder();
                break;
        }
    }
    /**
     * Without an address nothing is sent. Otherwise each shop becomes one SubmitOrderBean holding
     * its id, optional message and commodities, and the whole list travels as a single JSON string
     * parameter.
     */
    private void processSubmitOrder()
    {
        if(mAddress==null)
        {
            ToastUtil.showToast(mContext,"请选择收货地址");
        }
        else
        {
            List<SubmitOrderBean> shopAndCommodity=new ArrayList<SubmitOrderBean>();
            String msg=null;
            SubmitOrderBean shop=null;
            SubmitOrderBean.CommodityBean com=null;
            for(QueryShopCarNewBean.ResultBean inner:mItems)
            {
                shop=new SubmitOrderBean();
                shop.setShopId(""+inner.getId());
                msg=inner.getUi_liuYan();
                // A message whose trimmed length exceeds 30 aborts the whole submit at the first
                // such shop, before any request. A blank message is sent as null, and an accepted
                // message keeps its untrimmed text.
                if(msg!=null&&msg.trim().length()>0)
                {
                    if(msg.trim().length()>30)
                    {
                        ToastUtil.showToast(mContext,"留言长度1-30位");
                        return;
                    }
                }
                else
                {
                    msg=null;
                }
                shop.setLeaveMsg(msg);
                List<SubmitOrderBean.CommodityBean> childs=new ArrayList<>();
                for(QueryShopCarNewBean.ResultBean.ShoppingCartBean innerCom:inner.getShoppingCart())
                {
                    com=new SubmitOrderBean.CommodityBean();
                    // Ids, count and spec id are all sent as strings, built by concatenating with
                    // an empty string.
                    com.setCommodityId(""+innerCom.getCommodityId());
                    com.setNum(""+innerCom.getNum());
                    com.setSpeId(""+innerCom.getSpeId());
                    childs.add(com);
                }
                shop.setCommodity(childs);
                shopAndCommodity.add(shop);
            }
            String js = JSON.toJSONString(shopAndCommodity);
            String shopCartIds="";
            // Only shopping-car orders send cart row ids. They are joined with commas and the
            // trailing comma is removed, so ids 5, 7 and 9 give "5,7,9". With no rows the string
            // stays empty.
            if(mOrderSource==ORDER_SOURCE_FROM_SHOPPINGCAR)
            {
                StringBuilder sb=new StringBuilder();
                for(QueryShopCarNewBean.ResultBean inner:mItems)
                {
                    if(inner!=null
                            &&inner.getShoppingCart()!=null)
                    {
                        for(QueryShopCarNewBean.ResultBean.ShoppingCartBean bean:inner.getShoppingCart())
                        {
                            sb.append(bean.getId()+",");
                        }
                    }
                }
                if(sb.length()>0)
                {
                    sb.delete(sb.length()-1,sb.length());
                }
                shopCartIds=sb.toString();
            }
            getLoadingDialog().show();
            // A code of "0" with a non-null first result is the only path to payment. Other
            // replies and errors dismiss the dialog and show a message, but keep the screen open,
            // so save can be tapped again.
            RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.shop.example/nl_service/userService/addCommodityOrder").setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                    .addEntityParameter("shopAndCommodity", js)
                    .addEntityParameter("receivingAddressId", mAddress.getId())
                    .addEntityParameter("shopCartIds", shopCartIds)
                    .addEntityParameter("priceType", priceType)
                    .transitionToRequest()
                    .builder(SubmitOrderResponse.class, new OnIsRequestListener<SubmitOrderResponse>()
                    {
                        @Override
                        public void onNext(SubmitOrderResponse response)
                        {
                            getLoadingDialog().dismiss();
                            if("0".equals(response.getCode()))
                            {
                                if(response.getResult()!=null
                                        &&response.getResult().size()>0
                                        &&response.getResult().get(0)!=null)
                                {
                                    mOrder=response.getResult().get(0);
                                    processAfterOrderSubmit();
                                }
                                else
                                {
                                    getLoadingDialog().dismiss();
                                    ToastUtil.showToast(mContext,"服务器处理订单信息为空");
                                }
                            }
                            else
                            {
                                getLoadingDialog().dismiss();
                                ToastUtil.showToast(mContext,response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext,e.getMessage());
                        }
                    }).requestRxNoHttp();
        }
    }
    /**
     * Hands off to message 0 on mHandler rather than launching directly, so the payment screen
     * opens from a later message after this callback returns.
     */
    private void processAfterOrderSubmit()
    {
        mHandler.sendEmptyMessage(0);
    }
    /**
     * The four adapter callbacks do nothing in this activity, so those events never recompute the
     * totals, which are computed only once.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked)
    {

    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked)
    {

    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked)
    {

    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked)
    {

    }

    /**
     * Handles only request code 102 with RESULT_OK. The picked address in "addressitem" replaces
     * the current one; if the result lacks that extra, fillUserAddress(null) clears it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch(requestCode)
        {
            case 102:
                if(resultCode==RESULT_OK)
                {
                    Bundle bundle=data.getExtras();
                    if(bundle!=null)
                    {
                        QuerySHAddressBean.ResultBean item =(QuerySHAddressBean.ResultBean) bundle.getSerializable("addressitem");
                        fillUserAddress(item);
                    }
                }
                break;
        }
    }
    /**
     * Lazily creates one dialog that both requests and the Handler share, so every show and
     * dismiss acts on the same instance.
     */
    private LoadingDialog getLoadingDialog()
    {
        if(mDialog==null)
        {
            mDialog=new LoadingDialog(mContext,R.style.dialog);
            mDialog.setMessage("请稍等...");
        }
        return mDialog;
    }
}
