/*
 * Opens the news screen the way the 新闻资讯 tile starts it, checks that the backend's categories
 * become tabs, that a news row opens the web page, and that after the screen is recreated the page
 * shows its category's news again.
 */
package com.evlera.nl.community;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.NewsInformationActivity;
import com.evlera.nl.baseapp.uapp.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** Read news by category (the 新闻资讯 tile of the 发现 page). */
@RunWith(AppTestRunner.class)
public class NewsTest extends BackendTestBase {

    @Test
    public void categoriesBecomeTabsAndANewsRowOpensTheWebPage() {
        CommunitySupport.login(CommunitySupport.user("读新闻"));
        // as the 新闻资讯 tile starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsInformationActivity.class);
        intent.putExtra("title", "新闻资讯");
        // The controller is kept, not just the activity, because recreate is called on it at the
        // end.
        ActivityController<NewsInformationActivity> screen = Robolectric.buildActivity(NewsInformationActivity.class, intent).setup();
        NewsInformationActivity news = screen.get();
        assertEquals("新闻资讯", text(news, R.id.components_title_titlefragment_textview_title));

        final TabLayout tabs = (TabLayout) news.findViewById(R.id.tabLayout);
        // Categories arrive asynchronously; two tabs are expected, 热点 first.
        TestSupport.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("热点", tabs.getTabAt(0).getText().toString());

        final RecyclerView list = (RecyclerView) news.findViewById(R.id.recycler_view);
        View row = CommunitySupport.row(list, 0, 800);
        assertEquals("欢迎使用", text(row, R.id.newsTitle));
        // Clicking a row starts WebActivity with the title extra 新闻详情.
        row.performClick();
        assertEquals("新闻详情", started(news, WebActivity.class).getStringExtra("title"));

        // the screen is rebuilt (the device turns): the tab's page comes back with its category's news
        screen.recreate();
        // After recreate, screen.get() returns the new activity; the earlier news reference still
        // points at the old one.
        RecyclerView again = (RecyclerView) screen.get().findViewById(R.id.recycler_view);
        assertEquals("欢迎使用", text(CommunitySupport.row(again, 0, 800), R.id.newsTitle));
    }
}
