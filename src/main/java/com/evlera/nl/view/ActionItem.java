package com.evlera.nl.view;

import android.content.Context;

/**
 * 标题栏弹出菜单（TitlePopup）的一项：文字 + 图标
 */
public class ActionItem extends com.evlera.nl.circle.bean.ActionItem {

    public ActionItem(Context context, String title, int drawableId) {
        super(context, title, drawableId);
    }
}
