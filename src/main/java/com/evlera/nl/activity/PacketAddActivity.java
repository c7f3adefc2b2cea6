/*
 * Collects an amount, an optional message and, for group sessions, a packet count, then asks the
 * server to create a red packet for a user or a team. initWidget reads the session type, price
 * type and recipient id from the launch intent and adjusts the labels and the count row. onClick
 * validates the input and picks addPacket or addTeamPacket by session type. On a "0" response with
 * price type 1, the packet id and name go straight back to the caller. Otherwise OrderPayActivity
 * is opened for payment, and onActivityResult forwards its OK result. A template picker, also
 * started from onClick, fills the message field.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.RedAdd;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.ILog;
import com.evlera.nl.util.StringUtils;
import com.evlera.nl.widget.dialog.QUMITipDialog;

/**
 * 添加红包
 */
public class PacketAddActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.ll_num)
    LinearLayout ll_num;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.send)
    Button send;
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.select_template)
    TextView select_template;

    @Bind(R.id.tv_total)
    TextView tv_total;

    /**
     * Read from the "priceType" extra, 0 when absent; 1 switches the labels and makes a created
     * packet return without a payment step, while any other value goes through OrderPayActivity.
     */
    int priceType;

    User.ResultBean bean;
    /**
     * Holds the int value of a session-type enum constant; it decides between the one-to-one and
     * team paths in onClick.
     */
    private int sessionType;
    private String subject;
    /**
     * On the team path this same id is sent as toTeamId.
     */
    private String toUserId;
    /**
     * money and num keep the trimmed text as typed; money is sent as the price string, and num is
     * parsed again in addTeamPacket.
     */
    private String money;
    private String content;
    private String num;

    @Override
    protected int getContentView() {
        User user=(User)getDataKeeper().get("user");
        bean=user.getResult().get(0);
        return R.layout.activity_packetadd;
    }

    @Override
    protected void initWidget() {
        text_title.setText("发红包");
        // Defaults to the P2P value, so a launch without "sessionType" takes the one-to-one path.
        sessionType=mIntent.getIntExtra("sessionType", SessionTypeEnum.P2P.getValue());
        priceType=mIntent.getIntExtra("priceType",0);
        ILog.d("priceType==" + priceType);
        toUserId=mIntent.getStringExtra("toUserId");
        tv_unit.setText(priceType==1?"TFOA":"元");
        tv_price.setText(priceType==1?"积分":"金额");
        // One-to-one packets have no count, so the count row is hidden and et_num is never read on
        // that path.
        if(sessionType==SessionTypeEnum.P2P.getValue()){
            ll_num.setVisibility(View.GONE);
            subject="个人红包";
        } else {
            ll_num.setVisibility(View.VISIBLE);
            subject="群红包";
        }
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the raw text into tv_total with no formatting or parsing, so tv_total
                // can show text that the send check rejects.
                tv_total.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.button_title_left,R.id.send,R.id.select_template})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.button_title_left:
                finish();
                break;
            case R.id.send:
                // Checks run in order and stop at the first failure with a toast: non-empty,
                // parseable as a double, at least 0.01, at most 200. For example, "0.005" fails
                // the lower bound, "200" passes and "200.5" fails the upper one; the 200 cap
                // applies to both price types.
                money=et_money.getText().toString().trim();
                if(StringUtils.isEmpty(money)){
                    ToastUtil.showToast(mContext,"请输入金额");
                    return;
                }

                Double d_money;
                try{
                    d_money=Double.valueOf(money);
                }catch(NumberFormatException e){
                    ToastUtil.showToast(mContext,"请输入正确的金额");
                    return;
                }
                if(d_money<0.01){
                    ToastUtil.showToast(mContext,"请输入正确的金额");
                    return;
                }
                if(d_money>200){
                    ToastUtil.showToast(mContext,"红包最大金额为200元");
                    return;
                }
                // The message may be empty; on a price type 1 success, the field's hint is then
                // used as the packet name.
                content=et_content.getText().toString().trim();
                if(sessionType==SessionTypeEnum.P2P.getValue()){
                    addPacket();
                }else{

                    num=et_num.getText().toString().trim();
                    // The count must parse as an int between 1 and 100 inclusive: "1.5" fails the
                    // parse, and "0" and "101" fail the range check.
                    if(StringUtil.isEmpty(num)){
                        ToastUtil.showToast(mContext,"请输入红包数量");
                        return;
                    }
                    int i_num;
                    try{
                        i_num=Integer.valueOf(num);
                    }catch(NumberFormatException e){
                        ToastUtil.showToast(mContext,"请输入正确的数量");
                        return;
                    }
                    if(i_num<1||i_num>100){
                        ToastUtil.showToast(mContext,"请输入正确的数量");
                        return;
                    }
                    // num is known to be a valid int here, so the second Integer.valueOf in
                    // addTeamPacket cannot throw.
                    addTeamPacket();
                }
                break;
            case R.id.select_template:
                Intent intent=new Intent(mContext, RedPacketTemplateActivity.class);
                // Request code 2 marks the template pick; onActivityResult copies its
                // "defaultValue" into et_content.
                startActivityForResult(intent,2);
                break;
        }
    }

    private void addPacket() {
        // Posts the one-to-one packet with the sender's id, the recipient, the price string, the
        // message and priceType; the response arrives as a RedAdd in the listener below.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.service.example/nl_service/scUserService/addRedPacket")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("toUserId", toUserId)
                .addEntityParameter("price", money)
                .addEntityParameter("message", content)
                .addEntityParameter("priceType", priceType)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    // Builds a new tip dialog each time the request helper asks for one.
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(RedAdd.class, new OnIsRequestListener<RedAdd>() {
                    @Override
                    public void onNext(RedAdd response) {
                        if("0".equals(response.getCode())){
                            // Price type 1 needs no payment step: the first result's id is
                            // returned as a string, with the message, or the hint when the message
                            // is blank, as packet_name.
                            if(priceType==1){
                                Intent intent=new Intent();
                                intent.putExtra("packet_id",""+response.getResult().get(0).getId());
                                String name=et_content.getText().toString().trim();
                                if(name==null||name.isEmpty()){
                                    name=et_content.getHint().toString();
                                }
                                intent.putExtra("packet_name", name);
                                ILog.d("1 packet_id="+response.getResult().get(0).getId()+",name="+name);
                                setResult(RESULT_OK, intent);
                                finish();
                            }else{
                                RedAdd.ResultBean bean=response.getResult().get(0);
                                // Hands payment to OrderPayActivity with the server's order number
                                // and packet id; request code 1 lets onActivityResult forward the
                                // outcome. payNum here differs from the team path's value.
                                Intent intent = new Intent(mContext, OrderPayActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("payNum", "005");
                                intent.putExtra("money", money);
                                intent.putExtra("packet_id", bean.getId());
                                intent.putExtra("orderNumber", bean.getOrderNumber());
                                intent.putExtra("subject", bean.getMessage());
                                if(sessionType==SessionTypeEnum.Team.getValue()){
                                    intent.putExtra("isTeam", true);
                                }
                                startActivityForResult(intent, 1);
                            }
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    private void addTeamPacket() {
        // Same request shape as addPacket but sent to the team endpoint, with toUserId sent as
        // toTeamId, a fixed type of 0 and the packet count as an int.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("https://www.service.example/nl_service/scTeamService/addRedPacket")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId",bean.getId())
                .addEntityParameter("toTeamId",toUserId)
                .addEntityParameter("type",0)
                .addEntityParameter("price", money)
                .addEntityParameter("priceType", priceType)
                .addEntityParameter("num", Integer.valueOf(num))
                .addEntityParameter("message", content)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    // Same tip dialog as in addPacket, built anew on each request.
                    @Override
                    public Dialog getDialog() {
                        return new QUMITipDialog.Builder(mContext)
                                .setIconType(1)
                                .setTipWord("请稍后...")
                                .create();
                    }
                })
                .builder(RedAdd.class, new OnIsRequestListener<RedAdd>() {
                    @Override
                    public void onNext(RedAdd response) {
                        if("0".equals(response.getCode())){
                            if(priceType==1){
                                Intent intent=new Intent();
                                intent.putExtra("packet_id", "" + response.getResult().get(0).getId());
                                String name=et_content.getText().toString().trim();
                                if(name==null||name.isEmpty()){
                                    name=et_content.getHint().toString();
                                }
                                intent.putExtra("packet_name", name);
                                ILog.d("1 packet_id="+response.getResult().get(0).getId()+",name="+name);
                                setResult(RESULT_OK, intent);
                                finish();
                            }else{
                                RedAdd.ResultBean bean=response.getResult().get(0);
                                Intent intent = new Intent(mContext, OrderPayActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("payNum", "006");
                                intent.putExtra("money", money);
                                intent.putExtra("packet_id", bean.getId());
                                intent.putExtra("orderNumber", bean.getOrderNumber());
                                intent.putExtra("subject", bean.getMessage());
                                startActivityForResult(intent, 1);
                            }
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                })
                .requestRxNoHttp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored for both request codes, and super is still called.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 1:
                    Intent intent=new Intent();
                    // After payment, the caller gets the packet id and the pay screen's
                    // "packet_content" renamed to packet_name, the same keys as the direct price
                    // type 1 return.
                    intent.putExtra("packet_id",data.getStringExtra("packet_id"));
                    intent.putExtra("packet_name", data.getStringExtra("packet_content"));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 2:
                    String defaultValue=data.getStringExtra("defaultValue");
                    et_content.setText(defaultValue);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
