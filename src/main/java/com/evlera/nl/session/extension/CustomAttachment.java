/*
 * Base class for custom attachments. Each subclass fixes its type code in the constructor and
 * implements packData and parseData. toJson wraps the packed data with that code through
 * CustomAttachParser, and fromJson ignores null data, so a parsed attachment keeps its default
 * field values.
 */
package com.evlera.nl.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件的基类：发送时打包成 {"type":类型,"data":{...}}，收到时由 CustomAttachParser 按类型还原
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
