/*
 * Shows a shop's enterprise authentication details and offers two contact actions. initData hides
 * the content, shows a shared loading dialog and, after an 800 ms delay, starts two chained POST
 * requests keyed by the shop user id. The first stores the first shop-auth record; only when that
 * succeeds is the second sent, and its first record is merged with the stored one by
 * fillWholeMessage, which fills the views and reveals the content. The shop name, a year count and
 * contact details come from getDataKeeper entries. onDestroyView cancels the pending delayed start
 * and dismisses the dialog.
 */
package com.evlera.nl.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.QueryDianPuAuth;
import com.evlera.nl.bean.QueryUserRunDataBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.session.SessionHelper;

public class AuthInfoFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.whole_view)
    View whole_view;
    @Bind(R.id.auth_cyt)
    TextView auth_cyt;
    @Bind(R.id.auth_hadpass)
    TextView auth_hadpass;
    @Bind(R.id.auth_shiming)
    TextView auth_shiming;
    @Bind(R.id.auth_qiye)
    TextView auth_qiye;

    @Bind(R.id.auth_shopname)
    TextView auth_shopname;
    @Bind(R.id.auth_jingying_address)
    TextView auth_jingying_address;
    @Bind(R.id.auth_create_date)
    TextView auth_create_date;
    @Bind(R.id.ahth_jying_fanwei)
    TextView ahth_jying_fanwei;
    @Bind(R.id.auth_zhucehao)
    TextView auth_zhucehao;
    @Bind(R.id.auth_faren)
    TextView auth_faren;
    @Bind(R.id.auth_leixing)
    TextView auth_leixing;
    @Bind(R.id.auth_qixian)
    TextView auth_qixian;
    @Bind(R.id.auth_jiguan)
    TextView auth_jiguan;
    @Bind(R.id.auth_imge)
    ImageView auth_imge;

    private int mShopId = 0;
    /**
     * Sent as userId in both requests; it stays 0 until initBundle reads the arguments.
     */
    private int mShopUserId = 0;
    /**
     * Set by the first request and read by getAuthData's callback, which only runs after it is
     * set.
     */
    private QueryDianPuAuth.ResultBean mShopAuthBean = null;

    /**
     * Created lazily by getLoadingDialog and shared by both requests.
     */
    private LoadingDialog mDialog = null;

    /**
     * Runs the delayed start; onDestroyView clears its queue so getShopData cannot run after the
     * view is gone.
     */
    private Handler mHandler = new Handler();

    public static AuthInfoFragment newInstance(int shopid, int shopuserid) {

        AuthInfoFragment fragment = new AuthInfoFragment();

        Bundle args = new Bundle();
        // These keys must match those read back in initBundle.
        args.putInt("shopid", shopid);
        args.putInt("shopuserid", shopuserid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authinfo;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // getInt returns 0 for an absent key.
        mShopId = bundle.getInt("shopid");
        mShopUserId = bundle.getInt("shopuserid");
    }

    @Override
    protected void initWidget(View root) {

    }

    @Override
    protected void initData() {
        // If either request fails, returns a code other than "0" or returns an empty list, the
        // content stays hidden.
        whole_view.setVisibility(View.GONE);
        getLoadingDialog().show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getShopData();
            }
        }, 800);
    }

    /**
     * 获取shopAuth数据
     */
    private void getShopData() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("https://api.example/nl_service/retailersService/queryShopEnterpriseAuth")
                .setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("userId", mShopUserId)
                .transitionToRequest()
                .builder(QueryDianPuAuth.class, new OnIsRequestListener<QueryDianPuAuth>() {
                    @Override
                    public void onNext(QueryDianPuAuth response) {
                        // The dialog is dismissed on every response, before the code is checked.
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                // Only the first record is used; further entries are ignored.
                                mShopAuthBean = response.getResult().get(0);

                                // Starting the second request from this callback ensures
                                // mShopAuthBean is set before its response is handled.
                                getAuthData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                    }
                }).requestRxNoHttp();
    }

    /**
     * 获取用户认证数据
     */
    private void getAuthData() {
        RxNoHttpUtils.rxNoHttpRequest().post().url("https://api.example/nl_service/userService/queryUserRunData")
                .setQueue(true).requestJsonObjectEntity()
                .addEntityParameter("userId", mShopUserId)
                .transitionToRequest()
                .builder(QueryUserRunDataBean.class, new OnIsRequestListener<QueryUserRunDataBean>() {
                    @Override
                    public void onNext(QueryUserRunDataBean response) {
                        getLoadingDialog().dismiss();
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {

                                fillWholeMessage(mShopAuthBean, response.getResult().get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                    }
                }).requestRxNoHttp();
    }

    /**
     * 进行数据填充
     */
    private void fillWholeMessage(QueryDianPuAuth.ResultBean shop, QueryUserRunDataBean.ResultBean auth) {
        // The placeholder is shown until the shop's image at pathUrl loads.
        Glide.with(mContext).load(shop.getPathUrl())
                .placeholder(R.mipmap.img_default_avatar)
                .fitCenter()
                .into(auth_imge);
        // Appends a suffix to the stored Integer; for example, 3 becomes "3年".
        auth_cyt.setText(((Integer) getDataKeeper().get("shopcytvip")) + "年");
        // This text is fixed and does not depend on the response.
        auth_hadpass.setText("通过第三方认证");

        // Status codes -1, 0, 1 and 2 each map to a fixed label; any other value leaves the text
        // empty.
        String realAu = "";
        if (auth.getIsRealNameAuth() == -1) {
            realAu = "未认证";
        } else if (auth.getIsRealNameAuth() == 0) {
            realAu = "已认证";
        } else if (auth.getIsRealNameAuth() == 1) {
            realAu = "认证进行中";
        } else if (auth.getIsRealNameAuth() == 2) {
            realAu = "认证拒绝";
        }
        auth_shiming.setText(realAu);

        String shopAu = "";
        if (auth.getIsShopEnterpriseAuth() == -1) {
            shopAu = "未认证";
        } else if (auth.getIsShopEnterpriseAuth() == 0) {
            shopAu = "已认证";
        } else if (auth.getIsShopEnterpriseAuth() == 1) {
            shopAu = "认证进行中";
        } else if (auth.getIsShopEnterpriseAuth() == 2) {
            shopAu = "认证拒绝";
        }
        auth_qiye.setText(shopAu);

        // The shop name comes from the data keeper, not from the shop record.
        auth_shopname.setText((String) getDataKeeper().get("shopname"));
        auth_jingying_address.setText(shop.getBusAddress());
        auth_create_date.setText(shop.getExtTime());
        ahth_jying_fanwei.setText(shop.getJyfw());
        auth_zhucehao.setText(shop.getZch());
        auth_faren.setText(shop.getLegalPerson());
        auth_leixing.setText(shop.getTypeName());
        auth_qixian.setText(shop.getJyqx());
        auth_jiguan.setText(shop.getFzjg());

        // Revealed only after every field is filled.
        whole_view.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.ll_category1, R.id.ll_category2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_category1:
                // Opens a person-to-person chat with the account stored under
                // "shopconnectsusername".
                NewP2PMessageActivity.start(mContext, (String) getDataKeeper().get("shopconnectsusername"), SessionHelper.getMyP2pCustomization(), null);
                break;
            case R.id.ll_category2:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + (String) getDataKeeper().get("shopconnectsphone")));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback, including the delayed getShopData.
        mHandler.removeCallbacksAndMessages(null);
        // The check skips the dismiss if the dialog was never created.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Builds the dialog once with a fixed message and returns the same instance on later calls.
     */
    private LoadingDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }
}
