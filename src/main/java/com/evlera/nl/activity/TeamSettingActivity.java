/*
 * Shows the team settings menu. initWidget reads the team's string id, numeric id and all-mute
 * flag from the launching intent, and each row click forwards them to a follow-up screen. The
 * transfer screen is started for a result, and a result code of 2 coming back from it closes this
 * screen as well.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 群设置
 */

public class TeamSettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    private String teamId;
    private boolean isAllMute;
    private int id;
    /**
     * Request code for the transfer screen; onActivityResult matches on it to tell that reply
     * apart from others.
     */
    private int RESULTOK = 202;

    @Override
    protected int getContentView() {
        return R.layout.activity_team_setting;
    }

    @Override
    protected void initWidget() {
        text_title.setText("群设置");
        teamId = getIntent().getStringExtra("teamId");
        // A missing extra yields 0, which is forwarded to the next screens unchanged.
        id = getIntent().getIntExtra("id", 0);
        isAllMute = getIntent().getBooleanExtra("isAllMute", false);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left, R.id.team_szgl, R.id.team_jqfs, R.id.team_jy, R.id.team_zr})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.team_szgl:
                Intent intent = new Intent(mContext, TeamManageSettingActivity.class);
                intent.putExtra("teamId", teamId);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.team_jy:
                Intent intent3 = new Intent(mContext, TeamNoSpeakActivity.class);
                intent3.putExtra("teamId", teamId);
                intent3.putExtra("id", id);
                // Only the mute screen receives the all-mute flag, as it was read at start;
                // changes made there are not read back into this field.
                intent3.putExtra("isAllMute", isAllMute);
                startActivity(intent3);
                break;
            case R.id.team_zr:
                Intent intent2 = new Intent(mContext, TeamTransferActivity.class);
                intent2.putExtra("teamId", teamId);
                intent2.putExtra("id", id);
                // Started for a result so that a completed transfer can also close this screen
                // (see onActivityResult).
                startActivityForResult(intent2, RESULTOK);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULTOK) {//操作成功回来
            switch (resultCode) {
                // 2 is the code the transfer screen sets after the server accepts the new owner,
                // so finishing here closes the settings screen as well.
                case 2:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
