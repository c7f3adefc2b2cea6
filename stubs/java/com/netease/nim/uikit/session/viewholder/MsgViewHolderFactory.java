/* Stand-in for the NetEase IM UI kit's MsgViewHolderFactory: the kit (shipped as source, never as a Maven
 * artifact) and its IM SDK can't be had here. Which MsgViewHolderBase shows a message: the one registered for
 * its attachment class (NimUIKit.registerMsgItemViewHolder), else the text row. */
package com.netease.nim.uikit.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders =
            new LinkedHashMap<>();

    public static synchronized void register(Class<? extends MsgAttachment> attach,
                                             Class<? extends MsgViewHolderBase> viewHolder) {
        holders.put(attach, viewHolder);
    }

    public static synchronized Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> holder = holders.get(c);
                if (holder != null) {
                    return holder;
                }
            }
        }
        return MsgViewHolderText.class;
    }
}
