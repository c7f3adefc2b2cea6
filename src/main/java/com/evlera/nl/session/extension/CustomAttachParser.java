/*
 * Turns custom message JSON back into attachments. It reads "type", creates the matching subclass
 * and lets that subclass fill itself from "data". packData builds the same envelope when sending,
 * so both directions share these key names and type codes.
 */
package com.evlera.nl.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器：按 type 还原红包、转账、群收款附件
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * These codes are stored in every sent message; changing one makes messages already in history
     * parse as a different type or as null.
     */
    static final int TYPE_RED_PACKET = 1; // 红包
    static final int TYPE_TRANSFER = 2; // 转账
    static final int TYPE_GROUP_COLLECT = 3; // 群收款

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment;
        JSONObject object = JSON.parseObject(json);
        // getIntValue returns 0 when "type" is missing, and 0 matches no case, so the parse
        // returns null.
        switch (object.getIntValue(KEY_TYPE)) {
            case TYPE_RED_PACKET:
                attachment = new RedPacketAttachment();
                break;
            case TYPE_TRANSFER:
                attachment = new TransferPacketAttachment();
                break;
            case TYPE_GROUP_COLLECT:
                attachment = new GroupCollectPacketAttachment();
                break;
            default:
                return null;
        }
        // When "data" is absent, getJSONObject gives null, fromJson skips it, and every field
        // stays null.
        attachment.fromJson(object.getJSONObject(KEY_DATA));
        return attachment;
    }

    static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null data object leaves the key out; for example, packData(2, null) yields {"type":2}.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
