/*
 * Backs a list of the signed-in user's commodity orders, where a type code given at construction
 * decides which action buttons each row shows and what they do. getView builds each row and wires
 * its buttons to private handlers. Most handlers first find the commodity the user marked as
 * chosen in the order, then either open another screen with it or post a JSON request through
 * RxNoHttpUtils. Each request shows one shared loading dialog and dismisses it in both the success
 * and error callbacks, and a response code of "0" counts as success. Screens opened for a result
 * are started from the fragment's activity, so their results arrive in that activity.
 */
package com.evlera.nl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.activity.CheckLogisticActivity;
import com.evlera.nl.activity.MyOrderActivity;
import com.evlera.nl.activity.OrderInfoActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.PingjiaActivity;
import com.evlera.nl.activity.RefundApplyActivity;
import com.evlera.nl.bean.QueryCommodityOrderExStatus;
import com.evlera.nl.bean.QueryOrderShopOrCommodityUser;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.bean.UpdateCommodityFaHuoStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.fragment.UserOrderFragment;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.List;

public class UserOrderAdapter extends BaseAdapter {
    /**
     * This is the same list object the caller passed in, not a copy, so when cancelUserOrder
     * removes an order the caller's list shrinks too.
     */
    private List<QueryOrderShopOrCommodityUser.ResultBean> mItems = null;
    private FragmentActivity mContext  = null;
    /**
     * Read once from the fragment's data keeper under the key "user"; ensureShouHuo takes the user
     * id from the first entry of its result list.
     */
    private User mLoginUser = null;
    /**
     * Order tab code "1" to "6", matched in getView to choose the buttons and also forwarded to
     * OrderInfoActivity by backMoneyAfter.
     */
    private  String type;
    /**
     * Built on first use by getLoadingDialog and then reused for every request.
     */
    private QUMITipDialog mDialog=null;
    private UserOrderFragment  fragment;
    public UserOrderAdapter(UserOrderFragment fragment, List<QueryOrderShopOrCommodityUser.ResultBean> items,String type){
        this.type=type;
        this.fragment=fragment;
        mItems = items;
        // The activity is captured here, so the fragment must already be attached when the adapter
        // is built, or inflation and toasts will get a null context.
        mContext = fragment.getActivity();
        mLoginUser = (User) fragment.getDataKeeper().get("user");
    }

    @Override
    public int getCount() {
        return  mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids shift when cancelUserOrder removes a row.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final QueryOrderShopOrCommodityUser.ResultBean  item = mItems.get(i);

        // A new row is inflated on every call and the recycled view argument is ignored, so no
        // button state or listener carries over from another row.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_user_order_singleorder,null);
        LinearLayout whole_order=itemView.findViewById(R.id.order_singlewhole);
        TextView button_one = itemView.findViewById(R.id.buttonOne);
        TextView button_two = itemView.findViewById(R.id.buttonTwo);
        TextView button_three = itemView.findViewById(R.id.buttonThree);
        // type.equals throws if type is null. A code outside "1" to "6" leaves the three buttons
        // as the layout defines them, with no listeners.
        if(type.equals("1")){
            //全部订单
            button_one.setVisibility(View.INVISIBLE);
            button_two.setVisibility(View.INVISIBLE);
            button_three.setVisibility(View.INVISIBLE);
        }else if(type.equals("2")){
            //待付款订单
            button_one.setVisibility(View.INVISIBLE);
            button_two.setVisibility(View.VISIBLE);
            button_three.setVisibility(View.VISIBLE);
            //button_one->button_two->button_three,取消,付款
            button_two.setText("取消");
            button_three.setText("付款");
            // Cancelling posts a delete request and removes the row only when the server reports
            // success.
            button_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelUserOrder(item);
                }
            });
            button_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 校验库存后调用第三方平台进行支付
                    valideOrderGood(item);
                }
            });

        }else if(type.equals("3")){
            //待发货订单
            button_one.setVisibility(View.INVISIBLE);
            button_two.setVisibility(View.INVISIBLE);
            button_three.setVisibility(View.VISIBLE);
            // On this tab the refund button opens the refund form directly, with no delivery
            // check.
            button_three.setText("退款");
            button_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backMoney(item);
                }
            });

        }else if(type.equals("4")){
            //待收货订单
            button_one.setVisibility(View.VISIBLE);
            button_two.setVisibility(View.VISIBLE);
            button_three.setVisibility(View.VISIBLE);
            button_one.setText("退款");
            button_two.setText("查看物流");
            button_three.setText("确认收货");
            // Although labelled refund, this button first asks the server whether the parcel was
            // signed for, and searchWuLiuStatus opens the refund form only in that case.
            button_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchWuLiuStatus(item);
                }
            });
            button_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkWuLiu(item);
                }
            });
            button_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ensureShouHuo(item);
                }
            });

        }else if(type.equals("5")){
            //待评价订单
            //button_one->button_two->button_three,删除订单,评价
            button_one.setVisibility(View.INVISIBLE);
            button_two.setVisibility(View.VISIBLE);
            button_three.setVisibility(View.VISIBLE);
            button_two.setText("删除订单");
            button_three.setText("评价");
            // Reuses cancelUserOrder, so deleting sends the same request and removes the row on
            // success.
            button_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelUserOrder(item);
                }
            });
            button_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkWuLiu(item);
                }
            });
            button_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Started from the activity with request code 105, so the evaluation result
                    // goes to that activity's onActivityResult.
                    Intent it =new Intent(fragment.getActivity(), PingjiaActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("orderinfo",item);
                    it.putExtras(bundle);
                    fragment.getActivity().startActivityForResult(it,105);

                }
            });
        }else if(type.equals("6")){
            //售后/退货订单
            button_one.setVisibility(View.INVISIBLE);
            button_two.setVisibility(View.INVISIBLE);
            button_three.setVisibility(View.VISIBLE);
            button_three.setText("查看进度");
            button_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backMoneyAfter(item);
                }
            });

        }
        return itemView;
    }
    /**
     * Marks the chosen commodity as the only one to show in detail, then opens the order detail
     * screen with the whole order and the tab code.
     */
    private    void backMoneyAfter(QueryOrderShopOrCommodityUser.ResultBean item){
        QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean mBackCom=null;
        // The break leaves only the inner loop, so when several shops hold a chosen commodity, the
        // first one in the last such shop is used. If none is chosen, mBackCom stays null and a
        // toast asks the user to pick one.
        for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean shop:item.getShopOrCommodity()){
            for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean comodity:shop.getCommodity()){
                if(comodity.isChoused()){
                    mBackCom=comodity;
                    break;
                }
            }
        }
        if(mBackCom!=null){
            // The flags are set before the order is serialized into the intent, so the detail
            // screen receives exactly one flagged commodity. For example, with commodities A, B
            // and C and B chosen, only B is true.
            mBackCom.setUi_typetwo_detail(true);
            for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean ishop:item.getShopOrCommodity()){
                for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean icomodity:ishop.getCommodity()){
                    if(icomodity!=mBackCom)
                        icomodity.setUi_typetwo_detail(false);
                }
            }
            Intent it =new Intent(mContext,OrderInfoActivity.class);
            it.putExtra("type",type);
            Bundle bundle=new Bundle();
            bundle.putSerializable("orderinfo",item);
            it.putExtras(bundle);

            // Started from the fragment with no request code, so this screen sends no result back,
            // unlike the refund and payment screens.
            fragment.startActivity(it);
        }else{
            ToastUtil.showToast(mContext,"请选择商品");
        }
    }
    //确认收货
    private void ensureShouHuo(QueryOrderShopOrCommodityUser.ResultBean item){
        QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean mBackCom=null;
        for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean shop:item.getShopOrCommodity()){
            for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean comodity:shop.getCommodity()){
                if(comodity.isChoused()){
                    mBackCom=comodity;
                    break;
                }
            }
        }
        if(mBackCom!=null){
            // The dialog is shown before the request, and both callbacks below dismiss it.
            getLoadingDialog().show();
            RxNoHttpUtils.rxNoHttpRequest().post()
                    .url("http://www.mall-api.example/nl_service/userService/updateCommodityOrderCommodityStatus")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("id", mBackCom.getId())
                    .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                    .addEntityParameter("orderId", mBackCom.getOrderId())
                    .addEntityParameter("status", 1)
                    .transitionToRequest()
                    .builder(UpdateCommodityFaHuoStatus.class, new OnIsRequestListener<UpdateCommodityFaHuoStatus>() {
                        @Override
                        public void onNext(UpdateCommodityFaHuoStatus response) {
                            getLoadingDialog().dismiss();
                            if ("0".equals(response.getCode())) {

                                // The activity may be gone by the time the response arrives, so
                                // the relaunch is skipped when it is null.
                                FragmentActivity activity = fragment.getActivity();
                                if (activity != null) {
                                    // Opens MyOrderActivity with current set to 3 and finishes
                                    // this activity, so the list is rebuilt from scratch rather
                                    // than updated in place.
                                    Intent it =new Intent(mContext, MyOrderActivity.class);
                                    it.putExtra("current",3);
                                    activity.startActivity(it);
                                    activity.finish();
                                }
                                ToastUtil.showToast(mContext, response.getMsg());
                            }else {
                                ToastUtil.showToast(mContext, response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext, e.getMessage());
                        }
                    }).requestRxNoHttp();

        }else{
            ToastUtil.showToast(mContext,"请选择商品");
        }

    }
    //查看物流

    private  void checkWuLiu(QueryOrderShopOrCommodityUser.ResultBean item){
        QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean mBackCom=null;
        for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean shop:item.getShopOrCommodity()){
            for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean comodity:shop.getCommodity()){
                if(comodity.isChoused()){
                    mBackCom=comodity;
                    break;
                }
            }
        }
        if(mBackCom!=null){
            Intent it =new Intent(fragment.getContext(), CheckLogisticActivity.class);
            it.putExtra("code",mBackCom.getExpressCode());
            it.putExtra("number",mBackCom.getExpressNumber());
            // Both the intent and the start call use the fragment's context, so the fragment must
            // still be attached when the button is clicked.
            fragment.getContext().startActivity(it);

        }else{
            ToastUtil.showToast(mContext,"请选择商品");
        }

    }

    //查看物流状态
    private void searchWuLiuStatus(QueryOrderShopOrCommodityUser.ResultBean item){

        QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean mBackCom=null;
        for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean shop:item.getShopOrCommodity()){
            for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean comodity:shop.getCommodity()){
                if(comodity.isChoused()){
                    mBackCom=comodity;
                    break;
                }
            }
        }
        if(mBackCom!=null){
            getLoadingDialog().show();
            RxNoHttpUtils.rxNoHttpRequest().post()
                    .url("http://www.mall-api.example/nl_service/userService/queryCommodityOrderExpressStatus")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("code", mBackCom.getExpressCode())
                    .addEntityParameter("number", mBackCom.getExpressNumber())
                    .transitionToRequest()
                    .builder(QueryCommodityOrderExStatus.class, new OnIsRequestListener<QueryCommodityOrderExStatus>() {
                        @Override
                        public void onNext(QueryCommodityOrderExStatus response) {
                            getLoadingDialog().dismiss();
                            if ("0".equals(response.getCode())) {
                                // The result list must be non-empty with a non-null first entry.
                                // Anything else shows a no-data toast.
                                if(response.getResult()!=null&&response.getResult().size()>0&&response.getResult().get(0)!=null){
                                    // A first entry of "0" means signed for, so backMoney runs
                                    // with the same order and searches for the chosen commodity
                                    // again. Any other value only shows a toast.
                                    if(response.getResult().get(0).equals("0")){
                                        //已签收
                                        backMoney(item);
                                    }else{
                                        ToastUtil.showToast(mContext,"该商品快递未签收，签收后可申请退款");
                                    }
                                }else{
                                    ToastUtil.showToast(mContext,"物流签收状态无数据返回");
                                }
                            }else {
                                ToastUtil.showToast(mContext, response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getLoadingDialog().dismiss();
                            ToastUtil.showToast(mContext, e.getMessage());
                        }
                    }).requestRxNoHttp();
        }else{
            ToastUtil.showToast(mContext,"请选择商品");
        }

    }

    //订单退款
    private void backMoney(QueryOrderShopOrCommodityUser.ResultBean item){
        QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean mBackCom=null;
        for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean shop:item.getShopOrCommodity()){
            for(QueryOrderShopOrCommodityUser.ResultBean.ShopOrCommodityBean.CommodityBean comodity:shop.getCommodity()){
                if(comodity.isChoused()){
                    mBackCom=comodity;
                    break;
                }
            }
        }
        if(mBackCom!=null){
            Intent it =new Intent(mContext,RefundApplyActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("comitem",mBackCom);
            it.putExtras(bundle);

            // Request code 103 sends the refund form's result to the fragment's activity.
            fragment.getActivity().startActivityForResult(it,103);

        }else{
            ToastUtil.showToast(mContext,"请选择商品");
        }
    }

    //校验订单商品库存
    private void valideOrderGood(final QueryOrderShopOrCommodityUser.ResultBean  item) {
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.mall-api.example/nl_service/userService/validateCommodityOrderStockNum")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("orderId", item.getId())
                .transitionToRequest()
                .builder(QuerySHAddressBean.class, new OnIsRequestListener<QuerySHAddressBean>() {
                    @Override
                    public void onNext(QuerySHAddressBean response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            //成功,进入支付
                            Intent it =new Intent(mContext, OrderPayActivity.class);
                            // The amount is sent as text; for example, a price of 12.5 becomes
                            // "12.5".
                            it.putExtra("money",item.getOrderPrice()+"");
                            it.putExtra("type", 21);
                            it.putExtra("payNum","002");
                            it.putExtra("subject","购买商品");
                            it.putExtra("orderNumber",item.getOrderNumber());
                            // Skipped if the fragment detached while the stock check was running.
                            if (fragment.getActivity() != null) {
                                fragment.getActivity().startActivityForResult(it,101);
                            }
                        }else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    //取消用户订单

    private void cancelUserOrder (final QueryOrderShopOrCommodityUser.ResultBean  item) {
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.mall-api.example/nl_service/userService/deleteCommodityOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", item.getId())
                .addEntityParameter("userId", item.getUserId())
                .transitionToRequest()
                .builder(QuerySHAddressBean.class, new OnIsRequestListener<QuerySHAddressBean>() {
                    @Override
                    public void onNext(QuerySHAddressBean response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            // List.remove matches the bean by equals. Because the list belongs to
                            // the caller, the fragment sees the removal too.
                            mItems.remove(item);
                            notifyDataSetChanged();
                            ToastUtil.showToast(mContext, response.getMsg());
                        }else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**
     * Builds the dialog once with the fragment's context and returns the same instance afterwards.
     * Overlapping requests therefore share one dialog, and the first one to finish dismisses it.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(fragment.getContext())
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }

        return mDialog;
    }

}
