/* Stand-in for hyhjs highlibs' com.hyhjs.highlibs.activity.AbsBaseActivity (the library is not served here):
 * the AppCompatActivity that the app's own BaseActivity builds on; callers only use it as a type
 * (start(...) parameters, casts of getActivity()). */
package com.hyhjs.highlibs.activity;

import android.support.v7.app.AppCompatActivity;

public class AbsBaseActivity extends AppCompatActivity {
}
