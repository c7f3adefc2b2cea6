/*
 * Input action built with icon and title ids of 0 whose click does nothing.
 */
package com.evlera.nl.session.action;

import com.netease.nim.uikit.session.actions.BaseAction;

public class RTSAction extends BaseAction {

    public RTSAction() {
        super(0, 0);
    }

    @Override
    public void onClick() {
    }
}
