/*
 * Form for publishing a new shop product, or editing one passed as "item". Each row opens a picker
 * activity under its own request code, and onActivityResult stores the returned id, names, price
 * bean or freight in fields that submit turns into one JSON request. Shop info comes from the
 * DataKeeper under "BaseMessageBean" and is fetched and cached by queryShop when missing, because
 * submit needs its id. Edit mode prefills only name, introduction, spec text and price, and fields
 * still at their -1 or null defaults are left out of the request.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.HttpConstant;
import com.evlera.nl.bean.PriceKuCunBean;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.util.StringUtils;

/**
 * 发布商品 / 编辑商品（带 "item" 时为编辑）：类目、店铺分类、规格、价格库存、运费
 */
public class ProductAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that route picker results in onActivityResult.
     */
    private static final int REQUEST_CATEGORY = 1;
    private static final int REQUEST_SHOP_CATEGORY = 2;
    private static final int REQUEST_SPEC = 3;
    private static final int REQUEST_PRICE = 4;
    private static final int REQUEST_FREIGHT = 5;

    private TextView text_title;
    private EditText product_name;
    private TextView product_category;
    private TextView product_shop_category;
    private TextView product_spec;
    private TextView product_price;
    private TextView product_freight;
    private EditText product_introduce;
    private Button product_submit;

    /**
     * Current user's shop; its id is sent as shopId, so submit refuses to run while this is null.
     */
    private QueryShop.ResultBean mBaseMessage = null;
    /**
     * Product being edited; null means publish mode, which picks the add endpoint and requires a
     * category.
     */
    private QueryShopGoodSimpleMessage.ResultBean mItem = null;

    //平台类目
    private int mCategoryId = -1;
    //店铺分类
    private int mShopCategoryId = -1;
    //规格
    private String mSpeIds = null;
    /**
     * Spec display names, sent as speName together with mSpeIds.
     */
    private String mSpeNames = null;
    //价格库存
    private PriceKuCunBean mPriceItem = null;
    //运费 0 卖家承担 1 买家承担
    private int mFreightType = 0;
    /**
     * Freight amount; the freight row shows it only when the buyer pays.
     */
    private float mFreight = 0f;
    /**
     * Becomes true once FreightSetActivity returns; an edit sends freight fields only then.
     */
    private boolean mFreightSet = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_product_add;
    }

    @Override
    protected void initWidget() {
        text_title = (TextView) findViewById(R.id.text_title);
        product_name = (EditText) findViewById(R.id.product_name);
        product_category = (TextView) findViewById(R.id.product_category);
        product_shop_category = (TextView) findViewById(R.id.product_shop_category);
        product_spec = (TextView) findViewById(R.id.product_spec);
        product_price = (TextView) findViewById(R.id.product_price);
        product_freight = (TextView) findViewById(R.id.product_freight);
        product_introduce = (EditText) findViewById(R.id.product_introduce);
        product_submit = (Button) findViewById(R.id.product_submit);
        findViewById(R.id.button_title_left).setOnClickListener(this);
        product_category.setOnClickListener(this);
        product_shop_category.setOnClickListener(this);
        product_spec.setOnClickListener(this);
        product_price.setOnClickListener(this);
        product_freight.setOnClickListener(this);
        product_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = mIntent.getExtras();
        if (bundle != null) {
            mItem = (QueryShopGoodSimpleMessage.ResultBean) bundle.getSerializable("item");
        }
        if (mItem != null) {
            text_title.setText("编辑商品");
            product_name.setText(mItem.getName());
            product_introduce.setText(mItem.getIntroduce());
            if (!StringUtils.isEmpty(mItem.getSpeName())) {
                product_spec.setText(mItem.getSpeName());
            }
            // A price bean is rebuilt from the item so the price row shows it and submit's price
            // check passes without opening the price page; unitId, countryId and importDuty are
            // not set here.
            mPriceItem = new PriceKuCunBean();
            mPriceItem.setPrice(mItem.getPrice());
            mPriceItem.setOldPrice(mItem.getOldPrice());
            mPriceItem.setStockNum(mItem.getStockNum());
            mPriceItem.setCountryName(mItem.getCountryName());
            showPrice();
        } else {
            text_title.setText("发布商品");
        }
        // 规格、店铺分类页面从本地读取店铺信息
        mBaseMessage = (QueryShop.ResultBean) getDataKeeper().get("BaseMessageBean");
        // Fetched only when nothing is cached; the reply arrives later, and a submit made before
        // it is refused.
        if (mBaseMessage == null) {
            queryShop();
        }
    }

    private void queryShop() {
        User user = (User) getDataKeeper().get("user");
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.shop.example/nl_service/retailersService/queryShop")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", user.getResult().get(0).getId())
                .transitionToRequest()
                .builder(QueryShop.class, new OnIsRequestListener<QueryShop>() {
                    @Override
                    public void onNext(QueryShop response) {
                        // A success code with an empty result counts as a missing shop.
                        if ("0".equals(response.getCode()) && response.getResult() != null && response.getResult().size() > 0) {
                            mBaseMessage = response.getResult().get(0);
                            // Cached under the key initData reads, so opening this screen again
                            // skips the request.
                            getDataKeeper().put("BaseMessageBean", mBaseMessage);
                        } else {
                            ToastUtil.showToast(mContext, "请先完善店铺基本信息");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    private void showPrice() {
        // Needs a non-null mPriceItem; e.g. price 9.9 and stock 20 show "￥9.9  库存20".
        product_price.setText("￥" + mPriceItem.getPrice() + "  库存" + mPriceItem.getStockNum());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.product_category:
                startActivityForResult(new Intent(mContext, SelectCategoryActivity.class), REQUEST_CATEGORY);
                break;
            case R.id.product_shop_category:
                startActivityForResult(new Intent(mContext, SelectCategoryTwoActivity.class), REQUEST_SHOP_CATEGORY);
                break;
            case R.id.product_spec:
                startActivityForResult(new Intent(mContext, ProductStandardActivity.class), REQUEST_SPEC);
                break;
            case R.id.product_price:
                Intent price = new Intent(mContext, JiageKucunActivity.class);
                // Passes the current price bean so the price page can start from the existing
                // values.
                if (mPriceItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("kc_item", mPriceItem);
                    price.putExtras(bundle);
                }
                startActivityForResult(price, REQUEST_PRICE);
                break;
            case R.id.product_freight:
                startActivityForResult(new Intent(mContext, FreightSetActivity.class), REQUEST_FREIGHT);
                break;
            case R.id.product_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the earlier choice.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CATEGORY:
                // A missing id falls back to -1, which submit treats as no category chosen.
                mCategoryId = data.getIntExtra("id", -1);
                product_category.setText(data.getStringExtra("name"));
                break;
            case REQUEST_SHOP_CATEGORY:
                mShopCategoryId = data.getIntExtra("id", -1);
                product_shop_category.setText(data.getStringExtra("name"));
                break;
            case REQUEST_SPEC:
                mSpeIds = data.getStringExtra("ids");
                mSpeNames = data.getStringExtra("names");
                product_spec.setText(mSpeNames);
                break;
            case REQUEST_PRICE:
                // A null bean here clears the earlier choice, so submit will ask for price again.
                mPriceItem = (PriceKuCunBean) data.getSerializableExtra("kc_item");
                if (mPriceItem != null) {
                    showPrice();
                }
                break;
            case REQUEST_FREIGHT:
                // Type 0 is shown as seller-paid; any other type shows buyer-paid with the amount,
                // e.g. type 1 and 8.0 show "买家承担运费 ￥8.0".
                mFreightType = data.getIntExtra("freightType", 0);
                mFreight = data.getFloatExtra("freight", 0f);
                mFreightSet = true;
                product_freight.setText(mFreightType == 0 ? "卖家承担运费" : "买家承担运费 ￥" + mFreight);
                break;
        }
    }

    /**
     * Checks name, then category (publish only), then price, then shop, stopping with a toast at
     * the first one missing.
     */
    private void submit() {
        String name = product_name.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "请输入商品名称");
            return;
        }
        if (mItem == null && mCategoryId == -1) {
            ToastUtil.showToast(mContext, "请选择商品类目");
            return;
        }
        if (mPriceItem == null) {
            ToastUtil.showToast(mContext, "请设置价格和库存");
            return;
        }
        if (mBaseMessage == null) {
            ToastUtil.showToast(mContext, "请先完善店铺基本信息");
            return;
        }
        // The endpoint follows the mode: add when mItem is null, update otherwise.
        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url(mItem == null ? HttpConstant.ADD_SHOP_COMMODITY : HttpConstant.UPDATE_SHOP_COMMODITY)
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mBaseMessage.getId())
                .addEntityParameter("name", name)
                .addEntityParameter("price", mPriceItem.getPrice())
                .addEntityParameter("stockNum", mPriceItem.getStockNum())
                .addEntityParameter("introduce", product_introduce.getText().toString().trim());
        // New products always send freight, defaulting to type 0 and 0.0; edits send it only after
        // the freight page has returned.
        if (mItem == null || mFreightSet) {
            entity = entity.addEntityParameter("freightType", mFreightType);
            entity = entity.addEntityParameter("freight", mFreight);
        }
        if (mItem != null) {
            // The id tells the update endpoint which product to change.
            entity = entity.addEntityParameter("id", mItem.getId());
        }
        // The optional fields below are added only when set, so an edit leaves out anything the
        // user did not pick again.
        if (mCategoryId != -1) {
            entity = entity.addEntityParameter("commodityTypeId", mCategoryId);
        }
        if (mShopCategoryId != -1) {
            entity = entity.addEntityParameter("shopCommodityTypeId", mShopCategoryId);
        }
        if (mSpeIds != null) {
            entity = entity.addEntityParameter("speIds", mSpeIds);
            entity = entity.addEntityParameter("speName", mSpeNames);
        }
        if (mPriceItem.getOldPrice() != null) {
            entity = entity.addEntityParameter("oldPrice", mPriceItem.getOldPrice());
        }
        if (mPriceItem.getUnitId() != null) {
            entity = entity.addEntityParameter("unitId", mPriceItem.getUnitId());
        }
        if (mPriceItem.getCountryId() != null) {
            entity = entity.addEntityParameter("countryId", mPriceItem.getCountryId());
        }
        // An import duty of zero or less is not sent.
        if (mPriceItem.getImportDuty() > 0) {
            entity = entity.addEntityParameter("importDuty", mPriceItem.getImportDuty());
        }
        entity.transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, mItem == null ? "发布成功，等待审核" : "修改成功");
                            Intent intent = new Intent();
                            // The caller receives RESULT_OK with "success" set to "0".
                            intent.putExtra("success", "0");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }
}
