/*
 * Shows a list fetched from the server for the user id passed in the launching intent. initData
 * reads the id, starts a queued POST request and sets a vertical layout on the list. The response
 * callbacks then choose between the RecyclerView and the tv_nolist empty message through showList,
 * freshData and showNoList, and each path sets one of the two visible and hides the other. The
 * back button only finishes the activity.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.YijiamengxiaoquAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.Yijiamengxiaoqu_;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.ILog;

import java.util.List;

public class YiJiaMengXiaoQuActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.title_back)
    ImageView title_back;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Bind(R.id.tv_nolist)
    TextView tv_nolist;


    private YijiamengxiaoquAdapter adapter;
    /**
     * Sent as userId in the request; it is 0 when the intent carries no "userid" extra.
     */
    int userid;

    @Override
    protected int getContentView() {
        return R.layout.activity_yi_jia_meng_xiao_qu;
    }

    @Override
    protected void initWidget() {



    }

    @Override
    protected void initData() {
        userid=getIntent().getIntExtra("userid",0);
        initBeans();
        // Only the layout manager is set here; the adapter is attached later in freshData, once a
        // non-empty result arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
    }

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }

    }


    private void initBeans() {
        getYiJiaMengXiaoQu();



    }

    private void freshData(List<Yijiamengxiaoqu_.ResultBean> data) {
        recyclerview.setVisibility(View.VISIBLE);
        tv_nolist.setVisibility(View.GONE);
        // The adapter is built once, with the first list that arrives, and later calls only notify
        // the existing adapter.
        if (adapter == null) {
            adapter = new YijiamengxiaoquAdapter(this, data);
            recyclerview.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }



    private void getYiJiaMengXiaoQu() {
        ILog.d("userId="+userid);
        // The JSON body carries only userId, and the listener below supplies the loading dialog
        // the request helper asks for.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.api-host.example/nl_service/integralService/queryUserAddPoisByUserId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId",userid)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        return new LoadingDialog(mContext, R.style.dialog)
                                .setMessage("请稍等...");
                    }
                })
                .builder(Yijiamengxiaoqu_.class, new OnIsRequestListener<Yijiamengxiaoqu_>() {
                    @Override
                    public void onNext(Yijiamengxiaoqu_ response) {
                        // Code "0" marks success, but a successful reply with a null or empty
                        // result still goes to showNoList; for example, result [] shows the empty
                        // message rather than an empty list.
                        if ("0".equals(response.getCode())) {
                            if (response.getResult()!=null&&response.getResult().size()>0){
                                showList(response.getResult());
                            }else {
                                showNoList();
                            }
                        } else {
                            // Any other code shows the server's msg as a toast and falls back to
                            // the empty message.
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                            showNoList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the request fails, a fixed toast is shown and the empty message
                        // replaces the list.
                        Toast.makeText(mContext, "网络不稳定，请稍后重试", Toast.LENGTH_SHORT).show();
                        showNoList();
                    }
                })
                .requestRxNoHttp();
    }

    private void showList(List<Yijiamengxiaoqu_.ResultBean> data) {
        // Repeats onNext's null and empty check, so this method keeps the same behaviour for any
        // caller.
        if (data==null||data.size()==0){
            showNoList();
        }else {
            freshData(data);
        }

    }

    private void showNoList() {
        recyclerview.setVisibility(View.GONE);
        tv_nolist.setVisibility(View.VISIBLE);
    }


}
