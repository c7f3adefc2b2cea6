/*
 * Attachment of type 3 carrying a group collection's id, description, title and per-person amount
 * as strings. parseData and packData use the same four keys. These keys are shared with the
 * transfer attachment, so only the type code tells the two apart.
 */
package com.evlera.nl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 群收款消息附件
 */
public class GroupCollectPacketAttachment extends CustomAttachment {

    private static final String KEY_ID = "rpId";
    private static final String KEY_CONTENT = "rpContent";
    private static final String KEY_TITLE = "rpTitle";
    private static final String KEY_VALUE = "transfer_value";

    private String rpId; // 群收款id
    private String rpContent; // 收款说明
    private String rpTitle;
    /**
     * The amount stays a string exactly as the sender set it; nothing here parses or checks it.
     */
    private String transfer_value; // 每人应付金额

    public GroupCollectPacketAttachment() {
        super(CustomAttachParser.TYPE_GROUP_COLLECT);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Any missing key leaves its field null.
        rpId = data.getString(KEY_ID);
        rpContent = data.getString(KEY_CONTENT);
        rpTitle = data.getString(KEY_TITLE);
        transfer_value = data.getString(KEY_VALUE);
    }

    @Override
    protected JSONObject packData() {
        // fastjson drops null values when serializing by default, so an unset field is left out of
        // the sent JSON and reads back as null.
        JSONObject data = new JSONObject();
        data.put(KEY_ID, rpId);
        data.put(KEY_CONTENT, rpContent);
        data.put(KEY_TITLE, rpTitle);
        data.put(KEY_VALUE, transfer_value);
        return data;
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

    public String getTransfer_value() {
        return transfer_value;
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

    public void setTransfer_value(String transfer_value) {
        this.transfer_value = transfer_value;
    }
}
