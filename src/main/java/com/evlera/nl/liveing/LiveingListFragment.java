/*
 * Paged list of live rooms fetched from a remote service, with a search field added as a header
 * above the list. Pull-to-refresh, load-more and search submission all go through loadData, which
 * posts the stored user's id, the search text and pageNum. The response either replaces or extends
 * the list and decides whether load-more stays available. pageNum and searchKey are shared between
 * these callbacks and the response handler. Tapping a row opens the audience view of that room.
 */
package com.evlera.nl.liveing;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyhjs.highlibs.activity.AbsBaseListFragment;
import com.hyhjs.highlibs.components.simplelist.SimplePullListView;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.baseapp.img.ImageHelper;
import com.evlera.nl.baseapp.uapp.BaseListViewPullFragment;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;

public class LiveingListFragment extends BaseListViewPullFragment {


    public static final String TAG = LiveingListFragment.class.getSimpleName();
    private SearchView searchView;

    /**
     * Page to request next; the response handler overwrites it with the page number the server
     * reports.
     */
    private int pageNum = 1;

    /**
     * Search text of the last request, reused by load-more so extra pages keep the same filter.
     */
    private String searchKey = "";

    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.empty_fragment_liveing;
    }

    @Override
    protected void initEmpty(Bundle savedInstanceState, View contentView) {
        super.initEmpty(savedInstanceState, contentView);
    }

    @Override
    protected void onRefresh() {
        // A refresh starts again at page 1 and sends an empty search, which also resets searchKey,
        // so any active filter is dropped.
        pageNum = 1;
        loadData("");
    }

    @Override
    protected void onLoadMore() {
        // Advanced before the request; onError steps it back if the request fails.
        pageNum++;
        loadData(searchKey);
    }

    @Override
    protected AbsListItem getListItem(int position) {
        return new LiveingItem();
    }

    @Override
    protected View getList(View contentView) {
        // The content layout's root view is itself the pull list, as the cast in initContent also
        // assumes.
        return contentView;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        // Load-more stays hidden until a response reports more than one page.
        hideLoadMore();
        loadData("");
        SimplePullListView pullListView = (SimplePullListView) contentView;
        // Inflated with no parent because the header view is attached to the list afterwards with
        // addHeaderView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_living_search, null);
        searchView = (SearchView)view.findViewById(R.id.searchView);
        searchView.setQueryHint("请输入商家名");
        // Shows the search field expanded instead of as a collapsed icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A new search always restarts at page 1.
                pageNum = 1;
                // TextUtils.isEmpty is also true for null, so a null query is sent as an empty
                // search.
                if (!TextUtils.isEmpty(s)){
                    loadData(s);
                }else {
                    loadData("");
                }
                // Returning true marks the submit as handled, so the SearchView performs no
                // default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone does not trigger a request; only submitting does.
                return false;
            }
        });
        // The header takes adapter position 0, which shifts every data row down by one.
        pullListView.addHeaderView(view);
    }

    private void loadData(String search) {
        searchKey = search;
        // The user record is read from local storage on every request, and the id of its first
        // result entry is sent as userId.
        DataKeeper dataKeeper = new DataKeeper(getContext(), "aiduren", new Base64Cipher());
        User user = (User) dataKeeper.get("user");
        int id = user.getResult().get(0).getId();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/findService/queryDirectSeeding")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("type", String.valueOf(2))
                .addEntityParameter("userId", String.valueOf(id))
                .addEntityParameter("search", search)
                .addEntityParameter("pageNum", String.valueOf(pageNum))
                .transitionToRequest()
                .builder(DirectSeeding.class, new OnIsRequestListener<DirectSeeding>() {
                    @Override
                    public void onNext(DirectSeeding data) {
                        Log.e(TAG, "请求结果为：" + new Gson().toJson(data));
                        // Ends the pull indicator before the response code is checked, so it stops
                        // on both success and failure codes.
                        stopPull();
                        if ("0".equals(data.getCode())) {
                            BaseResponse.PageBean pageData = data.getPage();
                            int pageNumber = pageData.getNumber();
                            // Takes the server's page number as truth; for example, if pageNum was
                            // 3 and the server answers page 2, the next load-more asks for page 3
                            // again.
                            pageNum = pageNumber;
                            // Page 1 replaces the list (refresh or new search); any later page is
                            // appended to it.
                            if (pageNumber == 1) {
                                setData(data.getResult());
                            } else {
                                addData(data.getResult());
                            }
                            // Example: with 3 total pages, responses for pages 1 and 2 keep
                            // load-more visible, and the response for page 3 hides it.
                            if (pageNumber == pageData.getTotalPages()) {
                                hideLoadMore();
                            } else {
                                showLoadMore();
                            }
                        } else {
                            ToastUtil.showToast(getContext(), data.getMsg());
                            setCurrentViewStatus(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopPull();
                        // Undoes the increment from onLoadMore; for example, a failed request for
                        // page 3 resets pageNum to 2, so the next load-more asks for page 3 again.
                        // Page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        setCurrentViewStatus(3);
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    protected void onItemClick(AbsListItem absListItem, int position) {
        super.onItemClick(absListItem, position);
        // Subtracts one for the search header at position 0, so the first row (position 1) maps to
        // data index 0.
        DirectSeeding.ResultBean itemData = (DirectSeeding.ResultBean) getData().get(position - 1);
        // Room id and item id are passed as strings together with the pull URL and the whole item.
        LiveRoomActivity.startAudience(getActivity(), String.valueOf(itemData.getRoomId()), String.valueOf(itemData.getId()),
                itemData.getRtmpPullUrl(), true, itemData);
    }

    /**
     * Row binder for one live room; init looks up the views once and bindData fills them for each
     * item.
     */
    public static class LiveingItem extends AbsBaseListFragment.AbsListItem<DirectSeeding.ResultBean> {

        private TextView peopleNum;
        private ImageView userIcon;
        private ImageView coverImage;
        private TextView userName;


        @Override
        public int getItemLayout() {
            return R.layout.liveing_item_layout;
        }

        @Override
        public void init(View view) {
            peopleNum = (TextView) view.findViewById(R.id.liveing_item_people);
            userIcon = (ImageView) view.findViewById(R.id.user_icon);
            userName = (TextView) view.findViewById(R.id.userName);
            coverImage = (ImageView) view.findViewById(R.id.coverImage);
        }

        @Override
        public void bindData(DirectSeeding.ResultBean ResultBean) {
            // Appending an empty string turns the value into text; a null value would show up as
            // the word null.
            peopleNum.setText(ResultBean.getPopleNum()+ "");
            userName.setText(ResultBean.getShopName()+ "");
            // Loads the host's avatar and the room cover asynchronously into the two image views.
            ImageHelper.getInstance().get(ResultBean.getUser().getHeadPortraitPathUrl(), userIcon);
            ImageHelper.getInstance().get(ResultBean.getCoverPathUrl(), coverImage);
        }

    }

}
