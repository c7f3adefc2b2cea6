/*
 * Shows the about screen: a title, the installed version name read from the package manager, two
 * entries that open WebViewActivity with different keytype extras, and a version-check entry.
 * Butter Knife binds the fields and routes all four clicks to onClick, which calls getVersion for
 * the check entry. getVersion posts the installed version name to the version query endpoint with
 * a loading dialog supplied. On a positive reply it shows an update dialog whose confirm button
 * stores the download URL and new version in the data keeper and starts UpDateService, but only if
 * isDownloadManagerAvailable passes.
 */
package com.evlera.nl.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.AppManager;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.AppVersion;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.receive.UpDateService;

/**
 * Implements View.OnClickListener so that the one onClick method serves as the target the
 * generated binder calls for all four clickable views.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.version)
    TextView version;

    /**
     * The generated binder looks up button_title_left, text_title, version, tv_1, tv_2 and tv_3 in
     * this layout, so each must exist there or binding fails.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initWidget() {
        text_title.setText("关于我们");
        // If the package lookup throws, the version label keeps its layout text and only a stack
        // trace is printed.
        try {
            String versionNum = getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            version.setText("Version " + versionNum);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.button_title_left, R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onClick(View v) {
        // Dispatches on view id; ids other than the four bound ones fall through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.button_title_left:
                AboutUsActivity.this.finish();
                break;
            case R.id.tv_1:
                Intent intent1 = new Intent(mContext, WebViewActivity.class);
                // tv_1 and tv_2 open the same WebViewActivity and differ only in the keytype
                // string extra, "23" versus "1".
                intent1.putExtra("keytype", "23");
                startActivity(intent1);
                break;
            case R.id.tv_2:
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                intent2.putExtra("keytype", "1");
                startActivity(intent2);
                break;
            case R.id.tv_3: // 版本更新
                getVersion();
                break;
        }
    }

    /**
     * @function:新版本信息
     */
    private void getVersion() {
        try {
            // The version name is read again here and sent as the versionNum entity parameter; if
            // the lookup throws, the catch below runs and no request is built.
            String versionNum = getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            // Builds a queued POST with a JSON entity body; the dialog listener supplies a
            // LoadingDialog carrying a checking message, the result is parsed into AppVersion, and
            // the chain ends with requestRxNoHttp.
            RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("http://service.example/nl_service/systemService/queryAppVersionForAndroid")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("versionNum", versionNum)
                    .transitionToRequest()
                    .setDialogGetListener(new DialogGetListener() {
                        @Override
                        public Dialog getDialog() {
                            return new LoadingDialog(mContext, R.style.dialog).setMessage("正在检查版本...");
                        }
                    })
                    .builder(AppVersion.class, new OnIsRequestListener<AppVersion>() {
                        @Override
                        public void onNext(final AppVersion response) {
                            // Only a response code of "0" is handled; any other code produces no
                            // dialog and no toast.
                            if ("0".equals(response.getCode())) {
                                // Reads only the first result entry; bean is final so the button
                                // callbacks below can use it after onNext returns.
                                final AppVersion.ResultBean bean = response.getResult().get(0);
                                // isHaveUpdate "0" leads to an update prompt; any other value
                                // shows the already-latest toast.
                                if (bean.getIsHaveUpdate().equals("0")) {
                                    // Both branches build the same prompt with the same confirm
                                    // button; isMust only changes the cancel button: "0" calls
                                    // AppManager's finishAllActivity, "1" records the offered
                                    // version as ignored. Any other isMust value shows nothing.
                                    if (bean.getIsMust().equals("0")) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder
                                                .setMessage(response.getResult().get(0).getUpdateContent())
                                                .setTitle("有新版本，是否更新？")
                                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The download URL and the new version number are
                                                        // stored under the download and new_version keys
                                                        // before UpDateService is started.
                                                        getDataKeeper().put("download", bean.getDownloadUrl());
                                                        getDataKeeper().put("new_version", bean.getVersionNum());
                                                        // When the download manager check fails, only a long
                                                        // toast asks for a manual install and the service is
                                                        // not started.
                                                        if (!isDownloadManagerAvailable(mContext)) {
                                                            ToastUtil.showLongToast(mContext, "系统下载管理器不可用，请手动下载安装");
                                                        } else {
                                                            Intent intent = new Intent(mContext, UpDateService.class);
                                                            mContext.startService(intent);
                                                            dialog.cancel();
                                                            ToastUtil.showToast(mContext, "正在后台下载");
                                                        }
                                                    }
                                                }).setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppManager.getAppManager().finishAllActivity();
                                            }
                                        }).show();
                                    } else if (bean.getIsMust().equals("1")) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder
                                                .setMessage(response.getResult().get(0).getUpdateContent())
                                                .setTitle("有新版本，是否更新？")
                                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        getDataKeeper().put("download", bean.getDownloadUrl());
                                                        getDataKeeper().put("new_version", bean.getVersionNum());
                                                        if (!isDownloadManagerAvailable(mContext)) {
                                                            ToastUtil.showLongToast(mContext, "系统下载管理器不可用，请手动下载安装");
                                                        } else {
                                                            Intent intent = new Intent(mContext, UpDateService.class);
                                                            mContext.startService(intent);
                                                            dialog.cancel();
                                                            ToastUtil.showToast(mContext, "正在后台下载");
                                                        }
                                                    }
                                                }).setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                // For isMust "1", cancelling stores the offered
                                                // version under the ignoreVersion key in the data
                                                // keeper.
                                                getDataKeeper().put("ignoreVersion", bean.getVersionNum());
                                            }
                                        }).show();
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, "已是最新版本");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any request failure only shows a retry toast; no data keeper value
                            // is written and no dialog is shown.
                            ToastUtil.showToast(mContext, "检查版本失败，请稍后重试");
                        }
                    }).requestRxNoHttp();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the system downloads provider package is usable: its enabled setting must be
     * none of the three disabled states, so DEFAULT and ENABLED give true.
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            // Below API level 9 the method returns false without querying the package manager.
            if (Build.VERSION.SDK_INT >= 9) {
                int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                if (state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED
                        && state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_USER
                        && state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
