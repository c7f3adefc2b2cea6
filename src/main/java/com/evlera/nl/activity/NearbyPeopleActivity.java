/*
 * Shows people near the user's last known position and lets them narrow the list by sex, distance
 * and industry. initData registers this activity in the static
 * NewMainActivity.nearbyPeopleListener and starts an asynchronous 50000-metre search. The result
 * list arrives through getList, is kept in peopleList and is shown in the RecyclerView, or the
 * empty text is shown instead. The options button opens NearbyPeopleSearchConditionActivity. Its
 * reply is filtered against the full peopleList, never against the last filtered list, so
 * loosening a filter brings people back. onDestroy drops the static registration only if it still
 * points at this instance.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchFunctionType;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.evlera.nl.R;
import com.evlera.nl.adapter.NearbyPeopleAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.NearbyPeople;
import com.evlera.nl.listener.NearbyPeopleListener;
import com.evlera.nl.util.ILog;

import java.util.ArrayList;

public class NearbyPeopleActivity extends BaseActivity implements View.OnClickListener, NearbyPeopleListener {

    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_no_people)
    TextView tv_no_people;
    @Bind(R.id.title_opts)
    ImageView title_opts;
    /**
     * Holds no value anywhere in this class; the displayed list comes from peopleList or a
     * filtered copy of it.
     */
    ArrayList<NearbyPeople> beans;
    private NearbyPeopleAdapter adapter;


    /**
     * Filter values copied from the condition screen's reply. They stay 0 until the first reply
     * with result code 1 arrives.
     */
    int search_sex;
    int search_distance;
    int search_pro_id;
    /**
     * Last unfiltered result delivered to getList. It stays null until then, and
     * filtrationPeopleList then returns null.
     */
    ArrayList<NearbyPeople> peopleList;


    @Override
    protected int getContentView() {
        return R.layout.activity_nearby_people;
    }

    @Override
    protected void initWidget() {
        // Both views start hidden, so if no search result ever arrives the screen shows neither
        // the list nor the empty text.
        recyclerview.setVisibility(View.GONE);
        tv_no_people.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The listener is registered before the search starts, so this activity is already in
        // place to receive getList.
        setListener();
        queryNearby(50000);
        // show_list only sets an adapter, so the layout manager has to be installed here for the
        // RecyclerView to lay out rows.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
    }

    @Override
    @OnClick({R.id.title_back, R.id.title_opts})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_opts://附近的人搜索条件
                Intent intent = new Intent().setClass(this, NearbyPeopleSearchConditionActivity.class);
                // Request code 1 is the one onActivityResult checks for, together with result code
                // 1 set by the condition screen's finish button.
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void show_none() {
        recyclerview.setVisibility(View.GONE);
        tv_no_people.setVisibility(View.VISIBLE);
    }

    /**
     * Each non-empty call builds a new adapter over the given list instead of updating the old
     * one. A null or empty list falls back to show_none.
     */
    private void show_list(ArrayList<NearbyPeople> beans) {
        LogUtil.e("myservice", "show_list");
        if (beans == null || beans.size() == 0) {
            show_none();
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            tv_no_people.setVisibility(View.GONE);
            adapter = new NearbyPeopleAdapter(this, beans);
            recyclerview.setAdapter(adapter);
            recyclerview.refreshDrawableState();
        }
    }

    /**
     * Returns silently when NewMainActivity has no location yet. The query is sent without
     * handling a result here; people reach the screen only through getList.
     */
    private void queryNearby(int radius) {
        if (null == NewMainActivity.myLatLonPoint) {
            LogUtil.e("myservice", "查询附近的人失败，未获取到我的当前位置");
            return;
        }
        NearbySearch.NearbyQuery mNearbyQuery_user = new NearbySearch.NearbyQuery();
        // The centre is copied from the shared static location at the moment of the call, so a
        // later position change needs a new query.
        mNearbyQuery_user.setCenterPoint(new LatLonPoint(NewMainActivity.myLatLonPoint.getLatitude(), NewMainActivity.myLatLonPoint.getLongitude()));
        mNearbyQuery_user.setCoordType(1);//设置是否抹偏坐标系统。
        // The radius is in the same units as the 50000 passed from initData; the user's distance
        // filter is applied later, locally.
        mNearbyQuery_user.setRadius(radius);
        mNearbyQuery_user.setTimeRange(60 * 1000);
        mNearbyQuery_user.setType(NearbySearchFunctionType.DISTANCE_SEARCH);
        NearbySearch.getInstance(getApplicationContext()).searchNearbyInfoAsyn(mNearbyQuery_user);
    }

    /**
     * 保存并显示搜索出来的数据
     * @param list
     */
    @Override
    public void getList(ArrayList<NearbyPeople> list) {
        // The raw list is stored before display so that later filter replies can be applied to it.
        peopleList = list;
        show_list(peopleList);
    }

    /**
     * 根据列表是否为空显示不同的ui
     */
    private void showPeopleList(ArrayList<NearbyPeople> list) {
        // show_list repeats this empty check, so both branches end in the same view states that
        // show_list alone would give.
        if (list == null || list.size() == 0) {
            show_none();
        } else {
            show_list(list);
        }
    }

    /**
     * 数组中去掉自己
     */
    private ArrayList<NearbyPeople> deleteSelf(ArrayList<NearbyPeople> peopleList, String mySelfId) {
        // Returns null rather than an empty list for empty input. Otherwise it removes only the
        // first entry whose id equals mySelfId, changing the given list in place.
        if (peopleList == null || peopleList.size() == 0) {
            return null;
        }
        for (int i = 0; i < peopleList.size(); i++) {
            if (peopleList.get(i).getId().equals(mySelfId)) {
                peopleList.remove(i);
                break;
            }
        }
        return peopleList;
    }

    private void setListener() {
        NewMainActivity.nearbyPeopleListener = this;
    }

    @Override
    protected void onDestroy() {
        // The equality check avoids clearing a listener that another instance registered after
        // this one.
        if (NewMainActivity.nearbyPeopleListener == this) {
            NewMainActivity.nearbyPeopleListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The condition screen always puts a "bundle" extra when it finishes with result code 1,
        // so data and bundle are read only for that result.
        if (requestCode == 1 && resultCode == 1) {

            Bundle bundle = data.getBundleExtra("bundle");
            search_sex = bundle.getInt("sex");
            search_distance = bundle.getInt("distance");
            search_pro_id = bundle.getInt("pro_id");

            ArrayList<NearbyPeople> list = filtrationPeopleList();
            showPeopleList(list);
        }
    }

    /**
     * 条件查询列表信息
     */
    private ArrayList<NearbyPeople> filtrationPeopleList() {
        // Logs the size before filtering and treats a null list as 0.
        ILog.d("过滤前列表长度" + (peopleList == null || peopleList.size() == 0 ? 0 : peopleList.size()));
        ArrayList<NearbyPeople> _peopleList = null;
        if (peopleList == null) {
            return null;
        }
        // A new list is built so that peopleList keeps every person for the next filter.
        _peopleList = new ArrayList<NearbyPeople>();
        for (int i = 0; i < peopleList.size(); i++) {
            NearbyPeople people = peopleList.get(i);
            // A person is kept only if all three tests pass. The tests short-circuit left to
            // right, so proOK (and its log line) runs only for people who passed sex and distance.
            if (sexOK(people) && distanceOK(people) && proOK(people)) {
                _peopleList.add(people);
            }
        }
        return _peopleList;
    }

    private boolean sexOK(NearbyPeople people) {
        boolean result = true;
        // SEX_ALL accepts everyone, and any value other than the three constants rejects everyone.
        // For example, the initial 0 before any reply is SEX_WOMAN.
        switch (search_sex) {
            case NearbyPeopleSearchConditionActivity.SEX_ALL:
                result = true;
                break;
            case NearbyPeopleSearchConditionActivity.SEX_MAN:
                if (people.getSex() == 0)
                    result = true;
                else
                    result = false;
                break;
            case NearbyPeopleSearchConditionActivity.SEX_WOMAN:
                if (people.getSex() == 1)
                    result = true;
                else
                    result = false;
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    private boolean distanceOK(NearbyPeople people) {
        int m = people.getDistance();
        // Integer division truncates metres to whole kilometres before the strict comparison. With
        // search_distance 5, 4999 m gives km 4 and is kept, while 5000 m gives km 5 and is
        // dropped.
        int km = m / 1000;
        if (km < search_distance)
            return true;
        else
            return false;
    }

    private boolean proOK(NearbyPeople people) {
        ILog.d("people getIndustryId=" + people.getIndustryId() + " , search_pro_id=" + search_pro_id);
        // A negative id, which is -1 from the condition screen when no industry was picked,
        // matches every person. Any other value must equal the person's industry id exactly.
        if (search_pro_id < 0 || people.getIndustryId() == search_pro_id)
            return true;
        else
            return false;
    }
}
