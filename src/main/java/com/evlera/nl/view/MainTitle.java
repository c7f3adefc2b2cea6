/*
 * Builds a title bar in code: a 48dp left icon, a 48dp right icon, and in the middle either a
 * single title or a bordered pair of tabs. The title and the tabs are both centered in the same
 * spot, so setShowType decides which one appears. init sets the left icon, both tab labels and the
 * title, then calls selectMsg. selectMsg restyles the two tabs so the chosen one is filled white
 * with red text and the other stays transparent with white text. Click handling is left to the
 * caller: the four setters attach listeners directly to the tabs and icons.
 */
package com.evlera.nl.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlera.nl.R;

/**
 * 带左右两个切换标签的标题栏：左图标、中间标题或两个标签（选中的高亮）、右图标
 */
public class MainTitle extends RelativeLayout {

    /** 左图标为返回键 */
    public static final int TYPE_BACK = 0;
    /** 左图标为分类入口 */
    public static final int TYPE_MAIN = 1;

    protected ImageView mLeftImage;
    protected ImageView mRightImage;
    protected TextView mTitleText;
    protected LinearLayout mTabLayout;
    protected TextView mLeftTab;
    protected TextView mRightTab;

    /**
     * The selected text color is red so it reads on the white fill of a selected tab, while the
     * normal white text reads on the red bar.
     */
    private int mSelectedColor = 0xFFFF3B30;
    private int mNormalColor = Color.WHITE;

    public MainTitle(Context context) {
        this(context, null);
    }

    public MainTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));
        // A background given in XML is kept; only a bar with none gets the default red.
        if (getBackground() == null) {
            setBackgroundColor(0xFFE8453C);
        }

        // The 12dp padding inside a 48dp box leaves a 24dp area for each icon image.
        int pad = dp(12);
        mLeftImage = new ImageView(context);
        mLeftImage.setPadding(pad, pad, pad, pad);
        mLeftImage.setImageResource(R.mipmap.img_title_back);
        LayoutParams leftLp = new LayoutParams(dp(48), dp(48));
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(mLeftImage, leftLp);

        mRightImage = new ImageView(context);
        mRightImage.setPadding(pad, pad, pad, pad);
        mRightImage.setImageResource(R.mipmap.jiahao);
        LayoutParams rightLp = new LayoutParams(dp(48), dp(48));
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mRightImage, rightLp);

        // The title and the tab group below both use CENTER_IN_PARENT, so they sit in the same
        // place and overlap if both are shown.
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.WHITE);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, titleLp);

        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The white 1dp outline with 4dp corners frames both tabs; styleTab gives each tab corners
        // of the same radius so its fill stays inside the outline.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), Color.WHITE);
        border.setCornerRadius(dp(4));
        mTabLayout.setBackground(border);
        mLeftTab = createTab(context);
        mRightTab = createTab(context);
        mTabLayout.addView(mLeftTab, new LinearLayout.LayoutParams(dp(72), dp(30)));
        mTabLayout.addView(mRightTab, new LinearLayout.LayoutParams(dp(72), dp(30)));
        LayoutParams tabLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tabLp.addRule(CENTER_IN_PARENT);
        addView(mTabLayout, tabLp);

        // Starts with the left icon and the tabs visible and the title and right icon hidden,
        // until a caller changes this.
        setShowType(true, false, true, false);
    }

    private TextView createTab(Context context) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return tab;
    }

    /**
     * 各部分是否显示
     *
     * @param showLeftImage  左图标
     * @param showTitle      中间单个标题
     * @param showTabs       中间两个切换标签
     * @param showRightImage 右图标
     */
    public void setShowType(boolean showLeftImage, boolean showTitle, boolean showTabs, boolean showRightImage) {
        mLeftImage.setVisibility(showLeftImage ? VISIBLE : GONE);
        mTitleText.setVisibility(showTitle ? VISIBLE : GONE);
        mTabLayout.setVisibility(showTabs ? VISIBLE : GONE);
        mRightImage.setVisibility(showRightImage ? VISIBLE : GONE);
    }

    /**
     * @param type      TYPE_BACK：左图标为返回；TYPE_MAIN：左图标为分类
     * @param leftText  左标签文字
     * @param rightText 右标签文字
     * @param select    默认选中的标签（0 左，1 右）
     */
    public void init(int type, String leftText, String rightText, int select) {
        // Any type other than TYPE_MAIN, including unknown values, falls back to the back arrow.
        mLeftImage.setImageResource(type == TYPE_MAIN ? R.mipmap.img_title_more : R.mipmap.img_title_back);
        mLeftTab.setText(leftText);
        mRightTab.setText(rightText);
        // The title mirrors the left label, so switching setShowType to title mode shows the left
        // tab's text.
        mTitleText.setText(leftText);
        selectMsg(select);
    }

    /** 选中左（0）或右（1）标签 */
    public void selectMsg(int position) {
        // Both tabs are restyled on every call; a position other than 0 or 1 leaves both
        // unselected.
        styleTab(mLeftTab, position == 0, true);
        styleTab(mRightTab, position == 1, false);
    }

    /**
     * A fresh drawable is built on each call instead of changing the old one, so the two tabs
     * never share a background object.
     */
    private void styleTab(TextView tab, boolean selected, boolean left) {
        GradientDrawable bg = new GradientDrawable();
        float r = dp(4);
        if (left) {
            // Radii come in x,y pairs clockwise from top-left (top-left, top-right, bottom-right,
            // bottom-left). The left tab therefore rounds only its outer left corners, and the
            // right tab only its outer right ones.
            bg.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});
        } else {
            bg.setCornerRadii(new float[]{0, 0, r, r, r, r, 0, 0});
        }
        bg.setColor(selected ? Color.WHITE : Color.TRANSPARENT);
        tab.setBackground(bg);
        tab.setTextColor(selected ? mSelectedColor : mNormalColor);
        tab.setSelected(selected);
    }

    /**
     * Attaches the listener to the left tab, not the left image; setLiftImageOnclick handles the
     * icon.
     */
    public void setLiftOnClick(OnClickListener listener) {
        mLeftTab.setOnClickListener(listener);
    }

    public void setRightOnClick(OnClickListener listener) {
        mRightTab.setOnClickListener(listener);
    }

    public void setLiftImageOnclick(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void setRightImageOnclick(OnClickListener listener) {
        mRightImage.setOnClickListener(listener);
    }

    /**
     * Converts dp to pixels for this display and truncates the result; for example 48dp at density
     * 2.75 gives 132px.
     */
    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
