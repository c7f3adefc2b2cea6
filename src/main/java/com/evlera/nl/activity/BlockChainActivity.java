/*
 * Shows a scrolling screen with a header that fades in, an auto-advancing notice list, a rankings
 * list, a FloatView fed with fixed values, and five entries that open other screens. initGGZX
 * starts a Handler loop in which runnable moves the notice list every two seconds and reposts
 * itself until onDestroy removes it. onScroll compares the scroll offset with hight, read from
 * floatview's layout height in initView, to choose between a partly transparent header and an
 * opaque one with its title and line shown. onClick maps each bound id to finish or to a
 * startActivity call.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.NoticeAdapter;
import com.evlera.nl.adapter.RankingsAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.view.FloatView;
import com.evlera.nl.view.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockChainActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

    @Bind(R.id.title_msg)
    TextView title_msg;
    @Bind(R.id.title_line)
    TextView title_line;

    @Bind(R.id.top_bg)
    View top_bg;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.me_sv)
    MyScrollView me_sv;

    @Bind(R.id.ggzx_recy)
    RecyclerView ggzx_recy;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.lift_msg)
    LinearLayout lift_msg;
    @Bind(R.id.right_msg)
    LinearLayout right_msg;

    @Bind(R.id.wodeqianbao)
    LinearLayout wodeqianbao;
    @Bind(R.id.tishengsuanli)
    LinearLayout tishengsuanli;
    @Bind(R.id.zicandapan)
    LinearLayout zicandapan;
    @Bind(R.id.shujuwabao)
    LinearLayout shujuwabao;
    @Bind(R.id.yaoqinghaoyou)
    LinearLayout yaoqinghaoyou;

    @Bind(R.id.float_view)
    FloatView floatview;

    /**
     * Scroll offset at which the header becomes fully opaque; it stays 0 until initView reads it
     * from floatview.
     */
    int hight;

    /**
     * Created with no Looper argument, so it uses the thread that builds the activity, the main
     * thread, and runnable may safely touch views.
     */
    Handler handler = new Handler();




    @Override
    protected int getContentView() {
        return R.layout.activity_block_chain;
    }

    @Override
    protected void initWidget() {
        // initRankings fills the field list here; the notice runnable first runs 2000 ms later.
        initTitle();
        initFloatView();
        initView();
        initGGZX();
        initRankings();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // runnable reposts itself, so without this removal it would keep firing and touching
        // ggzx_recy after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initFloatView(){

        List<Float> list = new ArrayList<>();

        list.add(1.567f);
        list.add(0.261f);
        list.add(2.455f);
        list.add(1.567f);
        list.add(0.261f);
        list.add(2.455f);
        list.add(1.567f);
        list.add(0.261f);
        list.add(2.455f);
        list.add(1.567f);


        floatview.setList(list);
        floatview.setOnItemClickListener(new FloatView.OnItemClickListener() {
            @Override
            public void itemClick(int position, Number value) {

            }
        });

    }

    private void initTitle(){
        // mutate gives this view its own drawable state, so alpha 0 hides only this header
        // background and not other views sharing the same drawable resource.
        top_bg.getBackground().mutate().setAlpha(0);
        title_msg.setText("区块链");
    }

    private void initView() {
        me_sv.setScrolListener(this);

        // This is the height requested in floatview's layout params, not a measured height.
        hight = floatview.getLayoutParams().height;

        // 128 of 255 makes both side panels' backgrounds about half transparent.
        lift_msg.getBackground().setAlpha(128);
        right_msg.getBackground().setAlpha(128);

    }

    private void initRankings(){
        for(int i=0;i<8;i++){
            Map<String,String> map = new HashMap<>();
            map.put("txt","");
            // This adds to the field list, not a local one.
            list.add(map);
        }
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // Declares that adapter changes never alter the list's own size, so RecyclerView can skip
        // relayout on such changes.
        recyclerView.setHasFixedSize(true);
        RankingsAdapter mAdapter = new RankingsAdapter(list,this);
        recyclerView.setAdapter(mAdapter);

    }

    private void initGGZX(){
        List<Map<String,String>> list = new ArrayList<>();
        // Ten notices numbered from 1, so the wrap in runnable happens after position 9.
        for(int i=0;i<10;i++){
            Map<String,String> map = new HashMap<>();
            map.put("txt","这是第"+(i+1)+"条公告");
            list.add(map);
        }

        ggzx_recy.setFocusableInTouchMode(false);
        ggzx_recy.requestFocus();
        ggzx_recy.setNestedScrollingEnabled(false);
        ggzx_recy.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        ggzx_recy.setHasFixedSize(true);
        NoticeAdapter mAdapter = new NoticeAdapter(list,this);
        ggzx_recy.setAdapter(mAdapter);

        // The only place that starts the cycle; afterwards runnable reposts itself.
        handler.postDelayed(runnable,2000);
    }

    /**
     * Notice position last scrolled to; starts at 0 and is changed only by runnable.
     */
    int start;
    // Scrolls the notice list forward by three items every two seconds, wrapping around
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            start+=3;
            // The wrap bound is the notice adapter's item count. With 10 notices start goes
            // 3, 6, 9, then 12 > 9 resets it to 0.
            if(start>ggzx_recy.getAdapter().getItemCount()-1){
                start=0;
            }
            ggzx_recy.scrollToPosition(start);
            handler.postDelayed(this,2000);
        }
    };

    /**
     * Rows for the rankings list, filled by initRankings; though declared after its use, it is
     * initialised when the object is built, before any instance method runs.
     */
    List<Map<String,String>> list = new ArrayList<>();

    @OnClick({R.id.back, R.id.wodeqianbao, R.id.tishengsuanli, R.id.zicandapan, R.id.shujuwabao, R.id.yaoqinghaoyou})
    @Override
    public void onClick(View v) {
        // Both the bound listeners and the @OnClick binding lead here; back closes the screen and
        // each other id opens one activity.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wodeqianbao:
                Intent i1 = new Intent(this, BlockWalletActivity.class);
                startActivity(i1);
                break;
            case R.id.tishengsuanli:
                Intent i2 = new Intent(this, GrowthCenterActivity.class);
                startActivity(i2);
                break;
            case R.id.zicandapan:
                Intent i3 = new Intent(this, TradingHubsActivity.class);
                startActivity(i3);
                break;
            case R.id.shujuwabao:
                Intent i4 = new Intent(this, MinerShopActivity.class);
                startActivity(i4);
                break;
            case R.id.yaoqinghaoyou:
                Intent i5 = new Intent(this, InvitingFriendsActivity.class);
                startActivity(i5);
                break;
        }
    }

    @Override
    public void onScroll(int sc) {


        // Up to hight the alpha rises linearly; multiplying before dividing keeps precision, e.g.
        // hight 300 and sc 150 give 255*150/300 = 127, whereas 150/300 first would give 0.
        if (sc <= hight) {
            top_bg.getBackground().mutate().setAlpha(255 * sc / hight);
            title_msg.setVisibility(View.GONE);
            title_line.setVisibility(View.GONE);

            back.setImageResource(R.mipmap.back_bai);

        } else {
            // Past hight the header is fully opaque, the title and its line are shown, and the
            // back icon switches to the other image.
            top_bg.getBackground().mutate().setAlpha(255);
            title_msg.setVisibility(View.VISIBLE);
            title_line.setVisibility(View.VISIBLE);

            back.setImageResource(R.mipmap.img_back);

        }

    }


}
