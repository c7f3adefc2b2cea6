/*
 * Lets the user add a new delivery address or edit an existing one, then posts the form to a
 * service and closes the screen when the server accepts it. initData decides the mode: an address
 * passed under the "addressitem" extra switches to edit mode and pre-fills the form, and without
 * it the form starts empty. The save button in the title bar goes through onClick to updateAddress
 * or addNewAddress, which run the same field checks before sending. The area is picked through
 * AddressDialog. Its success callback writes the area name into a text view and the area id into
 * that view's tag, and both save paths read the tag back as cityId.
 */
package com.evlera.nl.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.CitySelectAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.City;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.UserAddressUpdateBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.AddressDialog;
import com.evlera.nl.dialog.LoadingDialog;

import java.util.List;

/**
 * Desc: 修改 或添加地址
 */
public class UserAddressEditActivity extends BaseActivity implements View.OnClickListener, AddressDialog.DialogOnSuccess {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.address_ed_name)
    EditText address_ed_name;
    @Bind(R.id.address_ed_phone)
    EditText address_ed_phone;
    @Bind(R.id.address_ed_diqu_name)
    TextView address_ed_diqu_name;
    @Bind(R.id.address_ed_detail)
    EditText address_ed_detail;
    @Bind(R.id.check_box)
    CheckBox check_box;
    @Bind(R.id.address_ed_diqu)
    View address_ed_diqu;

    /**
     * Address being edited. Null means add mode, and onClick uses this to pick the save path.
     */
    private QuerySHAddressBean.ResultBean mItem = null;
    /**
     * Created lazily by getLoadingDialog and shared by both requests.
     */
    private LoadingDialog mDialog = null;
    /**
     * Logged-in user read from the data keeper in initData. addNewAddress sends the id of the
     * first entry in its result list as userId.
     */
    private User mLoginUser = null;
    private AlertDialog mCityDialog = null;
    private View mCityRoot = null;
    private ListView mCityListView = null;
    private CitySelectAdapter mAdapter = null;
    private List<City.ResultBean.DataBean> mCitySItems = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_address_edit;
    }

    @Override
    protected void initWidget() {
        text_title.setText("地址");

        // The right title-bar view becomes the save button, and its clicks reach onClick through
        // the binder.
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("保存");
        title_right.setClickable(true);
    }

    @Override
    protected void initData() {
        //获取 传递的 参数
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
                mItem = (QuerySHAddressBean.ResultBean) bundle.getSerializable("addressitem");
        }
        // The user is needed only in add mode, where its id names the owner of the new address.
        mLoginUser = (User) getDataKeeper().get("user");

        if (mItem != null) {//如果是修改
            text_title.setText("编辑地址");
            filleWholeMessage();
        } else {
            text_title.setText("添加地址");
        }
    }

    /**
     * Copies the edited address into the form. The area id goes into the area view's tag as an
     * Integer so the save methods can cast it back with (int). The checkbox is ticked when
     * isDefault is 0, which is the same mapping the save requests use when they send it.
     */
    private void filleWholeMessage() {
        address_ed_name.setText(mItem.getConsignee());
        address_ed_phone.setText(mItem.getTelNum());
        address_ed_diqu_name.setText(mItem.getCityComName());
        address_ed_diqu_name.setTag(Integer.valueOf(mItem.getCityId()));
        address_ed_detail.setText(mItem.getDetailedAddress());
        check_box.setChecked(mItem.getIsDefault() == 0);
    }

    //修改地址
    private void updateAddress() {
        // Checks run in a fixed order (name, phone, area, detail), and the first failure shows a
        // toast and ends the method without a request. Name length is counted after trimming, so "
        // Li  " trims to 2 characters and passes, while a single character fails the 2-20 rule.
        String name = address_ed_name.getText().toString();
        if (name == null || name.trim().length() <= 0) {
            ToastUtil.showToast(mContext, "收货人名称不能为空");

        } else if (name.trim().length() < 2 || name.trim().length() > 20) {
            ToastUtil.showToast(mContext, "收货人名称长度2-20位");

        } else {
            name = name.trim();
            String phone = address_ed_phone.getText().toString();
            // The phone is only checked for being non-blank; no format or length rule applies.
            if (phone == null || phone.trim().length() <= 0) {
                ToastUtil.showToast(mContext, "联系方式不能为空");

            } else {
                phone = phone.trim();

                String diqu = address_ed_diqu_name.getText().toString();
                // The area is checked through the displayed name, not the tag. filleWholeMessage
                // and success always set the name and the tag together.
                if (diqu == null || diqu.trim().length() <= 0) {//地区不能为空
                    ToastUtil.showToast(mContext, "地区不能为空");

                } else {

                    String detailAdd = address_ed_detail.getText().toString();
                    // The detail must be 3 to 50 characters after trimming, so "No 5" (length 4)
                    // passes and "A1" fails.
                    if (detailAdd == null || detailAdd.trim().length() <= 0) {
                        ToastUtil.showToast(mContext, "详细地址不能为空");

                    } else if (detailAdd.trim().length() < 3 || detailAdd.trim().length() > 50) {
                        ToastUtil.showToast(mContext, "详细地址长度3-50");
                    } else {
                        //所选地区的id
                        int cityId = (int) address_ed_diqu_name.getTag();

                        // The loading dialog stays up until onNext or onError dismisses it.
                        getLoadingDialog().show();

                        // Edit request. It carries the existing address id plus the trimmed form
                        // values, with isDefault sent as 0 when the box is ticked and 1 otherwise.
                        RxNoHttpUtils.rxNoHttpRequest()
                            .post()
                            .url("http://www.shop-service.example/nl_service/userService/updateReceivingAddress")
                            .setQueue(true)
                            .requestJsonObjectEntity()
                            .addEntityParameter("id", mItem.getId())
                            .addEntityParameter("cityId", cityId)
                            .addEntityParameter("consignee", name)
                            .addEntityParameter("telNum", phone.trim())
                            .addEntityParameter("detailedAddress", detailAdd.trim())
                            .addEntityParameter("isDefault", check_box.isChecked() ? 0 : 1)
                            .transitionToRequest()

                            .builder(UserAddressUpdateBean.class, new OnIsRequestListener<UserAddressUpdateBean>() {
                                @Override
                                public void onNext(UserAddressUpdateBean response) {
                                    UserAddressEditActivity.this.getLoadingDialog().dismiss();
                                    // A code of "0" means the server accepted the change, so the
                                    // activity finishes and shows the server's message. Any other
                                    // code leaves the form open for correction and shows the
                                    // message.
                                    if ("0".equals(response.getCode())) {

                                        UserAddressEditActivity.this.finish();
                                        ToastUtil.showToast(UserAddressEditActivity.this.mContext, response.getMsg());
                                    } else {
                                        ToastUtil.showToast(UserAddressEditActivity.this.mContext, response.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // When the request fails, the dialog is dismissed and the
                                    // exception message is shown, and the form keeps what was
                                    // entered.
                                    UserAddressEditActivity.this.getLoadingDialog().dismiss();
                                    ToastUtil.showToast(UserAddressEditActivity.this.mContext, e.getMessage());

                                }

                            })
                            .requestRxNoHttp();
                    }
                }
            }
        }


    }


    /**
     * Runs the same checks and messages as updateAddress but posts to the add endpoint. It
     * identifies the owner by the user's id instead of sending an address id.
     */
    private void addNewAddress() {
        String name = address_ed_name.getText().toString();
        if (name == null || name.trim().length() <= 0) {
            ToastUtil.showToast(mContext, "收货人名称不能为空");

        } else if (name.trim().length() < 2 || name.trim().length() > 20) {
            ToastUtil.showToast(mContext, "收货人名称长度2-20位");

        } else {
            name = name.trim();
            String phone = address_ed_phone.getText().toString();
            if (phone == null || phone.trim().length() <= 0) {
                ToastUtil.showToast(mContext, "联系方式不能为空");

            } else {
                String diqu = address_ed_diqu_name.getText().toString();
                if (diqu == null || diqu.trim().length() <= 0) {
                    ToastUtil.showToast(mContext, "地区不能为空");

                } else {

                    String detailAdd = address_ed_detail.getText().toString();
                    if (detailAdd == null || detailAdd.trim().length() <= 0) {
                        ToastUtil.showToast(mContext, "详细地址不能为空");

                    } else if (detailAdd.trim().length() < 3 || detailAdd.trim().length() > 50) {
                        ToastUtil.showToast(mContext, "详细地址长度3-50");

                    } else {

                        int cityId = (int) address_ed_diqu_name.getTag();

                        getLoadingDialog().show();

                        RxNoHttpUtils.rxNoHttpRequest()
                                .post()
                                .url("http://www.shop-service.example/nl_service/userService/addReceivingAddress")
                                .setQueue(true)
                                .requestJsonObjectEntity()
                                .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                                .addEntityParameter("cityId", cityId)
                                .addEntityParameter("consignee", name)
                                .addEntityParameter("telNum", phone)
                                .addEntityParameter("detailedAddress", detailAdd.trim())
                                .addEntityParameter("isDefault", check_box.isChecked() ? 0 : 1)
                                .transitionToRequest()

                                .builder(UserAddressUpdateBean.class, new OnIsRequestListener<UserAddressUpdateBean>() {
                                    @Override
                                    public void onNext(UserAddressUpdateBean response) {
                                        UserAddressEditActivity.this.getLoadingDialog().dismiss();
                                        // Same handling as the edit request: code "0" closes the
                                        // screen, and anything else leaves it open with the
                                        // server's message.
                                        if ("0".equals(response.getCode())) {

                                            UserAddressEditActivity.this.finish();
                                            ToastUtil.showToast(UserAddressEditActivity.this.mContext, response.getMsg());
                                        } else {
                                            ToastUtil.showToast(UserAddressEditActivity.this.mContext, response.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        UserAddressEditActivity.this.getLoadingDialog().dismiss();
                                        ToastUtil.showToast(UserAddressEditActivity.this.mContext, e.getMessage());

                                    }

                                })
                                .requestRxNoHttp();
                    }
                }
            }
        }
    }

    //标题栏按钮与地区选择的点击
    @Override
    @OnClick({R.id.button_title_left, R.id.title_right, R.id.address_ed_diqu})
    public void onClick(View v) {
        // Dispatches by view id, so one handler serves the back button, the save button and the
        // area row that the binder wired to it.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                // mItem, set in initData, selects editing over adding.
                if (mItem != null) {
                    updateAddress();
                } else {
                    addNewAddress();
                }
                break;
            case R.id.address_ed_diqu:
                // City data is read from the data keeper under "city" and handed to the dialog,
                // with this activity as its DialogOnSuccess callback.
                City tCity = (City) getDataKeeper().get("city");
                AddressDialog ad = new AddressDialog(this, tCity, this);
                ad.show();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the dialog on first use with the dialog style and a wait message, then returns the
     * same instance each time. This way the show and dismiss calls from the request callbacks all
     * act on one dialog.
     */
    private LoadingDialog getLoadingDialog() {

        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }

        return mDialog;
    }

    /**
     * Called by AddressDialog with the chosen province, city and region, of which only the region
     * is kept. Its name is shown, and its id is stored as the tag that the save methods send as
     * cityId.
     */
    @Override
    public void success(City.ResultBean.DataBean Province, City.ResultBean.DataBean city, City.ResultBean.DataBean region) {
        address_ed_diqu_name.setText( region.getName() );
        address_ed_diqu_name.setTag( Integer.valueOf(region.getId()) );

    }
}
