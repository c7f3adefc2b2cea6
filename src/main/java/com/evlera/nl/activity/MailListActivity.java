/*
 * Lists the users the server returns for the phone's contact numbers, grouped under index letters.
 * getContentView reads the logged-in user and initWidget sets up the letter index bar. Loading
 * then starts right away on old Android versions, or through the permission loop that onResume,
 * onRequestPermissionsResult and a settings dialog drive with the isRequireCheck flag.
 * getPhoneContacts fills parallel name and number lists, getmobilelistdata joins the numbers, and
 * getList posts them with the user's id. A successful reply refills beans, sorts it, and
 * setAdapter builds the list or refreshes it.
 */
package com.evlera.nl.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRHeaderAndFooterAdapter;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.PermissionsChecker;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.SortUtils;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

public class MailListActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.recyclerview)
    LQRRecyclerView recyclerview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.qib)
    QuickIndexBar mQib;
    @Bind(R.id.tvLetter)
    TextView mTvLetter;
    private User current;
    private User.ResultBean currentBean;
    private ArrayList<String> mContactsName = new ArrayList<String>();
    private ArrayList<String> mContactsNumber = new ArrayList<String>();
    private String telNums;
    private ArrayList<User.ResultBean> beans = new ArrayList<>();
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String PACKAGE_URL_SCHEME = "package:";
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS
    };
    // 为true时在onResume中检查权限, 为false时提示缺少权限
    private boolean isRequireCheck;
    private LQRHeaderAndFooterAdapter mAdapter;


    @Override
    protected int getContentView() {
        // Needs a User under "user" whose result list has at least one entry; a null user or an
        // empty list throws here. currentBean's id is what getList sends as userId.
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        return R.layout.activity_mail_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        text_title.setText("通讯录朋友");
        //初始化快速索引条
        mQib.setVisibility(View.VISIBLE);
        mQib.invalidate();
        // While a letter is touched it is shown large in mTvLetter, and the list jumps to the
        // matching group. onLetterCancel hides the letter again.
        mQib.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

            @Override
            public void onLetterUpdate(String letter) {
                showLetter(letter);

                // "↑" and "☆" both jump to the first row.
                if ("↑".equalsIgnoreCase(letter)) {
                    //移动到顶部
                    recyclerview.moveToPosition(0);
                } else if ("☆".equalsIgnoreCase(letter)) {
                    recyclerview.moveToPosition(0);
                } else {
                    //根据字母，找到应该展示的条目
                    List<User.ResultBean> data = ((LQRAdapterForRecyclerView) ((LQRHeaderAndFooterAdapter) recyclerview.getAdapter()).getInnerAdapter()).getData();

                    // Moves to the first item whose charindex matches the letter, ignoring case.
                    // With charindex values A, A, B, D, the letter "b" moves to position 2, and
                    // "C" finds no match, so the list stays where it is.
                    for (int i = 0; i < data.size(); i++) {
                        String c = data.get(i).getCharindex();
                        if (c.equalsIgnoreCase(letter)) {
                            //找到应该移动的位置
                            recyclerview.moveToPosition(i);
                            break;
                        }
                    }

                }
            }

            @Override
            public void onLetterCancel() {
                hideLetter();
            }
        });
        // On M and later, loading waits for onResume to check the contacts permission. Older
        // versions hold install-time permissions, so contacts load straight away.
        if (isRequireCheck()) {
            mPermissionsChecker = new PermissionsChecker(this);
            // Set to true so the first onResume checks the permission instead of showing the
            // missing-permission dialog.
            isRequireCheck = true;

        } else {
            getPhoneContacts();
            getmobilelistdata();
        }

    }


    private void showLetter(String letter) {

        mTvLetter.setVisibility(View.VISIBLE);

        mTvLetter.setText(letter);
    }


    private void hideLetter() {
        mTvLetter.setVisibility(View.GONE);
    }


    // 判断是否需要检测运行时权限
    private boolean isRequireCheck() {
        // Runtime permissions start at API 23 (M).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck()) {
            // True means check or request. False is only set after a refusal; it leads to the
            // settings dialog, and the flag is reset to true so the check runs again on the next
            // onResume, for example after returning from Settings.
            if (isRequireCheck) {
                // A true result leads to the system permission request; a false result loads the
                // contacts directly.
                if (mPermissionsChecker.judgePermissions(PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
                } else {
                    //权限ok
                    getPhoneContacts();
                    getmobilelistdata();
                }

            } else {
                isRequireCheck = true;
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Contacts load only for this request code, and only when no result is a denial.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            //权限ok
            getPhoneContacts();
            getmobilelistdata();
        } else {
            // After a refusal, the next onResume shows the settings dialog instead of asking
            // again.
            isRequireCheck = false;
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty results array passes, because the loop finds no denial.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    // 显示缺失权限提示
    private void showPermissionDialog() {
        // The dialog cannot be cancelled, so the user must either leave with "退出" (finish) or open
        // this app's settings page.
        new AlertDialog.Builder(this)
                .setTitle("帮助")
                .setMessage("当前应用缺少通讯录权限。请点击\"设置\"-打开所需权限。")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .setCancelable(false)
                .show();

    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens its details page in system settings.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    // 得到手机通讯录联系人信息
    private void getPhoneContacts() {
        ContentResolver resolver = mContext.getContentResolver();

        // 重新读取前清空，避免重复添加
        mContactsName.clear();
        mContactsNumber.clear();

        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                mContactsName.add(contactName);


                //去掉号码中除数字和+以外的字符
                String number = phoneNumber.replaceAll("[^0-9+]", "");
                mContactsNumber.add(number);

            }

            phoneCursor.close();
        }
    }


    // 联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    // 电话号码
    private static final int PHONES_NUMBER_INDEX = 1;

    private void getmobilelistdata() {
        // With no numbers, only a toast is shown and no request is made.
        if (mContactsNumber.size() == 0) {
            ToastUtil.showToast(mContext, "通讯录为空!");
            return;
        }
        telNums = listToString(mContactsNumber);
        getList();

    }

    /**
     * Joins the items with commas and no spaces. For example, ["12", "34", "56"] gives "12,34,56";
     * an empty list gives "", and null gives null.
     */
    public static String listToString(ArrayList<String> stringList) {
        String result = null;
        if (stringList == null) {
            return result;
        }
        StringBuilder sb = new StringBuilder();
        // False until the first item is written, so no comma goes before it.
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                sb.append(",");
            } else {
                flag = true;
            }
            sb.append(string);
        }

        result = sb.toString();
        return result;
    }

    private void getList() {
        Log.e("MailListActivity","getList()");
        // Queued JSON POST of the user's id and the comma-joined numbers; the reply is parsed as a
        // User.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/scUserService/queryMailListFriend")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", currentBean.getId())
                .addEntityParameter("telNums", telNums)
                .transitionToRequest().builder(User.class, new OnIsRequestListener<User>() {
            @Override
            public void onNext(User response) {
                Log.e("MailListActivity","onNext()");
                // Code "0" means success. beans is cleared and refilled rather than replaced,
                // because it is the list object that setAdapter passed to the adapter.
                if (("0").equals(response.getCode())) {
                    progressBar.setVisibility(View.GONE);
                    beans.clear();
                    beans.addAll(response.getResult());
                    if (beans != null) {
                        Log.e("MailListActivity","sortContacts()");
                        // convert compares each item's charindex with its neighbours, so it relies
                        // on this sort placing equal letters together.
                        SortUtils.sortContacts(beans);
                    }
                    setAdapter();
                } else {
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is hidden and a generic error toast is shown.
                progressBar.setVisibility(View.GONE);
                ToastUtil.showToast(mContext, "获取数据失败");
            }
        }).requestRxNoHttp();
    }

    @Override
    @OnClick({R.id.button_title_left})
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void setAdapter() {
        Log.e("MailListActivity", "setAdapter()");
        // The first successful reply builds the adapter; later replies only notify it that beans
        // changed.
        if (mAdapter == null) {
            Log.e("MailListActivity", "getHeaderAndFooterAdapter");
           LQRAdapterForRecyclerView<User.ResultBean> adapter = new LQRAdapterForRecyclerView<User.ResultBean>(mContext, beans, R.layout.item_mail_list) {
               @Override
               public void convert(LQRViewHolderForRecyclerView helper, User.ResultBean item, int position) {
                Log.e("MailListActivity", "convert  position==" + position);
                helper.setText(R.id.nickname, item.getNickName());
                ImageView ivHeader = helper.getView(R.id.avatar);
                Glide.with(mContext)
                        .load(item.getHeadPortraitPathUrl())
                        .placeholder(R.drawable.img_default_avatar)
                        .centerCrop()
                        .into(ivHeader);
                //有嘟嘟号时才显示
                TextView tv_code = helper.getView(R.id.code);
                // An empty id code hides the label with INVISIBLE, which keeps its space in the
                // row layout.
                if (StringUtils.isEmpty(item.getIdCode())) {
                    tv_code.setVisibility(View.INVISIBLE);

                } else {
                    tv_code.setVisibility(View.VISIBLE);
                    tv_code.setText("嘟嘟号:" + item.getIdCode());
                }
                TextView tv_status = helper.getView(R.id.status);
                TextView tv_operate = helper.getView(R.id.operate);
                // isFriend equal to 1 shows the operate button; any other value shows the status
                // text instead.
                if (item.getIsFriend() == 1) {
                    tv_status.setVisibility(View.GONE);
                    tv_operate.setVisibility(View.VISIBLE);
                } else {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_operate.setVisibility(View.GONE);
                }
                // The operate button opens FriendVerifyActivity with the clicked item's id.
                tv_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, FriendVerifyActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                });
                //设置字母索引，同组首项才显示
                String indexText = "";
                String currentLetter = item.getCharindex();
                // The letter header appears only on the first item of each group. With A, A, B,
                // positions 0 and 2 show "A" and "B", and position 1 shows none.
                if (position == 0) {
                    indexText = currentLetter;
                } else {
                    String preLetter = beans.get(position - 1).getCharindex();
                    if (!preLetter.equalsIgnoreCase(currentLetter)) {
                        indexText = currentLetter;
                    }
                }
                // The divider shows only when the next item shares this item's letter. With A, A,
                // B, it is visible at position 0 and hidden at positions 1 and 2; the last row
                // always hides it.
                if (position + 1 < beans.size()) {
                    String nextLetter = beans.get(position + 1).getCharindex() + "";
                    if (!nextLetter.equalsIgnoreCase(currentLetter)) {
                        helper.setViewVisibility(R.id.vLine, View.INVISIBLE);
                    } else {
                        helper.setViewVisibility(R.id.vLine, View.VISIBLE);
                    }
                } else {
                    helper.setViewVisibility(R.id.vLine, View.INVISIBLE);
                }
                if (TextUtils.isEmpty(indexText)) {
                    helper.setViewVisibility(R.id.tv_index, View.GONE);
                } else {
                    helper.setViewVisibility(R.id.tv_index, View.VISIBLE);
                    helper.setText(R.id.tv_index, indexText);
                }
            }
        };
        // The list holds the header/footer wrapper, which is the type onLetterUpdate casts the
        // adapter back to.
        mAdapter = adapter.getHeaderAndFooterAdapter();

            recyclerview.setAdapter(mAdapter);
        } else {
            Log.e("MailListActivity", "notifyDataSetChanged");
            // beans was refilled in place, so notifying this adapter is enough to redraw the rows.
            mAdapter.notifyDataSetChanged();
    }

}

}
