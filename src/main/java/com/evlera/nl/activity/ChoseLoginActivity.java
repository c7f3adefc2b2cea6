/*
 * Lets the user choose between registering and logging in, opening RegisterActivity or
 * LoginActivity on top of this screen.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class ChoseLoginActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.register)
	Button register;
	@Bind(R.id.login)
	Button login;
	@Bind(R.id.ll_bottom)
	LinearLayout ll_bottom;

	@Override
	protected int getContentView() {
		return R.layout.activity_choselogin;
	}
	/**
	 * The layout needs no setup or data, so both hooks stay empty.
	 */
	@Override
	protected void initWidget() {

	}
	@Override
	protected void initData() {

	}
	@OnClick({R.id.register, R.id.login})
	@Override
	public void onClick(View v) {
		// The screen is not finished after starting either activity, so pressing back returns
		// here.
		switch (v.getId()) {
			case R.id.register:
				Intent regIntent = new Intent(mContext, RegisterActivity.class);
				startActivity(regIntent);
			break;
			case R.id.login:
				Intent loginIntent = new Intent(mContext, LoginActivity.class);
				startActivity(loginIntent);
			break;
			default:
			break;
		}
	}
}
