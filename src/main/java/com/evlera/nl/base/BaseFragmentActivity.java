package com.evlera.nl.base;

import android.support.v4.app.FragmentActivity;

/**
 * 带 Fragment 的 Activity 基类（SessionAtPresenter 的宿主类型）
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
