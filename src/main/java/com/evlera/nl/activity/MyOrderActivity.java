/*
 * Shows the buyer's orders as six tabs, each a UserOrderFragment created with a status string "1"
 * to "6", and opens on the tab given by the "current" extra. onActivityResult handles only results
 * whose request code matches one of the constants below. On RESULT_OK it starts a fresh
 * MyOrderActivity on the tab for the order's new stage and finishes this one, so the new instance
 * rebuilds its fragments and opens there.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.UserOrderFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    //订单详情
    public static final int USER_ORDER_DETAIL_TYPE_ONE = 102;
    //支付订单
    public static final int USER_ORDER_PAYORDER = 101;
    //确认收货
    public static final int USER_ORDER_ENSURESHOUHUO = 104;
    //订单评价
    public static final int USER_ORDER_PINGJIA = 105;
    //订单退款
    public static final int USER_ORDER_REFUND = 103;

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    public ArrayList<BaseFragment> fragments;

    private String tsnum_5;
    private String tsnum_6;
    private int current;
    private String orderNumber;
    @Override
    protected int getContentView() {
        return R.layout.activity_mysellerorder;
    }

    @Override
    protected void initWidget() {
        // Without the extra the pager opens on tab 0, "全部"; the other extras read here are only
        // stored.
        current=mIntent.getIntExtra("current",0);
        orderNumber=mIntent.getStringExtra("orderNumber");
        tsnum_5=mIntent.getStringExtra("tsnum_5");
        tsnum_6=mIntent.getStringExtra("tsnum_6");
        text_title.setText("我的订单");
        fragments = new ArrayList<>();
        // List order fixes tab order: position i holds the fragment created with status i+1 and is
        // titled titles[i] by ContentAdapter.
        fragments.add(UserOrderFragment.newInstance("1"));
        fragments.add(UserOrderFragment.newInstance("2"));
        fragments.add(UserOrderFragment.newInstance("3"));
        fragments.add(UserOrderFragment.newInstance("4"));
        fragments.add(UserOrderFragment.newInstance("5"));
        fragments.add(UserOrderFragment.newInstance("6"));
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColor(getResources().getColor(R.color.t_3));
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_3));
        tabs.setTextSize(BaseUtil.sp2px(mContext, 16));
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 16));
        // Runs after the adapter is set; a ViewPager with no adapter ignores setCurrentItem, so
        // moving this earlier would always show tab 0.
        viewPager.setCurrentItem(current);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case USER_ORDER_DETAIL_TYPE_ONE: {//订单详情支付信息页面
                //成功
                if (resultCode == RESULT_OK) {
                    // State 1 reopens on tab 1, "待付款", and state 2 on tab 2, "待发货"; any other
                    // state, or a result other than RESULT_OK, leaves this screen as it is.
                    int state = data.getIntExtra("state",0);
                    if(state==1) {//待付款
                        Intent intent = new Intent(mContext, MyOrderActivity.class);
                        intent.putExtra("current",1);
                        startActivity(intent);
                        finish();
                    }else if(state==2){//待发货
                        Intent intent = new Intent(mContext, MyOrderActivity.class);
                        intent.putExtra("current",2);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            }
            // A successful payment result reopens the list on tab 2, "待发货".
            case USER_ORDER_PAYORDER: {
                if (resultCode == RESULT_OK) {
                    String packet_id = data
                            .getStringExtra("packet_id");
                    String packet_content = data
                            .getStringExtra("packet_content");
                    Intent intent = new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("current",2);
                    startActivity(intent);
                    finish();
                }
                break;
            }
            // Refund reopens on tab 5, "退款售后"; receipt confirmation below on tab 3, "待收货", and
            // review on tab 4, "待评价".
            case USER_ORDER_REFUND: {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("current",5);
                    startActivity(intent);
                    finish();
                }
                break;
            }
            case USER_ORDER_ENSURESHOUHUO: {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("current",3);
                    startActivity(intent);
                    finish();
                }
                break;
            }
            case USER_ORDER_PINGJIA: {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("current",4);
                    startActivity(intent);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Serves pages straight from the fragments list, so getCount follows its size while
     * getPageTitle indexes the fixed six-entry titles array; both must stay the same length, or a
     * seventh fragment would throw ArrayIndexOutOfBoundsException.
     */
    private class ContentAdapter extends FragmentPagerAdapter {

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        String[] titles = {"全部", "待付款", "待发货", "待收货","待评价","退款售后"};

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
