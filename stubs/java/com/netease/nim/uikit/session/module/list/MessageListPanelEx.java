/* Stand-in for the NetEase IM UI kit's MessageListPanelEx: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. The message list of a conversation: it loads the stored messages
 * from MsgService, adds the ones this screen sends (onMsgSend) and those that arrive or change status
 * (MsgServiceObserve), and keeps the newest in view. */
package com.netease.nim.uikit.session.module.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanelEx {
    private static final int LOAD_LIMIT = 100;

    private final Container container;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;

    public MessageListPanelEx(Container container, RecyclerView messageListView) {
        this.container = container;
        this.messageListView = messageListView;
        LinearLayoutManager lm = new LinearLayoutManager(messageListView.getContext());
        lm.setStackFromEnd(true);
        messageListView.setLayoutManager(lm);
        adapter = new MsgAdapter(messageListView, items, container);
        messageListView.setAdapter(adapter);
        registerObservers(true);
        loadMessages();
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    /**
     * Loads the newest stored messages once, up to LOAD_LIMIT. The kit's panel pages older
     * messages in when the list is pulled down, which this stub never does.
     */
    private void loadMessages() {
        NIMClient.getService(MsgService.class).queryMessageList(container.account, container.sessionType, 0, LOAD_LIMIT)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> stored) {
                        List<IMMessage> older = new ArrayList<>();
                        for (IMMessage m : stored) {
                            if (indexOf(m) < 0) {
                                older.add(m);
                            }
                        }
                        items.addAll(0, older);
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    private int indexOf(IMMessage m) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(m)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isMyMessage(IMMessage m) {
        return m.getSessionType() == container.sessionType && container.account != null
                && container.account.equals(m.getSessionId());
    }

    /** Shows a message this screen has just sent. */
    public void onMsgSend(IMMessage message) {
        if (!isMyMessage(message) || indexOf(message) >= 0) {
            return;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        scrollToBottom();
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    public void onDestroy() {
        registerObservers(false);
    }

    /**
     * Only incoming messages and status changes are watched here; the kit's panel also watches
     * revoked messages and attachment progress.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
    }

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            boolean added = false;
            for (IMMessage m : messages) {
                if (isMyMessage(m) && indexOf(m) < 0) {
                    items.add(m);
                    added = true;
                }
            }
            if (added) {
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage m) {
            if (!isMyMessage(m)) {
                return;
            }
            int i = indexOf(m);
            if (i >= 0) {
                items.set(i, m);
                adapter.notifyItemChanged(i);
            } else {
                items.add(m);
                adapter.notifyItemInserted(items.size() - 1);
                scrollToBottom();
            }
        }
    };
}
