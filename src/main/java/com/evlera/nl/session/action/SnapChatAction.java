/*
 * Subclass of the uikit PickImageAction with zero icon and title ids, single selection, and an
 * empty pick handler.
 */
package com.evlera.nl.session.action;

import com.netease.nim.uikit.session.actions.PickImageAction;

import java.io.File;

/**
 * 关闭阅后即焚功能
 */
public class SnapChatAction extends PickImageAction {

    public SnapChatAction() {
        super(0, 0, false);
    }


    @Override
    protected void onPicked(File file) {
    }
}
