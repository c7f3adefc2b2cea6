/* Stand-in for the NetEase IM UI kit's MessageFragment: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. The conversation part of a chat screen, built in code: the message list
 * (messageListPanel) over the input bar (inputPanel) with the actions of the SessionCustomization. Its
 * arguments: "account" (peer account or team id), "type" (SessionTypeEnum), "customization", and "team_id"
 * (the app's own team id). It is the proxy of its parts: a message is sent through the host activity when that
 * is a ModuleProxy (so the activity can add its push options), else straight to MsgService, and shown at once.
 * The host activity hands its onActivityResult to this fragment so that actions get their results. */
package com.netease.nim.uikit.session.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.netease.nim.uikit.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends TFragment implements ModuleProxy {

    /** Asked before each send whether sending is allowed now. */
    public interface I_IsAllowSendMessage {
        boolean isAllowSendMessage();
    }

    public InputPanel inputPanel;
    public MessageListPanelEx messageListPanel;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected Container container;
    private I_IsAllowSendMessage allowSendMessage;

    public void setInterface(I_IsAllowSendMessage allowSendMessage) {
        this.allowSendMessage = allowSendMessage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        customization = (SessionCustomization) args.getSerializable("customization");
        container = new Container(getActivity(), sessionId, sessionType, this, args.getString("team_id"));

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(getActivity());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        messageListPanel = new MessageListPanelEx(container, list);
        List<BaseAction> actions = new ArrayList<>();
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        inputPanel = new InputPanel(container, actions);
        root.addView(inputPanel.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (inputPanel != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---------------------------------------------------------------- ModuleProxy

    @Override
    public boolean sendMessage(IMMessage message) {
        if (allowSendMessage != null && !allowSendMessage.isAllowSendMessage()) {
            return false;
        }
        Activity activity = getActivity();
        if (activity instanceof ModuleProxy) {
            ((ModuleProxy) activity).sendMessage(message);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
        messageListPanel.onMsgSend(message);
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && inputPanel != null) {
            imm.hideSoftInputFromWindow(inputPanel.messageEditText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }
}
