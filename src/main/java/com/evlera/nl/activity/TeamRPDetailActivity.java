/*
 * Shows an opened team red packet in a list of individual claims under a header. The header holds
 * the sender's avatar, name and message, the amount the current user received, and a line telling
 * how many packets were claimed or whether the packet expired. startPacket puts the packet and its
 * precomputed time-left value into the intent, and initWidget reads the packet back and inflates
 * the header. initData fills the header and hands the claim list to TeamRPDetailAdapter, and
 * nothing is filled when the intent carries no packet.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.TeamRPDetailAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.TeamOpenRedPacket;
import com.evlera.nl.bean.User;
import com.evlera.nl.util.Pub;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TeamRPDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so startPacket can set it before the activity exists; initWidget then replaces it
     * with the copy deserialized from the intent.
     */
    private static TeamOpenRedPacket.ResultBean bean;

    ImageView iv_avatar;
    TextView tv_username, tv_bless, tv_rec_amount, tv_rp_num, tv_guoqi,
            tv_unit;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;


    private User.ResultBean currentBean;
    private User current;

    private View header;

    private TeamRPDetailAdapter adapter;

    public static void startPacket(Context context, TeamOpenRedPacket.ResultBean _bean) {
        bean = _bean;
        Intent intent = new Intent(context, TeamRPDetailActivity.class);
        intent.putExtra("associationBean", bean);

        //计算有效期
        int dtime = Pub.getDTime(bean != null ? bean.getValidityTime() : null);
        intent.putExtra("dtime", dtime);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // Loads the stored user as a side effect, and initData matches currentBean against claim
        // entries; this throws if no user is stored or its result list is empty.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_team_rp_detail;
    }

    @Override
    protected void initWidget() {
        bean = (TeamOpenRedPacket.ResultBean) mIntent.getSerializableExtra("associationBean");

        text_title.setText("红包详情");
        title_right.setText("红包记录");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        // Inflated against the list's parent for layout params but not attached, because the
        // adapter adds it as a header.
        header = getLayoutInflater().inflate(R.layout.header_team_rp_detail, (ViewGroup) recyclerview.getParent(), false);

        tv_guoqi = (TextView) header.findViewById(R.id.tv_guoqi);
        iv_avatar = (ImageView) header.findViewById(R.id.iv_avatar);
        tv_username = (TextView) header.findViewById(R.id.tv_username);
        tv_bless = (TextView) header.findViewById(R.id.tv_bless);
        tv_rec_amount = (TextView) header.findViewById(R.id.tv_rec_amount);
        tv_rp_num = (TextView) header.findViewById(R.id.tv_rp_num);
        tv_unit = (TextView) header.findViewById(R.id.tv_unit);
    }

    @Override
    protected void initData() {

        if (bean != null) {

            // Falls back to -99 when the extra is absent, and Pub.setGuoQiTextView receives it as
            // is.
            int dtime = mIntent.getIntExtra("dtime", -99);
            Pub.setGuoQiTextView(tv_guoqi, dtime);

            Glide.with(this).load(bean.getUser().getHeadPortraitPathUrl())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 0,
                            RoundedCornersTransformation.CornerType.BOTTOM))
                    .centerCrop()
                    .placeholder(R.drawable.img_default_avatar).crossFade(1000).into(iv_avatar);

            tv_username.setText(bean.getUser().getNickName());
            tv_bless.setText(bean.getMessage());

            // Starts as the whole packet's price and becomes the current user's share if a claim
            // entry has their id: with price 10 and a matching entry of 3 the header shows 3. If
            // several entries match, the last one wins.
            String price = String.valueOf(bean.getPrice());
            if (bean.getDist() != null && bean.getDist().size() > 0) {
                for (TeamOpenRedPacket.ResultBean.DistBean distBean : bean.getDist()) {
                    if (distBean.getUserId() == currentBean.getId()) {
                        price = String.valueOf(distBean.getPrice());
                    }
                }
            }

            tv_rec_amount.setVisibility(View.VISIBLE);
            tv_rec_amount.setText(price);
            // payType 3 shows the unit TFOA; every other type shows yuan.
            tv_unit.setText(bean.getPayType() == 3 ? "TFOA" : "元");


            // Status 1, or every packet claimed, counts as finished and hides the expiry text.
            // Otherwise status 2 reads as expired, and any other status shows the claim count: num
            // 5 with 3 claims gives "5个红包,已领取3个". A null dist counts as no claims.
            int distCount = bean.getDist() != null ? bean.getDist().size() : 0;
            if (bean.getStatus() == 1 || bean.getNum() == distCount) {
                tv_rp_num.setText(Html.fromHtml("<font color = 'red'>" + bean.getNum() + "</font>个红包,已领取完"));
                tv_guoqi.setVisibility(View.GONE);
            } else {

                if (bean.getStatus() == 2) {
                    tv_rp_num.setText(Html.fromHtml("<font color = 'red'>" + bean.getNum() + "</font>个红包,已过期"));
                } else {
                    tv_rp_num.setText(Html.fromHtml("<font color = 'red'>" + bean.getNum() + "</font>个红包,已领取<font color = 'red'>" + distCount + "</font>个"));
                }
            }

            freshData();
        }
    }

    private void freshData() {

        // The adapter receives the claim list and whether payType is 3; the header inflated in
        // initWidget becomes its top row.
        adapter = new TeamRPDetailAdapter(bean.getDist(),bean.getPayType() == 3);
        adapter.addHeaderView(header);
        recyclerview.setAdapter(adapter);
    }


    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;

            // Opens the red packet record list; nothing from this packet is passed along.
            case R.id.title_right:
                Intent intent = new Intent(mContext, RPRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
