/*
 * Hosts a two-page ViewPager, with a message page and a contact page, under a MainTitle header
 * whose two tabs and the pager stay in step in both directions. initWidget builds the pages first
 * and then wires the title, and both rely on the fields bound from the layout. The contact page
 * gets a reference back to this fragment. showContactRedRound and hideContactRedRound set or clear
 * a red dot beside the right-hand title text and mirror that change through static methods of
 * NewMainActivity. setUnreadNumberTip drives a separate badge from an unread count.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.evlera.nl.R;
import com.evlera.nl.activity.CategoryMainHomeActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.adapter.CommonFragmentPagerAdapter;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.util.ILog;
import com.evlera.nl.view.MainTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 通讯录
 */
public class NewMessageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.myvp)
    ViewPager myvp;
    @Bind(R.id.mytitle)
    MainTitle mytitle;
    @Bind(R.id.unread_number_tip)
    DropFake unread_number_tip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_message;
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void initWidget(View root) {

        // initFragment creates the pages, including contactFragment, which onVisible later uses;
        // initTitle then wires header taps to the pager built here.
        initFragment(); //初始化页面管理器
        initTitle(); //初始化title栏
    }

    @Override
    protected void initData() {

    }

    //显示联系人小红点
    public void showContactRedRound() {
        Drawable drawableRight = getResources().getDrawable(R.drawable.nim_icon_reddot);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its own minimum size; for example, a 24×24 dot gets the bounds (0, 0, 24, 24).
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        main_title_text_right.setCompoundDrawables(null, null, drawableRight, null);
        NewMainActivity.showNewFriend();
    }

    //隐藏联系人小红点
    public void hideContactRedRound() {
        main_title_text_right.setCompoundDrawables(null, null, null, null);
        NewMainActivity.hideNewFriend();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        try {
            // contactFragment is assigned only in initFragment; any exception from checkDot,
            // including one from a page that doesn't exist yet, is caught and dropped, so becoming
            // visible goes on regardless.
            contactFragment.checkDot();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }


    @Bind(R.id.main_title_text_right)
    TextView main_title_text_right;

    /**
     * Position in this list is the pager index: 0 is the message page and 1 is the contact page,
     * matching the tab indices passed to selectMsg.
     */
    private List<BaseFragment> list;
    public MessageFragment messageFragment; //消息页面
    private ContactFragment contactFragment; //通讯录页面

    //初始化放页面的Viewpager
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void initFragment() {
        list = new ArrayList<>();
        messageFragment = new MessageFragment();
        contactFragment = new ContactFragment();
        contactFragment.setNewMessageFragment(this);
        list.add(messageFragment);
        list.add(contactFragment);
        // The adapter is given the activity's fragment manager, not this fragment's child manager,
        // so the two pages are managed at activity level.
        myvp.setAdapter(new CommonFragmentPagerAdapter(getActivity().getSupportFragmentManager(), list));
        // A limit of 1 keeps the neighbouring page alive, so with only two pages neither is torn
        // down when switching between them.
        myvp.setOffscreenPageLimit(1);
        myvp.setCurrentItem(0, false);
        // With this fragment registered, onPageSelected updates the title after a swipe, while
        // taps on the title move the pager directly.
        myvp.addOnPageChangeListener(this);
    }

    //初始化头部title栏
    public void initTitle() {
        mytitle.setShowType(true, false, true, true);
        mytitle.init(1, "消息", "联系人", 0);

        mytitle.setLiftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sets both the title tab and the pager; passing false to setCurrentItem
                // switches without the scroll animation.
                mytitle.selectMsg(0);
                myvp.setCurrentItem(0, false);
            }
        });
        mytitle.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mytitle.selectMsg(1);
                myvp.setCurrentItem(1, false);
            }
        });

        mytitle.setLiftImageOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CategoryMainHomeActivity.class);
                startActivity(intent);
            }
        });
        // The right image opens the popup held by the host activity, which must be a
        // NewMainActivity for the cast to succeed.
        mytitle.setRightImageOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewMainActivity)getActivity()).titlePopup.show(v);
            }
        });


    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the title tab in step after a swipe; i is 0 or 1 for the two pages.
        mytitle.selectMsg(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The badge text is clamped: a count of 5 shows "5", 150 shows "99+", and 0 or any negative
     * count hides the badge. Nothing happens while the badge field is null, as before bind or
     * after unbind.
     */
    public void setUnreadNumberTip(int unreadNumber) {
        ILog.d("消息数量变为" + unreadNumber);
        if (unread_number_tip != null) {
            if (unreadNumber > 0) {
                unread_number_tip.setVisibility(View.VISIBLE);
                //如果未读消息数量大于99，显示“99+”
                if (unreadNumber > 99) {
                    unread_number_tip.setText("99+");

                } else { //否则显示真实数量
                    unread_number_tip.setText(String.valueOf(unreadNumber));
                }
            } else {
                unread_number_tip.setVisibility(View.GONE);
            }
        }
    }
}
