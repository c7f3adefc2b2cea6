/*
 * Attachment of type 1 carrying a red packet's id, greeting text and name as strings. No amount
 * travels in the message. parseData and packData use the same three keys, so a packed attachment
 * parses back to equal fields.
 */
package com.evlera.nl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息附件
 */
public class RedPacketAttachment extends CustomAttachment {

    private static final String KEY_ID = "rpId";
    private static final String KEY_CONTENT = "rpContent";
    private static final String KEY_TITLE = "rpTitle";

    private String rpId; // 红包id
    private String rpContent; // 红包祝福语
    private String rpTitle; // 红包名称

    public RedPacketAttachment() {
        super(CustomAttachParser.TYPE_RED_PACKET);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Any key missing from the data leaves its field null.
        rpId = data.getString(KEY_ID);
        rpContent = data.getString(KEY_CONTENT);
        rpTitle = data.getString(KEY_TITLE);
    }

    @Override
    protected JSONObject packData() {
        // This object becomes "data" in the envelope built by CustomAttachParser.packData; for
        // example {"type":1,"data":{"rpId":...}}.
        JSONObject data = new JSONObject();
        data.put(KEY_ID, rpId);
        data.put(KEY_CONTENT, rpContent);
        data.put(KEY_TITLE, rpTitle);
        return data;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public void setRpContent(String rpContent) {
        this.rpContent = rpContent;
    }

    public void setRpTitle(String rpTitle) {
        this.rpTitle = rpTitle;
    }

    public String getRpId() {
        return rpId;
    }

    public String getRpContent() {
        return rpContent;
    }

    public String getRpTitle() {
        return rpTitle;
    }
}
