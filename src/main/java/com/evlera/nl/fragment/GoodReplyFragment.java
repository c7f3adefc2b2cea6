/*
 * Shows the evaluations of one commodity, fetched page by page by POST and filtered by the type
 * argument, in a vertical list. initData resets the list, attaches the adapter around mItems,
 * shows a loading dialog and requests the current page. Load more waits 800 ms, decides whether to
 * move to the next page and then requests. Pull to refresh only stops its spinner after 800 ms and
 * does not fetch. Each response copies the server's page info into the paging fields, and
 * freshData appends the new items after dropping some that match ids already shown.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.GoodReplyAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.GoodReplyBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodReplyFragment extends BaseFragment {

    @Bind(R.id.refreshlayout_good)
    MaterialRefreshLayout refreshlayout_good;
    @Bind(R.id.recyclerview_good)
    RecyclerView recyclerview;
    private ArrayList<String> values=new ArrayList<String>();
    private String type;
    /**
     * Sent as commodityId; 0 when the argument is absent.
     */
    private int mGoodId = 0;
    private LoadingDialog mDialog = null;
    /**
     * Used only to delay the refresh callbacks; handleMessage acts on no message.
     */
    private Handler mHandler = null;
    private List<GoodReplyBean.ResultBean> mItems = new ArrayList<GoodReplyBean.ResultBean>();
    private User mLoginUser = null;
    private GoodReplyAdapter adapter;
    /**
     * Page number sent with each request; the server's page info overwrites it after every
     * nonempty successful response.
     */
    private int mCurrentPage = 1;
    /**
     * Page size from the server, used by the load more check; 0 until the first page info arrives.
     */
    private int mPerPageNumber = 0;
    private int mTotalElements = 0;
    private int mTotalPages = 0;

    public static GoodReplyFragment newInstance(String type,int goodid){
        GoodReplyFragment fragment=new GoodReplyFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        bundle.putInt("goodid", goodid);
        fragment.setArguments(bundle);
        return  fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_reply;

    }

    @Override
    protected void initBundle(Bundle bundle) {
        type=bundle.getString("type");
        mGoodId = bundle.getInt("goodid",0);
    }

    @Override
    protected void initWidget(View root) {
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(manager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        mLoginUser= (User) getDataKeeper().get("user");

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what)
                {
                    default:break;
                }
            }
        };

        refreshlayout_good.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull to refresh does not refetch; it only ends the spinner after 800 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout_good.finishRefreshing();
                    }
                },800);
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mItems.size() == 0){
                            mCurrentPage = 1;
                        }else{
                            // Advances only when the list already holds full pages up to the
                            // current one. Example: a page size of 10, page 2 and 20 items gives
                            // page 3, while 15 items keeps page 2, so that page is asked for again
                            // and its repeats are filtered in freshData. Before any page info
                            // arrives, the size is 0, so any nonempty list advances.
                            if(mItems.size() >= mCurrentPage * mPerPageNumber){
                                mCurrentPage++;
                            }
                        }

                        getReplyData();
                    }
                },800);
            }
        });
        // Load more stays off until the first response or error turns it on.
        refreshlayout_good.setLoadMore(false);
    }

    @Override
    protected void initData() {
        mItems.clear();
        mCurrentPage = 1;
        // The adapter shares mItems, so freshData changes the list in place and only notifies.
        adapter=new GoodReplyAdapter(mItems,type);
        recyclerview.setAdapter(adapter);
        getLoadingDialog().show();
        getReplyData();
    }

    private void getReplyData() {
        RxRequestJsonObjectEntity re = RxNoHttpUtils.rxNoHttpRequest().post().url("http://www.service.example/nl_service/userService/queryCommodityEvaluate").setQueue(true)
                .requestJsonObjectEntity().addEntityParameter("commodityId",mGoodId);

        // Maps type "1", "2" and "3" to 0, 1 and 2; any other value sends 3. type must not be null
        // here.
        if(type.equals("1")){
            re = re.addEntityParameter("type",0);
        }else if(type.equals("2")){
            re = re.addEntityParameter("type",1);
        }else if(type.equals("3")){
            re = re.addEntityParameter("type",2);
        }else{
            re = re.addEntityParameter("type",3);
        }

        re.addEntityParameter("pageNum",mCurrentPage)
                .transitionToRequest().builder(GoodReplyBean.class, new OnIsRequestListener<GoodReplyBean>(){
            @Override
            public void onNext(GoodReplyBean response) {
                getLoadingDialog().dismiss();
                if ("0".equals(response.getCode())) {
                    if(response.getResult() != null && response.getResult().size() > 0){
                        // Server paging replaces the local counter, so the next load more check
                        // uses the server's page number and size.
                        if(response.getPage() != null){
                            mCurrentPage = response.getPage().getNumber();
                            mPerPageNumber = response.getPage().getSize();
                            mTotalElements = response.getPage().getTotalElements();
                            mTotalPages = response.getPage().getTotalPages();
                        }

                        freshData(response.getResult());
                    }
                } else {
                    ToastUtil.showToast(mContext, response.getMsg());
                }
                // Load more is turned on after every response, even an empty or failed one. Both
                // spinners are stopped because either gesture may have started this call.
                refreshlayout_good.setLoadMore(true);
                refreshlayout_good.finishRefreshing();
                refreshlayout_good.finishRefreshLoadMore();
            }
            @Override
            public void onError(Throwable e) {
                getLoadingDialog().dismiss();
                ToastUtil.showToast(getActivity(), e.getMessage());
                refreshlayout_good.setLoadMore(true);
                refreshlayout_good.finishRefreshing();
                refreshlayout_good.finishRefreshLoadMore();
            }
        }).requestRxNoHttp();
    }
    private void freshData(List<GoodReplyBean.ResultBean> items){
        // The first batch goes in whole, with no id check.
        if(mItems.size() <= 0){
            mItems.addAll(items);
        }else{
            GoodReplyBean.ResultBean needRemove = null;

            // For each shown item, the first new item with the same id is removed from the batch.
            // needRemove is not reset between shown items, so a match found earlier is removed
            // again, which does nothing.
            for(GoodReplyBean.ResultBean one : mItems){
                for(GoodReplyBean.ResultBean newone : items){
                    if(newone.getId() == one.getId()){
                        needRemove = newone;
                        break;
                    }
                }

                if(needRemove != null){
                    items.remove(needRemove);
                }
            }
            mItems.addAll(items);

        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Created once and reused, so show and dismiss act on the same dialog.
     */
    private LoadingDialog getLoadingDialog()
    {
        if(mDialog == null)
        {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍等...");
        }

        return mDialog;
    }
}
