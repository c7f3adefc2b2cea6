/*
 * Shows a shop's two-level commodity categories in a list and lets the user add a first-level
 * category, or a second-level one under a tapped parent. initData takes the shop bean from the
 * data keeper, builds the adapter over mItems (parents) and mTempItems (parent to children), then
 * fetches the categories, which fillListViewData converts into those two structures. Adding runs
 * from the tv_set click or the adapter's forTypeSelect callback into showInputDialog, which
 * validates the name and calls processAddShopGoodOneType. On success that method appends locally
 * and posts message 0, whose handler resets the dialog and refreshes the adapter. The adapter
 * holds these same list and map instances, so they are changed in place rather than reassigned.
 */
package com.evlera.nl.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.AddShopGoodTypeAdater;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AddShopGoodType;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.QueryShopGoodType;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.InputDialog;
import com.evlera.nl.inter.AddShopGoodTypeInterface;
import com.evlera.nl.widget.dialog.QUMITipDialog;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类目设置
 */
public class CategorySetActivity extends BaseActivity implements View.OnClickListener, AddShopGoodTypeInterface {
    /**
     * These values are passed as the type argument to showInputDialog and
     * processAddShopGoodOneType: level 1 sends parentId "0", level 2 sends the chosen parent's id.
     */
    private static final int SHOP_GOOD_ONE_TYPE = 1; // 商品 一级类目
    private static final int SHOP_GOOD_TWO_TYPE = 2; // 商品 二级类目
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.tv_set)
    TextView tv_set;
    @Bind(R.id.category_listview)
    ListView category_listview;
    private QUMITipDialog mDialog = null;
    /**
     * Its getId is sent as shopId in both the query and the add request, so it must be set in
     * initData before any request starts.
     */
    private QueryShop.ResultBean mBaseMessage = null;
    private List<AddShopGoodType> mItems = new ArrayList<>();
    /**
     * Each first-level item is a key whose value is its children; the keys are the same objects
     * placed in mItems, and a second-level add finds its list only when the parent passed in
     * matches a key.
     */
    private Map<AddShopGoodType, List<AddShopGoodType>> mTempItems = new HashMap<>();
    private AddShopGoodTypeAdater mAdapter = null;
    private Handler mHandler = null;
    /**
     * Created once and reused for both levels; each showInputDialog call replaces its hint and
     * listener.
     */
    private InputDialog inputDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_category_set;
    }

    @Override
    protected void initWidget() {
        text_title.setText("分类设置");
    }

    @Override
    protected void initData() {
        // The cast assumes the value stored under this key is a QueryShop.ResultBean.
        mBaseMessage = (QueryShop.ResultBean)getDataKeeper().get("BaseMessageBean");
        // Built in initData, so the handler runs on the thread that called initData; the add
        // callback posts to it instead of touching the adapter directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 0 is the only case handled; it is sent after a successful add.
                    case 0:
                        if (inputDialog != null) {
                            inputDialog.setContentMessage(null);
                        }
                        mAdapter.notifyDataSetChanged();
                    break;
                    default:
                    break;
                }
            }
        };
        // The activity is passed twice, as context and as the AddShopGoodTypeInterface whose
        // forTypeSelect opens the second-level dialog.
        mAdapter = new AddShopGoodTypeAdater(this, mItems, mTempItems, this);
        category_listview.setAdapter(mAdapter);
        // The fetch starts after the adapter is attached, so fillListViewData's notify reaches the
        // list.
        getCategoryData();
    }
    @OnClick({R.id.button_title_left, R.id.tv_set})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
            break;
            case R.id.tv_set:
                showInputDialog(SHOP_GOOD_ONE_TYPE, null); // 默认是指一级目录
            break;
            default:
            break;
        }
    }
    // 获取此店铺的分类信息
    private void getCategoryData() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.shop-api.example/nl_service/retailersService/queryShopCommodityType")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mBaseMessage.getId())
                .transitionToRequest()
                .builder(QueryShopGoodType.class, new OnIsRequestListener<QueryShopGoodType>() {
                    @Override
                    public void onNext(QueryShopGoodType response) {
                        // Code "0" means success; a success with a null or empty result only shows
                        // a toast and leaves the list empty.
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                fillListViewData(response.getResult());
                            } else {
                                ToastUtil.showToast(mContext, "店铺未设置商品分类信息");
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.showToast(CategorySetActivity.this, t.getMessage());
                    }
                }).requestRxNoHttp();
    }
    // 将数据填充到ListView中
    private void fillListViewData(List<QueryShopGoodType.ResultBean> items) {
        // Only entries with parentId 0 become rows; their children come from getChilds. For
        // example, {id 5, parentId 0, childs [{id 9}]} adds item 5 to mItems and maps it to [item
        // 9 with parentId 5]. Items are appended to whatever mItems already holds.
        for (QueryShopGoodType.ResultBean i : items) {
            if (i.getParentId() == 0) { // 此项为一级目录
                AddShopGoodType item = new AddShopGoodType();
                item.setParentId(i.getParentId());
                item.setId(i.getId());
                item.setName(i.getName());
                mItems.add(item);
                List<AddShopGoodType> childrens = new ArrayList<AddShopGoodType>();
                mTempItems.put(item, childrens);
                // getChilds is iterated directly, so each first-level entry needs a list, even an
                // empty one.
                for (QueryShopGoodType.ResultBean.Childrens c : i.getChilds()) {
                    AddShopGoodType item2 = new AddShopGoodType();
                    // The child's parentId is copied from the enclosing entry's id, not read from
                    // the child data.
                    item2.setParentId(i.getId());
                    item2.setId(c.getId());
                    item2.setName(c.getName());
                    childrens.add(item2);
                }
            }
        }
        // The adapter is notified once, after all rows and children are added.
        mAdapter.notifyDataSetChanged();
    }
    private void processAddShopGoodOneType(final String name, final int type, final AddShopGoodType goodType) {
        // A second-level add needs a parent; without one the request is never sent.
        if (type == SHOP_GOOD_TWO_TYPE && goodType == null) {
            ToastUtil.showToast(CategorySetActivity.this, "父类目不能为空");
            return;
        }
        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.shop-api.example/nl_service/retailersService/addShopCommodityType")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("shopId", mBaseMessage.getId())
                .addEntityParameter("name", name);
        // parentId is the parent's id for level 2 and the string "0" for level 1.
        if (type == SHOP_GOOD_TWO_TYPE) {
            entity.addEntityParameter("parentId", goodType.getId());
        } else {
            entity.addEntityParameter("parentId", "0");
        }
        entity.transitionToRequest().builder(QueryShopGoodType.class, new OnIsRequestListener<QueryShopGoodType>() {
            @Override
            public void onNext(QueryShopGoodType response) {
                // The first entry of the result is read as the newly created category, so a
                // success is expected to carry at least one entry.
                if ("0".equals(response.getCode())) {
                    if (type == SHOP_GOOD_ONE_TYPE) {
                        AddShopGoodType at = new AddShopGoodType();
                        at.setId(response.getResult().get(0).getId());
                        at.setName(response.getResult().get(0).getName());
                        at.setParentId(response.getResult().get(0).getParentId());
                        mItems.add(at);
                        // A new first-level item gets an empty child list at once, so a later
                        // second-level add under it finds a list.
                        mTempItems.put(at, new ArrayList<AddShopGoodType>());
                    } else {
                        // If the parent is not a key in the map, get returns null and no child is
                        // added locally, although the server already accepted it.
                        List<AddShopGoodType> suns = mTempItems.get(goodType);
                        if (suns != null) {
                            AddShopGoodType ag = new AddShopGoodType();
                            ag.setParentId(response.getResult().get(0).getParentId());
                            ag.setName(response.getResult().get(0).getName());
                            ag.setId(response.getResult().get(0).getId());
                            suns.add(ag);
                        }
                    }
                    // The refresh goes through the handler, which also resets the dialog content.
                    mHandler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(CategorySetActivity.this,response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable t) {
                Toast.makeText(CategorySetActivity.this,"异常:" + t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }).requestRxNoHttp();
    }
    // 第一、二类目的输入框
    private void showInputDialog(final int type, final AddShopGoodType goodType) {
        // The dialog is created lazily once; since the listener is replaced below, a click acts on
        // the type and goodType of the most recent call.
        if (inputDialog == null) {
            inputDialog = new InputDialog(mContext);
        }
        if (type == SHOP_GOOD_ONE_TYPE) {
            inputDialog.setContentHintMessage("请输入第一级类目名称");
        } else {
            inputDialog.setContentHintMessage("请输入第二级类目名称");
        }
        inputDialog.setButtonListener(new InputDialog.OnButtonListener() {
            @Override
            public void onRightButtonClick(InputDialog dialog) {
                // The dialog closes before validation, so after a rejected name the user has to
                // open it again.
                dialog.cancel();
                if (type == SHOP_GOOD_ONE_TYPE) {
                    String name = dialog.getContent();
                    // The trimmed name must be 1 to 30 characters: "  shoes  " becomes "shoes" (5)
                    // and is sent, while only spaces or 31 characters after trimming show a toast
                    // and stop.
                    if (name == null || name.trim().length() <= 0) {
                        ToastUtil.showToast(CategorySetActivity.this, "一级目录名称不能为空");
                        return;
                    } else if (name.trim().length() > 30) {
                        ToastUtil.showToast(CategorySetActivity.this, "一级目录名称长度不能超过30");
                        return;
                    }
                    name = name.trim();
                    processAddShopGoodOneType(name, SHOP_GOOD_ONE_TYPE, null);
                } else {
                    String name = dialog.getContent();
                    if (name == null || name.trim().length() <= 0) {
                        ToastUtil.showToast(CategorySetActivity.this, "二级目录名称不能为空");
                        return;
                    } else if (name.trim().length() > 30) {
                        ToastUtil.showToast(CategorySetActivity.this, "二级目录名称长度不能超过30");
                        return;
                    }
                    name = name.trim();
                    processAddShopGoodOneType(name, SHOP_GOOD_TWO_TYPE, goodType);
                }
                // Reached only for a valid name, because both rejection branches return first.
                Logger.e("content"+dialog.getContent());
            }
        });
        inputDialog.show();
    }
    /**
     * Builds a single tip dialog lazily, with icon type 1, and returns that same instance on every
     * later call.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
        }
        return mDialog;
    }

    /**
     * The adapter calls this with the tapped first-level item, which becomes the parent for the
     * second-level add.
     */
    @Override
    public void forTypeSelect(AddShopGoodType goodType) {
        showInputDialog(SHOP_GOOD_TWO_TYPE, goodType);
    }
}
