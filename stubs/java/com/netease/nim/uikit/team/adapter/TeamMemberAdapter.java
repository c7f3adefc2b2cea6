/* Stand-in for the NetEase IM UI kit's TeamMemberAdapter: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. The adapter of a team's member grid; its rows (TeamMemberHolder) report
 * clicks on a member to the event listener. */
package com.netease.nim.uikit.team.adapter;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.team.viewholder.TeamMemberHolder;

import java.io.Serializable;
import java.util.List;

public class TeamMemberAdapter extends TAdapter<TeamMemberAdapter.TeamMemberItem> {

    public enum TeamMemberItemTag {
        NORMAL
    }

    public static class TeamMemberItem implements Serializable {
        private final TeamMemberItemTag tag;
        private final String tid;
        private final String account;
        private final String desc;

        public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc) {
            this.tag = tag;
            this.tid = tid;
            this.account = account;
            this.desc = desc;
        }

        public TeamMemberItemTag getTag() {
            return tag;
        }

        public String getTid() {
            return tid;
        }

        public String getAccount() {
            return account;
        }

        public String getDesc() {
            return desc;
        }
    }

    public interface AddMemberCallback {
        void onAddMember();
    }

    public interface RemoveMemberCallback {
        void onRemoveMember(String account);
    }

    private final RemoveMemberCallback removeMemberCallback;
    private final AddMemberCallback addMemberCallback;
    private TeamMemberHolder.TeamMemberHolderEventListener eventListener;

    public TeamMemberAdapter(Context context, List<TeamMemberItem> items, TAdapterDelegate delegate,
                             RemoveMemberCallback removeMemberCallback, AddMemberCallback addMemberCallback) {
        super(context, items, delegate);
        this.removeMemberCallback = removeMemberCallback;
        this.addMemberCallback = addMemberCallback;
    }

    public void setEventListener(TeamMemberHolder.TeamMemberHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public TeamMemberHolder.TeamMemberHolderEventListener getEventListener() {
        return eventListener;
    }
}
