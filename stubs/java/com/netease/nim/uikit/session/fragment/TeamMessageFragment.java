/* Stand-in for the NetEase IM UI kit's TeamMessageFragment: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. The conversation of a team: as MessageFragment, and it locks the
 * input when the signed-in account is no longer a member of the team. */
package com.netease.nim.uikit.session.fragment;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageFragment extends MessageFragment {
    public void setTeam(Team team) {
        if (inputPanel != null) {
            boolean member = team == null || team.isMyTeam();
            inputPanel.messageEditText.setEnabled(member);
            inputPanel.sendMessageButtonInInputBar.setEnabled(member);
        }
    }

    public void refreshMessageList() {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }
}
