/* Stand-in for the NetEase IM UI kit's TeamMemberHolder: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. One cell of the team member grid, built in code: a round avatar over the
 * member's team nickname (or name); a click or long click goes to the adapter's event listener. */
package com.netease.nim.uikit.team.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.team.adapter.TeamMemberAdapter;

public class TeamMemberHolder extends TViewHolder {

    public interface TeamMemberHolderEventListener {
        void onHeadImageViewClick(String account);

        void onHeadImageViewLongClick(TeamMemberAdapter.TeamMemberItem item);
    }

    private ImageView headImageView;
    private TextView nameTextView;
    private TeamMemberAdapter.TeamMemberItem item;

    @Override
    protected View inflate() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        headImageView = new ImageView(context);
        // In this stub every member gets the same plain grey oval, while the UI kit's own member
        // cell loads each member's profile picture.
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.LTGRAY);
        headImageView.setImageDrawable(d);
        cell.addView(headImageView, new LinearLayout.LayoutParams(size, size));
        nameTextView = new TextView(context);
        nameTextView.setSingleLine(true);
        nameTextView.setGravity(Gravity.CENTER);
        cell.addView(nameTextView);
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamMemberHolderEventListener l = listener();
                if (l != null) {
                    l.onHeadImageViewClick(item.getAccount());
                }
            }
        });
        headImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TeamMemberHolderEventListener l = listener();
                if (l != null) {
                    l.onHeadImageViewLongClick(item);
                }
                return true;
            }
        });
        return cell;
    }

    private TeamMemberHolderEventListener listener() {
        return ((TeamMemberAdapter) getAdapter()).getEventListener();
    }

    @Override
    protected void refresh(Object o) {
        item = (TeamMemberAdapter.TeamMemberItem) o;
        String nick = item.getTid() == null ? null : TeamDataCache.getInstance().getTeamNick(item.getTid(), item.getAccount());
        nameTextView.setText(nick != null ? nick : NimUserInfoCache.getInstance().getUserName(item.getAccount()));
    }
}
