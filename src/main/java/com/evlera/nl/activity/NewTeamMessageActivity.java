/*
 * Runs a team chat screen on the NIM UI kit: it supplies the TeamMessageFragment that shows the
 * conversation, keeps the title and the invalid-team tip in step with the team, and adds @-mention
 * push options to outgoing messages. Intent extras written by start are read in init. init
 * registers team, member and friend cache observers that onDestroy unregisters, and installs a
 * session listener that turns an avatar long press into an @-mention. Each onResume reloads the
 * team, first from the local store and then from the server, and queries the app backend for the
 * announcement and receivables banners. The fragment field is dereferenced without a null check by
 * updateTeamInfo and by the observers, so fragment() must have run before team data or cache
 * events arrive.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nim.uikit.CustomPushContentProvider;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.ait.AitManager;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.SimpleCallback;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.session.fragment.TeamMessageFragment;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.team.activity.NormalTeamInfoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.evlera.nl.R;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.Qsk;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.util.StringUtils;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewTeamMessageActivity extends AiDuMessageActivity implements View.OnClickListener, ModuleProxy {

    /**
     * Created in fragment() and used without a null check by updateTeamInfo and the cache
     * observers.
     */
    private TeamMessageFragment fragment;

    /**
     * Screen that onBackPressed reopens; null when start received no back target.
     */
    private Class<? extends Activity> backToClass;

    /**
     * Last team passed to updateTeamInfo; the team observers match incoming teams against its id.
     */
    private Team team;

    private View invalidTeamTipView;

    private TextView invalidTeamTipText;

    private AitManager aitManager;

    /**
     * Backend team id from the "team_id" extra, held separately from sessionId; it is sent in the
     * banner query, passed to the notice screen and parsed as an int for the info screen.
     */
    private String teamId;


    /**
     * "0" when the current NIM account created the team, "1" otherwise. It stays "1" until team
     * info loads, and it is forwarded to the notice screen as isAdmin.
     */
    private String isSelfAdmin = "1";

    /**
     * Keeps the AitManager from being added as a text watcher more than once across repeated
     * avatar long presses.
     */
    private boolean aitWatcherAdded = false;

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.button_title_right)
    ImageButton button_title_right;

    @Bind(R.id.team_shoukuan_tip)
    LinearLayout team_shoukuan_tip;
    @Bind(R.id.team_notice_tip)
    RelativeLayout team_notice_tip;
    @Bind(R.id.tv_notice)
    TextView tv_notice;

    /**
     * First entry of the latest banner response; the payment banner's click handler reads its
     * first receivable.
     */
    private Qsk.ResultBean groupCollectBean;

    /**
     * Current user, loaded in getContentView; getInfo sends its id.
     */
    private User.ResultBean userbean;
    private String creator;

    /**
     * Both the anchor extra and the other extras are read by the base classes and the fragment,
     * and anchor is added only when non-null. CLEAR_TOP with SINGLE_TOP means that if this screen
     * is already in the task, the activities above it are cleared and the existing instance
     * receives the intent instead of being recreated.
     */
    public static void start(Context context, String contactId, String teamId, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        intent.putExtra("team_id", teamId);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, NewTeamMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    protected void findViews() {
        invalidTeamTipView = findView(R.id.invalid_team_tip);
        invalidTeamTipText = (TextView) findView(R.id.invalid_team_text);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // Unchecked cast of the serializable extra; the result is null when start was given no
        // back target.
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        teamId = getIntent().getStringExtra("team_id");
        findViews();
        // Paired with registerTeamUpdateObserver(false) in onDestroy.
        registerTeamUpdateObserver(true);

        // Tracks the members @-mentioned in the input panel; appendTeamMemberPush reads its list
        // and sendMessage resets it.
        aitManager = new AitManager(this.mContext, this.sessionId, false);

        // The listener is set statically on NimUIKit, so onDestroy sets it back to null.
        SessionEventListener listener = new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // Tapping your own avatar does nothing, and any other avatar opens that member's
                // profile. The sender account is parsed with Integer.valueOf, so profile ids are
                // expected to be numeric.
                User user1 = (User) new DataKeeper(context, "aiduren", new Base64Cipher()).get("user");
                User.ResultBean user2 = user1.getResult().get(0);
                if (!String.valueOf(user2.getId()).equals(message.getFromAccount())) {
                    Intent intent = new Intent(context, OtherInfoActivity.class);
                    intent.putExtra("id", Integer.valueOf(message.getFromAccount()));
                    context.startActivity(intent);
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    final String fromAccount = message.getFromAccount();
                    TeamDataCache.getTeamMember(sessionId, fromAccount);
                    if (NewTeamMessageActivity.this.getMessageFragment() != null && NewTeamMessageActivity.this.getMessageFragment().inputPanel != null) {
                        // Reuses a single watcher however many times an avatar is long-pressed,
                        // but rebinds the text-change listener each time.
                        if (!aitWatcherAdded) {
                            NewTeamMessageActivity.this.getMessageFragment().inputPanel.addAitTextWatcher(aitManager);
                            aitWatcherAdded = true;
                        }
                        aitManager.setTextChangeListener(NewTeamMessageActivity.this.getMessageFragment().inputPanel);
                    }
                    String teamNick;
                    // The mention uses the member's team nickname and falls back to their user
                    // name; for example, an empty nickname and the user name "Ann" give "@Ann ".
                    if (fromAccount == null) {
                        teamNick = "";
                    } else {
                        teamNick = TeamDataCache.getInstance().getTeamNick(message.getSessionId(), fromAccount);
                        if (TextUtils.isEmpty(teamNick)) {
                            teamNick = NimUserInfoCache.getInstance().getUserName(fromAccount);
                        }
                    }

                    final String insertText = "@" + teamNick + " ";
                    if (NewTeamMessageActivity.this.getMessageFragment() != null && NewTeamMessageActivity.this.getMessageFragment().inputPanel != null) {
                        // Inserts the mention at the current cursor position in the input box.
                        NewTeamMessageActivity.this.getMessageFragment().inputPanel.onTextAdd(insertText, NewTeamMessageActivity.this.getMessageFragment().inputPanel.getEditSelectionStart(), insertText.length());
                        // Replaces the send button's handler, so the next send goes out as a plain
                        // text message that is force-pushed to the long-pressed account only, even
                        // if other members were mentioned by hand.
                        NewTeamMessageActivity.this.getMessageFragment().inputPanel.sendMessageButtonInInputBar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String text = getMessageFragment().inputPanel.messageEditText.getText().toString().trim();
                                IMMessage textMessage = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.Team, text);
                                MemberPushOption memberPushOption = new MemberPushOption();
                                memberPushOption.setForcePush(true);
                                memberPushOption.setForcePushContent(textMessage.getContent());
                                List<String> list = new ArrayList<>();
                                list.add(fromAccount);
                                memberPushOption.setForcePushList(list);
                                textMessage.setMemberPushOption(memberPushOption);

                                // The second argument false marks the message as a first send
                                // rather than a resend. The call is asynchronous, so the message
                                // is added to the list at once, without waiting for the callback.
                                NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // 7101: 被对方拉黑
                                        if (code == 7101) {
                                            Toast.makeText(NimUIKit.getContext(), "您已被对方拉黑", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        Toast.makeText(NimUIKit.getContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                messageFragment.messageListPanel.onMsgSend(textMessage);
                                aitManager.reset();
                                getMessageFragment().inputPanel.restoreText(true);
                                getMessageFragment().inputPanel.initInputBarListener();
                            }
                        });
                    }

                }

            }
        };

        NimUIKit.setSessionListener(listener);
    }

    @Override
    protected int getContentView() {
        // Expects a stored user with at least one result entry; get(0) throws on an empty list.
        User user = (User) getDataKeeper().get("user");
        userbean = user.getResult().get(0);
        return R.layout.new_message_activity;
    }

    @Override
    protected void initData() {
        text_title.setText("群聊");
        button_title_right.setImageResource(R.mipmap.gengduo);
        button_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the team up in the cache at click time; nothing happens if it is not
                // cached yet.
                Team team = TeamDataCache.getInstance().getTeamById(sessionId);
                if (team != null) {
                    if (team.getType() == TeamTypeEnum.Advanced) {
                        // Advanced teams need the backend teamId; if it is empty the tap is
                        // ignored.
                        if (!StringUtils.isEmpty(teamId))
                            SessionInfoActivity.start(NewTeamMessageActivity.this.mContext, sessionId, Integer.valueOf(teamId));
                    } else if (team.getType() == TeamTypeEnum.Normal) {
                        NormalTeamInfoActivity.start(NewTeamMessageActivity.this.mContext, sessionId);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the observers and the static session listener installed in init.
        registerTeamUpdateObserver(false);
        NimUIKit.setSessionListener(null);
    }

    /**
     * Reloads team info and the banners on every resume, so changes made on the info or notice
     * screens appear after returning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestTeamInfo();
        getInfo();
        getList();
    }

    // 请求群基本信息
    private void requestTeamInfo() {
        // 从本地拉取
        Team t = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
        // A local hit returns here and skips the server fetch; queryTeamBlock is the blocking
        // local query.
        if (t != null) {
            TeamDataCache.getInstance().addOrUpdateTeam(t);
            creator = t.getCreator();
            // Only the creator gets "0"; other admins of the team are still treated as "1".
            if (creator.equals(NimUIKit.getAccount())) {
                isSelfAdmin = "0";
            } else {
                isSelfAdmin = "1";
            }
            updateTeamInfo(t);
            return;
        }

        // 从服务器拉取
        TeamDataCache.getInstance().fetchTeamById(sessionId, new SimpleCallback<Team>() {
            @Override
            public void onResult(boolean success, Team result) {
                // A failed fetch or an empty result closes the screen through
                // onRequestTeamInfoFailed.
                if (success && result != null) {
                    creator = result.getCreator();
                    if (creator.equals(NimUIKit.getAccount())) {
                        isSelfAdmin = "0";
                    } else {
                        isSelfAdmin = "1";
                    }

                    updateTeamInfo(result);
                } else {
                    onRequestTeamInfoFailed();
                }
            }
        });
    }

    private void onRequestTeamInfoFailed() {
        Toast.makeText(this, "获取群组信息失败!", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Stores the team, hands it to the fragment and sets the title to the team name plus member
     * count; for example, "Hikers" with 12 members gives "Hikers(12人)".
     */
    private void updateTeamInfo(final Team team) {
        if (team != null) {
            NewTeamMessageActivity.this.team = team;
            fragment.setTeam(this.team);
            setText_title(team == null ? sessionId : team.getName() + "(" + team.getMemberCount() + "人)");

            // A non-creator who is no longer a member sees the invalid-team tip. The
            // recent-contact entry and the chat history for the session are deleted, and the
            // screen closes after one second. The creator never takes this branch, even when
            // isMyTeam is false.
            if (isSelfAdmin.equals("1") && !NewTeamMessageActivity.this.team.isMyTeam()) {
                invalidTeamTipText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
                invalidTeamTipView.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);

                NIMClient.getService(MsgService.class).deleteRecentContact2(sessionId, SessionTypeEnum.Team);
                NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.Team);
                // Posting on a view runs the finish on the main thread after the tip has been
                // visible for 1000 ms.
                button_title_left.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewTeamMessageActivity.this.finish();
                    }
                }, 1000);
            }
        }
    }

    /**
     * The team and member observers use separate register and unregister calls, while the friend
     * observer takes the flag directly.
     */
    private void registerTeamUpdateObserver(boolean register) {
        if (register) {
            TeamDataCache.getInstance().registerTeamDataChangedObserver(teamDataChangedObserver);
            TeamDataCache.getInstance().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver);
        } else {
            TeamDataCache.getInstance().unregisterTeamDataChangedObserver(teamDataChangedObserver);
            TeamDataCache.getInstance().unregisterTeamMemberDataChangedObserver(teamMemberDataChangedObserver);
        }

        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
    }

    // 增加监听群资料变化通知
    TeamDataCache.TeamDataChangedObserver teamDataChangedObserver = new TeamDataCache.TeamDataChangedObserver() {

        // Ignores updates until the first load has set team, and then applies only the entry whose
        // id matches.
        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (team == null) {
                return;
            }

            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // A removed team that matches the current one goes through updateTeamInfo, which shows
            // the invalid tip and closes the screen when the rules there hold.
            if (team != null && team.getId().equals(NewTeamMessageActivity.this.team.getId())) {
                updateTeamInfo(team);
            }
        }
    };

    // 增加监听群成员资料变化通知
    TeamDataCache.TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamDataCache.TeamMemberDataChangedObserver() {

        // Redraws the whole message list on any member update; removals are ignored.
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
        }
    };

    /**
     * Every friend or blacklist change redraws the message list.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };

    /**
     * Push options are attached before the send so they travel with the message. The mention list
     * is reset afterwards so mentions do not carry into the next message. The method returns true
     * whatever the send outcome.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {
        appendTeamMemberPush(msg);
        appendPushConfig(msg);
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        aitManager.reset();
        return true;
    }

    /**
     * Reuses the intent extras as the fragment's arguments and adds the session type. The new
     * instance is stored in fragment for later team and cache callbacks.
     */
    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * super.onBackPressed already finishes this screen. When a back target was given, that screen
     * is then brought forward, with anything above it cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (backToClass != null) {
            Intent intent = new Intent();
            intent.setClass(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    /**
     * ******************************** implements ModuleProxy
     * **************************
     */

    @Override
    public void onInputPanelExpand() {
    }

    @Override
    public void shouldCollapseInputPanel() {
    }

    /**
     * With no mentions the message is left unchanged. Otherwise every mentioned account is
     * force-pushed the message content; for example, mentions of accounts "a" and "b" put both on
     * the force-push list.
     */
    private void appendTeamMemberPush(IMMessage message) {
        List<String> pushList = aitManager.getAitTeamMember();
        if (pushList == null || pushList.isEmpty()) {
            return;
        }
        MemberPushOption memberPushOption = new MemberPushOption();
        memberPushOption.setForcePush(true);
        memberPushOption.setForcePushContent(message.getContent());
        memberPushOption.setForcePushList(pushList);
        message.setMemberPushOption(memberPushOption);
    }

    /**
     * When the kit has a custom provider, its push text and payload replace the message's own.
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKit.getCustomPushContentProvider();
        if (customConfig != null) {
            String content = customConfig.getPushContent(message);
            Map<String, Object> payload = customConfig.getPushPayload(message);
            message.setPushContent(content);
            message.setPushPayload(payload);
        }
    }

    /**
     * Called through the Butter Knife debounced binding. Only the left title button is handled,
     * and it simply finishes the screen.
     */
    @OnClick({R.id.button_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty title is ignored, so the previous title stays.
     */
    private void setText_title(String title) {
        Logger.d("title" + title);
        if (!StringUtil.isEmpty(title)) {
            text_title.setText(title);
        }
    }

    // 查询群公告与群收款信息
    public void getInfo() {
        // Posts the user id and backend teamId as a JSON body; the response drives both banners.
        RxNoHttpUtils.rxNoHttpRequest()
                .post().url("http://api.example/nl_service/scTeamService/queryTeamReceivablesByUserAndTeamId")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userbean.getId())
                .addEntityParameter("teamId", teamId)
                .transitionToRequest()
                .builder(Qsk.class, new OnIsRequestListener<Qsk>() {
                    @Override
                    public void onNext(final Qsk response) {
                        // At most one banner shows. A non-empty announcement shows only the notice
                        // banner. Otherwise the payment banner shows when there is at least one
                        // receivable, and tapping it opens the first one. A non-"0" code, an empty
                        // result or an error hides both.
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                if (StringUtil.isEmpty(response.getResult().get(0).getAnnouncement())) {
                                    team_notice_tip.setVisibility(View.GONE);
                                    groupCollectBean = response.getResult().get(0);
                                    if (groupCollectBean.getReceivables().size() > 0) {
                                        team_shoukuan_tip.setVisibility(View.VISIBLE);
                                        team_shoukuan_tip.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                GroupCollectDetailActivity.startPacket(mContext, String.valueOf(groupCollectBean.getReceivables().get(0).getId()));
                                            }
                                        });
                                    } else {
                                        team_shoukuan_tip.setVisibility(View.GONE);
                                    }
                                } else {
                                    team_notice_tip.setVisibility(View.VISIBLE);
                                    tv_notice.setText("群公告:" + response.getResult().get(0).getAnnouncement());
                                    team_notice_tip.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reads the announcement from the captured response at
                                            // tap time.
                                            toDetail(response.getResult().get(0).getAnnouncement());
                                        }
                                    });
                                    team_shoukuan_tip.setVisibility(View.GONE);
                                }
                            } else {
                                team_shoukuan_tip.setVisibility(View.GONE);
                                team_notice_tip.setVisibility(View.GONE);
                            }
                        } else {
                            team_shoukuan_tip.setVisibility(View.GONE);
                            team_notice_tip.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        team_shoukuan_tip.setVisibility(View.GONE);
                        team_notice_tip.setVisibility(View.GONE);
                    }
                })
                .requestRxNoHttp();
    }

    private void getList() {
    }

    /**
     * Passes isSelfAdmin as the isAdmin extra, so the notice screen sees "0" only for the team
     * creator.
     */
    private void toDetail(String content) {
        Intent intent = new Intent(mContext, NoticeDetailActivity.class);
        intent.putExtra("isAdmin", isSelfAdmin);
        intent.putExtra("teamId", teamId);
        intent.putExtra("announce", content);
        startActivity(intent);
    }

}
