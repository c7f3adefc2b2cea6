/*
 * Checks shared helpers and widgets without the backend, under a plain Application: pinyin
 * conversion, phone masking, money rounding and a time difference. It then binds a
 * PagerSlidingTabStrip to a three-page ViewPager and feeds a GridPasswordView through its input
 * field. Each widget test builds its views in code on an empty Activity and idles the main looper
 * before reading the results.
 */
package com.evlera.nl.widget;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.PinyinUtils;
import com.evlera.nl.util.Pub;
import com.evlera.nl.widget.passwordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 共用控件与工具类的行为 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class SharedWidgetsTest {

    @Test
    public void pinyinGivesInitialLetter() {
        // false gives only the upper-case initial and true the full lower-case pinyin; text with
        // no Chinese gives #.
        assertEquals("Z", PinyinUtils.convertHanzi2Pinyin("张三", false));
        assertEquals("zhangsan", PinyinUtils.convertHanzi2Pinyin("张三", true));
        assertEquals("#", PinyinUtils.convertHanzi2Pinyin("123", false));
    }

    @Test
    public void baseUtilFormats() {
        // The middle four digits of an 11-digit number are masked, and money is rounded to two
        // places, so 12.3456 gives 12.35.
        assertEquals("138****5678", BaseUtil.getHidePhone("13812345678"));
        assertEquals(Double.valueOf(12.35), BaseUtil.transferMoney(12.3456));
        // A null time gives -99, and 90 minutes in milliseconds (5,400,000) gives 2.
        assertEquals(-99, Pub.getDTime(null));
        assertEquals(2, Pub.getDTime(String.valueOf(90 * 60 * 1000L)));
    }

    @Test
    public void tabStripShowsTitlesAndSwitchesPages() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        PagerSlidingTabStrip tabs = new PagerSlidingTabStrip(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        final String[] titles = {"全部", "销量", "价格"};
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView tv = new TextView(container.getContext());
                tv.setText(titles[position]);
                container.addView(tv);
                return tv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // -1 is MATCH_PARENT, so both fill the width; the strip is 100 px tall and the pager 400
        // px.
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 400));
        activity.setContentView(root);
        tabs.setViewPager(pager);
        // Idling the main looper runs any posted work from binding before the tabs are read.
        ShadowLooper.idleMainLooper();

        // The strip is a HorizontalScrollView whose first child is the LinearLayout of tabs, one
        // TextView per page title.
        LinearLayout strip = (LinearLayout) ((HorizontalScrollView) tabs).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("价格", ((TextView) strip.getChildAt(2)).getText().toString());
        // Clicking the third tab selects page index 2 once posted work has run.
        strip.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void passwordViewReportsSixDigits() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GridPasswordView view = new GridPasswordView(activity);
        final String[] finished = new String[1];
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                finished[0] = psw;
            }
        });
        // Child 1 of the view's FrameLayout is the EditText that takes the input. Seven digits are
        // typed but only six are kept, and the finish callback receives those six.
        EditText input = (EditText) ((FrameLayout) view).getChildAt(1);
        input.setText("1234567");
        assertEquals("123456", view.getPassWord());
        assertEquals("123456", finished[0]);
        view.clearPassword();
        assertTrue(view.getPassWord().isEmpty());
    }
}
