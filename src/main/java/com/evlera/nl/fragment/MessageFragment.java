/*
 * Lists recent NIM conversations as single text lines and reports the total unread count to the
 * main activity. Two lists are kept in step by index: items holds the RecentContact objects and
 * the adapter holds their display strings, so a tapped row position finds its contact. refresh
 * rebuilds both lists from a blocking query. It runs on the first data load, on every resume, and
 * whenever the SDK reports a change to recent contacts. The observer is registered when the views
 * are built and removed when they are destroyed.
 */
package com.evlera.nl.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.evlera.nl.R;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.NewP2PMessageActivity;
import com.evlera.nl.session.SessionHelper;
import com.netease.nim.uikit.NimUIKit;
import com.evlera.nl.activity.NewTeamMessageActivity;
import com.evlera.nl.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：最近会话列表和未读数
 */
public class MessageFragment extends BaseFragment {

    private ListView lv_recent;
    private TextView tv_empty;
    private final List<RecentContact> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Ignores the list it receives and re-queries everything through refresh, posted to the UI
     * thread where the adapter has to be changed; nothing is done once the fragment has no
     * activity.
     */
    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_recent;
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected void initWidget(View root) {
        lv_recent = (ListView) root.findViewById(R.id.lv_recent);
        tv_empty = (TextView) root.findViewById(R.id.tv_empty);
        // Starts empty and is filled by refresh; tv_empty is shown while the list has no rows.
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_recent.setAdapter(adapter);
        lv_recent.setEmptyView(tv_empty);
        lv_recent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on items and the adapter holding their entries in the same order.
                RecentContact recent = items.get(position);
                // Team sessions open the team chat, and every other session type opens the
                // one-to-one chat.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NewTeamMessageActivity.start(mContext, recent.getContactId(), null, NimUIKit.getCommonTeamSessionCustomization(), null, null);
                } else {
                    NewP2PMessageActivity.start(mContext, recent.getContactId(), SessionHelper.getMyP2pCustomization(), null);
                }
            }
        });
        // Paired with the unregister call in onDestroyView, and both calls pass the same observer
        // instance.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    /**
     * 刷新最近会话，并更新主页的未读数
     */
    private void refresh() {
        // Guards against calls that arrive before initWidget has created the adapter.
        if (adapter == null) {
            return;
        }
        // Runs synchronously on the calling thread.
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        items.clear();
        adapter.clear();
        int unread = 0;
        if (recents != null) {
            for (RecentContact recent : recents) {
                items.add(recent);
                String name = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
                // For example, a contact titled A with content hi and 3 unread messages becomes
                // A：hi（3条未读）, and the total grows by 3; a null content leaves nothing after the
                // colon.
                String line = name + "：" + (recent.getContent() == null ? "" : recent.getContent());
                if (recent.getUnreadCount() > 0) {
                    line = line + "（" + recent.getUnreadCount() + "条未读）";
                }
                adapter.add(line);
                unread += recent.getUnreadCount();
            }
        }
        adapter.notifyDataSetChanged();
        Activity activity = getActivity();
        // Only NewMainActivity receives the count; under any other host the sum is computed and
        // then dropped.
        if (activity instanceof NewMainActivity) {
            ((NewMainActivity) activity).setUnreadNumberTip(unread);
        }
    }
}
