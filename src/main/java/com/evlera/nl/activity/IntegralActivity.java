/*
 * Shows the user's two integral values and a paged list of integral transaction records. The title
 * bar fades in as the page scrolls, and a checkbox turns the lock screen on or off. initWidget
 * reads the cached user from the data keeper, prepares the list and the refresh layout, then
 * starts the first log request. onResume, pull-to-refresh and load-more share the pageIndex field,
 * which decides the page that queryIntegralTransactionLog asks for. Responses flow through addData
 * into the shared items list that the adapter displays, and getIntegerData writes fresh values
 * back into the cached user.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.IntegralAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryIntegralTransactionLog;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.screen_unlock.LockScreen;
import com.evlera.nl.view.MyScrollView;
import com.evlera.nl.view.SuperSwipeRefreshLayout;
import com.evlera.nl.view.SuperSwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.title_bakc)
    ImageView title_bakc;
    @Bind(R.id.top_bg)
    LinearLayout top_bg;
    @Bind(R.id.integral_number1)
    TextView integral_number1;
    @Bind(R.id.integral_number2)
    TextView integral_number2;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.me_sv)
    MyScrollView me_sv;
    @Bind(R.id.title_banner)
    LinearLayout title_banner;
    @Bind(R.id.slide_screen_switch)
    CheckBox slide_screen_switch;
    @Bind(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * user is the object cached under "user", and userBean is its first result entry. The requests
     * and setIntegral read userBean, so it must be set in initWidget before any of them run.
     */
    User user;
    User.ResultBean userBean;
    /**
     * This is the page number sent as pageNum. A value of 1 means a fresh load whose rows replace
     * the list, and larger values append. It is reset to 1 on resume and refresh, and incremented
     * on load-more.
     */
    private int pageIndex = 1;
    IntegralAdapter mAdapter;
    /**
     * The backing list is shared by reference with the adapter. It is only assigned in
     * initRecyclerView and is otherwise changed in place so the adapter keeps seeing it.
     */
    List<QueryIntegralTransactionLog.TransactionLogBean> items;
    SuperSwipeRefreshLayoutUtil ssru;
    /**
     * This is the scroll distance over which the title background goes from transparent to opaque:
     * half the banner's layout height.
     */
    int hight;
    @Override
    protected int getContentView() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initWidget() {
        LockScreen.getInstance().init(this, true);
        user = (User) getDataKeeper().get("user");
        Object ls = getDataKeeper().get("slide_screen");
        // A missing slide_screen entry counts as off.
        Boolean screen = ls == null ? false : (Boolean) ls;
        // This assumes the cached user holds at least one result. The first entry supplies the id
        // and values used by every request below.
        userBean = user.getResult().get(0);
        // mutate() gives this view its own drawable state, so starting it fully transparent here
        // does not change other views that use the same background resource.
        top_bg.getBackground().mutate().setAlpha(0);
        me_sv.setScrolListener(this);
        // This must be set before any onScroll call, because onScroll divides by it.
        hight = title_banner.getLayoutParams().height/2;
        setIntegral();
        // The saved state is applied before the listener is attached, so restoring it neither
        // writes it back nor toggles the lock screen.
        slide_screen_switch.setChecked(screen);
        slide_screen_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved under the key that initWidget reads, and then the lock
                // screen is switched to match.
                getDataKeeper().put("slide_screen", isChecked);
                if (isChecked)
                    LockScreen.getInstance().active();
                else
                    LockScreen.getInstance().deactivate();
            }
        });
        initRecyclerView();
        initSwipeRefreshLayout();
        queryIntegralTransactionLog();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen rebuilds the list from the first page and reloads the two
        // values.
        pageIndex = 1;
        getIntegerData();
        queryIntegralTransactionLog();
    }
    /**
     * A zero value formatted as a float prints as "0.0" and is shown as "0". Other values, such as
     * 12.5, are shown unchanged.
     */
    private void setIntegral() {
        String integral1 = String.valueOf(userBean.getIntegral());
        if(TextUtils.equals(integral1,"0.0")){
            integral1 = "0";
        }
        integral_number1.setText(integral1);
        String integral2 = String.valueOf(userBean.getIntegralTwo());
        if(TextUtils.equals(integral2,"0.0")){
            integral2 = "0";
        }
        integral_number2.setText(integral2);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.title_bakc})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bakc:
                finish();
                break;
        }
    }

    private void getIntegerData() {
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/userService/queryUserRunData")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User response) {
                        // Only a code of "0" with a non-empty result updates anything. The new
                        // values are copied into the cached user, displayed, and stored back so
                        // later reads of "user" from the data keeper see them.
                        if ("0".equals(response.getCode()) && response.getResult() != null && response.getResult().size() > 0) {
                            user.getResult().get(0).setIntegral(response.getResult().get(0).getIntegral());
                            user.getResult().get(0).setIntegralTwo(response.getResult().get(0).getIntegralTwo());
                            setIntegral();
                            getDataKeeper().put("user", user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).requestRxNoHttp();
    }

    public void queryIntegralTransactionLog() {
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/integralService/queryIntegralTransactionLog")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("pageNum", pageIndex)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(QueryIntegralTransactionLog.class, new OnIsRequestListener<QueryIntegralTransactionLog>() {
                    @Override
                    public void onNext(QueryIntegralTransactionLog response) {
                        if ("0".equals(response.getCode())) {
                            // When the returned page number reaches the total page count,
                            // load-more is turned off. For example, page 3 of 3 disables it, while
                            // page 2 of 3 keeps it on.
                            if (response.getPage().getNumber() >= response.getPage().getTotalPages()) {
                                ssru.setLoad(false);
                            } else {
                                ssru.setLoad(true);
                            }
                            addData(response.getResult());
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed log request shows the error text and then closes the screen.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }).requestRxNoHttp();
    }

    public void addData(List<QueryIntegralTransactionLog.TransactionLogBean> datas) {
        // pageIndex 1 marks a fresh load, so old rows are dropped before adding. For any later
        // page the new rows are appended after the existing ones.
        if (pageIndex == 1) {
            items.clear();
        }
        items.addAll(datas);
        // The whole list is redrawn because rows may have been removed as well as added.
        mAdapter.notifyDataSetChanged();
    }

    public void initRecyclerView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        // With nested scrolling off, the enclosing me_sv scroll view does the scrolling, and its
        // callbacks drive onScroll.
        recyclerView.setNestedScrollingEnabled(false);

        // 使用默认的垂直布局LinearLayoutManager;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The list must exist before the adapter is built around it.
        items = new ArrayList<>();
        mAdapter = new IntegralAdapter(mContext, items);
        recyclerView.setAdapter(mAdapter);
    }

    public void initSwipeRefreshLayout() {
        ssru = new SuperSwipeRefreshLayoutUtil(mContext, swipeRefreshLayout, new SuperSwipeRefreshLayoutUtil.OnRefreshAndLoad() {
            @Override
            public void onLoad() {
                // Load-more asks for the next page, and addData appends its rows.
                pageIndex++;
                queryIntegralTransactionLog();
            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and also reloads the two values.
                pageIndex = 1;
                getIntegerData();
                queryIntegralTransactionLog();
            }
        });
        ssru.initSwipeRefreshLayoutHeader();
        ssru.initSwipeRefreshLayoutFooter();
    }
    @Override
    public void onScroll(int scrollY) {
        // Integer arithmetic gives the alpha. With hight 100, scrollY 50 gives 255*50/100 = 127.
        // Past hight the background stays fully opaque at 255.
        if(scrollY <= hight) {
            top_bg.getBackground().mutate().setAlpha(255 * scrollY / hight);
        }
        else{
            top_bg.getBackground().mutate().setAlpha(255);
        }
    }
}
