/*
 * Shows a grid of search keywords for one search type. The grid adapter is given mItems, so every
 * fill clears and refills that list and then notifies the adapter. During widget setup it loads
 * saved keyword history for goods or for sellers from the data keeper, chosen by the type passed
 * through newInstance. fillWholeMessage can then replace that history with server keywords, capped
 * at six. The type must already be set by initBundle when initWidget runs, because both the
 * adapter and the history choice read it.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SearchHomeFragmentAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryScSearchKey;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 搜索页面 碎片区
 */

public class SearchHomeFragment extends BaseFragment {

    @Bind(R.id.search_home_gridview)
    GridView                search_home_gridview;
    @Bind(R.id.bottom_whole)
    LinearLayout            bottom_whole;

    private QUMITipDialog                mDialog                        = null;
    private String                       type;
    private List<String>                 mItems                         = new ArrayList<>();
    private SearchHomeFragmentAdapter    mAdapter                       = null;
    private ArrayList<String>            mHistoryContnetsGood           = null;
    private ArrayList<String>            mHistoryContnetsSeller         = null;

    /**
     * The type travels in the arguments bundle under "type" and is read back by initBundle.
     */
    public static SearchHomeFragment newInstance(String type) {
        SearchHomeFragment fragment = new SearchHomeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_home;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initWidget(View root) {
        initGridView();
    }

    @Override
    protected void initData() {
    }

    /**
     * 更新相关的信息
     * @param body 返回最热搜索 以及 历史搜索的相关 内容
     */
    private void fillWholeMessage(QueryScSearchKey.ResultBean body){
        // Type "1" takes commodity keywords and "2" takes shop keywords. For any other type, or
        // for a null or empty list, mItems keeps its previous contents, yet the adapter is still
        // notified. For example, 9 commodity keywords are cut to the first 6.
        if (type != null && type.equals("1")){
            List<String>  commidty = body.getCommodity();
            if (commidty != null && commidty.size() > 0){
                if (commidty.size() > 6){
                    // subList is a view backed by the response list; the addAll below copies its
                    // entries into mItems.
                    commidty = commidty.subList(0,6);
                }
                mItems.clear();
                mItems.addAll(commidty);
            }

        } else if (type != null && type.equals("2")){
            List<String>  mShop = body.getShop();
            if (mShop != null && mShop.size() > 0){
                if (mShop.size() > 6){
                    mShop = mShop.subList(0,6);
                }
                mItems.clear();
                mItems.addAll(mShop);
            }
        }

        // mAdapter is created in initGridView, so this must run only after initWidget.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化GridView
     * 先从本地加载保存的历史搜索关键词，再按类型展示
     */
    private void initGridView() {
        mItems.clear();
        // Later fills change mItems in place and call notifyDataSetChanged instead of building a
        // new adapter.
        mAdapter = new SearchHomeFragmentAdapter(mContext, mItems, type);
        search_home_gridview.setAdapter(mAdapter);

        // Saved history is read under fixed keys and cast to ArrayList<String>; a null value is
        // treated as no history.
        mHistoryContnetsGood = (ArrayList<String>) getDataKeeper().get("SearchHistoryContentGood");
        mHistoryContnetsSeller = (ArrayList<String>) getDataKeeper().get("SearchHistoryContentSeller");
        mItems.clear();
        // Only type "1" shows goods history; every other type, including null, falls through to
        // seller history.
        if (type != null && type.equals("1")){
            if (mHistoryContnetsGood != null && mHistoryContnetsGood.size() >0){
                mItems.addAll(mHistoryContnetsGood);
            }
        } else {
            if (mHistoryContnetsSeller != null && mHistoryContnetsSeller.size() > 0) {
                mItems.addAll(mHistoryContnetsSeller);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the loading dialog on the first call and returns that same instance afterwards.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext).setIconType(1).setTipWord("请稍后...").create();
        }
        return mDialog;
    }

}
