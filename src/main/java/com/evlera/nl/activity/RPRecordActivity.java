/*
 * Shows a two-page ViewPager of UserRedPacketFragment pages, created with "0" and "1", under two
 * tab labels. Tapping a label and swiping both set currentItem and then call initCurrent.
 * initCurrent recolours the two labels and shows the marker view under the selected one.
 * getContentView reads the stored user from getDataKeeper, and initWidget builds the pager.
 */
package com.evlera.nl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.CommonFragmentPagerAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.User;
import com.evlera.nl.fragment.UserRedPacketFragment;

import java.util.ArrayList;
import java.util.List;

public class RPRecordActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.tv_my_receive_1)
    TextView tv_my_receive_1;
    @Bind(R.id.tv_my_receive_2)
    TextView tv_my_receive_2;
    @Bind(R.id.tv_my_send_1)
    TextView tv_my_send_1;
    @Bind(R.id.tv_my_send_2)
    TextView tv_my_send_2;


    @Bind(R.id.myvp)
    ViewPager myvp;
    /**
     * Pages in adapter order: index 0 holds the "0" fragment and index 1 the "1" fragment,
     * matching the values currentItem takes.
     */
    private List<BaseFragment> list;
    /**
     * Selected page index, only 0 or 1 here; initCurrent styles every value other than 0 as the
     * second tab.
     */
    private int currentItem = 0;

    private User current;
    private User.ResultBean currentBean;

    @Override
    protected int getContentView() {
        // Reads the "user" entry from the data keeper; a missing entry or an empty result list
        // throws here, before the layout id is returned.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_rp_record;
    }

    @Override
    protected void initWidget() {
        text_title.setText("红包记录");
        initFragment();
    }

    public void initFragment() {
        list = new ArrayList<>();
        list.add(UserRedPacketFragment.newInstance("0"));
        list.add(UserRedPacketFragment.newInstance("1"));
        myvp.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), list));
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // created while switching.
        myvp.setOffscreenPageLimit(1);
        // Jumps to page 0 without animation; the listener is added after this, so the initial
        // selection does not call initCurrent and the labels keep their layout styling until the
        // first change.
        myvp.setCurrentItem(0, false);
        myvp.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.tv_my_receive_1, R.id.tv_my_send_1})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.tv_my_receive_1:
                currentItem = 0;
                // setCurrentItem also calls onPageSelected when the page actually changes, so
                // initCurrent may run twice; the direct call covers tapping the tab that is
                // already selected.
                myvp.setCurrentItem(currentItem);
                initCurrent();
                break;
            case R.id.tv_my_send_1:
                currentItem = 1;
                myvp.setCurrentItem(currentItem);
                initCurrent();
                break;
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps currentItem in step with swipes, so taps and swipes share one state.
        currentItem = i;
        initCurrent();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Example: currentItem 1 gives the send label colour t_12 and the receive label t_9, and shows
     * only tv_my_send_2, with tv_my_receive_2 made invisible but still taking up space.
     */
    private void initCurrent() {
        if (currentItem == 0) {
            tv_my_receive_1.setTextColor(mContext.getResources().getColor(R.color.t_12));
            tv_my_send_1.setTextColor(mContext.getResources().getColor(R.color.t_9));

            tv_my_receive_2.setVisibility(View.VISIBLE);
            tv_my_send_2.setVisibility(View.INVISIBLE);
        } else {
            tv_my_receive_1.setTextColor(mContext.getResources().getColor(R.color.t_9));
            tv_my_send_1.setTextColor(mContext.getResources().getColor(R.color.t_12));
            tv_my_receive_2.setVisibility(View.INVISIBLE);
            tv_my_send_2.setVisibility(View.VISIBLE);
        }
    }
}
