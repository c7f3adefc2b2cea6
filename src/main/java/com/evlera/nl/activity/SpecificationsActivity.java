/*
 * Edits a two-level list of product specifications, where each parent name holds child values, and
 * posts the list to the server. initAll seeds the list from a SpecAddBean passed as "specCache",
 * or starts empty, and gives its result list to SpecAdapter. Each add, delete or edit then changes
 * that list and calls notifyDataSetChanged. Dialog input from showInputDialog feeds addParentSpec
 * or addSubSpec, and the adapter's callbacks feed Add, Edit and delete. Save flattens the list
 * with getSpecJson, posts it, and on success returns the server's SpecAddBean to the caller.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlera.nl.R;
import com.evlera.nl.adapter.SpecAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.SpecAddBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.InputDialog;
import com.yanzhenjie.nohttp.Logger;

import java.util.Iterator;
import java.util.List;

public class SpecificationsActivity extends BaseActivity implements View.OnClickListener, SpecAdapter.SpecOnClick {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.spec_recycler)
    RecyclerView spec_recycler;
    @Bind(R.id.save)
    Button save;
    /**
     * Created on first use and then reused; showInputDialog replaces its listener on every call,
     * so the type and parent name of the latest request are the ones acted on.
     */
    private InputDialog inputDialog;
    SpecAdapter mAdapter;
    SpecAddBean spec;

    /**
     * Read from the data keeper in initAll; its id is sent as shopId on save, so initAll must have
     * run before the save button is handled.
     */
    private QueryShop.ResultBean mBaseMessage = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_specifications;
    }

    @Override
    protected void initWidget() {
        initAll();
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.button_title_left,R.id.save,R.id.addSpec})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.save:
                // 保存并返回
                processAddGuiGe();
                break;
            case R.id.addSpec:
                showInputDialog(0, "");
                break;
            default:
                break;
        }

    }

    // ============================添加商品规格===============================
    private void processAddGuiGe() {
        // Posts shopId and the flattened spec JSON as a queued JSON entity; the outcome arrives in
        // onNext or onError below.
        RxNoHttpUtils.rxNoHttpRequest().post().url("http://shop.example/nl_service/retailersService/addShopCommoditySpe").setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("shopId", mBaseMessage.getId())
                .addEntityParameter("spe", getSpecJson())
                .transitionToRequest()
                .builder(SpecAddBean.class, new OnIsRequestListener<SpecAddBean>() {
                    @Override
                    public void onNext(SpecAddBean response) {
                        // Only code "0" counts as success: the whole response goes back under
                        // "specCache", the same key initAll reads its starting list from, and the
                        // screen closes with RESULT_OK.
                        if ("0".equals(response.getCode())) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("specCache", response);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();

                        } else {
                            ToastUtil.showToast(SpecificationsActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(SpecificationsActivity.this, e.getMessage());

                    }
                })
                .requestRxNoHttp();
    }

    private void showInputDialog(final int type, final String panName) {
        if (null == inputDialog) {
            inputDialog = new InputDialog(mContext);
        }
        // Type 0 asks for a parent title and any other type asks for a child value; both clear the
        // text left from the last use of the reused dialog.
        if (type == 0) {
            inputDialog.setContentMessage("");
            inputDialog.setContentHintMessage("请输入规格标题");
        } else {
            inputDialog.setContentMessage("");
            inputDialog.setContentHintMessage("请输入规格类型");
        }
        inputDialog.setButtonListener(new InputDialog.OnButtonListener() {
            @Override
            public void onRightButtonClick(InputDialog dialog) {
                // The dialog closes before validation, so a rejected entry only shows a toast and
                // the user must open the dialog again.
                dialog.cancel();
                //  添加规格   type=0   父规格,type=1  Add方法调用需要
                if (type == 0) {
                    String name = dialog.getContent();

                    // Input is trimmed and must be 1 to 30 characters: "  Size  " becomes "Size",
                    // while a blank entry or one of 31 characters is rejected with a toast.
                    if (name == null || name.trim().length() <= 0) {

                        ToastUtil.showToast(SpecificationsActivity.this, "规格名称不能为空");
                        return;
                    }
                    if (!(name.trim().length() <= 30)) {

                        ToastUtil.showToast(SpecificationsActivity.this, "规格名称长度不能超过30");
                        return;
                    }
                    name = name.trim();
                    addParentSpec(name);
                } else {
                    String name = dialog.getContent();

                    if (name == null || name.trim().length() <= 0) {
                        ToastUtil.showToast(SpecificationsActivity.this, "规格类型不能为空");
                        return;
                    }
                    if (!(name.trim().length() <= 30)) {

                        ToastUtil.showToast(SpecificationsActivity.this, "规格类型长度不能超过30");
                        return;
                    }
                    name = name.trim();
                    addSubSpec(panName, name);
                }

                // Reached only when validation passed; it logs the raw, untrimmed dialog text.
                Logger.e("content" + dialog.getContent());
            }
        });
        inputDialog.show();
    }

    public void initAll() {
        text_title.setText("商品规格");
        // 获取商铺信息
        mBaseMessage = (QueryShop.ResultBean) getDataKeeper().get("BaseMessageBean");

        // 获取Intent传递值
        spec = (SpecAddBean) getIntent().getSerializableExtra("specCache");
        // 判断是否为新添加规格
        if (spec == null) {
            spec = new SpecAddBean();
        } else {
            // 初始化时只有存在规格可以添加时显示
            save.setVisibility(View.VISIBLE);
        }

        spec_recycler.setFocusableInTouchMode(false);
        spec_recycler.requestFocus();
        spec_recycler.setNestedScrollingEnabled(false);
        spec_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        spec_recycler.setHasFixedSize(true);
        // The adapter is given spec.getResult(); the methods below change that list and call
        // notifyDataSetChanged to redraw it.
        mAdapter = new SpecAdapter(this, spec.getResult(), this);
        spec_recycler.setAdapter(mAdapter);

    }

    // =========================添加主规格==========================
    public void addParentSpec(String name) {
        // Matching is exact and case-sensitive after trimming the input, so "Red" and "red" count
        // as different parents.
        for (int i = 0; i < spec.getResult().size(); i++) {
            // 去掉空格
            if (spec.getResult().get(i).getName().equals(name.trim())) {
                ToastUtil.showToast(SpecificationsActivity.this, "规格已添加过");
                return;
            }
        }

        SpecAddBean.ResultBean specBean = new SpecAddBean.ResultBean();
        specBean.setName(name.trim());
        // 初始化添加自定义
        SpecAddBean.ResultBean.ChildsBean childsBean = new SpecAddBean.ResultBean.ChildsBean();
        childsBean.setName("自定义");
        specBean.getChilds().add(childsBean);

        spec.getResult().add(specBean);
        mAdapter.notifyDataSetChanged();
        // Size 1 means this add turned an empty list non-empty, which is the case where save has
        // to be shown.
        if (spec.getResult().size() == 1) {
            save.setVisibility(View.VISIBLE);
        }

    }

    // ==================添加子规格===========================
    public void addSubSpec(String parentName, String name) {
        SpecAddBean.ResultBean specBean = null;
        // Takes the first parent whose name equals the trimmed parentName; child names are then
        // compared exactly against the trimmed new name.
        for (int i = 0; i < spec.getResult().size(); i++) {
            // 去掉空格
            if (spec.getResult().get(i).getName().equals(parentName.trim())) {
                specBean = spec.getResult().get(i);
                break;
            }
        }
        if (specBean != null) {
            for (int j = 0; j < specBean.getChilds().size(); j++) {
                // 去掉空格
                if (name.trim().equals(specBean.getChilds().get(j).getName())) {
                    ToastUtil.showToast(SpecificationsActivity.this, "规格已添加过");
                    return;
                }
            }
            SpecAddBean.ResultBean.ChildsBean childsBean = new SpecAddBean.ResultBean.ChildsBean();
            childsBean.setName(name);

            // Index 0 puts the newest child first: adding Blue to [Red, 自定义] gives [Blue, Red,
            // 自定义].
            specBean.getChilds().add(0, childsBean);

        } else {
            ToastUtil.showToast(SpecificationsActivity.this, "未找到父规格");
        }

        // Runs even when no parent matched, in which case it only redraws unchanged data.
        mAdapter.notifyDataSetChanged();
    }

    // =================删除主规格=========================
    public void deleteParentSpec(String name) {
        // Removes only the first parent with the trimmed name and breaks at once, so the loop does
        // not continue over the shifted list.
        for (int i = 0; i < spec.getResult().size(); i++) {
            if (spec.getResult().get(i).getName().equals(name.trim())) {
                spec.getResult().remove(spec.getResult().get(i));
                break;
            }
        }
        // Hides save once no parents remain, the counterpart of addParentSpec showing it at size
        // 1.
        if (spec.getResult().size() == 0) {
            save.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void deleteSubSpec(String parentName, String name) {

        // Unlike the methods above, parentName and name are not trimmed here. Within the first
        // matching parent, every child with that name is removed through the iterator, which
        // avoids a ConcurrentModificationException from removing during iteration.
        for (SpecAddBean.ResultBean bean : spec.getResult()) {
            if (bean.getName().equals(parentName)) {
                Iterator<SpecAddBean.ResultBean.ChildsBean> iterator = bean.getChilds().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getName().equals(name)) {
                        iterator.remove();
                    }
                }
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    // =================转成Json============================
    public String getSpecJson() {
        JSONArray jarray = new JSONArray();
        // Each parent becomes one object with parentName and childName, where childName is a
        // comma-joined string of that parent's children.
        for (int j = 0; j < spec.getResult().size(); j++) {
            // 子规格名称
            StringBuffer subSpecStr = new StringBuffer();
            List<SpecAddBean.ResultBean.ChildsBean> list = spec.getResult().get(j).getChilds();

            for (int i = 0; i < list.size(); i++) {
                // The first child is always written and the last is skipped unless it is also the
                // first: [Blue, Red, 自定义] yields "Blue,Red", [自定义] alone yields "自定义", and an
                // empty child list yields "".
                if (i == 0) {
                    subSpecStr.append(list.get(i).getName());
                } else if (i != list.size() - 1) {
                    subSpecStr.append("," + list.get(i).getName());
                }
            }

            JSONObject jb = new JSONObject();
            jb.put("parentName", spec.getResult().get(j).getName());
            jb.put("childName", subSpecStr.toString());

            jarray.add(jb);
        }

        return jarray.toJSONString();
    }


    @Override
    public void Edit(boolean b, int position) {
        // Sets the row at position to the opposite of b, so passing the row's current edit state
        // toggles it.
        spec.getResult().get(position).setEdit(!b);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void Add(String pantName) {
        // Opens the dialog in child mode for the named parent; the confirmed value goes to
        // addSubSpec.
        showInputDialog(1, pantName);
    }

    @Override
    public void delete(String pa, String name) {
        // An empty parent name marks a parent row to delete; otherwise name is a child under pa.
        if (pa.equals("")) {
            deleteParentSpec(name);
        } else {
            deleteSubSpec(pa, name);
        }
    }
}
