/*
 * Shows a waiting screen that closes after ten seconds by calling finishActivities with the tag
 * join, the same tag this activity returns from getTag. A Timer started in init fires once, and
 * onDestroy cancels it so it cannot fire after the screen is gone.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.evlera.nl.R;
import com.evlera.nl.baseapp.uapp.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class IsHaveAuditActivity extends BaseActivity {

    @Bind(R.id.shenhe_linear)
    LinearLayout shenheLL;
    private Timer t;

    @Override
    protected int getLayoutID() {
        return R.layout.ishave_audit_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        t=new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                finishActivities("join");
                // Cancelling inside run ends the Timer's background thread once its single task
                // has run.
                t.cancel();
            }
        }, 10000);
    }

    @Override
    protected String getTag() {
        return "join";
    }

    @Override
    protected void onDestroy() {
        if (t != null) {
            t.cancel();
        }
        super.onDestroy();
    }

    public static void start(AbsBaseActivity context, int registerType) {
        Intent starter = new Intent(context, IsHaveAuditActivity.class);
        context.startActivity(starter);
    }
}
