/*
 * Collects a franchise application: a partner type, a region, an estate for one type, acceptance
 * of the agreement and an invitation code, then submits it to the server. initWidget reads the
 * logged-in user and intent extras and starts loading the franchise city list into `joinCityBean`,
 * while onClick dispatches every tap. The choices are held in view tags and fields: the
 * `join_type` tag is the type code 0, 1 or 2, the `join_estate` tag holds an estate id or a custom
 * "lat,lng", and `selectCity`, `areaID` and `isCustomEstate` record the rest. The user picks a
 * type, then a region through an address dialog, then an estate through SelectEstateActivity's
 * result. Submit validates these and reveals the invitation panel, and join_button sends the
 * request; type 0 continues to the upload screen and the other types continue to payment through
 * topay.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.City;
import com.evlera.nl.bean.CreatOrder;
import com.evlera.nl.bean.JoinCityBean;
import com.evlera.nl.bean.QueryPoisByCityId;
import com.evlera.nl.bean.QueryUserCytStatus;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.AddressDialog;
import com.evlera.nl.dialog.AddressTowDialog;
import com.evlera.nl.dialog.BottomListDialog;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.util.ILog;

/**
 * Implements OnClickListener for the bound views and AddressDialog.DialogOnSuccess, so the
 * province/city/region dialog reports its choice back through success().
 */
public class JoinApplyActivity extends BaseActivity implements View.OnClickListener, AddressDialog.DialogOnSuccess {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.join_edittext)
    EditText editText;
    @Bind(R.id.join_relative)
    RelativeLayout relative;
    @Bind(R.id.join_button)
    Button join_Button;//申请加盟
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.join_type)
    TextView join_type;//合伙人选择
    @Bind(R.id.join_addres)
    TextView join_addres;//地区选择
    @Bind(R.id.join_estate)
    TextView join_estate;//小区选择
    @Bind(R.id.join_price)
    TextView join_price;//费用

    @Bind(R.id.zsjm_pro_cb)
    CheckBox zsjm_pro_cb;

    @Bind(R.id.ll_join_estate)
    LinearLayout ll_join_estate;


    /**
     * Zero means no region is picked. Submit rejects the form only when this is 0 and `selectCity`
     * is also null, and the type menu resets it to 0.
     */
    int areaID = 0;//区域代理商选择的地区id

    /**
     * Filled from the edit text when join_button is tapped; it is sent as "idCode" and forwarded
     * to payment under the key "isCode".
     */
    private String idCode;//加盟邀请码

    private User.ResultBean bean;

    private User user;
    /**
     * Read from the "type" extra, defaulting to 0; it decides which partner types the type menu
     * offers.
     */
    private int initType;
    private boolean isCity;

    /**
     * Starts true and changes only through the checkbox listener, so it reflects the box only
     * after the user first toggles it; submit refuses while it is false.
     */
    private boolean proChecke=true;
    /**
     * Stays null until getAddres gets a "0" response. AddressTowDialog receives whatever value it
     * holds when opened, and success() skips its price lookup while it is null.
     */
    JoinCityBean joinCityBean;

    /**
     * Set only by AddressTowDialog and cleared whenever the type is re-chosen. It must be non-null
     * for types 0 and 2, because their cityId is taken from it, and clickJoinEstate requires it.
     */
    JoinCityBean.ResultBean.ChildsBean selectCity;//选择的城市


    QueryPoisByCityId.ResultBean selectEstate;//选择的小区
    QueryUserCytStatus.ResultBean resultBean;

    /**
     * Set by onActivityResult; it chooses whether the requests send a custom estate's name and
     * coordinates or the `poisIdList` taken from the estate tag.
     */
    boolean isCustomEstate;//是否是自定义小区
    String custom_estate_name;
    String custom_address;
    Double custom_lat;
    Double custom_lng;


    @Override
    protected int getContentView() {
        return R.layout.activity_join_apply;
    }

    @Override
    protected void initWidget() {
        text_title.setText("申请加盟");
        // The user stored under "user" must be present with a non-empty result list, because
        // element 0 is taken unconditionally.
        user = (User) getDataKeeper().get("user");
        bean = user.getResult().get(0);

        initType = getIntent().getIntExtra("type", 0);
        // Read only when initType is 1, where its identity decides whether the regional agent
        // option is offered.
        resultBean = (QueryUserCytStatus.ResultBean) getIntent().getSerializableExtra("join");


        zsjm_pro_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                proChecke=isChecked;
            }
        });

        // Starts the city-list request as the screen is built; the response arrives
        // asynchronously, so the lists may not be ready when the user first opens a dialog.
        getAddres();
        // The estate row stays hidden until the community service type (tag 2) is chosen; submit
        // checks the estate only while this row is visible.
        ll_join_estate.setVisibility(View.GONE);

    }

    @Override
    protected String getTag() {
        return "join";
    }

    @Override
    protected void initData() {

    }


    //获取地区
    private void getAddres(){
        // Queued POST with a non-cancelable loading dialog. A "0" code stores the response; any
        // other code or a failure shows a toast and leaves `joinCityBean` unchanged.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.franchise.example/nl_service/integralService/queryApplyFranchise")
                .setQueue(true)
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog=new LoadingDialog(mContext,R.style.dialog);
                        loadingDialog.setMessage("请稍等....");
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(JoinCityBean.class, new OnIsRequestListener<JoinCityBean>() {
                    @Override
                    public void onNext(JoinCityBean response) {
                        if ("0".equals(response.getCode())) {
                            joinCityBean=response;
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "初始化地区失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Chooses between four request bodies by type and estate kind. It requires a non-null Integer
     * tag on `join_type`, and for tags other than 1 a non-null `selectCity`, because the cityId
     * expression dereferences it. For example, with tag 1 and areaID 42 the cityId is 42; with tag
     * 2 it is the selected city's id.
     */
    public void addApplyFranchise() {
        // Tags 1 and 2 create an order that must be paid; tag 0 files an application that
        // continues to the upload screen.
        if (((int) join_type.getTag()) != 0) {
            //如果申请加盟的不是城市合伙人

            if(isCustomEstate){

                // A custom estate has no server id, so its name and coordinates are sent instead
                // of `poisIdList`.
                RxNoHttpUtils.rxNoHttpRequest().post()
                        .url("http://www.franchise.example/nl_service/integralService/validateAndCreateOrder")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("userId",bean.getId())
                        .addEntityParameter("type",join_type.getTag().toString().trim())
                        .addEntityParameter("cityId",((int) join_type.getTag())==1?areaID:selectCity.getId())
                        .addEntityParameter("poisName",custom_estate_name)
                        .addEntityParameter("poisLat",custom_lat)
                        .addEntityParameter("poisLng",custom_lng)
                        .addEntityParameter("idCode",idCode)
                        .transitionToRequest()
                        .setDialogGetListener(new DialogGetListener() {
                            @Override
                            public Dialog getDialog() {
                                LoadingDialog loadingDialog=new LoadingDialog(mContext,R.style.dialog);
                                loadingDialog.setMessage("请稍等....");
                                loadingDialog.setCancelable(false);
                                return loadingDialog;
                            }
                        })
                        .builder(CreatOrder.class, new OnIsRequestListener<CreatOrder>() {
                            @Override
                            public void onNext(CreatOrder response) {
                                if ("0".equals(response.getCode())){
                                    // On code "0", the order number of the first result is handed
                                    // to topay, which leaves this screen for payment.
                                    topay(response.getResult().get(0).getOrderNumber());
                                }else ToastUtil.showToast(mContext, response.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, "提交申请失败");
                            }
                        })
                        .requestRxNoHttp();

            }else{
                //不是自定义小区

                RxRequestJsonObjectEntity rxRequestJsonObjectEntity= RxNoHttpUtils.rxNoHttpRequest().post()
                        .url("http://www.franchise.example/nl_service/integralService/validateAndCreateOrder")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("userId",bean.getId())
                        .addEntityParameter("type",join_type.getTag().toString().trim())
                        .addEntityParameter("idCode",idCode)
                        .addEntityParameter("cityId",((int) join_type.getTag())==1?areaID:selectCity.getId());

                // The tag is null for types 0 and 1, because the estate row is hidden and region
                // changes clear it, so those requests carry no `poisIdList`.
                if(join_estate.getTag()!=null){
                    rxRequestJsonObjectEntity.addEntityParameter("poisIdList",join_estate.getTag().toString()); //小区ID
                }

                rxRequestJsonObjectEntity.transitionToRequest()
                        .setDialogGetListener(new DialogGetListener() {
                            @Override
                            public Dialog getDialog() {
                                LoadingDialog loadingDialog=new LoadingDialog(mContext,R.style.dialog);
                                loadingDialog.setMessage("请稍等....");
                                loadingDialog.setCancelable(false);
                                return loadingDialog;
                            }
                        })
                        .builder(CreatOrder.class, new OnIsRequestListener<CreatOrder>() {
                            @Override
                            public void onNext(CreatOrder response) {
                                if ("0".equals(response.getCode())){
                                    topay(response.getResult().get(0).getOrderNumber());
                                }else ToastUtil.showToast(mContext, response.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, "提交申请失败");
                            }
                        })
                        .requestRxNoHttp();

            }


        } else {
            //如果申请的是城市合伙人

            if(isCustomEstate){
                // The city partner request goes to the apply endpoint and parses a plain
                // BaseResponse, since no order is created.
                RxNoHttpUtils.rxNoHttpRequest().post()
                        .url("http://www.franchise.example/nl_service/integralService/addApplyFranchise")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("userId",bean.getId())
                        .addEntityParameter("type",join_type.getTag().toString().trim())
                        .addEntityParameter("cityId",((int) join_type.getTag())==1?areaID:selectCity.getId())
                        .addEntityParameter("poisName",custom_estate_name)
                        .addEntityParameter("poisLat",custom_lat)
                        .addEntityParameter("poisLng",custom_lng)
                        .addEntityParameter("idCode",idCode)
                        .transitionToRequest()
                        .setDialogGetListener(new DialogGetListener() {
                            @Override
                            public Dialog getDialog() {
                                LoadingDialog loadingDialog=new LoadingDialog(mContext,R.style.dialog);
                                loadingDialog.setMessage("请稍等....");
                                loadingDialog.setCancelable(false);
                                return loadingDialog;
                            }
                        })
                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse response) {
                                if ("0".equals(response.getCode())){
                                    // On success the flow continues to the document upload screen
                                    // instead of payment.
                                    JoinApplyUploadActivity.start(JoinApplyActivity.this);
                                }else ToastUtil.showToast(mContext, response.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, "提交申请失败");
                            }
                        })
                        .requestRxNoHttp();

            }else{
                //不是自定义小区
                RxRequestJsonObjectEntity rxRequestJsonObjectEntity=  RxNoHttpUtils.rxNoHttpRequest().post()
                        .url("http://www.franchise.example/nl_service/integralService/addApplyFranchise")
                        .setQueue(true)
                        .requestJsonObjectEntity()
                        .addEntityParameter("userId",bean.getId())
                        .addEntityParameter("type",join_type.getTag().toString().trim())
                        .addEntityParameter("idCode",idCode)
                        .addEntityParameter("cityId",((int) join_type.getTag())==1?areaID:selectCity.getId());

                if(join_estate.getTag()!=null){
                    rxRequestJsonObjectEntity.addEntityParameter("poisIdList",join_estate.getTag().toString()); //小区ID
                }

                rxRequestJsonObjectEntity.transitionToRequest()
                        .setDialogGetListener(new DialogGetListener() {
                            @Override
                            public Dialog getDialog() {
                                LoadingDialog loadingDialog=new LoadingDialog(mContext,R.style.dialog);
                                loadingDialog.setMessage("请稍等....");
                                loadingDialog.setCancelable(false);
                                return loadingDialog;
                            }
                        })
                        .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse response) {
                                if ("0".equals(response.getCode())){
                                    JoinApplyUploadActivity.start(JoinApplyActivity.this);
                                }else ToastUtil.showToast(mContext, response.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, "提交申请失败");
                            }
                        })
                        .requestRxNoHttp();

            }


        }
    }


    /**
     * Hands the order number, the displayed price text and every application field to
     * OrderPayActivity, recomputing cityId by the same tag rule as the request. It then finishes,
     * so Back from payment does not return to this form.
     */
    private void topay(String result) {
        Intent i = new Intent(mContext, OrderPayActivity.class);
        i.putExtra("type", 3);
        i.putExtra("from", 999);
        i.putExtra("packet_id", 0);
        i.putExtra("payNum", "010");
        i.putExtra("money", join_price.getText().toString());
        i.putExtra("orderNumber", result);
        i.putExtra("subject", "");
        i.putExtra("remark", "");


        i.putExtra("poisLng", custom_lng);
        i.putExtra("isCustomEstate", isCustomEstate);
        i.putExtra("userId", bean.getId());
        i.putExtra("cityId",  ((int) join_type.getTag())==1?areaID:selectCity.getId());
        i.putExtra("poisName", custom_estate_name);
        i.putExtra("poisLat",   custom_lat);
        i.putExtra("poisLng",  custom_lng);
        i.putExtra("mtype", join_type.getTag().toString().trim());
        i.putExtra("isCode",  idCode);
        // `poisIdList` is added only when the estate tag is set; for a custom estate it carries
        // the "lat,lng" string stored in onActivityResult.
        if(join_estate.getTag()!=null){
            i.putExtra("poisIdList",  join_estate.getTag().toString());
        }

        startActivityForResult(i, 1);
        finish();
    }

    /**
     * Sets result code 1 for whoever started this screen, then opens payment with only the price
     * and fixed values, without an order number.
     */
    private void joinSuccess() {
        setResult(1);
        Intent i = new Intent(mContext, OrderPayActivity.class);
        i.putExtra("type", 3);
        i.putExtra("packet_id", 0);
        i.putExtra("payNum", "010");
        i.putExtra("money", join_price.getText().toString());
        i.putExtra("subject", "");
        startActivityForResult(i, 1);
        finish();
    }

    /**
     * One handler serves every bound id, so each case must match a view listed in the annotation.
     */
    @OnClick({R.id.submit, R.id.join_button, R.id.button_title_left, R.id.join_type, R.id.join_estate, R.id.join_addres,R.id.zsjm_pro})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left://退出
                finish();
                break;
            case R.id.zsjm_pro://招商加盟协议
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("keytype", "22");
                startActivity(intent);
                break;
            case R.id.join_type://合伙人选择
                // Region and price depend on the partner type, so the previous region, area id and
                // price are cleared before a new type is picked.
                join_addres.setHint("选择地区");
                join_addres.setText("");
                join_addres.setTag(null);
                selectCity = null;//重新选
                areaID = 0;
                join_price.setText("");
                // A fresh menu is built on each tap because the options offered depend on initType
                // and resultBean.
                final BottomListDialog dialog = new BottomListDialog(mContext, 1);
                dialog.addMenu("城市合伙人", Gravity.CENTER, R.color.t_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // A city whose `isHavePartner` is 0 cannot take a city partner, so the
                        // type and price are cleared instead of being set to tag 0.
                        if(selectCity != null && selectCity.getIsHavePartner()==0){
                            ToastUtil.showToast(mContext, "该城市合伙人已被申请，您可以选择区域代理商或者其他城市。");
                            join_price.setText("");
                            join_type.setText("");
                            join_type.setTag(null);
                        }else{
                            join_type.setText("城市合伙人");
                            join_type.setTag(0);
                            ll_join_estate.setVisibility(View.GONE);
                            if(selectCity != null){
                                join_price.setText("" + selectCity.getPartnerPrice());
                            }else{
                                join_price.setText("");
                            }

                        }

                    }
                });
                // With initType 0 all three types are offered: city partner (tag 0), regional
                // agent (tag 1) and community service provider (tag 2), the last also showing the
                // estate row.
                if (initType == 0) {
                    dialog.addMenu("区域代理商", Gravity.CENTER, R.color.t_1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            join_type.setText("区域代理商");
                            ll_join_estate.setVisibility(View.GONE);
                            join_type.setTag(1);

                            if(selectCity != null){
                                join_price.setText("" + selectCity.getAgentPrice());
                            }else{
                                join_price.setText("");
                            }
                        }
                    });

                    dialog.addMenu("社区服务商", Gravity.CENTER, R.color.t_1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            join_type.setText("社区服务商");
                            ll_join_estate.setVisibility(View.VISIBLE);
                            join_type.setTag(2);

                            if(selectCity != null){
                                join_price.setText("" + selectCity.getServicePrice());
                            }else{
                                join_price.setText("");
                            }
                        }
                    });

                }
                // With initType 1, regional agent is added only when resultBean's identity is 4;
                // any other initType gets the city partner option alone.
                if (initType == 1) {

                    if(resultBean.getIdentity()==4){
                        dialog.addMenu("区域代理商", Gravity.CENTER, R.color.t_1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                join_type.setText("区域代理商");
                                ll_join_estate.setVisibility(View.GONE);
                                join_type.setTag(1);
                                if(selectCity != null){
                                    join_price.setText("" + selectCity.getAgentPrice());
                                }else{
                                    join_price.setText("");
                                }
                            }
                        });
                    }
                }
                dialog.show();
                break;
            case R.id.join_addres://选择地区
                click_Join_Address();
                break;
            case R.id.join_estate://小区
                clickJoinEstate();
                break;
            case R.id.join_button://加盟邀请码

                // An empty code is refused. Otherwise the invitation panel is hidden and the
                // request is sent with this code.
                idCode = editText.getText().toString();
                if (idCode == null || idCode.isEmpty()) {
                    ToastUtil.showToast(mContext, "邀请码不能为空");
                } else {
                    relative.setVisibility(View.GONE);
                    addApplyFranchise();
                }
                break;

            case R.id.submit:

                // Checks run in order (type, region, agreement, then estate when the row is
                // visible), and each failure shows a toast and stops. Passing them only reveals
                // the invitation panel; nothing is sent until join_button.
                if(join_type.getTag()==null){
                    ToastUtil.showToast(mContext,"请选择申请类型");
                    return;
                }


                // Type 1 fills `areaID` and the other types fill `selectCity`, so either one
                // counts as a chosen region.
                if(selectCity==null&&areaID==0){
                    ToastUtil.showToast(mContext,"请选择申请地区");
                    return;
                }


                if (!proChecke) {
                    ToastUtil.showToast(mContext, "请同意《招商加盟协议》");
                    return;
                }

                if (ll_join_estate.getVisibility() != View.GONE) {
                    if (join_estate.getTag() == null) {
                        ToastUtil.showToast(mContext, "请选择申请小区");
                        return;
                    }
                }


                relative.setVisibility(View.VISIBLE);

                break;


        }

    }

    /**
     * Requires a type first, because the region dialog and price rules differ by type. Tag "1"
     * uses a province/city/region picker built from the "city" data; other tags use the two-level
     * franchise city list.
     */
    private void click_Join_Address() {
        if(join_type.getTag()==null){
            ToastUtil.showToast(this, "请选择申请类型");
        }
        else {
            if (join_type.getTag().toString().trim().equals("1")) {
                City tCity = (City) getDataKeeper().get("city");
                final AddressDialog ad = new AddressDialog(this, tCity, this);
                ad.show();
            } else {
                AddressTowDialog addressTowDialog = new AddressTowDialog(mContext, joinCityBean, new AddressTowDialog.DialogOnSuccess() {
                    @Override
                    public void success(JoinCityBean.ResultBean province, JoinCityBean.ResultBean.ChildsBean city) {
                        // The price is first set to the agent price and then overwritten below
                        // according to the current type tag.
                        selectCity = city;
                        join_addres.setText(city.getName());
                        join_price.setText("" + city.getAgentPrice());

                        // For example, with a city whose `isHavePartner` is 0 and type tag 0, the
                        // type, price and tag are all cleared so the user must re-pick.
                        if(selectCity.getIsHavePartner()==0
                                &&join_type.getTag()!=null
                                && Integer.parseInt(join_type.getTag().toString())==0){
                            ToastUtil.showToast(mContext, "该城市合伙人已被申请，您可以选择成为区域代理商或者其他城市。");
                            join_price.setText("");
                            join_type.setText("");
                            join_type.setTag(null);
                        }else{
                            if(join_type.getTag()!=null){
                                if(join_type.getTag().toString().equals("0")){
                                    join_price.setText("" + selectCity.getPartnerPrice());
                                }
                                else if(join_type.getTag().toString().equals("1")){
                                    join_price.setText("" + selectCity.getAgentPrice());
                                }
                                else if(join_type.getTag().toString().equals("2")){
                                    join_price.setText("" + selectCity.getServicePrice());
                                }
                            }else {
                                join_price.setText("");
                            }

                        }

                        }
                });
                addressTowDialog.show();

            }

            // Runs right after a dialog opens, not after a pick; any earlier estate belonged to
            // the previous region, so it is cleared.
            join_estate.setText("");
            join_estate.setHint("选择小区");
            join_estate.setTag(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:

                switch (resultCode) {
                    case 1:
                        // A listed estate stores its id as a string tag, which the requests send
                        // as `poisIdList`; the tag is set only when the bean is non-null.
                        selectEstate = (QueryPoisByCityId.ResultBean) data.getSerializableExtra("bean");
                        if(selectEstate!=null){
                            join_estate.setText(selectEstate.getName());
                            join_estate.setTag(selectEstate.getId()+"");
                        }
                        isCustomEstate=false;
                        break;
                    case 2:
                        isCustomEstate=true;
                        custom_estate_name=data.getStringExtra("estate_name");
                        custom_address=data.getStringExtra("address");
                        // Missing coordinates default to 0. For example, lat 30.5 and lng 114.3
                        // give the tag "30.5,114.3", which satisfies submit's estate check.
                        custom_lat=data.getDoubleExtra("lat",0);
                        custom_lng=data.getDoubleExtra("lng",0);
                        join_estate.setTag(custom_lat+","+custom_lng);
                        join_estate.setText(custom_estate_name);

                        ILog.d("自定义小区  "+custom_estate_name+"  "+custom_address+"  "+custom_lat+"  "+custom_lng);
                        break;

                }
                break;
        }
    }

    /**
     * Estates are looked up per city, so a city from the two-level dialog is required. The user id
     * and city id are passed as strings, with `type_from` 0.
     */
    private void clickJoinEstate() {
        if (selectCity == null) {
            ToastUtil.showLongToast(this, "请先选择地区");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("userId", bean.getId() + "");
        intent.putExtra("cityId", selectCity.getId() + "");
        intent.putExtra("city_name", selectCity.getName());
        intent.putExtra("type_from",0);
        intent.setClass(this, SelectEstateActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Callback from AddressDialog for the regional agent type. The region's id becomes `areaID`,
     * and the price is the agent price of the matching franchise city.
     */
    @Override
    public void success(City.ResultBean.DataBean PROVINCE, City.ResultBean.DataBean CITY, City.ResultBean.DataBean REGION) {
        join_addres.setText(REGION.getName());
        join_addres.setTag(REGION.getId());
        areaID = REGION.getId();

        // The null guard skips the lookup while the city list has not loaded. The first child
        // whose id equals the chosen city's id sets the price and returns; if none matches, the
        // price is left as it was.
        for (int i = 0; joinCityBean != null && i < joinCityBean.getResult().size(); i++) {
            for (int j = 0; j < joinCityBean.getResult().get(i).getChilds().size(); j++) {
                ILog.d("joincity = " + joinCityBean.getResult().get(i).getChilds().get(j).getName() + " ," +
                        "joincity id = " + joinCityBean.getResult().get(i).getChilds().get(j).getId() + " ，City " +
                        "city name=" + CITY.getName() + " , City.getId()=" + CITY.getId());
                if (joinCityBean.getResult().get(i).getChilds().get(j).getId() == CITY.getId()) {
                    join_price.setText("" + joinCityBean.getResult().get(i).getChilds().get(j).getAgentPrice());
                    return;
                }
            }
        }
    }
}
