/*
 * Lets a shop pick product specifications from a grid and return them to the caller. initData
 * reads the shop record from getDataKeeper, creates a Handler and requests the shop's full spec
 * list. A successful response stores the list and posts message 0, so the grid adapter is rebuilt
 * on the Handler's thread. The adapter gets this activity as its selection callback, and
 * selectShopGoodGuiGe keeps mUsedItems free of duplicate ids. The custom button posts a typed name
 * as a new spec and then refetches the list, while save joins the chosen ids and names into the
 * result intent.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.ShopGoodGuiGeAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AddShopCommoditySpe;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.QueryShopCommoditySpe;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.InputDialog;
import com.evlera.nl.inter.SelectShopGoodGuiGeInterface;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductStandardActivity extends BaseActivity implements View.OnClickListener, SelectShopGoodGuiGeInterface {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.guige_gridview)
    GridView guige_gridview;

    private InputDialog inputDialog;

    private Handler mHandler = null;
    private QUMITipDialog mDialog = null;
    /**
     * Shop record whose id both requests send as shopId; it must be loaded before searchWholeGuiGe
     * runs.
     */
    private QueryShop.ResultBean mBaseMessage = null;
    private List<QueryShopCommoditySpe.ResultBean> mItems = null;
    private ShopGoodGuiGeAdapter mAdapter = null;
    /**
     * Specs chosen so far, matched by id; list refreshes never clear it, so earlier choices
     * survive a re-fetch.
     */
    private List<QueryShopCommoditySpe.ResultBean> mUsedItems = new ArrayList<>();

    public static final int SHOP_GOOD_GUIGE_SELECT = 0x07;

    @Override
    protected int getContentView() {

        return R.layout.activity_product_standard;
    }

    @Override
    protected void initWidget() {
        text_title.setText("商品规格");
    }

    @Override
    protected void initData() {
        mBaseMessage = (QueryShop.ResultBean) getDataKeeper().get("BaseMessageBean");

        // Created before searchWholeGuiGe so the response callback finds it set; with no Looper
        // argument it posts to the thread running initData.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        showGuiGeGridView();
                        break;
                }
            }
        };

        searchWholeGuiGe();
    }

    /**
     * Builds a new adapter over the current mItems on every refresh instead of updating the old
     * one.
     */
    private void showGuiGeGridView() {
        mAdapter = new ShopGoodGuiGeAdapter(this, mItems, this);
        guige_gridview.setAdapter(mAdapter);
    }

    @OnClick({R.id.button_title_left, R.id.custom, R.id.save})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.custom:
                showInputDialog();
                break;
            case R.id.save:
                // Example: chosen ids 3 and 5 named A and B give ids "3,5" and names "A、B",
                // because each loop pass appends one separator and the substring drops the last
                // one.
                if (mUsedItems.size() > 0) {
                    String ids = "";
                    String names = "";

                    for (QueryShopCommoditySpe.ResultBean mUsedItem : mUsedItems) {
                        ids += mUsedItem.getId() + ",";
                        names += mUsedItem.getName() + "、";
                    }

                    if (ids.length() > 0) {
                        ids = ids.substring(0, ids.length() - 1);
                    }

                    if (names.length() > 0) {
                        names = names.substring(0, names.length() - 1);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("ids", ids);
                    intent.putExtra("names", names);

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // An empty selection keeps the screen open and sets no result.
                    ToastUtil.showToast(this, "请选择商品规格，或自定义创建");
                }
                break;
        }
    }

    /**
     * On code "0" the whole list is fetched again so the new spec appears in the grid; any other
     * code shows the server's message.
     */
    private void processAddGuiGe(final String guige) {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.shop-service.example/nl_service/retailersService/addShopCommoditySpe").setQueue(true).requestJsonObjectEntity().addEntityParameter("shopId", mBaseMessage.getId()).addEntityParameter("name",
                guige).transitionToRequest().builder(AddShopCommoditySpe.class, new OnIsRequestListener<AddShopCommoditySpe>() {
            @Override
            public void onNext(AddShopCommoditySpe addShopCommoditySpe) {
                if ("0".equals(addShopCommoditySpe.getCode())) {
                    searchWholeGuiGe();
                } else {
                    ToastUtil.showToast(ProductStandardActivity.this, addShopCommoditySpe.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(ProductStandardActivity.this, throwable.getMessage());
            }
        }).requestRxNoHttp();
    }

    private void searchWholeGuiGe() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.shop-service.example/nl_service/retailersService/queryShopCommoditySpe").setQueue(true).requestJsonObjectEntity().addEntityParameter("shopId", mBaseMessage.getId()).transitionToRequest().builder(QueryShopCommoditySpe
                .class, new OnIsRequestListener<QueryShopCommoditySpe>() {
            @Override
            public void onNext(QueryShopCommoditySpe queryShopCommoditySpe) {
                if ("0".equals(queryShopCommoditySpe.getCode())) {
                    // A null or empty result leaves mItems and the grid as they were.
                    if (queryShopCommoditySpe.getResult() != null && queryShopCommoditySpe.getResult().size() > 0) {
                        mItems = queryShopCommoditySpe.getResult();
                        mHandler.sendEmptyMessage(0);
                    }
                } else {
                    ToastUtil.showToast(ProductStandardActivity.this, queryShopCommoditySpe.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(ProductStandardActivity.this, throwable.getMessage());
            }
        }).requestRxNoHttp();
    }

    private void showInputDialog() {
        inputDialog = new InputDialog(mContext);

        inputDialog.setButtonListener(new InputDialog.OnButtonListener() {
            @Override
            public void onRightButtonClick(InputDialog inputDialog) {
                // The dialog closes before validation, so a rejected name means opening the dialog
                // again.
                inputDialog.cancel();

                String guiGe = inputDialog.getContent();
                if (guiGe != null && guiGe.trim().length() > 0) {

                    // Emptiness is checked on the trimmed text but the limit on the raw text,
                    // which is also what gets sent: " ab " passes as four characters.
                    if (guiGe.length() > 30) {
                        ToastUtil.showToast(ProductStandardActivity.this, "规格名称长度为1-30位");
                    } else {
                        processAddGuiGe(guiGe);
                    }
                } else {
                    ToastUtil.showToast(ProductStandardActivity.this, "规格名称不能为空");
                }

            }
        });

        inputDialog.show();
    }

    /**
     * Creates the tip dialog once and returns the same instance on later calls.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
        }
        return mDialog;
    }

    @Override
    public void selectShopGoodGuiGe(QueryShopCommoditySpe.ResultBean resultBean, boolean isSelect) {
        QueryShopCommoditySpe.ResultBean dtemp = null;
        // Selecting an id already in the list returns early, so repeated ticks add nothing.
        if (isSelect) {
            for (QueryShopCommoditySpe.ResultBean mUsedItem : mUsedItems) {
                if (mUsedItem.getId() == resultBean.getId()) {
                    return;
                }
            }
            mUsedItems.add(resultBean);
        } else {
            // Removes the stored entry with the same id rather than resultBean itself, since the
            // list may hold a different object for that spec.
            for (QueryShopCommoditySpe.ResultBean mUsedItem : mUsedItems) {
                if (mUsedItem.getId() == resultBean.getId()) {
                    dtemp = mUsedItem;
                }
            }
            if (dtemp != null) {
                mUsedItems.remove(dtemp);
            }
        }
    }
}
