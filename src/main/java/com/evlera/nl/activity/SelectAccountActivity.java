/*
 * Shows the user's withdrawal accounts in a vertical list and returns the tapped one to the
 * calling screen. initWidget first takes the current user from the data keeper, then posts that
 * user's id to load the withdrawal types. A success code of "0" installs a new adapter whose item
 * click sends the chosen entry back with RESULT_OK and closes this screen. The right title image
 * opens the add-account screen, and a successful return from it reloads the list.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.WithdrawalsAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.WithdrawalsTypeBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.listener.RecyclerviewOnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:选择账户界面
 * <p>
 */
public class SelectAccountActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_select_account;
    }

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.title_right)
    ImageView title_right;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private User user;
    private User.ResultBean bean;
    private List<WithdrawalsTypeBean.ResultBean>list;
    WithdrawalsAdapter adapter;
    @Override
    protected void initWidget() {
        // initAll must run first, because getData reads bean and initAll is what sets it.
        initAll();
        getData();
    }

    @Override
    protected void initData() {

    }

    private void initAll(){
        text_title.setText("零钱提现");
        user = (User) getDataKeeper().get("user");
        // Only the first entry of the user's result list is used, and its id identifies the user
        // in the request.
        bean=user.getResult().get(0);
        list=new ArrayList<>();
        // The list takes no touch-mode focus and does not join nested scrolling. Declaring a fixed
        // size tells the RecyclerView that adapter changes do not alter its own size.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(SelectAccountActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
    }

    private void getData(){
        // Sends userId in a JSON body as a queued request; the result arrives in onNext or onError
        // below.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.shop.example/nl_service/userService/queryWithdrawalsType")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId",bean.getId())
                .transitionToRequest()
                .builder(WithdrawalsTypeBean.class, new OnIsRequestListener<WithdrawalsTypeBean>() {
                    @Override
                    public void onNext(WithdrawalsTypeBean response) {
                        if("0".equals(response.getCode())){
                            // A fresh adapter is built on every successful load, so reloading
                            // after adding an account replaces the whole list.
                            adapter=new WithdrawalsAdapter(response.getResult(),SelectAccountActivity.this.mContext);
                            adapter.setOnItemClickListener(new RecyclerviewOnItemClickListener() {
                                @Override
                                public void OnItemClick(int position) {
                                    Intent intent=new Intent();
                                    Bundle bl=new Bundle();
                                    // The bean at the tapped position of this response is returned
                                    // under "select", so the caller receives the entry object
                                    // itself rather than just an id.
                                    bl.putSerializable("select",(Serializable) response.getResult().get(position));
                                    intent.putExtras(bl);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            });
                            recyclerView.setAdapter(adapter);

                        }else{
                            // Any code other than "0" shows the server's message and leaves the
                            // current list unchanged.
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext,"获取列表失败");
                    }
                })
                .requestRxNoHttp();
    }

    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                Intent intent=new Intent(this,AddAccountActivity.class);
                // Request code 1 ties the add-account result to the reload in onActivityResult.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only RESULT_OK with request code 1 triggers a reload; every result is also passed on to
        // the base class.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 1:
                    getData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
