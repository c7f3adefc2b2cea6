/*
 * Shows the logged-in user's shopping cart as an expandable list whose groups (ResultBean) hold
 * cart lines (ShoppingCartBean), and lets the user select lines, change quantities, delete the
 * selected lines or send them to ConfirmOrderActivity. onResume empties mItems and requests page
 * 1; the response is merged into mItems by freshData, and calculate then totals the selected lines
 * into the bottom text views. Selection state lives on the beans themselves, and the adapter
 * reports checkbox and quantity changes back through checkGroup, checkChild, doIncrease and
 * doDecrease. onResume uses mAdapter, so initData must have run before it.
 */
package com.evlera.nl.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.activity.ConfirmOrderActivity;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.DeletShoppingCarGood;
import com.evlera.nl.bean.QueryShopCarNewBean;
import com.evlera.nl.bean.QueryShopCarNewBean.ResultBean;
import com.evlera.nl.bean.QueryShopCarNewBean.ResultBean.ShoppingCartBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.shopping.ShopcartExpandableListViewAdapter;
import com.evlera.nl.shopping.SuperExpandableListView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends BaseActivity implements View.OnClickListener, ShopcartExpandableListViewAdapter.CheckInterface, ShopcartExpandableListViewAdapter.ModifyCountInterface {
    //标志位，标志已进入编辑状态，默认未进入
    private boolean isEditState = false;
    //进度
    private LoadingDialog mDialog = null;
    /**
     * 所有商品数量
     */
    private int totalCount = 0;
    /**
     * 所有商品总价格
     */
    private String totoalStringPrice = "0.00";
    /**
     * Read from the data keeper under "user"; getShopCarData takes the user id from its first
     * result entry, so it must be set before any cart request.
     */
    private User mLoginUser = null;

    /**
     * Widgets
     */
    @Bind(R.id.one_whole) View one_whole;
    @Bind(R.id.two_whole) View two_whole;
    @Bind(R.id.refreshlayout_shop) MaterialRefreshLayout refreshlayout_shop;
    @Bind(R.id.exListView_whole) SuperExpandableListView exListView;// 可折叠的列表
    @Bind(R.id.all_chekbox_c) CheckBox cb_check_all;//全选
    @Bind(R.id.tv_total_price_c) TextView tv_total_price;//总价格
    @Bind(R.id.tv_delete_c) TextView tv_delete;//编辑状态下 的删除按钮
    @Bind(R.id.tv_go_to_pay_c) TextView tv_go_to_pay;//结算 /删除
    @Bind(R.id.tv_yunfei) TextView tv_yunfei;
    @Bind(R.id.tv_jinkoushui_show) TextView tv_jinkoushui;
    @Bind(R.id.title_left) ImageView title_left;
    @Bind(R.id.title_msg) TextView title_msg;
    @Bind(R.id.title_right) TextView title_right;
    @Bind(R.id.edit_linear) LinearLayout edit_linear;
    @Bind(R.id.submit_linear) LinearLayout submit_linear;

    /**
     * Handler
     */
    private Handler mHandler = null;
    /**
     * Data
     */
    private ArrayList<ResultBean> mItems = new ArrayList<>();
    /**
     * Created once in initData from mItems; mItems is mutated in place and never reassigned.
     */
    private ShopcartExpandableListViewAdapter mAdapter = null;
    //当前页数
    private int mCurrentPage = 1;
    //每页面条目数
    private int mPerPageNumber = 0;
    //条目总数
    private int mTotalElements = 0;
    //总页数
    private int mTotalPages = 0;
    @Override
    protected int getContentView() {
        return R.layout.fragment_shopcar;
    }

    @Override
    protected void initWidget() {
        // Used only to post delayed work; its message switch has no cases.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                }
            }
        };

        mLoginUser = (User) getDataKeeper().get("user");// 序列化对象
        refreshlayout_shop.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh only ends the animation after 800 ms and does not request data
                // again.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout_shop.finishRefreshing();
                    }
                }, 800);

            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Load-more advances the page and requests it after 800 ms; the spinner is stopped
                // by the request callbacks, not here.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage++;
                        getShopCarData();
                    }
                }, 800);

            }
        });
        // Load-more stays off until the first cart response, success or error, turns it on.
        refreshlayout_shop.setLoadMore(false);
    }

    @Override
    protected void initData() {
        exListView.setSliding(false);
        one_whole.setVisibility(View.GONE);
        // Both the cart area and the empty view stay hidden until a response decides which one to
        // show.
        two_whole.setVisibility(View.GONE);

        mItems.clear();
        mCurrentPage = 1;

        mAdapter = new ShopcartExpandableListViewAdapter(mContext,mItems);
        mAdapter.setCheckInterface(this);// 关键步骤1,设置复选框的接口
        mAdapter.setModifyCountInterface(this);// 关键步骤2,设置数量增减的接口


        exListView.setAdapter(mAdapter);
        // Expands every group so that lines show without the user opening groups; freshData
        // repeats this after each merge.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }

        cb_check_all.setOnClickListener(this);// 全选的按钮
        tv_go_to_pay.setOnClickListener(this);// 结算

        // Starts with the pay button showing its checkout label.
        processEditGoods(false);// 非编辑状态

    }

    /**
     * 获得购物车 数据
     */
    private void getShopCarData() {
        // Posts a JSON body with userId and pageNum; the listener runs with the parsed
        // QueryShopCarNewBean or the error.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://shop.example/nl_service/userService/queryShoppingCart")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                .addEntityParameter("pageNum", mCurrentPage)
                .transitionToRequest()
                .builder(QueryShopCarNewBean.class, new OnIsRequestListener<QueryShopCarNewBean>() {
                    @Override
                    public void onNext(QueryShopCarNewBean response) {
                        // Code "0" means success; any other code is only logged and leaves the
                        // list unchanged.
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                if (response.getPage() != null) {
                                    // The server's page number replaces mCurrentPage, so the next
                                    // load-more increments from what the server reported.
                                    mCurrentPage = response.getPage().getNumber();//当前页数
                                    mPerPageNumber = response.getPage().getSize();//每页面条目数
                                    mTotalElements = response.getPage().getTotalElements();//条目总数
                                    mTotalPages = response.getPage().getTotalPages();//总页数
                                }
                                one_whole.setVisibility(View.VISIBLE);
                                two_whole.setVisibility(View.GONE);
                                freshData(response.getResult());
                            } else {
                                // An empty result on page 1 clears the list and shows the empty
                                // view; on later pages it leaves the loaded items as they are.
                                if (mCurrentPage == 1) {
                                    mItems.clear();
                                    one_whole.setVisibility(View.GONE);
                                    two_whole.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            Log.e("TAG", "查询购物车:" + response.getMsg());
                        }
                        // Both callbacks enable load-more and stop both spinners, so neither stays
                        // running after a response.
                        refreshlayout_shop.setLoadMore(true);
                        refreshlayout_shop.finishRefreshing();
                        refreshlayout_shop.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "查询购物车:" + e.getMessage());
                        refreshlayout_shop.setLoadMore(true);
                        refreshlayout_shop.finishRefreshing();
                        refreshlayout_shop.finishRefreshLoadMore();
                    }
                })
                .requestRxNoHttp();

    }

    /**
     * Merges a page of groups into mItems, matching groups and lines by getId. Example: local
     * A(a1,a2) and B(b1), page-1 response A(a1): B is dropped as missing, a2 is dropped from A, a1
     * is found on both sides so nothing is appended, leaving A(a1).
     */
    private void freshData(List<ResultBean> items) {
        // After onResume clears mItems, the first page always takes this branch and is appended
        // unchanged.
        if (mItems.size() <= 0) {
            mItems.addAll(items);
        } else {
            //第一页处理 逻辑
            if (mCurrentPage == 1) {
                // Missing groups are checked only when the local list is longer than the response.
                if(mItems.size()>items.size()){//有删除操作
                    List<ResultBean> deleteParents = new ArrayList<>();
                    for (ResultBean bean : mItems) {
                        boolean hadParent = false;
                        for (ResultBean inner : items) {
                            if (bean.getId() == inner.getId()) {
                                hadParent = true;
                            }
                        }
                        if (!hadParent) {
                            deleteParents.add(bean);
                        }
                    }
                    // Removal is deferred until after the loop so mItems is not modified while it
                    // is being iterated.
                    mItems.removeAll(deleteParents);
                }

                List<ResultBean> deleteParents = new ArrayList<>();
                for (ResultBean bean : mItems) {
                    for (ResultBean inner : items) {
                        if (bean.getId() == inner.getId()) {
                            List<ResultBean.ShoppingCartBean> beanChildens = bean.getShoppingCart();
                            List<ResultBean.ShoppingCartBean> innerChildens = inner.getShoppingCart();
                            // Lines missing from the server copy are checked only when the local
                            // group has more lines than the server's group.
                            if(beanChildens.size()>innerChildens.size()){//有删除操作
                                List<ShoppingCartBean> deleteChildens = new ArrayList<ShoppingCartBean>();
                                for (ShoppingCartBean beanChild : beanChildens) {
                                    boolean hadChild = false;
                                    for (ShoppingCartBean innerChild : innerChildens) {
                                        if (beanChild.getId() == innerChild.getId()) {
                                            hadChild = true;
                                        }
                                    }
                                    if (!hadChild) {
                                        deleteChildens.add(beanChild);
                                    }

                                }
                                if (deleteChildens.size() > 0) {
                                    beanChildens.removeAll(deleteChildens);
                                }
                            }

                            // A group left with no lines is queued for removal after the loop.
                            if (bean.getShoppingCart().size() <= 0) {
                                deleteParents.add(bean);
                            }
                        }
                    }
                }

                if (deleteParents.size() > 0) {
                    mItems.removeAll(deleteParents);
                }
            }


            List<ResultBean> add = new ArrayList<>();
            for (ResultBean bean : mItems) {
                for (ResultBean inner : items) {
                    if (inner.getId() == bean.getId()) {
                        // A local group with no line list adopts the server's list as it is.
                        if (bean.getShoppingCart() == null) {
                            bean.setShoppingCart(inner.getShoppingCart());
                        } else {
                            if (inner.getShoppingCart() != null) {
                                List<ResultBean.ShoppingCartBean> errorChilds = new ArrayList<>();
                                for (ResultBean.ShoppingCartBean child : bean.getShoppingCart()) {
                                    for (ResultBean.ShoppingCartBean innerChild : inner.getShoppingCart()) {
                                        if (innerChild.getId() == child.getId()) {
                                            if (!errorChilds.contains(innerChild)) {
                                                errorChilds.add(innerChild);
                                            }
                                        }
                                    }
                                }
                                // Lines already present locally are removed from the response's
                                // own list, so only new lines are appended; this changes the items
                                // argument.
                                inner.getShoppingCart().removeAll(errorChilds);
                                if (inner.getShoppingCart().size() > 0) {
                                    bean.getShoppingCart().addAll(inner.getShoppingCart());
                                }
                            }
                        }
                    }
                }

            }
            // 添加新的
            for (ResultBean inner : items) {
                boolean hadParent = false;
                for (ResultBean bean : mItems) {
                    if (inner.getId() == bean.getId()) {
                        hadParent = true;
                    }
                }
                // Groups not yet in mItems are queued once each and appended after the loop.
                if (!hadParent && !add.contains(inner)) {
                    add.add(inner);
                }
            }
            mItems.addAll(add);
        }

        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }
        mAdapter.notifyDataSetChanged();
        // Totals are recomputed 500 ms after the list refresh, so the bottom text views show the
        // previous totals until then.
        exListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                calculate();
            }
        }, 500);

    }

    /**
     * Sets isEditState and switches the pay button's label between its delete and checkout
     * wording; initData calls it with false.
     */
    public void processEditGoods(boolean isEdit) {
        isEditState = isEdit;
        if (isEdit) {
            tv_go_to_pay.setText("删除" );
        } else {
            tv_go_to_pay.setText("结算");
        }
    }

    @Override
    public void onResume() {
        // Clearing and notifying before the request removes stale rows, and resetting to page 1
        // makes freshData append the fresh data.
        mItems.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 1;
        //查询购物车
        getShopCarData();
        // Unchecked because the reloaded beans bring their own selection state.
        cb_check_all.setChecked(false);
        super.onResume();
    }

    @OnClick({R.id.all_chekbox_c, R.id.tv_go_to_pay_c, R.id.tv_delete_c, R.id.title_left,R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                // Toggles between the checkout bar and the edit bar; the title label names the
                // mode the next tap switches to.
                if (submit_linear.getVisibility() == View.VISIBLE) {
                    title_right.setText("完成");
                    submit_linear.setVisibility(View.GONE);
                    edit_linear.setVisibility(View.VISIBLE);
                } else {
                    title_right.setText("编辑");
                    submit_linear.setVisibility(View.VISIBLE);
                    edit_linear.setVisibility(View.GONE);
                }
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.all_chekbox_c:// 全选
                doCheckAll();
                break;
            case R.id.tv_delete_c:// 删除
                // totalCount is the number of selected lines from the last calculate, so nothing
                // selected means nothing to remove.
                if (totalCount == 0) {
                    ToastUtil.showToast(mContext,"请选择要移除的商品");
                } else {
                    AlertDialog alert = new AlertDialog.Builder(mContext).create();
                    alert.setTitle("操作提示");
                    alert.setMessage("您确定要将这些商品从购物车中移除吗？");
                    alert.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Only the positive button deletes; the negative button's handler is empty, so
                    // that tap just closes the dialog.
                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            processDeletGoods();
                        }
                    });
                    alert.show();
                }
                break;
            case R.id.tv_go_to_pay_c:
                // Checkout needs at least one selected line, counted the same way.
                if (totalCount == 0) {
                    ToastUtil.showToast(mContext, "请选择要支付的商品");
                    return;
                }


                Intent intent = new Intent(mContext,
                        ConfirmOrderActivity.class);
                intent.putExtra("ordersource", 1); // 第几个界面进入的
                Bundle bundle = new Bundle();
                // Passes trimmed copies of the groups that hold only the selected lines, so the
                // cart list itself is not altered.
                bundle.putSerializable("buygoods", getCheckedGoods());// 选中的商品
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 选中的商品
     */
    private ArrayList<ResultBean> getCheckedGoods() {
        // Each group with at least one selected line is copied field by field into a new
        // ResultBean holding only those lines; the line beans are the same objects, not copies.
        // Groups with nothing selected are left out, and every group must have a non-null line
        // list.
        ArrayList<ResultBean> checkedItems = new ArrayList<>();
        for (ResultBean item : mItems) {
            List<ShoppingCartBean> checkedChilds = new ArrayList<>();
            List<ShoppingCartBean> childs = item.getShoppingCart();
            for (ShoppingCartBean child : childs) {
                if (child.isChoosed()) {
                    checkedChilds.add(child);
                }
            }
            if (checkedChilds.size() > 0) {
                ResultBean need = new ResultBean();
                need.setId(item.getId());
                need.setUserId(item.getUserId());
                need.setName(item.getName());
                need.setImg(item.getImg());
                need.setManCommodity(item.getManCommodity());
                need.setMenModel(item.getMenModel());
                need.setCommodityNum(item.getCommodityNum());
                need.setBuyerNum(item.getBuyerNum());
                need.setChoosed(item.isChoosed());
                need.setShoppingCart(checkedChilds);

                checkedItems.add(need);
            }
        }

        return checkedItems;
    }

    /**
     * 复选框接口
     *
     * @param groupPosition 组元素的位置
     * @param isChecked     组元素的选中与否
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        ResultBean item = mItems.get(groupPosition);
        List<ShoppingCartBean> childs = item.getShoppingCart();
        // Sets every line of the group to the group's new state; the master box then follows
        // isAllCheck, which looks only at group flags.
        if (childs != null) {
            for (ShoppingCartBean child : childs) {
                child.setChoosed(isChecked);
            }
        }

        if (isAllCheck())
            cb_check_all.setChecked(true);
        else
            cb_check_all.setChecked(false);
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The group becomes checked only if every line now matches isChecked. Example: checking
        // the last unchecked of three lines checks the group; unchecking one of three unchecks it.
        boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一种状态
        ResultBean item = mItems.get(groupPosition);
        List<ShoppingCartBean> childs = item.getShoppingCart();
        if (childs != null) {
            for (ShoppingCartBean child : childs) {
                if (child.isChoosed() != isChecked) {
                    allChildSameState = false;
                    break;
                }
            }
        }
        if (allChildSameState) {
            item.setChoosed(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
        } else {
            item.setChoosed(false);// 否则，组元素一律设置为未选中状态
        }

        if (isAllCheck())
            cb_check_all.setChecked(true);
        else
            cb_check_all.setChecked(false);
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View
            showCountView, boolean isChecked) {
        // Reads the line through the adapter, raises its quantity with no upper limit and writes
        // the new count straight into the shown view; the change stays local and no request is
        // sent.
        ShoppingCartBean child = (ShoppingCartBean) mAdapter.getChild(groupPosition, childPosition);
        int currentCount = child.getNum();
        currentCount++;
        child.setNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");

        mAdapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View
            showCountView, boolean isChecked) {
        ShoppingCartBean child = (ShoppingCartBean) mAdapter.getChild(groupPosition, childPosition);
        int currentCount = child.getNum();

        // A quantity of 1 is left as it is, so this path never lowers a count below 1.
        if (currentCount == 1)
            return;
        currentCount--;
        child.setNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");

        mAdapter.notifyDataSetChanged();
        calculate();
    }

    private void processDeletGoods() {
        // Every selected line in every group is collected for the delete request.
        List<ShoppingCartBean> removeChilds = new ArrayList<>();
        for (ResultBean parent : mItems) {
            List<ShoppingCartBean> childs = parent.getShoppingCart();
            for (ShoppingCartBean child : childs) {
                if (child.isChoosed()) {
                    removeChilds.add(child);
                }
            }
        }

        StringBuilder ids = new StringBuilder();
        for (ShoppingCartBean inner : removeChilds) {
            // Ids are joined with commas and the trailing comma is cut off, e.g. 5 and 9 give
            // "5,9".
            ids.append(inner.getId()+",");
        }

        if(ids.length()>0){
            ids.delete(ids.length()-1,ids.length());
        }

        // The lazily created loading dialog is shown here and dismissed in both callbacks.
        getLoadingDialog().show();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://shop.example/nl_service/userService/deleteShoppingCart")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", ids.toString())
                .transitionToRequest()
                .builder(DeletShoppingCarGood.class, new OnIsRequestListener<DeletShoppingCarGood>() {
                    @Override
                    public void onNext(DeletShoppingCarGood response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            // On success the same selection is removed locally instead of
                            // reloading the cart.
                            doDelete();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Removes whole groups whose own flag is set and selected lines from every group, collecting
     * first and removing afterwards so the lists are not changed while being iterated.
     */
    private void doDelete() {
        List<ResultBean> removeItems = new ArrayList<>();
        for (ResultBean parent : mItems) {
            if(parent.isChoosed()){
                removeItems.add(parent);
            }
            List<ShoppingCartBean> removeChilds = new ArrayList<>();
            List<ShoppingCartBean> childs = parent.getShoppingCart();
            for (ShoppingCartBean child : childs) {
                if (child.isChoosed()) {
                    removeChilds.add(child);
                }
            }

            childs.removeAll(removeChilds);

        }
        mItems.removeAll(removeItems);

        mAdapter.notifyDataSetChanged();
        calculate();

        // An emptied cart switches to the empty view and clears the master checkbox.
        if (mItems.size() <= 0) {
            one_whole.setVisibility(View.GONE);
            two_whole.setVisibility(View.VISIBLE);
            cb_check_all.setChecked(false);
        } else {
            one_whole.setVisibility(View.VISIBLE);
            two_whole.setVisibility(View.GONE);
        }
    }


    /**
     * 全选和反选
     */
    private void doCheckAll() {
        // Applies the master checkbox's state, already toggled by the tap, to every group and
        // line.
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setChoosed(cb_check_all.isChecked());
            List<ShoppingCartBean> childs = mItems.get(i).getShoppingCart();
            if (childs != null) {
                for (int j = 0; j < childs.size(); j++) {
                    childs.get(j).setChoosed(cb_check_all.isChecked());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 统计操作 <br>
     * 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * 3.给底部的textView进行数据填充
     */
    private void calculate() {
        // Counters are reset and the text defaults are "0.00", so with nothing selected every view
        // shows 0.00.
        totalCount = 0;
        float totalPrice = 0f;
        totoalStringPrice = "0.00";

        String yunfei = "0.00";
        float yunfei_num = 0f;

        String jinkouShui = "0.00";
        float jinkouShui_num = 0f;
        for (int i = 0; i < mItems.size(); i++) {
            ResultBean item = mItems.get(i);
            List<ShoppingCartBean> childs = item.getShoppingCart();

            // Every group must have a non-null line list here.
            for (ShoppingCartBean child : childs) {
                if (child.isChoosed()) {
                    // totalCount counts selected lines, not units; a line with quantity 3 adds 1.
                    totalCount++; // 商品种类数量统计
                    // Freight is added once per selected line and not multiplied by its quantity.
                    yunfei_num += child.getCommodity().getFreight();

                    // The running float sum is rounded half-up to two places and formatted with
                    // thousands grouping, e.g. 1234.5 becomes "1,234.50"; it is reformatted for
                    // each line and the last result stands.
                    BigDecimal yf = new BigDecimal(yunfei_num).setScale(2, BigDecimal.ROUND_HALF_UP);
                    NumberFormat nfOne = new java.text.DecimalFormat(",##0.00");
                    yunfei = nfOne.format(yf);

                    // The import duty figure is the sum of duty times quantity over the selected
                    // lines.
                    jinkouShui_num += child.getCommodity().getImportDuty() * child.getNum();
                    BigDecimal jks = new BigDecimal(jinkouShui_num).setScale(2, BigDecimal.ROUND_HALF_UP);
                    NumberFormat nfTwo = new java.text.DecimalFormat(",##0.00");
                    jinkouShui = nfTwo.format(jks);

                    // Line total is (price + duty) × quantity + freight. Example: price 10, duty
                    // 1, quantity 2, freight 5 give 27, so the views show 27.00 total, 5.00
                    // freight and 2.00 duty.
                    float wholePrice = (child.getCommodity().getPrice() + child.getCommodity().getImportDuty()) * child.getNum() + child.getCommodity().getFreight();
                    totalPrice += wholePrice;
                    BigDecimal b = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                    NumberFormat nfThree = new java.text.DecimalFormat(",##0.00");
                    totoalStringPrice = nfThree.format(b);
                }
            }
        }

        tv_total_price.setText("￥" + totoalStringPrice);// 设置总价
        tv_yunfei.setText("运费:￥" + yunfei);
        tv_jinkoushui.setText("￥" + jinkouShui);
    }

    /**
     * 判断购物车中所有商品是否全部划上
     */
    private boolean isAllCheck() {

        // Only group flags are checked; an empty mItems returns true.
        for (ResultBean item : mItems) {
            if (!item.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    private LoadingDialog getLoadingDialog() {
        // Created once on first use and reused for later delete requests.
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }
}
