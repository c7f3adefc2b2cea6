/*
 * Lists the seller's sold orders as six SellerOrderFragment tabs, created with status strings "1"
 * to "6". The screen opens on the tab given by the "current" extra. Tapping title_right opens the
 * order search screen for a result. That result, and results from shipping, review and refund
 * screens, each start a new MySellerOrderActivity on the matching tab and finish this one.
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
import com.evlera.nl.fragment.SellerOrderFragment;
import com.evlera.nl.util.BaseUtil;

import java.util.ArrayList;

/**
 * 已卖出的产品
 */
public class MySellerOrderActivity extends BaseActivity implements
		View.OnClickListener {

	/** 商品发货 **/
	public static final int STATUS_COMMODITY_FAHUO = 1001;
	/**
	 * Request code whose OK result reopens the list on tab 3, "待回复".
	 */
	public static final int STATUS_ORDERDETAIL_PINGJIAFOUR = 1003;
	public static final int STATUS_ORDERDETAIL_TYPETWO = 1002;
	/** 订单退款 **/
	public static final int STATUS_ORDER_TUIKUAN = 1004;
	/** 订单搜索 **/
	public static final int STATUS_SEACHORDER_OVER = 2010;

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

	private String tsnum_6;
	private int current;

	@Override
	protected int getContentView() {
		return R.layout.activity_mysellerorder;
	}

	@Override
	protected void initWidget() {
		// With no extra the pager opens on tab 0, "待付款".
		current = mIntent.getIntExtra("current", 0);
		 text_title.setText("已卖出的产品");
		fragments = new ArrayList<>();
		fragments.add(SellerOrderFragment.newInstance("1"));
		fragments.add(SellerOrderFragment.newInstance("2"));
		fragments.add(SellerOrderFragment.newInstance("3"));
		fragments.add(SellerOrderFragment.newInstance("4"));
		fragments.add(SellerOrderFragment.newInstance("5"));
		fragments.add(SellerOrderFragment.newInstance("6"));
		viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
		tabs.setViewPager(viewPager);
		tabs.setIndicatorColor(getResources().getColor(R.color.list_select));
		// A height of 3 is converted with dip2px, by screen density.
		tabs.setIndicatorHeight(BaseUtil.dip2px(mContext, 3));
		tabs.setSelectedTextColor(getResources().getColor(R.color.t_1));
		tabs.setTextColor(getResources().getColor(R.color.t_1));
		tabs.setTextSize(BaseUtil.sp2px(mContext, 15));
		tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 15));
		// Runs after the adapter is set; before that ViewPager has no pages and would ignore the
		// index.
		viewPager.setCurrentItem(current);

	}

	@Override
	protected void initData() {

	}

	@OnClick({ R.id.button_title_left,
			R.id.title_right })
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.button_title_left:
			finish();
			break;
		case R.id.title_right:
			intent = new Intent(this, MySellerOrderSearchActivity.class);
			// Passes the open tab index so the search screen can report a tab back under the same
			// key, which onActivityResult reads.
			intent.putExtra("nowcurrent", viewPager.getCurrentItem());
			startActivityForResult(intent, STATUS_SEACHORDER_OVER);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case STATUS_SEACHORDER_OVER: {
			if (resultCode == RESULT_OK) {
				// finaltype stays 0 when the result carries no data, so the list reopens on tab 0;
				// e.g. a returned nowcurrent of 4 reopens on "退款中".
				int finaltype = 0;
				if (data != null) {
					finaltype = data.getIntExtra("nowcurrent", 0);
				}
				Intent intent = new Intent(mContext, MySellerOrderActivity.class);
				intent.putExtra("current", finaltype);
				startActivity(intent);
				finish();
			}
			break;
		}
		// Shipping reopens on tab 2, "待确认收货"; review, below, on tab 3 and refund on tab 4.
		case STATUS_COMMODITY_FAHUO: {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(mContext, MySellerOrderActivity.class);
				intent.putExtra("current", 2);
				startActivity(intent);
				finish();
			}
			break;
		}
		case STATUS_ORDERDETAIL_PINGJIAFOUR: {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(mContext, MySellerOrderActivity.class);
				intent.putExtra("current", 3);
				startActivity(intent);
				finish();
			}
			break;
		}
		case STATUS_ORDER_TUIKUAN: {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(mContext, MySellerOrderActivity.class);
				intent.putExtra("current", 4);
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
	 * Page count follows fragments.size() while the titles are fixed at six entries, so the two
	 * must stay the same length or getPageTitle goes out of bounds.
	 */
	private class ContentAdapter extends FragmentPagerAdapter {

		public ContentAdapter(FragmentManager fm) {
			super(fm);
		}

		String[] titles = { "待付款", "待发货", "待确认收货", "待回复", "退款中", "交易成功" };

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
