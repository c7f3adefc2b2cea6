/* Stand-in for the NetEase IM UI kit's SessionCustomization: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. What a conversation screen offers: the actions shown under the
 * input box. It travels in the screen's intent. */
package com.netease.nim.uikit.session;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
