/*
 * Shows the current user's red packet text templates in two levels. getList loads the top-level
 * groups and fills both lists. setResult(ResultBean) opens a group by swapping its children into
 * the displayed list and retitling the screen. The back button returns from a group to the top
 * level, or finishes when already there. setOKResult returns the picked template's name to the
 * caller as "defaultValue" with RESULT_OK.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.RedPacketTemplateAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.RedPacketTemplate;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;

/**
 * 红包模板
 */
public class RedPacketTemplateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private RedPacketTemplateAdapter adapter;
    /**
     * Full top-level list kept so back navigation can restore it without a new request.
     */
    private ArrayList<RedPacketTemplate.ResultBean> allbeans=new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is always cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<RedPacketTemplate.ResultBean> beans=new ArrayList<>();
    private User.ResultBean currentBean;
    private User current;
    // 当前打开的模板分组，为空时显示顶层列表
    private RedPacketTemplate.ResultBean bean;

    @Override
    protected int getContentView() {
        // The user record is read here, before initData, because getList needs currentBean's id.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_redpacket_template;
    }

    @Override
    protected void initWidget() {
        text_title.setText("文字模板");
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        getList();
    }
    private void getList(){
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/scUserService/queryRedPacketTemplate")
                .setQueue(true)
                .requestJsonObjectEntity()
               .addEntityParameter("userId",currentBean.getId())
                .transitionToRequest()
                .builder(RedPacketTemplate.class, new OnIsRequestListener<RedPacketTemplate>() {
                    @Override
                    public void onNext(RedPacketTemplate response) {
                        // The progress bar is hidden on every outcome: success, error code or
                        // request failure.
                        if ("0".equals(response.getCode())) {
                            progressBar.setVisibility(View.GONE);
                            allbeans.clear();
                            allbeans.addAll(response.getResult());
                            beans.clear();
                            beans.addAll(response.getResult());
                            freshData();
                        }else{
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(mContext,"获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    @Override
    @OnClick(R.id.button_title_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                // A null bean means the top level is showing, so back closes the screen; otherwise
                // it restores the saved groups and the title.
                if (bean == null){
                    finish();
                }else{
                    bean=null;
                    beans.clear();
                    beans.addAll(allbeans);
                    freshData();
                    text_title.setText("文字模板");
                }
                break;
            default:
                break;
        }

    }

    /**
     * The first call creates the adapter over beans; later calls only notify, because the list
     * object is shared.
     */
    private void freshData(){
        if (adapter==null){
            adapter=new RedPacketTemplateAdapter(beans);
            recyclerview.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Overloads Activity.setResult; it stores the opened group in bean so the back button knows to
     * return to the top level.
     */
    public void setResult(RedPacketTemplate.ResultBean result){
        this.bean=result;
        beans.clear();
        beans.addAll(result.getChilds());
        freshData();
        text_title.setText("模板列表");
    }
    /**
     * Sends the chosen template's name back as "defaultValue" and closes the screen.
     */
    public void setOKResult(RedPacketTemplate.ResultBean result){
        Intent intent = new Intent();
        intent.putExtra("defaultValue", result.getName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
