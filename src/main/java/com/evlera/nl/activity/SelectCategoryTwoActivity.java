/*
 * Lets the user choose a shop's goods category in two levels and hands the chosen child back to
 * the caller. initData reads the shop record from the data keeper and posts its id to the category
 * service. A reply with code "0" fills the left list, and tapping a top-level row highlights it
 * and fills the right list with that row's children. Tapping a child puts its name and id into the
 * result and finishes. The adapters reach the activity through the SelectShopGoodTypeInterface
 * callbacks.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SelectShopGoodChildAdapter;
import com.evlera.nl.adapter.SelectShopGoodTypeAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.QueryShopGoodType;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.inter.SelectShopGoodTypeInterface;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.List;

/**
 * 二级联动-选择所属类目
 */
public class SelectCategoryTwoActivity extends BaseActivity implements
        View.OnClickListener, SelectShopGoodTypeInterface {

    @Bind(R.id.text_title)
    TextView text_title = null;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left = null;
    @Bind(R.id.one_list)
    ListView one_list = null;
    @Bind(R.id.two_list)
    ListView two_list = null;

    private Handler mHandler = null;
    private QUMITipDialog mDialog = null;

    private QueryShop.ResultBean mBaseMessage = null;
    private QueryShopGoodType mShopGoodTypeBean = null;

    private SelectShopGoodTypeAdapter mLeftAdapter = null;
    private SelectShopGoodChildAdapter mRightAdapter = null;

    public static final int RESULT_SHOP_GOOD_TYPE = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_category_two;
    }

    @Override
    protected void initWidget() {
        text_title.setText("类目选择");
    }

    @Override
    protected void initData() {
        // Both lists start hidden and are shown only when data arrives, so a missing shop, a
        // failed request or an empty reply leaves them hidden.
        one_list.setVisibility(View.GONE);
        two_list.setVisibility(View.GONE);

        // The shop record must have been stored under "BaseMessageBean" before this screen opens;
        // getShopGoodsType checks it for null before reading its id.
        mBaseMessage = (QueryShop.ResultBean) getDataKeeper().get("BaseMessageBean");

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    default:
                        break;
                }
            }
        };

        // This is called last so that mBaseMessage is already set when the request reads its id.
        getShopGoodsType();
    }

    /**
     * 通过店铺ID，获取该店铺配置的商品类目
     */
    private void getShopGoodsType() {

        // Without a shop record there is no id to send, so no request is made.
        if (mBaseMessage == null) {
            ToastUtil.showToast(SelectCategoryTwoActivity.this, "店铺信息为空");
            return;
        }

        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.shop-service.example/nl_service/retailersService/queryShopCommodityType")
                .setQueue(true) // 加入请求队列
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mBaseMessage.getId())
                .transitionToRequest()
                .builder(QueryShopGoodType.class,
                        new OnIsRequestListener<QueryShopGoodType>() {

                            @Override
                            public void onNext(QueryShopGoodType t) {

                                // Only code "0" counts as success; any other code shows the
                                // server's message and keeps the lists hidden. Writing the literal
                                // first avoids a null-pointer failure on a null code.
                                if ("0".equals(t.getCode())) {
                                    mShopGoodTypeBean = t;
                                    processLeftListView();
                                } else {
                                    Toast.makeText(SelectCategoryTwoActivity.this,
                                            t.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                // Network or parsing failures land here and only show a toast with
                                // the exception message.
                                Toast.makeText(SelectCategoryTwoActivity.this,
                                        "异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }).requestRxNoHttp();
    }

    /**
     * 绑定ListView（一级）
     */
    private void processLeftListView() {

        // A missing or empty result is handled as "no categories configured yet", with a toast and
        // no adapter.
        if (mShopGoodTypeBean == null
                || mShopGoodTypeBean.getResult() == null
                || mShopGoodTypeBean.getResult().size() <= 0) {
            ToastUtil.showToast(this, "还未设置店铺类目 \n 可在类目设置中添加");
            return;
        }

        one_list.setVisibility(View.VISIBLE);
        two_list.setVisibility(View.GONE);

        List<QueryShopGoodType.ResultBean> beans = mShopGoodTypeBean.getResult();
        // Passing this as the callback makes a row tap call forSelectShopGoodType.
        mLeftAdapter = new SelectShopGoodTypeAdapter(SelectCategoryTwoActivity.this, beans, this);
        one_list.setAdapter(mLeftAdapter);
    }

    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                // No setResult happens on back, so a caller waiting for a result gets the default
                // canceled result.
                finish();
                break;

            default:
                break;
        }
    }

    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            // The dialog is built on first request and reused after that.
            mDialog = new QUMITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }

        return mDialog;
    }

    /**
     * 一级列表被点击
     */
    @Override
    public void forSelectShopGoodType(final QueryShopGoodType.ResultBean rb, final TextView textView) {
        // A null TextView skips both the highlighting and the loading of the right list.
        if (textView != null) {
            //设置选中后的样势
            for (int i = 0; i < one_list.getChildCount(); i++) {
                // getChildCount covers only the row views that currently exist, so this loop
                // recolours just those rows.
                View view = one_list.getChildAt(i);
                if (view instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) view;
                    TextView txt = (TextView) layout.findViewById(R.id.shopgood_name);
                    // Rows are matched by TextView identity, not by data. The matching row turns
                    // list_select and loads rb's children into the right list. Every other row
                    // reverts to t_1.
                    if (txt == textView) {
                        txt.setTextColor(getResources().getColor(R.color.list_select));
                        processRightListView(rb);
                    } else {
                        txt.setTextColor(getResources().getColor(R.color.t_1));
                    }
                    layout.invalidate();
                }
            }
            // This colours the tapped view even when it was not found among the child rows.
            textView.setTextColor(getResources().getColor(R.color.list_select));
        }
    }

    /**
     * 处理右侧列表
     *
     * @param items
     */
    private void processRightListView(QueryShopGoodType.ResultBean items) {

        List<QueryShopGoodType.ResultBean.Childrens> beans = items.getChilds();
        // Each top-level tap builds a new adapter, so the right list shows only the latest
        // parent's children.
        mRightAdapter = new SelectShopGoodChildAdapter(this, beans, this);
        two_list.setAdapter(mRightAdapter);

        one_list.setVisibility(View.VISIBLE);
        // The right list becomes visible only after a parent has been chosen.
        two_list.setVisibility(View.VISIBLE);
    }

    /**
     * 二级列表被点击 选择子类目成功
     */
    @Override
    public void forSelectShopGoodChild(final QueryShopGoodType.ResultBean.Childrens childrens) {
        // The child's name and int id return under the extras "name" and "id" together with
        // RESULT_OK.
        String name = childrens.getName();
        int id = childrens.getId();

        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("id", id);

        setResult(RESULT_OK, intent);
        finish();
    }
}
