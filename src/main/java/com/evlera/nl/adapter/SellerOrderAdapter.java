/*
 * Shows one list row per seller order inside a SellerOrderFragment and wires each row's bottom
 * button to an order action. getView inflates a new row on every call and appends one sub-view for
 * each commodity of the order. The type string fixed at construction picks, for every row, the
 * status label, which buttons show and what button4 does. Most actions open another activity
 * through the fragment's host activity, some with startActivityForResult codes 1001, 1003 or 1004.
 * closeOrder instead posts a request and removes the row when it succeeds, using a loading dialog
 * that is created once and shared.
 */
package com.evlera.nl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.CheckLogisticActivity;
import com.evlera.nl.activity.CodeInputActivity;
import com.evlera.nl.activity.MySellerOrderActivity;
import com.evlera.nl.activity.RefundApplyYuanYinActivity;
import com.evlera.nl.activity.ReplyAddActivity;
import com.evlera.nl.activity.SellerOrderInfoActivity;
import com.evlera.nl.bean.QueryOrderShopOrCommodityShop;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.bean.UpdateCommodityRefundStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.fragment.SellerOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderAdapter extends BaseAdapter{
    /**
     * Holds the caller's list itself, not a copy, so closeOrder's removal also changes the list
     * the fragment passed in.
     */
    private List<UserOrder.ResultBean> mItems;
    private SellerOrderFragment fragment;
    /**
     * Order-state tab, "1" to "6", which getView compares against literal strings; any other value
     * leaves the bottom bar and status text as the layout defines them.
     */
    private String type;
    private User mLoginUser = null;
    /**
     * Created lazily by getLoadingDialog and reused, so show and dismiss across requests act on
     * one instance.
     */
    private LoadingDialog mDialog = null;

    public SellerOrderAdapter(SellerOrderFragment fragment, List<UserOrder.ResultBean> data, String type) {
        this.type = type;
        this.fragment = fragment;
        this.mItems = data;
        mLoginUser = (User) fragment.getDataKeeper().get("user");
    }


    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh row and recycled rows never keep
        // commodity sub-views from an earlier order.
        View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_shop_order_whole,null);
        ImageView userImage = (ImageView) itemView.findViewById(R.id.userImage);
        TextView userName = (TextView) itemView.findViewById(R.id.nickname);
        TextView numPrice = (TextView) itemView.findViewById(R.id.numPrice);
        TextView cost = (TextView) itemView.findViewById(R.id.cost);
        // orderType 0 is shown as a money order with freight and duty; any other value is shown in
        // points and the cost line is hidden.
        if(mItems.get(position).getOrderType()==0){
            // For example totalNum 2 and totalPrice 30 gives "共2件商品    合计：¥30", with four spaces
            // before the total.
            numPrice.setText("共"+mItems.get(position).getTotalNum()+"件商品"+"    合计：¥"+mItems.get(position).getTotalPrice());
            cost.setText("(含运费 ¥"+mItems.get(position).getTotalFreight()+
                    "    商品税费 ¥"+mItems.get(position).getTotalImportDuty()+
                    ")");
        }else{
            numPrice.setText("共"+mItems.get(position).getTotalNum()+"件商品"+"    合计：积分"+mItems.get(position).getTotalPrice());
            cost.setVisibility(View.GONE);
        }
        Glide.with(fragment.getContext()).load(mItems.get(position).getUserHeadPortraitPathUrl())
                .placeholder(R.mipmap.chengtitong).centerCrop().into(userImage);
        userName.setText(mItems.get(position).getUserNickName());
        LinearLayout shop_order_whole = (LinearLayout) itemView.findViewById(R.id.shop_order_whole);
        // The cast requires getCommodity to return an ArrayList; an empty list adds no sub-views
        // and leaves only the header and totals.
        ArrayList<UserOrder.ResultBean.CommodityBean> comItems =
                (ArrayList<UserOrder.ResultBean.CommodityBean>) mItems.get(position).getCommodity();
        for(final UserOrder.ResultBean.CommodityBean commodity:comItems){
            View comView =
                    LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_sellerorder,null);
            comView.findViewById(R.id.allitem);
            TextView com_name = (TextView) comView.findViewById(R.id.com_name);
            TextView shop_rule = (TextView) comView.findViewById(R.id.shop_rule);
            TextView com_price = (TextView) comView.findViewById(R.id.com_price);
            TextView com_num = (TextView) comView.findViewById(R.id.com_num);
            ImageView avatar = (ImageView) comView.findViewById(R.id.avatar);
            Glide.with(fragment.getContext()).load(commodity.getCommodityImgUrl())
                    .placeholder(R.mipmap.chengtitong).centerCrop().into(avatar);
            com_name.setText(commodity.getCommodityName());
            shop_rule.setText("规格："+commodity.getSpeName());
            // The unit prefix repeats the order-level orderType test, so every line in one order
            // uses the same unit as the totals.
            if(mItems.get(position).getOrderType()==0){
                com_price.setText("￥"+commodity.getTotalPrice());
            }else{
                com_price.setText("积分"+commodity.getTotalPrice());
            }
            com_num.setText("X"+commodity.getNum());

            // Sub-views are added in list order under the container that also carries the row's
            // detail click.
            shop_order_whole.addView(comView);
        }
        // A tap anywhere on the commodity block opens the detail screen and passes the current
        // type along, so the detail screen can show the same state as the tab.
        shop_order_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragment.getContext(), SellerOrderInfoActivity.class);
                intent.putExtra("type",type);
                Bundle bundle = new Bundle();
                // The order is read from mItems when the tap happens, using the position captured
                // when the row was built.
                bundle.putSerializable("orderinfo",mItems.get(position));
                intent.putExtras(bundle);
                fragment.getContext().startActivity(intent);
            }
        });
        // Type "1" hides the whole bottom bar, so rows in this state have only the detail click.
        if ("1".equals(type)) {
            itemView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.status)).setText("待付款");
        } else if ("2".equals(type)) {
            // Type "2" hides button3 but keeps its space (INVISIBLE), so button4 stays in place
            // and starts the confirm-shipment flow.
            itemView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.button3)).setVisibility(View.INVISIBLE);
            ((TextView) itemView.findViewById(R.id.status)).setText("待发货");
            ((TextView) itemView.findViewById(R.id.button4)).setText("确认发货");
            ((TextView) itemView.findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    entrueFaHuo(mItems.get(position));
                }
            });
        } else if ("3".equals(type)) {
            // Type "3" uses button4 to open logistics tracking for the order's express code and
            // number.
            itemView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.button3)).setVisibility(View.INVISIBLE);
            ((TextView) itemView.findViewById(R.id.status)).setText("待确认收货");
            ((TextView) itemView.findViewById(R.id.button4)).setText("查看物流");
            ((TextView) itemView.findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkWuLiu(mItems.get(position));
                }
            });
        } else if ("4".equals(type)) {
            itemView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.button3)).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.button3)).setText("评价回复");
            ((TextView) itemView.findViewById(R.id.status)).setText("待回复");
            ((TextView) itemView.findViewById(R.id.button4)).setText("评价回复");
            ((TextView) itemView.findViewById(R.id.button3)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ((TextView) itemView.findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    releaseUserPingjia(mItems.get(position));
                }
            });
        } else if ("5".equals(type)) {
            // Type "5" hides button2 and button3 but keeps their space, leaving button4 to open
            // the refund-reason screen.
            itemView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.button2)).setVisibility(View.INVISIBLE);
            ((TextView) itemView.findViewById(R.id.button3)).setVisibility(View.INVISIBLE);
            ((TextView) itemView.findViewById(R.id.status)).setText("退款售后");
            ((TextView) itemView.findViewById(R.id.button4)).setText("退款原因");
            ((TextView) itemView.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ((TextView) itemView.findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkTuiKuanReasen(mItems.get(position));
                }
            });
        }else if ("6".equals(type)) {
            // Type "6" makes button4 close the order, which removes the row from this list once
            // the server accepts the request.
            itemView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.button3)).setVisibility(View.INVISIBLE);
            ((TextView) itemView.findViewById(R.id.status)).setText("交易成功");
            ((TextView) itemView.findViewById(R.id.button4)).setText("关闭订单");
            ((TextView) itemView.findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeOrder(mItems.get(position));
                }
            });
        }
        return itemView;
    }


    /**********************************退款售后**************************************/

    private void checkTuiKuanReasen(UserOrder.ResultBean comitem){
        // The activity is started from the fragment's host activity, so the result for code 1004
        // goes to that activity's onActivityResult, not to the fragment's.
        Intent intent = new Intent(fragment.getActivity(), RefundApplyYuanYinActivity.class);
        Bundle bundle = new Bundle();
        // The whole order is passed as a Serializable extra, so the receiving screen gets its own
        // deserialized copy and changes made there do not reach mItems.
        bundle.putSerializable("comitem",comitem);
        intent.putExtras(bundle);
        fragment.getActivity().startActivityForResult(intent,1004);
    }
    private void ensureTuiKuan(QueryOrderShopOrCommodityShop.ResultBean item,int status){
        //需要退款的商品
        List<QueryOrderShopOrCommodityShop.ResultBean.ShopOrCommodityBean>
                shopOrCommodityBeans = item.getShopOrCommodity();
        QueryOrderShopOrCommodityShop.ResultBean.ShopOrCommodityBean needBean = null;
        for (QueryOrderShopOrCommodityShop.ResultBean.ShopOrCommodityBean shopOrCommodityBean: shopOrCommodityBeans){
            if(shopOrCommodityBean.isUi_choused()){
                needBean = shopOrCommodityBean;
                break;
            }
        }
        if(needBean==null){
            ToastUtil.showToast(fragment.getContext(),"请选择商品");
        }else{
            getLoadingDialog().show();
            RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.shop.example/nl_service/userService/updateCommodityOrderRefundStatus")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("id", item.getId())
                    .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                    .addEntityParameter("status", status)
                    .transitionToRequest()
                    .builder(UpdateCommodityRefundStatus.class, new OnIsRequestListener<UpdateCommodityRefundStatus>() {
                        @Override
                        public void onNext(UpdateCommodityRefundStatus response) {
                            getLoadingDialog().dismiss();
                            if ("0".equals(response.getCode())) {
                                ToastUtil.showToast(fragment.getContext(), response.getMsg());
                                Intent intent = new Intent(fragment.getActivity(), MySellerOrderActivity.class);
                                intent.putExtra("current",4);
                                fragment.getActivity().startActivity(intent);
                                fragment.getActivity().finish();
                            } else {
                                ToastUtil.showToast(fragment.getContext(), response.getMsg());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(fragment.getContext(), e.getMessage());
                        }
                    }).requestRxNoHttp();
        }
    }
    private void goTuiKuanDetail(UserOrder.ResultBean item){
        //需要退款的商品
        List<UserOrder.ResultBean.CommodityBean>
                shopOrCommodityBeans = item.getCommodity();
        UserOrder.ResultBean.CommodityBean needBean = null;
        for (UserOrder.ResultBean.CommodityBean shopOrCommodityBean: shopOrCommodityBeans){
            if(shopOrCommodityBean.isSelect()){
                needBean = shopOrCommodityBean;
                break;
            }
        }
        if(needBean==null){
            ToastUtil.showToast(fragment.getContext(),"请选择商品");
        }else{
            needBean.setSelect(true);
            for(UserOrder.ResultBean.CommodityBean commodityBean : item.getCommodity()) {
                if(commodityBean!=needBean) {
                    commodityBean.setSelect(false);
                }
            }
            Intent intent = new Intent(fragment.getContext(), SellerOrderInfoActivity.class);
            intent.putExtra("type",type);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderinfo",item);
            intent.putExtras(bundle);
            fragment.getContext().startActivity(intent);
        }
    }
    /**********************************退款售后**************************************/

    /**********************************评价回复**************************************/
    private void releaseUserPingjia(UserOrder.ResultBean comItems){
        //发布评价
        Intent intent = new Intent(fragment.getContext(), ReplyAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pingjiacom",comItems);
        intent.putExtras(bundle);
        // Request code 1003 is returned to the host activity, in the same way as the other
        // result-based actions.
        fragment.getActivity().startActivityForResult(intent,1003);
    }
    /**********************************评价回复**************************************/

    /**********************************待收货**************************************/
    private void checkWuLiu(UserOrder.ResultBean comItems){
        //查看物流
        Intent intent =  new Intent(fragment.getContext(), CheckLogisticActivity.class);
        // Only the express code and tracking number are passed; no result is expected, so this
        // uses plain startActivity.
        intent.putExtra("code",comItems.getExpressCode());
        intent.putExtra("number",comItems.getExpressNumber());
        fragment.getContext().startActivity(intent);
    }
    /**********************************待收货**************************************/

    /**********************************待发货**************************************/
    private void entrueFaHuo(UserOrder.ResultBean comItems){
        //确认发货
        Intent intent =  new Intent(fragment.getContext(), CodeInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comitems",comItems);
        intent.putExtras(bundle);
        // Request code 1001 marks the shipment-confirmation result when it returns to the host
        // activity.
        fragment.getActivity().startActivityForResult(intent,1001);
    }
    /**********************************待发货**************************************/

    /**********************************交易成功**************************************/
    //关闭订单
    private void closeOrder(final UserOrder.ResultBean comItems) {
        // The dialog is shown before the request, and both onNext and onError dismiss it, so it
        // closes whether the call succeeds or fails.
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.shop.example/nl_service/userService/deleteCommodityOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", comItems.getId())
                .addEntityParameter("userId", comItems.getUserId())
                .addEntityParameter("type", 1)
                .transitionToRequest()
                .builder(QuerySHAddressBean.class, new OnIsRequestListener<QuerySHAddressBean>() {
                    @Override
                    public void onNext(QuerySHAddressBean response) {
                        getLoadingDialog().dismiss();
                        // The string "0" means success; on any other code the message is shown and
                        // the list is left unchanged.
                        if ("0".equals(response.getCode())) {
                            // The order is removed by object from the shared list, and
                            // notifyDataSetChanged then rebuilds the rows so the positions
                            // captured earlier line up again.
                            mItems.remove(comItems);
                            notifyDataSetChanged();
                            ToastUtil.showToast(fragment.getContext(), response.getMsg());
                        } else {
                            ToastUtil.showToast(fragment.getContext(), response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(fragment.getContext(), e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**********************************交易成功**************************************/

    private LoadingDialog getLoadingDialog() {
        // Built on first use with the fragment's context, so it must first be called while the
        // fragment is attached.
        if (mDialog == null) {
            mDialog = new LoadingDialog(fragment.getContext(), R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }
}
