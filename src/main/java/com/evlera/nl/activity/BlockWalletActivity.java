/*
 * Shows a wallet screen with a list, two tabs, a backup entry and an address that can be masked or
 * revealed. initData stores the address text in bw_addres's tag and a false flag in open_colose's
 * tag; onClick reads and flips that flag to swap the address text and icon. The two tab ids
 * restyle both tabs and their underlines, and setData attaches BlockWalletAdapter to recyclerView.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.BlockWalletAdapter;
import com.evlera.nl.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockWalletActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_msg)
    TextView title_msg;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.bw_txt_gong)
    TextView bw_txt_gong;
    @Bind(R.id.bw_txt_gong_line)
    TextView bw_txt_gong_line;
    @Bind(R.id.bw_txt_si)
    TextView bw_txt_si;
    @Bind(R.id.bw_txt_si_line)
    TextView bw_txt_si_line;

    @Bind(R.id.bw_txt_beifen)
    TextView bw_txt_beifen;

    @Bind(R.id.bw_addres)
    TextView bw_addres;
    @Bind(R.id.open_colose)
    ImageView open_colose;

    @Override
    protected int getContentView() {
        return R.layout.activity_block_wallet;
    }

    @Override
    protected void initWidget() {
        initView();
        setData();
    }

    @Override
    protected void initData() {
        // The tag keeps the real text so the toggle can restore it after masking.
        bw_addres.setTag("山东济南燕山立交");
        // false means the address is masked; the Boolean cast in onClick needs this tag set before
        // the first click, since unboxing an absent tag throws NullPointerException.
        open_colose.setTag(false);
    }

    private void initView() {

    }

    private void setData() {
        List<Map<String, String>> list = new ArrayList<>();

        for (int i = 0; i < 18; i++) {

        }

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adapter changes are declared not to change the list's size, letting RecyclerView skip
        // resizing on updates.
        recyclerView.setHasFixedSize(true);

        BlockWalletAdapter mAdapter = new BlockWalletAdapter(list, this);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.back, R.id.bw_txt_beifen, R.id.open_colose, R.id.bw_txt_gong, R.id.bw_txt_si})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bw_txt_beifen:
                Intent i3 = new Intent(this, BackupKeyActivity.class);
                startActivity(i3);
                break;
            case R.id.open_colose:
                // Toggles between showing the address stored in the tag and a masked value
                if ((Boolean) open_colose.getTag()) {
                    open_colose.setImageResource(R.mipmap.colose);
                    bw_addres.setText("******");
                    open_colose.setTag(false);
                } else {
                    open_colose.setImageResource(R.mipmap.bw_open);
                    bw_addres.setText(bw_addres.getTag().toString());
                    open_colose.setTag(true);
                }
                break;
            case R.id.bw_txt_gong:
                // The picked tab takes txt_lan and shows its line; the other takes t_1 and hides
                // its line with INVISIBLE, which keeps its space so the tab row does not shift.
                bw_txt_si.setTextColor(getResources().getColor(R.color.t_1));
                bw_txt_gong.setTextColor(getResources().getColor(R.color.txt_lan));
                bw_txt_gong_line.setVisibility(View.VISIBLE);
                bw_txt_si_line.setVisibility(View.INVISIBLE);
                break;
            case R.id.bw_txt_si:
                bw_txt_si.setTextColor(getResources().getColor(R.color.txt_lan));
                bw_txt_gong.setTextColor(getResources().getColor(R.color.t_1));
                bw_txt_gong_line.setVisibility(View.INVISIBLE);
                bw_txt_si_line.setVisibility(View.VISIBLE);
                break;
        }
    }
}
