/*
 * Lets the user pick an industry from a three-level tree and either saves it to the user's profile
 * or returns it to the caller. The tree is cached in the data keeper with a version: a reply with
 * code "0" keeps the cached tree, and code "2" brings a new one that replaces it. bindData fills
 * the first list; tapping an entry opens the child panel, where showChild fills the second list
 * and showChilds the third. Tapping a third-level entry finishes the choice, and Enter in the
 * search field narrows the first list by name.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.IndustryAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.querySysUserIndustry;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectIndustryActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.child_recycler)
    RecyclerView child_recycler;
    @Bind(R.id.child_recyclerView)
    RecyclerView child_recyclerView;
    @Bind(R.id.show_child)
    LinearLayout show_child;
    @Bind(R.id.close_child)
    View close_child;
    @Bind(R.id.et_search)
    EditText et_search;
    querySysUserIndustry industry;
    /**
     * Version sent with the tree request; it stays "0" when nothing is cached.
     */
    String versionNum = "0";

    @Override
    protected int getContentView() {
        return R.layout.activity_select_industry;
    }
   /**
    * The logged-in user, whose id updateUserInfo sends.
    */
   User.ResultBean bean;
   private boolean isUpdate;
    @Override
    protected void initWidget() {
        User user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);
        // Defaults to true, so a caller that passes no flag gets the profile-update path.
        isUpdate = mIntent.getBooleanExtra("isUpdate", true);
        industry = (querySysUserIndustry) getDataKeeper().get("Industry");
        querySysUserIndustry();
        if (industry != null) {
            versionNum = industry.getResult().get(0).getVersion();
        }
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Enter is consumed on both its down and up events so the field does not handle
                // it, and only the up event hides the keyboard and searches, so one press searches
                // once.
                if(keyCode==KeyEvent.KEYCODE_ENTER)
                {

                    switch (event.getAction())
                    {
                        case KeyEvent.ACTION_UP:
                            InputMethodManager imm =(InputMethodManager)SelectIndustryActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow( SelectIndustryActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS );
                            clickSearchContent();
                            return true;
                        default:
                            return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }
    public void clickSearchContent(){
        // Blank or whitespace-only text leaves the list unchanged; the text is trimmed, so " ab "
        // searches for "ab".
        if (!TextUtils.isEmpty(et_search.getText().toString().trim())){
            // top-level industries whose name contains the search text
            List<querySysUserIndustry.ResultBean.ChildsBean> childsBeen = new ArrayList<>();
            // Only top-level names in the cached tree are searched, with case-sensitive indexOf;
            // e.g. "ab" matches "xaby" but not "xAby".
            for (querySysUserIndustry.ResultBean.ChildsBean bean1 : industry.getResult().get(0).getData()){
                if (bean1.getName().indexOf(et_search.getText().toString().trim())>-1){
                    childsBeen.add(bean1);
                }
            }
            bindData(childsBeen);
        }
    }

    @OnClick({R.id.close_child, R.id.button_title_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_child:
                // Only hides the panel; its two lists keep their adapters until the next top-level
                // tap replaces them.
                show_child.setVisibility(View.GONE);
                break;
            case R.id.button_title_left:
                finish();
                break;
        }
    }


    /**
     * 获取行业信息
     */
    public void querySysUserIndustry() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service-host.example/nl_service/systemService/querySysUserIndustry")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("versionNum", versionNum)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() { // 设置弹窗
                    @Override
                    public Dialog getDialog() {
                        // The loading dialog cannot be cancelled, so the screen waits for the
                        // reply or the error.
                        LoadingDialog dialog = new LoadingDialog(mContext, R.style.dialog);
                        dialog.setMessage("请稍等...");
                        dialog.setCancelable(false);
                        return dialog;
                    }
                })
                .builder(querySysUserIndustry.class, new OnIsRequestListener<querySysUserIndustry>() {

                    @Override
                    public void onNext(querySysUserIndustry response) {
                        // Code "0" shows the tree already held in industry; code "2" stores the
                        // new tree in both the field and the data keeper before showing it; any
                        // other code only shows the message.
                        if ("0".equals(response.getCode())) {
                            bindData(industry.getResult().get(0).getData());
                        } else if("2".equals(response.getCode())){
                            industry = response;
                            getDataKeeper().put("Industry",response);
                            bindData(response.getResult().get(0).getData());
                        }else{
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows its message and closes the screen without setting a
                        // result.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }).requestRxNoHttp();
    }

    public void bindData(List<querySysUserIndustry.ResultBean.ChildsBean> childsBeen) {
        // Each call sets a new layout manager and adapter, replacing the list's contents; the
        // adapter's third argument is 0 here, 1 for the second list and 2 for the third.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        IndustryAdapter mAdapter = new IndustryAdapter(mContext, childsBeen, 0);
        mAdapter.setOnItemClick(new IndustryAdapter.OnItemClick() {
            @Override
            public void OnItemClick(int i, querySysUserIndustry.ResultBean.ChildsBean childsBean) {
                show_child.setVisibility(View.VISIBLE);
                // Each top-level tap rebuilds the second and third lists from that entry's
                // children.
                showChild(childsBean.getChilds());
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void showChild(List<querySysUserIndustry.ResultBean.ChildsBean> childsBeen) {
        child_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        IndustryAdapter mAdapter = new IndustryAdapter(mContext, childsBeen, 1);
        // setSetlec(0) is applied to the second and third lists but not the first.
        mAdapter.setSetlec(0);
        mAdapter.setOnItemClick(new IndustryAdapter.OnItemClick() {
            @Override
            public void OnItemClick(int i, querySysUserIndustry.ResultBean.ChildsBean childsBean) {
                // Tapping a second-level entry swaps only the third list.
                showChilds(childsBean.getChilds());
            }
        });
        child_recycler.setAdapter(mAdapter);
        // The third list is filled from the first child at once, so the panel opens with content;
        // the child list must have at least one entry for get(0).
        showChilds(childsBeen.get(0).getChilds());
    }

    public void showChilds(List<querySysUserIndustry.ResultBean.ChildsBean> childsBeen) {
        child_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        IndustryAdapter mAdapter = new IndustryAdapter(mContext, childsBeen, 2);
        mAdapter.setSetlec(0);
        mAdapter.setOnItemClick(new IndustryAdapter.OnItemClick() {
            @Override
            public void OnItemClick(int i, querySysUserIndustry.ResultBean.ChildsBean childsBean) {
                // With isUpdate the choice is saved first; otherwise its name and id go back at
                // once as defaultValue and defaultId with no request.
                if (isUpdate) {
                    updateUserInfo("industryId", childsBean.getId(), childsBean.getName());
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("defaultValue", childsBean.getName());
                    intent.putExtra("defaultId", childsBean.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        child_recyclerView.setAdapter(mAdapter);
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(String tag, final int value, final String name) {
        // Posts the user's id plus one field named by tag, industryId here, set to the chosen id.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service-host.example/nl_service/userService/updateUser")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", bean.getId())
                .addEntityParameter(tag, value)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        QUMITipDialog tipDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
                        return tipDialog;
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            // After a successful save the result is set one second later, with the
                            // same defaultValue and defaultId extras as the no-update path, so the
                            // caller reads both alike.
                            child_recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("defaultValue", name);
                                    intent.putExtra("defaultId", value);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            // A non-zero code shows the server's message and keeps the screen
                            // open.
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save only shows a toast; the user can pick again.
                        ToastUtil.showToast(mContext,"保存失败");
                    }
                })
                .requestRxNoHttp();
    }
}
