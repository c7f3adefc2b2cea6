/*
 * Shows one product's purchase screen (name, price, an optional struck-through old price, the
 * first image, a grid of selectable specs and a quantity stepper), then either posts the choice to
 * a shopping-cart service or packages it for ConfirmOrderActivity. initWidget reads a "keytype"
 * string and a serialized "gooditem" from the launching intent, plus the stored "user". initData
 * closes the screen unless both intent values are present, and otherwise fills the views. Spec
 * choices live in mItems, whose click flags the grid toggles and the save handlers read;
 * mCurrentNumber holds the quantity. keytype "1" takes the cart path, and any other value takes
 * buy-now.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.ShopGoodBuyGuiGeAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AddGoodToCartBean;
import com.evlera.nl.bean.QueryShopCarNewBean;
import com.evlera.nl.bean.QueryShopCommoditySpe;
import com.evlera.nl.bean.QueryShopGoodDetailById;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.inter.SelectShopGoodGuiGeInterface;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductBuyActivity extends BaseActivity implements View.OnClickListener, SelectShopGoodGuiGeInterface {
    @Bind(R.id.good_name)
    TextView good_name;
    @Bind(R.id.good_price)
    TextView good_price;
    @Bind(R.id.good_old_price)
    TextView oldPrice;
    @Bind(R.id.guige_gridview)
    GridView guige_gridview;
    @Bind(R.id.reduce)
    TextView reduce;
    @Bind(R.id.add)
    TextView add;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.good_inner_image)
    ImageView good_inner_image;

    /**
     * "1" means add to cart, any other non-null value means buy now, and null makes initData close
     * the screen.
     */
    private String keytype = null;
    private QUMITipDialog mDialog = null;
    private User mLoginUser = null;
    private QueryShopGoodDetailById.ResultBean mGoodItem = null;
    /**
     * Spec options parsed from the product and shared with the grid adapter; each item's click
     * flag records whether the user selected it.
     */
    private List<QueryShopCommoditySpe.ResultBean> mItems = new ArrayList<>();
    private ShopGoodBuyGuiGeAdapter mAdapter = null;
    /**
     * Quantity to order; it starts at 1, is reset to 1 by filleWholeMessage, and the minus button
     * never takes it below 1.
     */
    private int mCurrentNumber = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_product_buy;
    }

    @Override
    protected void initWidget() {
        keytype = mIntent.getStringExtra("keytype");
        // The product arrives as a Serializable extra; with no extras bundle, mGoodItem stays null
        // and initData closes the screen.
        Bundle bundle = mIntent.getExtras();
        if (bundle != null){
            mGoodItem = (QueryShopGoodDetailById.ResultBean)bundle.getSerializable("gooditem");
        }
        mLoginUser = (User) getDataKeeper().get("user");
    }

    @Override
    protected void initData() {
        // finish() does not return early, so the else branch is what keeps the view filling away
        // from a null product.
        if (keytype == null || mGoodItem == null){
            ToastUtil.showToast(mContext, "商品信息为空");
            finish();
        }else {
            if ("1".equals(keytype)){
                save.setText("加入购物车");
            }else{
                save.setText("立即购买");
            }
            filleWholeMessage();
        }
    }

    private void filleWholeMessage(){
        mCurrentNumber = 1;
        number.setText(""+mCurrentNumber);
        good_name.setText(mGoodItem.getName());
        good_price.setText("￥"+mGoodItem.getPrice());
        // The old price is hidden when it is null or only whitespace (for example "  "); otherwise
        // it is shown with a strike-through line.
        if (mGoodItem.getOldPrice() == null || mGoodItem.getOldPrice().trim().length() <= 0){
            oldPrice.setVisibility(View.GONE);
        }else{
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("￥"+mGoodItem.getOldPrice());
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Only the first image is loaded, with a placeholder shown while it loads; nothing is
        // loaded if the list is null or empty, or if its first entry is null.
        if (mGoodItem.getImages() != null && mGoodItem.getImages().size() > 0 && mGoodItem.getImages().get(0) != null){
            Glide.with(mContext).load(mGoodItem.getImages().get(0).getPathUrl())
                    .placeholder(R.mipmap.chengtitong)
                    .centerCrop()
                    .into(good_inner_image);
        }
        String speId = mGoodItem.getSpeId();
        String speName = mGoodItem.getSpeName();
        // Spec ids and names are parallel comma-separated strings: speId "3,7" with speName
        // "Red,Blue" gives two unselected items, id 3 "Red" and id 7 "Blue". If the counts differ
        // (for example "3,7" against "Red"), no grid is built and mItems stays empty, so save
        // later shows the empty-spec toast. A non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        if (speId != null && speName != null){
            String[] ids = speId.split(",");
            String[] names = speName.split(",");
            if (ids.length == names.length){
                mItems.clear();
                for (int i = 0; i < ids.length; i++){
                    QueryShopCommoditySpe.ResultBean item = new QueryShopCommoditySpe.ResultBean();
                    item.setClick(false);
                    item.setId(Integer.parseInt(ids[i]));
                    item.setName(names[i]);
                    mItems.add(item);
                }
                mAdapter = new ShopGoodBuyGuiGeAdapter(ProductBuyActivity.this, mItems, this);
                guige_gridview.setAdapter(mAdapter);
                // Each tap flips that spec's flag, so several specs can be selected at once;
                // notifyDataSetChanged redraws the grid to show the new state.
                guige_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        QueryShopCommoditySpe.ResultBean item = mItems.get(i);
                        item.setClick(!item.isClick());
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @OnClick({R.id.top, R.id.save, R.id.reduce, R.id.add})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top:
                finish();
                break;
            case R.id.reduce:
                // Only the lower bound is enforced; the add button raises the count with no upper
                // limit on this screen.
                if (mCurrentNumber > 1){
                    mCurrentNumber -= 1;
                }
                number.setText(""+mCurrentNumber);
                break;
            case R.id.add:
                mCurrentNumber += 1;
                number.setText(""+mCurrentNumber);
                break;
            case R.id.save:
                if ("1".equals(keytype)){
                    addGoodToCart();
                }else{
                    buyNow();
                }
                break;
            default:
                break;
        }
    }

    private void buyNow(){
        // Builds a one-shop, one-line cart structure in memory, with no network call, and hands it
        // to ConfirmOrderActivity. An empty spec list and a list with nothing selected each show
        // their own toast, and the screen stays open in both cases.
        if (mItems != null && mItems.size() > 0){
            List<QueryShopCommoditySpe.ResultBean> innerItems = new ArrayList<>();
            for (QueryShopCommoditySpe.ResultBean item : mItems){
                if (item.isClick()){
                    innerItems.add(item);
                }
            }
            if (innerItems.size() <= 0){
                ToastUtil.showToast(mContext, "请选择商品规格");
            }else {
                String speIds = "";
                String speNames = "";
                // Joins the selected ids and names in mItems order, adding a comma after every
                // entry except the last. Selecting id 3 "Red" and id 7 "Blue" gives speIds "3,7"
                // and speNames "Red,Blue"; a single selection gives "3" and "Red".
                for (int i = 0; i < innerItems.size(); i++) {
                    speIds += innerItems.get(i).getId();
                    speNames += innerItems.get(i).getName();
                    if (i != innerItems.size() - 1) {
                        speIds += ",";
                        speNames += ",";
                    }
                }
                ArrayList<QueryShopCarNewBean.ResultBean> shops = new ArrayList<>();
                // The shop entry is copied field by field from the product's shop, taking the
                // owner id from the shop's user, and is marked as chosen.
                QueryShopCarNewBean.ResultBean shopItem = new QueryShopCarNewBean.ResultBean();
                shopItem.setBuyerNum(mGoodItem.getShop().getBuyerNum());
                shopItem.setCommodityNum(mGoodItem.getShop().getCommodityNum());
                shopItem.setId(mGoodItem.getShop().getId());
                shopItem.setImg(mGoodItem.getShop().getImg());
                shopItem.setManCommodity(mGoodItem.getShop().getManCommodity());
                shopItem.setMenModel(mGoodItem.getShop().getMenModel());
                shopItem.setName(mGoodItem.getShop().getName());
                shopItem.setUserId(mGoodItem.getShop().getUser().getId());
                shopItem.setChoosed(true);

                // The line item gets id 0 and a null creation time, the stepper quantity, the
                // joined specs, and the user id from the first entry of the logged-in user's
                // result list.
                QueryShopCarNewBean.ResultBean.ShoppingCartBean goodItem = new QueryShopCarNewBean.ResultBean.ShoppingCartBean();
                goodItem.setCommodityId(mGoodItem.getId());
                goodItem.setCreateTime(null);
                goodItem.setId(0);
                goodItem.setNum(mCurrentNumber);
                goodItem.setShopId(mGoodItem.getShop().getId());
                goodItem.setSpeId(speIds);
                goodItem.setSpeName(speNames);
                goodItem.setUserId(mLoginUser.getResult().get(0).getId());
                goodItem.setChoosed(true);

                // The commodity details copy the product's fields; the image URL is set only when
                // a first image exists, using the same check as filleWholeMessage.
                QueryShopCarNewBean.ResultBean.ShoppingCartBean.GoodDetailBean commodity = new QueryShopCarNewBean.ResultBean.ShoppingCartBean.GoodDetailBean();
                commodity.setApplyState(mGoodItem.getApplyState());
                commodity.setCountryId(mGoodItem.getCountryId());
                commodity.setCountryName(mGoodItem.getCountryName());
                commodity.setFreight(mGoodItem.getFreight());
                commodity.setFreightType(mGoodItem.getFreightType());
                commodity.setId(mGoodItem.getId());
                if (mGoodItem.getImages() != null && mGoodItem.getImages().size() > 0 && mGoodItem.getImages().get(0) != null){
                    commodity.setImgUrl(mGoodItem.getImages().get(0).getPathUrl());
                }
                commodity.setImportDuty(mGoodItem.getImportDuty());
                commodity.setName(mGoodItem.getName());
                commodity.setPrice(mGoodItem.getPrice());
                commodity.setSellingNum(mGoodItem.getSellingNum());
                commodity.setShopId(mGoodItem.getShop().getId());
                commodity.setSpeName(speNames);
                commodity.setStatus(mGoodItem.getStatus());
                commodity.setStockNum(mGoodItem.getStockNum());
                goodItem.setCommodity(commodity);

                List<QueryShopCarNewBean.ResultBean.ShoppingCartBean> goodWhole = new ArrayList<>();
                goodWhole.add(goodItem);
                shopItem.setShoppingCart(goodWhole);
                shops.add(shopItem);

                // The cart structure goes through a Bundle as a Serializable, with "ordersource"
                // set to 2. finish() then drops this screen, so pressing back on the confirmation
                // screen does not return here.
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                intent.putExtra("ordersource", 2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("buygoods", shops);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }else{
            ToastUtil.showToast(mContext, "商品规格不能为空");
        }
    }

    /**
     * Validates and joins the selected specs exactly as buyNow does, then posts userId,
     * commodityId, num and speId as a JSON body. The loading dialog stays up until the success or
     * error callback dismisses it.
     */
    private void addGoodToCart(){
        if (mItems != null && mItems.size() > 0){
            List<QueryShopCommoditySpe.ResultBean> innerItems = new ArrayList<>();
            for (QueryShopCommoditySpe.ResultBean item : mItems){
                if (item.isClick()){
                    innerItems.add(item);
                }
            }
            if (innerItems.size() <= 0){
                ToastUtil.showToast(mContext, "请选择商品规格");
            }else {
                String speIds = "";
                String speNames = "";
                for (int i = 0; i < innerItems.size(); i++) {
                    speIds += innerItems.get(i).getId();
                    speNames += innerItems.get(i).getName();
                    if (i != innerItems.size() - 1) {
                        speIds += ",";
                        speNames += ",";
                    }
                }
                getLoadingDialog().show();
                RxNoHttpUtils.rxNoHttpRequest().post().url("http://api.example/nl_service/userService/addShoppingCart")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                        .addEntityParameter("commodityId", mGoodItem.getId())
                        .addEntityParameter("num", mCurrentNumber)
                        .addEntityParameter("speId", speIds)
                        .transitionToRequest()
                        .builder(AddGoodToCartBean.class, new OnIsRequestListener<AddGoodToCartBean>() {
                            @Override
                            public void onNext(AddGoodToCartBean response) {
                                getLoadingDialog().dismiss();
                                // Response code "0" counts as success: the server message is shown
                                // and the screen closes. Any other code shows the message and
                                // keeps the screen open, so the user can change the choice and try
                                // again.
                                if ("0".equals(response.getCode())){
                                    ToastUtil.showToast(mContext, response.getMsg());
                                    finish();
                                }else{
                                    ToastUtil.showToast(mContext, response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request or parsing failures also dismiss the dialog, then show
                                // the exception's message.
                                getLoadingDialog().dismiss();
                                ToastUtil.showToast(ProductBuyActivity.this, e.getMessage());
                            }
                        }).requestRxNoHttp();
            }
        }else{
            ToastUtil.showToast(mContext, "商品规格不能为空");
        }
    }

    @Override
    public void selectShopGoodGuiGe(QueryShopCommoditySpe.ResultBean bean, boolean state) {

    }

    /**
     * Created once on first use and then reused, so the show in addGoodToCart and the dismiss in
     * its callbacks act on the same dialog.
     */
    private QUMITipDialog getLoadingDialog(){
        if (mDialog == null){
            mDialog = new QUMITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }
        return mDialog;
    }
}
