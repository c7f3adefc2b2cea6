/*
 * Screen where the user picks filters for the nearby list: sex, a maximum distance in whole
 * kilometres, and an industry. It returns them to the caller. The sex choice and the distance live
 * in static fields, so they carry over to the next opening within the same process, while the
 * industry resets to any (-1) on every initWidget. Finish packs sex, distance and pro_id into a
 * Bundle under the extra "bundle" and ends with result code 1; back ends without setting a result.
 * Choosing an industry opens SelectIndustryActivity with request code 6 and reads its reply in
 * onActivityResult.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 附近的人的搜索条件
 */
public class NearbyPeopleSearchConditionActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * These values are sent as "sex" and compared by NearbyPeopleActivity.sexOK, so both screens
     * must keep the same numbers.
     */
    public static final int SEX_ALL = -1;
    public static final int SEX_WOMAN = 0;
    public static final int SEX_MAN = 1;
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.iv_round)
    ImageView iv_round;
    @Bind(R.id.title_finish)
    TextView title_finish;
    @Bind(R.id.rl_sex_woman)
    RelativeLayout rl_sex_woman;
    @Bind(R.id.tv_sex_woman_)
    TextView tv_sex_woman;
    @Bind(R.id.rl_sex_man)
    RelativeLayout rl_sex_man;
    @Bind(R.id.tv_sex_man)
    TextView tv_sex_man;
    @Bind(R.id.rl_sex_all)
    RelativeLayout rl_sex_all;
    @Bind(R.id.tv_sex_all)
    TextView tv_sex_all;
    @Bind(R.id.tv_distance)
    TextView tv_distance;
    @Bind(R.id.sb_distance)
    SeekBar sb_distance;
    @Bind(R.id.iv_line)
    ImageView iv_line;
    @Bind(R.id.ll_birthplace)
    LinearLayout ll_birthplace;
    @Bind(R.id.tv_birthplace)
    TextView tv_birthplace;
    @Bind(R.id.ll_pro)
    LinearLayout ll_pro;
    @Bind(R.id.tv_pro)
    TextView tv_pro;

    /**
     * -2 marks a value not chosen yet in this process. initWidget turns it into 50 km here, and
     * into SEX_ALL for iSelSex.
     */
    static int km_distance = -2;
    private static int iSelSex = -2;

    private String proName;
    /**
     * -1 means no industry filter; NearbyPeopleActivity.proOK accepts every person for any
     * negative id.
     */
    private int proId = -1;

    final static boolean showBirthPlace = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_nearby_people_search_condition;
    }

    @Override
    protected void initWidget() {
        proId = -1;
        proName = "不限";
        tv_pro.setText(proName);

        // The seek bar's progress is the distance minus one, so the default 50 km sets progress
        // 49. This keeps the smallest selectable distance at 1 km.
        km_distance = km_distance < 0 ? 50 : km_distance;
        sb_distance.setProgress(km_distance - 1);


        if (showBirthPlace)
            ll_birthplace.setVisibility(View.VISIBLE);
        else
            ll_birthplace.setVisibility(View.GONE);

        iv_line.setVisibility(View.GONE);

        // Returning false leaves the touch unconsumed, so the image's normal touch handling still
        // runs.
        iv_round.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        sb_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 becomes 1 km. The static value is updated while dragging, so it
                // persists even if the user leaves with back.
                km_distance = i + 1;
                tv_distance.setText("<" + km_distance + "公里");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Only the -2 sentinel is below -1, so the first opening starts on SEX_ALL and later
        // openings restore the previous choice.
        iSelSex = iSelSex < -1 ? -1 : iSelSex;

        selectSex(iSelSex);
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.title_back, R.id.title_finish, R.id.rl_sex_woman, R.id.rl_sex_man,
            R.id.rl_sex_all, R.id.ll_birthplace, R.id.ll_pro})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_finish:
                Bundle bundle = new Bundle();
                // The keys sex, distance and pro_id and the extra name "bundle" are exactly what
                // NearbyPeopleActivity.onActivityResult reads.
                bundle.putInt("sex", iSelSex);
                bundle.putInt("distance", km_distance);
                bundle.putInt("pro_id", proId);
                Intent intent = new Intent();
                intent.putExtra("bundle",bundle);
                // Result code 1 is the value the caller checks; RESULT_OK (-1) would not match
                // there.
                setResult(1,intent);
                finish();
                break;
            case R.id.rl_sex_woman:
                // The numbers passed here equal SEX_WOMAN, SEX_MAN and SEX_ALL, which selectSex
                // compares against.
                selectSex(0);
                break;
            case R.id.rl_sex_man:
                selectSex(1);
                break;
            case R.id.rl_sex_all:
                selectSex(-1);
                break;
            case R.id.ll_pro://职业 传入数据 类型 type是 int类型，6是邻里职业
                Intent intent_pro = new Intent(mContext, SelectIndustryActivity.class);
                // The picker is told type 6, the neighbourhood industry list, and not to update
                // the profile. Request code 6 is what onActivityResult matches.
                intent_pro.putExtra("type",6);
                intent_pro.putExtra("isUpdate",false);
                startActivityForResult(intent_pro,6);
                break;
        }
    }

    private void selectSex(int sex) {
        // Every row is reset first, so exactly one row ends up highlighted. A value outside the
        // three constants leaves all rows reset while still being stored in iSelSex.
        cleanSex();
        iSelSex = sex;
        switch (iSelSex) {
            case SEX_ALL:
                rl_sex_all.setBackgroundResource(R.drawable.nearby_checkbox_down);
                tv_sex_all.setTextColor(getResources().getColor(R.color.white));
                break;
            case SEX_WOMAN:
                rl_sex_woman.setBackgroundResource(R.drawable.nearby_checkbox_down);
                tv_sex_woman.setTextColor(getResources().getColor(R.color.white));
                Drawable top3 = getResources().getDrawable(R.mipmap.women1_white);
                tv_sex_woman.setCompoundDrawablesWithIntrinsicBounds(top3, null, null, null);

                break;
            case SEX_MAN:
                rl_sex_man.setBackgroundResource(R.drawable.nearby_checkbox_down);
                tv_sex_man.setTextColor(getResources().getColor(R.color.white));
                Drawable top = getResources().getDrawable(R.mipmap.man1_white);
                tv_sex_man.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                break;
        }
    }

    /**
     * Restores the unselected background, text colour and, for the woman and man rows, the normal
     * icon. The all row has no icon to reset.
     */
    private void cleanSex() {
        rl_sex_woman.setBackgroundResource(R.drawable.nearby_checkbox_normal);
        tv_sex_woman.setTextColor(getResources().getColor(R.color.color_black_bf000000));
        rl_sex_man.setBackgroundResource(R.drawable.nearby_checkbox_normal);
        tv_sex_man.setTextColor(getResources().getColor(R.color.color_black_bf000000));
        rl_sex_all.setBackgroundResource(R.drawable.nearby_checkbox_normal);
        tv_sex_all.setTextColor(getResources().getColor(R.color.color_black_bf000000));
        Drawable top1 = getResources().getDrawable(R.mipmap.women1);
        tv_sex_woman.setCompoundDrawablesWithIntrinsicBounds(top1, null, null, null);
        Drawable top2 = getResources().getDrawable(R.mipmap.man1);
        tv_sex_man.setCompoundDrawablesWithIntrinsicBounds(top2, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies other than RESULT_OK are ignored entirely, including the call to super, so
        // cancelling the picker keeps the previous industry.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 6://6 邻里职业，返回 name,id
                    proName = data.getStringExtra("defaultValue");
                    // If the picker sends no "defaultId", proId becomes 0. That is a real id
                    // filter rather than the -1 that means any.
                    proId = data.getIntExtra("defaultId", 0);
                    tv_pro.setText(proName);
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
