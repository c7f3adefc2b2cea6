/*
 * Shows one product by id, taken from the starting intent, and lets the user buy it, add it to the
 * cart, bookmark it, chat with the seller, open the shop or its live room, or go through an
 * exchange or rush-buy flow. initData reads the intent extras, picks which bottom button bar to
 * show and starts the detail request; its response goes to fillWholeMessage, which stores the
 * product in mGoodItem and builds the text, image carousel and description images. Until that
 * response arrives mGoodItem is null, so the click actions check for it before use. A scheduled
 * background task moves the carousel through the main-thread handler, and the scroll callback
 * fades in the title bar as the page scrolls. onDestroy stops both.
 */
package com.evlera.nl.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evlera.nl.R;
import com.evlera.nl.adapter.CentPageAdater;
import com.evlera.nl.adapter.GoodReplyAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AddGoodToCartBean;
import com.evlera.nl.bean.AddShouCangBean;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.QueryReleaseRushBuy;
import com.evlera.nl.bean.QueryShopCarNewBean;
import com.evlera.nl.bean.QueryShopGoodDetailById;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.dialog.LuckDialog;
import com.evlera.nl.dialog.SpecDialog;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.session.SessionHelper;
import com.evlera.nl.util.ScreenUtils;
import com.evlera.nl.view.MyScrollView;
import com.evlera.nl.widget.CentDot;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click, page-change and scroll listener, so one onClick handles every bound
 * button, switching on the view id.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, MyScrollView.OnScrollListener {
    @Bind(R.id.vp)
    ViewPager mPager;
    @Bind(R.id.yule_content)
    LinearLayout mPagerBottom;
    @Bind(R.id.detail_name)
    TextView detail_name;
    @Bind(R.id.detail_shared)
    TextView detail_shared;
    @Bind(R.id.iv_product_detail)
    ImageView iv_product_detail;
    @Bind(R.id.detail_price)
    TextView detail_price;
    @Bind(R.id.detail_old_price)
    TextView oldPrice;
    @Bind(R.id.detail_jinkou_shui)
    TextView detail_jinkou_shui;
    @Bind(R.id.detail_yunfei)
    TextView detail_yunfei;
    @Bind(R.id.detail_kucun)
    TextView detail_kucun;
    @Bind(R.id.detail_chandi)
    TextView detail_chandi;
    @Bind(R.id.detail_xiaoliang)
    TextView detail_xiaoliang;
    @Bind(R.id.tv_live)
    TextView tv_live;
    @Bind(R.id.img_zhibo)
    ImageView img_zhibo;
    @Bind(R.id.shop_image)
    ImageView shop_image;
    @Bind(R.id.detail_shopname)
    TextView detail_shopname;
    @Bind(R.id.detail_vip_year)
    TextView detail_vip_year;
    @Bind(R.id.detail_message)
    TextView detail_message;
    @Bind(R.id.ll_living)
    LinearLayout ll_living;
    @Bind(R.id.join_cart)
    TextView join_cart;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.single_whole)
    LinearLayout single_whole;
    @Bind(R.id.had_shoucang)
    TextView had_shoucang;
    @Bind(R.id.detail_shoucang)
    LinearLayout detail_shoucang;

    /**
     * Hidden while the detail request is running and shown again at the end of fillWholeMessage,
     * so the user never sees empty fields.
     */
    @Bind(R.id.allitem)
    View allitem;

    /**
     * Zero means the intent carried no usable id; initData then shows a toast and finishes without
     * sending any request.
     */
    private int mGoodId = 0;
    /**
     * Built on first use by getLoadingDialog and reused after that.
     */
    private QUMITipDialog mDialog = null;
    private User mLoginUser = null;
    /**
     * Stays null until getGoodData gets a result; each click action that needs product data checks
     * this first.
     */
    private QueryShopGoodDetailById.ResultBean mGoodItem = null;


    /**
     * Created only when the product has at least one image, so it can be null in onDestroy, which
     * checks for that.
     */
    private ScheduledExecutorService mScheduled;

    /**
     * Current carousel page. It is written by the background task and by onPageSelected, both
     * inside a synchronized block on mPager, so the two never interleave an update.
     */
    private int mIndex = 0;
    /**
     * Index of the dot that is highlighted at the moment, so onPageSelected can reset exactly that
     * dot before highlighting the new one.
     */
    private int mDotPosition = 0;
    /**
     * dots, content and content_url grow together, one entry per product image, so index i in each
     * refers to the same image.
     */
    private List<CentDot> dots = new ArrayList<>();
    private List<View> content = new ArrayList<>();
    private ArrayList<String> content_url = new ArrayList<>();
    private Handler mHandler = null;

    @Bind(R.id.me_sv)
    MyScrollView me_sv;

    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_product_detail;
    }
    @Override
    protected void initWidget() {
        // mutate() gives top_bg its own copy of the drawable state, so setting the alpha to 0 does
        // not change other views that share the same background. The fade distance is 80% of the
        // header height; for example, a 500 px header gives 400.
        me_sv.setScrolListener(this);
        top_bg.getBackground().mutate().setAlpha(0);
        hight = (int) (show_f.getLayoutParams().height*0.8);
    }
    /**
     * The values below come from intent extras in initData and keep their zero defaults when there
     * is no intent or an extra is missing.
     */
    private int from;
    private float integral;
    private int type;
    private int timeStatus;
    private int qianggouId;
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mGoodId = intent.getIntExtra("goodid", 0);
            from = intent.getIntExtra("from",0);
            // A launch with from equal to 10 hides the live section, hides the cart button (it
            // still takes up space) and sets priceType to 1. This has to happen before
            // getGoodData, which sends priceType.
            if (from!=0&&from==10){
                ll_living.setVisibility(View.GONE);
                join_cart.setVisibility(View.INVISIBLE);
                priceType = 1;
            }
            type = intent.getIntExtra("type", 0);
            integral = intent.getFloatExtra("integral", 0f);
            timeStatus = intent.getIntExtra("timeStatus", 0);
            qianggouId = intent.getIntExtra("qiangGouId", 0);

        }
        // type 0 keeps the normal button bar. Any other value switches to the second bar with one
        // button: type 1 gets the exchange label and every other value the rush-buy label.
        if (type!=0) {
            showtype_a.setVisibility(View.GONE);
            showtype_b.setVisibility(View.VISIBLE);
            if (type ==1){
                buy_now_b.setText("立即兑换");
            }else {
                buy_now_b.setText("立即抢购");
            }
        }
        // The request methods read mLoginUser.getResult().get(0), so they rely on a stored user
        // with at least one result entry.
        mLoginUser = (User) getDataKeeper().get("user");

        // Created in initData on the main thread, so handleMessage runs there. That is how the
        // background carousel task gets its page change onto the UI: message what 0 means move the
        // pager to mIndex.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        mPager.setCurrentItem(mIndex);
                        break;
                }
            }
        };

        // finish() only schedules the close, so the handler above has already been created even on
        // this path.
        if (mGoodId == 0) {
            ToastUtil.showToast(mContext, "商品ID参数为空");
            finish();
        } else {
            allitem.setVisibility(View.GONE);
            getGoodData();
        }
    }

    /**
     * Sent with the detail request and passed on to the order screen by buyNow; 0 by default and 1
     * when the activity was opened with from equal to 10.
     */
    private int priceType = 0;

    /**
     * Posts the product id, the user id and priceType. The product is shown only when the code is
     * "0" and the result list is not empty; an empty list shows a toast and closes. Any other code
     * does nothing, so allitem stays hidden. A network error shows its message and closes the
     * screen.
     */
    private void getGoodData() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.mall-api.example/nl_service/retailersService/queryShopCommodityById")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", mGoodId)
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("priceType", priceType)
                .transitionToRequest()
        .builder(QueryShopGoodDetailById.class, new OnIsRequestListener<QueryShopGoodDetailById>() {
               @Override
               public void onNext(QueryShopGoodDetailById response) {
                   if("0".equals(response.getCode())){
                       if (response.getResult()!=null&&response.getResult().size()>0){
                           fillWholeMessage(response.getResult().get(0));
                       }else {
                           ToastUtil.showToast(ProductDetailActivity.this,"商品信息为空");
                           finish();
                       }
                   }
               }

           @Override
           public void onError(Throwable e) {
               ToastUtil.showToast(ProductDetailActivity.this,e.getMessage());
               finish();
           }
       }).requestRxNoHttp();
    }

    /**
     * The annotation lists the same ids the binder wires to this method, so a new button needs an
     * entry here and a click binding there.
     */
    @OnClick({R.id.buy_now,R.id.buy_now_b,R.id.detail_shoucang, R.id.iv_back, R.id.detail_clientserver,R.id.had_shop,R.id.ll_seller,R.id.tv_live,R.id.all_reply,R.id.to_top,R.id.join_cart})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_live://查看直播
                // An isDirectSeeding of 0 is treated as live, the same way fillWholeMessage labels
                // it, so only then is the live room looked up; any other value opens the
                // placeholder dialog.
                if (mGoodItem == null) {
                    ToastUtil.showToast(mContext, "商品信息为空");
                } else if (mGoodItem.getIsDirectSeeding() == 0) {
                    getDetail();

                } else {
                    showOperationDialog("直播功能正在努力开发中……");
                }
                break;
            // The seller row and the shop button both fall through to the same shop-detail launch.
            case R.id.ll_seller:
            case R.id.had_shop://进入店铺详情
                if (mGoodItem == null) {
                    ToastUtil.showToast(mContext, "商品信息为空");
                    break;
                }
                Intent shop = new Intent(mContext,ShopDatailActivity.class);
                shop.putExtra("shopid",mGoodItem.getShop().getId());
                startActivity(shop);
                break;
            case R.id.all_reply://查看全部评论
                if (mGoodItem == null) {
                    ToastUtil.showToast(mContext, "商品信息为空");
                    break;
                }
                Intent intent = new Intent(mContext,AllReplyActivity.class);
                intent.putExtra("goodid",mGoodItem.getId());
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.to_top:
                // The scroll is posted so it runs after any pending layout; the jump and then the
                // smooth scroll both end at the top. The title bar is reset right away to the look
                // onScroll gives at scrollY 0, without waiting for scroll callbacks.
                me_sv.post(new Runnable() {
                    @Override
                    public void run() {
                        me_sv.scrollTo(0, 0);
                        me_sv.smoothScrollTo(0, 0);
                    }
                });
                top_bg.getBackground().mutate().setAlpha(0);
                title_msg.setVisibility(View.INVISIBLE);
                title_line.setVisibility(View.INVISIBLE);
                iv_back.setImageResource(R.mipmap.fanhui);
                break;

            case R.id.detail_clientserver://联系客服---网易云
                if (mGoodItem == null) {
                    ToastUtil.showToast(mContext, "商品信息为空");
                    break;
                }
                // Opens a one-to-one chat using the shop owner's nickname and chat account name
                // taken from the loaded product.
                QueryShopGoodDetailById.ResultBean.ShopBean.UserBean user = mGoodItem.getShop().getUser();
                NewP2PMessageActivity.start(mContext,
                        user.getNickName(), user.getNeteaseUserName(),SessionHelper.getMyP2pCustomization(),null);
                break;
            case R.id.detail_shoucang://收藏
                if (mGoodItem == null) {
                    ToastUtil.showToast(mContext, "商品信息为空");
                } else {
                    // Stops users from bookmarking a product whose shop belongs to them, by
                    // comparing the logged-in user's id with the shop owner's id.
                    if (mLoginUser.getResult().get(0).getId() == mGoodItem.getShop().getUser().getId()) {
                        ToastUtil.showToast(mContext, "您不能收藏自己的商品");
                    } else {
                        // In this code an isCollection of 0 means already bookmarked, so a tap
                        // removes it; any other value adds it. Each request flips the flag on
                        // success.
                        if (mGoodItem.getIsCollection() == 0) {
                            deleteShouCangSeller();
                        } else {
                            processShouCangSeller();
                        }
                    }
                }
                break;
            case R.id.join_cart://加入购物车
                if (mGoodItem == null) {
                    ToastUtil.showToast(mContext, "商品信息为空");
                } else {
                    // Mode 0 of the spec dialog is used for adding to the cart. The dialog stays
                    // open across failed checks so the user can correct the choice.
                    final SpecDialog specDialog = new SpecDialog(mContext);
                    specDialog.setData(0, mGoodItem.getName(), mGoodItem.getPrice() + "",
                            mGoodItem.getStockNum() + "", mGoodItem.getImages().get(0).getPathUrl(),
                            mGoodItem.getSpe());
                    specDialog.show();
                    specDialog.setSubmit(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All three checks must pass in order: one choice for every spec
                            // group, a quantity that is not empty or "0", and a quantity no larger
                            // than the stock. For example, with a stock of 5, entering 6 is
                            // rejected with a toast.
                            if (specDialog.getChick().size() < mGoodItem.getSpe().size()) {
                                ToastUtil.showToast(mContext, "请选择规格");
                            } else {
                                if (specDialog.getNums().equals("") || specDialog.getNums().equals("0")) {
                                    ToastUtil.showToast(mContext, "请输入数量");
                                } else {
                                    if (Integer.parseInt(specDialog.getNums()) > mGoodItem.getStockNum()) {
                                        ToastUtil.showToast(mContext, "数量大于库存");
                                    } else {
                                        // Sends the user, the product, the quantity string and the
                                        // chosen spec id, with a loading dialog shown while the
                                        // request runs.
                                        RxNoHttpUtils.rxNoHttpRequest().post()
                                                .url("http://www.mall-api.example/nl_service/userService/addShoppingCart")
                                                .setQueue(true)
                                                .requestJsonObjectEntity()
                                                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                                                .addEntityParameter("commodityId", mGoodItem.getId())
                                                .addEntityParameter("num", specDialog.getNums())
                                                .addEntityParameter("speId", specDialog.getSpec())
                                                .transitionToRequest()
                                                .setDialogGetListener(new DialogGetListener() {
                                                    @Override
                                                    public Dialog getDialog() {
                                                        return new LoadingDialog(mContext, R.style.dialog).setMessage("正在加入购物车");
                                                    }
                                                }).builder(AddGoodToCartBean.class, new OnIsRequestListener<AddGoodToCartBean>() {
                                            @Override
                                            public void onNext(AddGoodToCartBean response) {
                                                // The dialog is closed only on code "0"; on any
                                                // other code it stays open with the server message,
                                                // so the user can try again.
                                                if ("0".equals(response.getCode())){
                                                    ToastUtil.showToast(mContext,response.getMsg());
                                                    specDialog.dismiss();
                                                }else {
                                                    ToastUtil.showToast(mContext,response.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                ToastUtil.showToast(ProductDetailActivity.this,e.getMessage());
                                            }
                                        }).requestRxNoHttp();
                                    }
                                }
                            }
                        }
                    });

                }
                break;
            case R.id.buy_now://立即购买
                if (mGoodItem == null) {
                    ToastUtil.showToast(mContext, "商品信息为空");
                } else {
                    // Mode 1 of the spec dialog is used for an immediate purchase; once the same
                    // checks pass, buyNow goes straight to the order screen without touching the
                    // cart.
                    SpecDialog specDialog = new SpecDialog(mContext);
                    specDialog.setData(1, mGoodItem.getName(), mGoodItem.getPrice() + "",
                            mGoodItem.getStockNum() + "", mGoodItem.getImages().get(0).getPathUrl(),
                            mGoodItem.getSpe());
                    specDialog.show();
                    specDialog.setSubmit(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (specDialog.getChick().size() < mGoodItem.getSpe().size()) {
                                ToastUtil.showToast(mContext, "请选择规格");
                            } else {
                                if (specDialog.getNums().equals("") || specDialog.getNums().equals("0")) {
                                    ToastUtil.showToast(mContext, "请输入数量");
                                } else {
                                    if (Integer.parseInt(specDialog.getNums()) > mGoodItem.getStockNum()) {
                                        ToastUtil.showToast(mContext, "数量大于库存");
                                    } else {
                                        buyNow(specDialog.getNums(), specDialog.getSpec(), specDialog.getSpecName());
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.buy_now_b://立即兑换 / 立即抢购
                if (mGoodItem == null) {
                    ToastUtil.showToast(mContext, "商品信息为空");
                }else {
                    // Any timeStatus other than 0 blocks the action before any dialog opens.
                    if (timeStatus != 0){
                        ToastUtil.showToast(mContext,"现在还不是抢购时间");
                    }else {
                        // type 3 goes through the prize draw in queryGenerateAward. Otherwise the
                        // spec dialog mode follows type: 2 gives mode 3 and every other value
                        // gives mode 2; for example, type 1 gives mode 2.
                        if (type==3){
                            queryGenerateAward();
                        }else {
                            int cas;
                            if (type == 2){
                                cas = 3;
                            }else if (type ==1){
                                cas = 2;
                            }else {
                                cas = 2;
                            }
                            final SpecDialog specDialog = new SpecDialog(mContext);
                            specDialog.setData(cas, mGoodItem.getName(), mGoodItem.getPrice() + "",
                                    mGoodItem.getStockNum() + "", mGoodItem.getImages().get(0).getPathUrl(),
                                    mGoodItem.getSpe());
                            specDialog.show();
                            specDialog.setSubmit(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (specDialog.getChick().size() < mGoodItem.getSpe().size()) {
                                        ToastUtil.showToast(mContext, "请选择规格");
                                    } else {
                                        if (specDialog.getNums().equals("") || specDialog.getNums().equals("0")) {
                                            ToastUtil.showToast(mContext, "请输入数量");
                                        } else {
                                            if (Integer.parseInt(specDialog.getNums()) > mGoodItem.getStockNum()) {
                                                ToastUtil.showToast(mContext, "数量大于库存");
                                            } else {
                                                // Passes the product, type, rush-buy id, points
                                                // value, quantity and chosen spec to the exchange
                                                // screen, then closes this one.
                                                Intent intent = new Intent(ProductDetailActivity.this, ExchangeAndRushBuyActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("good",mGoodItem);
                                                bundle.putInt("type",type);
                                                bundle.putInt("qiangGouId",qianggouId);
                                                bundle.putFloat("integral",integral);
                                                bundle.putInt("number", Integer.parseInt(specDialog.getNums()));
                                                bundle.putString("specName", specDialog.getSpecName());
                                                bundle.putString("spec", specDialog.getSpec());
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    }
                                }
                            });

                        }



                    }
                }
                break;
        }

    }
    /**
     * Builds a one-shop, one-item structure shaped like a shopping cart query result, so the order
     * confirmation screen can take a direct purchase the same way it takes items from the cart.
     * ordersource 2 and priceType go with it as extras. num must already have passed the checks in
     * onClick, because it is parsed again here.
     */
    private void buyNow(String num, String spec, String specName) {

        // The cart-style entry never existed in the stored cart, so its id is 0 and its creation
        // time is null; both it and the shop entry are marked as chosen so the order screen
        // includes them.
        ArrayList<QueryShopCarNewBean.ResultBean> shops = new ArrayList<>();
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

        QueryShopCarNewBean.ResultBean.ShoppingCartBean goodItem = new QueryShopCarNewBean.ResultBean.ShoppingCartBean();
        goodItem.setCommodityId(mGoodItem.getId());
        goodItem.setCreateTime(null);
        goodItem.setId(0);
        goodItem.setNum(Integer.parseInt(num));
        goodItem.setShopId(mGoodItem.getShop().getId());
        goodItem.setSpeId(spec);
        goodItem.setSpeName(specName);
        goodItem.setUserId(mLoginUser.getResult().get(0).getId());
        goodItem.setChoosed(true);

        QueryShopCarNewBean.ResultBean.ShoppingCartBean.GoodDetailBean commodity =
                new QueryShopCarNewBean.ResultBean.ShoppingCartBean.GoodDetailBean();
        commodity.setApplyState(mGoodItem.getApplyState());
        commodity.setCountryId(mGoodItem.getCountryId());
        commodity.setCountryName(mGoodItem.getCountryName());
        commodity.setFreight(mGoodItem.getFreight());
        commodity.setFreightType(mGoodItem.getFreightType());
        commodity.setId(mGoodItem.getId());
        // The image URL is copied only when the first image is present; otherwise the commodity is
        // left without one.
        if (mGoodItem.getImages()!=null&&mGoodItem.getImages().size() > 0 && mGoodItem.getImages().get(0) != null) {
            commodity.setImgUrl(mGoodItem.getImages().get(0).getPathUrl());
        }
        commodity.setImportDuty(mGoodItem.getImportDuty());
        commodity.setName(mGoodItem.getName());
        commodity.setPrice(mGoodItem.getPrice());
        commodity.setSellingNum(mGoodItem.getSellingNum());
        commodity.setShopId(mGoodItem.getShop().getId());
        commodity.setSpeName(specName);
        commodity.setStatus(mGoodItem.getStatus());
        commodity.setStockNum(mGoodItem.getStockNum());

        goodItem.setCommodity(commodity);

        List<QueryShopCarNewBean.ResultBean.ShoppingCartBean> goodWhole = new ArrayList<>();
        goodWhole.add(goodItem);
        shopItem.setShoppingCart(goodWhole);

        shops.add(shopItem);
        // This screen closes after the order screen starts, so going back from there does not
        // return to this product.
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra("priceType",priceType);
        intent.putExtra("ordersource",2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("buygoods", shops);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Looks up the live room by the product's dsId. On code "0" with a non-null first result, it
     * opens the room as a viewer, passing the room id and record id as strings, the pull stream
     * URL and the full record.
     */
    private void getDetail() {


        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.mall-api.example/nl_service/findService/queryDirectSeedingById")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", mGoodItem.getDsId())
                .transitionToRequest()
                .builder(DirectSeeding.class, new OnIsRequestListener<DirectSeeding>() {
                    @Override
                    public void onNext(DirectSeeding response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0) != null) {
                                final DirectSeeding.ResultBean directBean = response.getResult().get(0);
                                LiveRoomActivity.startAudience(mContext, String.valueOf(directBean.getRoomId()), String.valueOf(directBean.getId()), directBean.getRtmpPullUrl(), true, directBean);
                            } else {
                                ToastUtil.showToast(mContext, "查询直播信息为空");
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Adds a bookmark with type 1 and objId set to the product id. On success it shows the filled
     * icon and sets isCollection to 0, so the next tap goes to deleteShouCangSeller.
     */
    private void processShouCangSeller() {

        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.mall-api.example/nl_service/userService/addCollection")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("type", 1)
                .addEntityParameter("objId", mGoodItem.getId())
                .transitionToRequest()
          .setDialogGetListener(new DialogGetListener() {
              @Override
              public Dialog getDialog() {
                  return new LoadingDialog(mContext,R.style.dialog).setMessage("请稍等...");
              }
          })
                .builder(AddShouCangBean.class, new OnIsRequestListener<AddShouCangBean>() {
               @Override
               public void onNext(AddShouCangBean response) {
                   if("0".equals(response.getCode())){
                       Drawable drawable= getResources().getDrawable(R.mipmap.shoucang_y);
                       // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                       // are set to 64 by 64 first; without them the icon would not show at a
                       // usable size.
                       drawable.setBounds(0, 0, 64, 64);
                       had_shoucang.setCompoundDrawables(null,drawable, null, null);
                       mGoodItem.setIsCollection(0);
                       ToastUtil.showToast(mContext,response.getMsg());
                   }else {
                       ToastUtil.showToast(mContext,response.getMsg());
                   }
               }
               @Override
               public void onError(Throwable e) {
                   ToastUtil.showToast(ProductDetailActivity.this,e.getMessage());
               }
           }).requestRxNoHttp();
    }

    /**
     * The opposite of processShouCangSeller, with the same parameters: on success it restores the
     * outline icon and sets isCollection to 1, so the next tap adds the bookmark again.
     */
    private void deleteShouCangSeller() {

        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.mall-api.example/nl_service/userService/deleteCollection")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("type", 1)
                .addEntityParameter("objId", mGoodItem.getId())
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext,R.style.dialog).setMessage("请稍等...");
                    }
                })
                .builder(AddShouCangBean.class, new OnIsRequestListener<AddShouCangBean>() {
                    @Override
                    public void onNext(AddShouCangBean response) {
                        if("0".equals(response.getCode())){
                            Drawable drawable= getResources().getDrawable(R.mipmap.shoucang);
                            drawable.setBounds(0, 0, 64, 64);
                            had_shoucang.setCompoundDrawables(null,drawable, null, null);
                            mGoodItem.setIsCollection(1);
                            ToastUtil.showToast(mContext,response.getMsg());
                        }else {
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(ProductDetailActivity.this,e.getMessage());
                    }
                }).requestRxNoHttp();

    }

    /**
     * Creates the tip dialog on first call and returns the same instance after that.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
        }
        return mDialog;
    }

    /**
     * Shows a dialog built from a fixed single-message layout, which the user can close by tapping
     * outside it.
     */
    private void showOperationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_singlemessage, null);
        builder.setView(mView);
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * mGoodItem is set first so that taps arriving while the views are being filled already see
     * the product.
     */
    private void fillWholeMessage(QueryShopGoodDetailById.ResultBean item) {
        mGoodItem = item;
        detail_name.setText(item.getName());
        detail_price.setText(item.getPrice() + "");
        // The old price is shown, struck through, only when it is not blank; otherwise it is
        // removed from the layout.
        if (item.getOldPrice()!=null&&item.getOldPrice().trim().length()>0){
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("¥"+item.getOldPrice());
            oldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        }else {
            oldPrice.setVisibility(View.GONE);
        }

        detail_jinkou_shui.setText("¥" + item.getImportDuty());
        detail_yunfei.setText("快递费：¥" + item.getFreight());
        int unit = item.getUnit();
        //0 台 1 套 其他 件
        String name;
        if (unit == 0 ){
            name = "台";
        }else if(unit == 1){
            name = "套";
        } else{
            name = "件";
        }
        // The unit word is chosen from the product's unit code by the mapping just above.
        detail_kucun.setText("库存：" + item.getStockNum() + name);
        // The origin label is hidden when the shop, its user or the user's city name is missing.
        if (item.getShop()==null || item.getShop().getUser()==null ||item.getShop().getUser().getCityName()==null){
            detail_chandi.setVisibility(View.INVISIBLE);
        }
        // Reviews are shown only when there are some. Nested scrolling is turned off so the list
        // moves together with the outer scroll view instead of scrolling on its own.
        if (item.getEvaluate()!=null&& item.getEvaluate().size() >0){
            reply.setVisibility(View.VISIBLE);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            GoodReplyAdapter goodAdapter = new GoodReplyAdapter(item.getEvaluate(),"0");
            recyclerView.setAdapter(goodAdapter);
        }


        detail_xiaoliang.setText("月销量" + item.getSellingNum() + "笔");
        // An isDirectSeeding of 0 counts as live and also shows the live badge image; any other
        // value only changes the label text.
        String str;
        //直播
        if (item.getIsDirectSeeding() == 0) {
            str = "正在直播";
            img_zhibo.setVisibility(View.VISIBLE);
        } else {
            str = "尚未直播";
        }
        tv_live.setText(str);
        // This part reads the shop and its user directly, so the product data must include both.
        detail_shopname.setText(item.getShop().getName());
        Glide.with(this).load(item.getShop().getUser().getHeadPortraitPathUrl()).placeholder(R.mipmap.chengtitong).into(shop_image);

        detail_vip_year.setText("第" + item.getShop().getUser().getCytVipYear() + "年");
        detail_message.setText(item.getIntroduce());
        if (item.getIsCollection() == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.shoucang_y);
            drawable.setBounds(0, 0, 64, 64);
            had_shoucang.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.shoucang);
            drawable.setBounds(0, 0, 64, 64);
            had_shoucang.setCompoundDrawables(null, drawable, null, null);
        }


        // For each image, one carousel page, its URL and one indicator dot are added together,
        // which keeps the three lists aligned. Auto-paging is started only in this branch, so it
        // never runs over an empty list.
        if (item.getImages()!=null&&item.getImages().size() >0&&item.getImages().get(0)!=null){
            for (final QueryShopGoodDetailById.ResultBean.ImageBean bean : item.getImages()) {
                final View single = LayoutInflater.from(mContext).inflate(R.layout.item_good_img_single, null);
                final ImageView icon = (ImageView) single.findViewById(R.id.good_single_item);
                content.add(single);
                content_url.add(bean.getPathUrl());
                Glide.with(mContext).load(bean.getPathUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(icon);
                CentDot dot = new CentDot(mContext);
                dots.add(dot);
                mPagerBottom.addView(dot);
                single.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the tapped page by identity in content, so the image viewer opens
                        // at the same position and gets the full URL list.
                        int index = -1;
                        for (int i = 0; i < content.size(); i++) {
                            View ss = content.get(i);
                            if (ss == single){
                                index = i;
                                break;
                            }
                        }
                        if (index>=0){

                            Intent intent = new Intent(ProductDetailActivity.this,ProductDetailImageActivity.class);
                            intent.putExtra("view_index",index);
                            intent.putStringArrayListExtra("view_whole",content_url);
                            startActivity(intent);

                        }

                    }
                });
            }
            // The first dot starts highlighted, matching the starting values of 0 for mIndex and
            // mDotPosition.
            dots.get(0).setBackgroundResource(R.drawable.dot_focused);
            mPager.setAdapter(new CentPageAdater(content));
            mPager.setOnPageChangeListener(ProductDetailActivity.this);
            // The single-thread scheduler runs AdvertingTask off the main thread; onDestroy shuts
            // it down.
            mScheduled = Executors.newSingleThreadScheduledExecutor();
            // 4秒后每隔5秒执行一次runnable.
            mScheduled.scheduleAtFixedRate(
                    new AdvertingTask(), 4, 5, TimeUnit.SECONDS);
        }
        // Each description image goes into its own inflated row, stacked in single_whole in list
        // order.
        if (item.getIntroduceImgs() !=null && item.getIntroduceImgs().size()>0){
            for (QueryShopGoodDetailById.ResultBean.ImageBean  inner : item.getIntroduceImgs()) {
                View bottom = LayoutInflater.from(mContext).inflate(R.layout.item_good_img_bottom_single, null);
                final ImageView icon = (ImageView) bottom.findViewById(R.id.bottom_single);

                Glide.with(mContext).load(inner.getPathUrl()).placeholder(R.mipmap.chengtitong).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        // After loading, the image is resized to the full screen width while
                        // keeping its aspect ratio. For example, an 800 by 1200 image on a
                        // 1080-wide screen gets 1080 by 1620. Returning false still lets Glide
                        // place the image into the view.
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        int sw = ScreenUtils.getScreenWidth(ProductDetailActivity.this);
                        int sh = (int)(((double)h/w)*sw);
                        icon.setLayoutParams(new LinearLayout.LayoutParams(sw,sh));
                        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        icon.postInvalidate();
                        return false;
                    }
                }).into(icon);

                single_whole.addView(bottom);
            }
        }

        // Shows the whole content area, which initData hid before the request.
        allitem.setVisibility(View.VISIBLE);

    }


    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Runs on page changes from both swipes and auto-paging. mIndex is updated under the same lock
     * as the task, so the next automatic step starts from the page the user picked. The old dot is
     * reset before the new one is highlighted.
     */
    @Override
    public void onPageSelected(int position) {
        synchronized (mPager) {
            mIndex = position;
        }
        dots.get(mDotPosition).setBackgroundResource(R.drawable.dot_normal);
        dots.get(position).setBackgroundResource(R.drawable.dot_focused);
        mDotPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Stops further ticks and drops any queued page-change messages before the activity is torn
     * down, so no late message reaches the pager.
     */
    @Override
    protected void onDestroy() {
        if (mScheduled != null) {
            mScheduled.shutdownNow();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Runs on the scheduler thread, so it does not touch views. It moves the index forward with
     * wrap-around (with 3 images, 2 becomes 0) and hands the page change to the main-thread
     * handler.
     */
    private class AdvertingTask implements Runnable {
        @Override
        public void run() {
            synchronized (mPager) {
                mIndex = (mIndex + 1) % content.size();
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        }
    }
    // 标题栏渐变的滚动距离
    int hight;
    @Bind(R.id.top_bg)
    View top_bg;
    @Bind(R.id.title_line)
    View title_line;
    @Bind(R.id.title_msg)
    TextView title_msg;

    /**
     * Below the fade distance, the title background alpha rises linearly. The multiplication comes
     * first so integer math does not round it to zero; with hight 400, a scroll of 100 gives
     * 255*100/400 = 63. Past that distance the bar is opaque, the title and line appear, and the
     * back icon changes.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY<=hight) {
            top_bg.getBackground().mutate().setAlpha(255*scrollY/hight);
            title_msg.setVisibility(View.INVISIBLE);
            title_line.setVisibility(View.INVISIBLE);
            iv_back.setImageResource(R.mipmap.fanhui);
        }else {
            top_bg.getBackground().mutate().setAlpha(255);
            title_msg.setVisibility(View.VISIBLE);
            title_line.setVisibility(View.VISIBLE);
            iv_back.setImageResource(R.mipmap.img_title_back);
        }
    }


    @Bind(R.id.show_f)
    FrameLayout show_f;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.reply)
    LinearLayout reply;

    @Bind(R.id.showtype_a)
    LinearLayout showtype_a;
    @Bind(R.id.showtype_b)
    LinearLayout showtype_b;
    @Bind(R.id.buy_now_b)
    TextView buy_now_b;

    /**
     * Kept so a second draw result does not open another prize dialog while one is still showing.
     */
    LuckDialog luckDialog;

    /**
     * Requests a prize draw for this user, product id and shop. On code "0" with a non-null first
     * result, the returned number is remapped (1 to 4, 2 to 1, 3 to 2, 4 to 3, other values kept)
     * before the prize dialog uses it. Any failure shows the server or error message in a toast.
     */
    public void queryGenerateAward(){
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.mall-api.example/nl_service/mpService/queryGenerateAward")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId",mLoginUser.getResult().get(0).getId())
                .addEntityParameter("commodityId",mGoodId)
                .addEntityParameter("shopId",mGoodItem.getShopId())
                .transitionToRequest()
                .builder(QueryReleaseRushBuy.class, new OnIsRequestListener<QueryReleaseRushBuy>() {
                    @Override
                    public void onNext(QueryReleaseRushBuy response) {
                        if ("0".equals(response.getCode())){
                            // A success code with no usable result is still treated as a failure,
                            // and only the message is shown.
                            if (response.getResult() == null || response.getResult().isEmpty() || response.getResult().get(0) == null) {
                                Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // 重新映射奖项编号
                            int id = response.getResult().get(0).getId();
                            if (id ==1){
                                id = 4;
                            } else if (id ==2){
                                id = 1;
                            }else if (id ==3){
                                id = 2;
                            }else if (id ==4){
                                id = 3;
                            }
                            if (luckDialog==null||!luckDialog.isShowing()){
                                luckDialog = new LuckDialog(mContext, id, new LuckDialog.Success() {
                                    @Override
                                    public void Success() {
                                        // After a win, type becomes 2, so the bundle below sends
                                        // the rush-buy type; the spec dialog opens in mode 3 with
                                        // the same three checks as the other purchase paths.
                                        type = 2;
                                        final SpecDialog specDialog = new SpecDialog(mContext);
                                        specDialog.setData(3, mGoodItem.getName(), mGoodItem.getPrice() + "",
                                                mGoodItem.getStockNum() + "", mGoodItem.getImages().get(0).getPathUrl(),
                                                mGoodItem.getSpe());
                                        specDialog.show();
                                        specDialog.setSubmit(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (specDialog.getChick().size() < mGoodItem.getSpe().size()) {
                                                    ToastUtil.showToast(mContext, "请选择规格");
                                                } else {
                                                    if (specDialog.getNums().equals("") || specDialog.getNums().equals("0")) {
                                                        ToastUtil.showToast(mContext, "请输入数量");
                                                    } else {
                                                        if (Integer.parseInt(specDialog.getNums()) > mGoodItem.getStockNum()) {
                                                            ToastUtil.showToast(mContext, "数量大于库存");
                                                        } else {
                                                            Intent intent = new Intent(ProductDetailActivity.this, ExchangeAndRushBuyActivity.class);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putSerializable("good",mGoodItem);
                                                            bundle.putInt("type",type);
                                                            bundle.putFloat("integral",integral);
                                                            bundle.putInt("qiangGouId",qianggouId);
                                                            bundle.putInt("number", Integer.parseInt(specDialog.getNums()));
                                                            bundle.putString("specName", specDialog.getSpecName());
                                                            bundle.putString("spec", specDialog.getSpec());
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }
                                                }
                                            }
                                        });

                                    }
                                });
                                luckDialog.show();
                            }


                        }else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }).requestRxNoHttp();
    }

}
