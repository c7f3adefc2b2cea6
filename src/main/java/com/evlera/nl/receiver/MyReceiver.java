/*
 * Handles broadcasts from the push SDK by dispatching on the intent action. Registration and
 * connection changes are only logged, and custom messages are relayed as an in-app local
 * broadcast. Received notifications may flag a contact and notify listeners, while opened
 * notifications route the user to a screen. That routing reads the string tsNum from the EXTRA
 * JSON and, for some codes, first queries a server asynchronously. Most targets open directly when
 * the app and its process are reported alive, and through ChoseLoginActivity otherwise.
 */
package com.evlera.nl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evlera.nl.activity.AccountDetailActivity;
import com.evlera.nl.activity.ChoseLoginActivity;
import com.evlera.nl.activity.GroupCollectDetailActivity;
import com.evlera.nl.activity.GrrzActivity;
import com.evlera.nl.activity.LoginActivity;
import com.evlera.nl.activity.MyOrderActivity;
import com.evlera.nl.activity.MySellerOrderActivity;
import com.evlera.nl.activity.MySellerOrderSearchActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.NewZhuanzhangActivity;
import com.evlera.nl.activity.ProductManageActivity;
import com.evlera.nl.activity.Qyrzctivity;
import com.evlera.nl.activity.RPDetailActivity;
import com.evlera.nl.activity.SellerInfoActivity;
import com.evlera.nl.activity.TeamRPDetailActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.OpenRedPacket;
import com.evlera.nl.bean.TeamOpenRedPacket;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.util.ILog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Context of the latest onReceive call. The asynchronous request listeners and toMain read it
	 * after onReceive returns, so each new broadcast replaces the context they will use.
	 */
	private Context mContext;

	/**
	 * Every branch runs inside one try, so any uncaught exception is printed rather than thrown
	 * out of the receiver. This includes a null bundle when the intent has no extras, which fails
	 * at the first bundle read.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Assigned before any branch so the callbacks created below see this call's context.
		mContext = context;
		try {
			Bundle bundle = intent.getExtras();
			ILog.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundle);
			ILog.d("推送 ！！！！！！！");
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				// The registration id is only logged; nothing is stored.
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				ILog.d("[MyReceiver] 接收Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				ILog.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

				// The custom message is forwarded as a local broadcast by processCustomMessage.
				processCustomMessage(context, bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				ILog.d("[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				ILog.d("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
				// The saved user is read through DataKeeper with a Base64Cipher; without it,
				// received notifications do nothing beyond logging.
				User user = (User) new DataKeeper(context, "aiduren", new Base64Cipher()).get("user");
				if(user!=null) {
					// Parse errors and missing keys in the EXTRA JSON are swallowed here, so a
					// malformed payload just skips the update.
					try {
						JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
						String tsNum = json.getString("tsNum");
						// For tsNum 10 the sender's accid is flagged: with accid "42" the key
						// "n42" is set to "1". A global broadcast with action
						// com.evlera.nl.push.msg then goes out to listeners.
						if("10".equals(tsNum)){
							String accid = json.getString("accid");
							DataKeeper dataKeeper = new DataKeeper(context, "aiduren", new Base64Cipher());
							dataKeeper.put("n"+accid,"1");
							Intent intent1 = new Intent();
							intent1.setAction("com.evlera.nl.push.msg");
							context.sendBroadcast(intent1);
							ILog.d("推送 添加好友");
						}
					} catch (Exception e) {
					}
				}
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				ILog.d("[MyReceiver] 用户点击打开了通知");
				// Opened notifications need a stored user; when it is missing, the else branch
				// below forwards the whole bundle to LoginActivity instead.
				User user = (User) new DataKeeper(context, "aiduren", new Base64Cipher()).get("user");
				if(user!=null) {
					try {
						JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
						// getString throws JSONException when tsNum is absent; that is caught
						// below and only logged, so no screen opens.
						String tsNum = json.getString("tsNum");
						if("7".equals(tsNum)){
                            String redPacketId =  json.getString("redPacketId");
                        // The status query runs asynchronously, and the listener picks the screen
                        // from the response code. Integer.valueOf throws NumberFormatException on
                        // a non-numeric id, which is not a JSONException and so escapes to the
                        // outermost catch.
                        RxNoHttpUtils.rxNoHttpRequest().post()
                                .url("http://api.example/nl_service/scUserService/queryRedPacketStatus")
                                .setQueue(true)
                                .requestJsonObjectEntity()
                                .addEntityParameter("id",Integer.valueOf(redPacketId))
                                .transitionToRequest()
                                .builder(OpenRedPacket.class, new OnIsRequestListener<OpenRedPacket>() {
                                    @Override
                                    public void onNext(OpenRedPacket openRedPacket) {
                                        // Only code "2" opens a detail screen, using the first
                                        // result entry and its pay type; code "1" and any other
                                        // value go to the main screen.
                                        if("1".equals(openRedPacket.getCode())){
                                            Intent main = new Intent(mContext, NewMainActivity.class);
                                            // FLAG_ACTIVITY_NEW_TASK is required to start an
                                            // activity from a non-activity context such as a
                                            // receiver, and CLEAR_TOP removes activities sitting
                                            // above an existing main screen.
                                            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(main);
                                        }else if("2".equals(openRedPacket.getCode())){
                                            OpenRedPacket.ResultBean resultBean = openRedPacket.getResult().get(0);
                                            RPDetailActivity.startPacket(openRedPacket.getResult().get(0).getPayType(),mContext,resultBean,null,null);
                                        }else{
                                            Intent main = new Intent(mContext, NewMainActivity.class);
                                            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(main);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed request still takes the user somewhere: the
                                        // main screen.
                                        Intent main = new Intent(mContext, NewMainActivity.class);
                                        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(main);
                                    }
                                }).requestRxNoHttp();
						}else if("8".equals(tsNum)){
                                String redPacketId =  json.getString("redPacketId");
                                // Same pattern as tsNum 7, but against the team endpoint with the
                                // team response type.
                                RxNoHttpUtils.rxNoHttpRequest().post()
                                        .url("http://api.example/nl_service/scTeamService/queryRedPacketStatus")
                                        .setQueue(true)
                                        .requestJsonObjectEntity()
                                        .addEntityParameter("id",Integer.valueOf(redPacketId))
                                        .transitionToRequest()
                                        .builder(TeamOpenRedPacket.class, new OnIsRequestListener<TeamOpenRedPacket>() {
                                            @Override
                                            public void onNext(TeamOpenRedPacket teamopenRedPacket) {
                                                // Codes "0" and "1" and any unknown code go to the
                                                // main screen; only "2" opens TeamRPDetailActivity
                                                // with the first result.
                                                if("0".equals(teamopenRedPacket.getCode())){
                                                    toMain();
                                                }else if("1".equals(teamopenRedPacket.getCode())){
                                                    toMain();
                                                }else if ("2".equals(teamopenRedPacket.getCode())){
                                                    TeamOpenRedPacket.ResultBean resultBean = teamopenRedPacket.getResult().get(0);
                                                    TeamRPDetailActivity.startPacket(mContext,resultBean);
                                                }else {
                                                    toMain();
                                                }

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                toMain();
                                            }
                                        }).requestRxNoHttp();
						}else if("9".equals(tsNum)){
                            String receivablesId =  json.getString("receivablesId");
                            // Opens the group-collect detail with the receivablesId directly, with
                            // no status query first.
                            GroupCollectDetailActivity.startPacket(mContext,receivablesId);
						}else if("10".equals(tsNum)){
							toMain();
						}else if("11".equals(tsNum)){
							String userId =  json.getString("userId");
							// Peer-to-peer transfer screen: the notification's userId is the
							// recipient, the stored user's first result id is the payer, and the
							// price is empty.
							Intent intent1 = new Intent(mContext, NewZhuanzhangActivity.class);
							intent1.putExtra("sessionType", SessionTypeEnum.P2P);
							intent1.putExtra("toUserId", userId);
							intent1.putExtra("payUserId", String.valueOf(user.getResult().get(0).getId()));
							intent1.putExtra("price","");
							intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent1);
						}else if("12".equals(tsNum)){
								Intent amount = new Intent(context, AccountDetailActivity.class);
								amount.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(amount);
						}else if("1".equals(tsNum)||"2".equals(tsNum)){
							String orderNumber = json.getString("orderNumber");
							if(orderNumber!=null && orderNumber.trim().length()>0){
								// Both checks must pass to open the target directly. Otherwise
								// ChoseLoginActivity gets the same extras and is launched with
								// CLEAR_TOP added.
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									Intent order = new Intent(context, MySellerOrderSearchActivity.class);
									order.putExtra("orderNumber", orderNumber);
									order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}else{
									Intent order = new Intent(context, ChoseLoginActivity.class);
									order.putExtra("orderNumber", orderNumber);
									order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}
							}
						}else if("3".equals(tsNum)){
							String commodityId = json.getString("commodityId");
							if(commodityId!=null && commodityId.trim().length()>0){
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									Intent product = new Intent(context, ProductManageActivity.class);
									product.putExtra("commodityId", commodityId);
                                    product.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(product);
								}else{
									Intent product = new Intent(context, ChoseLoginActivity.class);
									product.putExtra("commodityId", commodityId);
                                    product.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(product);
								}
							}
						}else if("4".equals(tsNum)){
							String orderNumber = json.getString("orderNumber");
							if(orderNumber!=null && orderNumber.trim().length()>0){
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									Intent order = new Intent(context, MyOrderActivity.class);
									order.putExtra("orderNumber", orderNumber);
									// current is 3 on both paths, but only the fallback path adds
									// orderfor "user".
									order.putExtra("current", 3);
									order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}else{
									Intent order = new Intent(context, ChoseLoginActivity.class);
									order.putExtra("orderNumber", orderNumber);
									order.putExtra("current", 3);
									order.putExtra("orderfor", "user");
                                    order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}
							}
						}else if("5".equals(tsNum)){
							// Unlike tsNum 4, this passes the whole raw EXTRA string under key
							// tsnum_5 rather than a single field.
							String pushcontent= bundle.getString("cn.jpush.android.EXTRA");
							if(pushcontent!=null && pushcontent.trim().length()>0){
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									Intent order = new Intent(context, MyOrderActivity.class);
									order.putExtra("tsnum_5", pushcontent);
									order.putExtra("current", 3);
									order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}else{
									Intent order = new Intent(context, ChoseLoginActivity.class);
									order.putExtra("tsnum_5", pushcontent);
									order.putExtra("current", 3);
									order.putExtra("orderfor", "user");
                                    order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}
							}
						}else if("6".equals(tsNum)){
							String pushcontent= bundle.getString("cn.jpush.android.EXTRA");
							if(pushcontent!=null && pushcontent.trim().length()>0){
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									// tsNum 6 mirrors tsNum 5 for MySellerOrderActivity, with
									// current 4, and orderfor "seller" on the fallback path.
									Intent order = new Intent(context, MySellerOrderActivity.class);
									order.putExtra("tsnum_6", pushcontent);
									order.putExtra("current", 4);
									order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}else{
									Intent order = new Intent(context, ChoseLoginActivity.class);
									order.putExtra("tsnum_6", pushcontent);
									order.putExtra("current", 4);
									order.putExtra("orderfor", "seller");
                                    order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}
							}
						}else if("13".equals(tsNum)) {
						    //个人实名认证
							String msg = json.getString("msg");
							// Each of tsNum 13 to 16 passes the msg field under its own tsnum_ key
							// to a different screen, with the same alive check and fallback.
							if(msg!=null){
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									Intent order = new Intent(context, GrrzActivity.class);
									order.putExtra("tsnum_13", msg);
									order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}else{
									Intent order = new Intent(context, ChoseLoginActivity.class);
									order.putExtra("tsnum_13", msg);
                                    order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}
							}
						}else if("14".equals(tsNum)){
							//企业认证
							String msg = json.getString("msg");
							if(msg!=null){
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									Intent order = new Intent(context, Qyrzctivity.class);
									order.putExtra("tsnum_14", msg);
									order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}else{
									Intent order = new Intent(context, ChoseLoginActivity.class);
									order.putExtra("tsnum_14", msg);
                                    order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}
							}
						}else if("15".equals(tsNum)){
							String msg = json.getString("msg");
							if(msg!=null){
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									Intent order = new Intent(context, SellerInfoActivity.class);
									order.putExtra("tsnum_15", msg);
									order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}else{
									Intent order = new Intent(context, ChoseLoginActivity.class);
									order.putExtra("tsnum_15", msg);
                                    order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}
							}
						}else if("16".equals(tsNum)){
							String msg = json.getString("msg");
							if(msg!=null){
								if(BaseUtil.isAppAlive(context, "com.evlera.nl") && BaseUtil.isProcessLive(context, "com.evlera.nl")){
									Intent order = new Intent(context, ProductManageActivity.class);
									// msg "0" selects currentpage 0 and "1" selects 2; any other
									// msg leaves currentpage unset while still passing tsnum_16.
									if(msg.equals("0")){
										order.putExtra("currentpage", 0);
									}else if(msg.equals("1")){
										order.putExtra("currentpage", 2);
									}
									order.putExtra("tsnum_16", msg);
									order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}else{
									Intent order = new Intent(context, ChoseLoginActivity.class);
									if(msg.equals("0")){
										order.putExtra("currentpage", 0);
									}else if(msg.equals("1")){
										order.putExtra("currentpage", 2);
									}
									order.putExtra("tsnum_16", msg);
                                    order.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(order);
								}
							}
						}
					} catch (JSONException e) {
						// Missing keys or unparsable EXTRA for an opened notification end here, so
						// the tap opens nothing.
						ILog.d("Get message extra JSON error!");
					}
				}else {
					Intent i = new Intent(context, LoginActivity.class);
					// All push extras are copied, so the login screen receives the original
					// notification data.
					i.putExtras(bundle);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				ILog.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				ILog.d("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				ILog.d("[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			e.printStackTrace();

		}

	}
	/**
	 * Builds a multi-line dump of a bundle. The notification id is read as an int and the
	 * connection change as a boolean. Each EXTRA JSON key gets its own line, and every other key
	 * is read as a string. An empty or missing EXTRA is skipped with a log line, and unparsable
	 * EXTRA adds nothing.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					ILog.d("This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next();
						// Each line names the outer bundle key plus the inner pair, for example
						// "key:cn.jpush.android.EXTRA, value: [tsNum - 7]".
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					ILog.d("Get message extra JSON error!");
				}
				
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	// forwards the custom message extras as a local broadcast
	private void processCustomMessage(Context context, Bundle bundle) {
			bundle.getString("cn.jpush.android.MESSAGE");
			String extras = bundle.getString("cn.jpush.android.EXTRA");
		// The intent is always sent, even when extras are empty or malformed; only the
		// action_mdmgroup extra is conditional.
		Intent msgIntent = new Intent();
		msgIntent.setAction("action_mdmgroup");
			if (!ExampleUtil.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					// An empty object such as {} is not attached; an object with at least one key
					// is passed on as the original string.
					if (extraJson.length() > 0) {
					msgIntent.putExtra("action_mdmgroup", extras);
					}
				} catch (JSONException e) {

				}

			}
		// LocalBroadcastManager delivers only to receivers registered within this app's process.
		LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
	}

	/**
	 * Shared fallback that opens NewMainActivity from mContext, clearing activities above an
	 * existing instance. The team status callbacks and tsNum 10 use it.
	 */
	private void toMain(){
		Intent main = new Intent(mContext, NewMainActivity.class);
		main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(main);
	}
}
