/*
 * Attachment of type 2 carrying a transfer's id, description, title, amount and price type.
 * TransferAction fills it from the transfer screen's result along with its own priceType, and
 * packData and parseData use the same five keys.
 */
package com.evlera.nl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 转账消息附件
 */
public class TransferPacketAttachment extends CustomAttachment {

    private static final String KEY_ID = "rpId";
    private static final String KEY_CONTENT = "rpContent";
    private static final String KEY_TITLE = "rpTitle";
    private static final String KEY_VALUE = "transfer_value";
    private static final String KEY_PRICE_TYPE = "priceType";

    private String rpId; // 转账id
    private String rpContent; // 转账说明
    private String rpTitle;
    /**
     * The amount is kept as a string and is never converted here.
     */
    private String transfer_value; // 转账金额
    private int priceType; // 1:积分(TFOA)，其他:现金

    public TransferPacketAttachment() {
        super(CustomAttachParser.TYPE_TRANSFER);
    }

    @Override
    protected void parseData(JSONObject data) {
        rpId = data.getString(KEY_ID);
        rpContent = data.getString(KEY_CONTENT);
        rpTitle = data.getString(KEY_TITLE);
        transfer_value = data.getString(KEY_VALUE);
        // getIntValue returns 0 when "priceType" is absent, so a message without the key reads as
        // cash.
        priceType = data.getIntValue(KEY_PRICE_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ID, rpId);
        data.put(KEY_CONTENT, rpContent);
        data.put(KEY_TITLE, rpTitle);
        data.put(KEY_VALUE, transfer_value);
        // priceType is written as a JSON number, unlike the string fields, and parseData reads it
        // back as an int.
        data.put(KEY_PRICE_TYPE, priceType);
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

    public int getPriceType() {
        return priceType;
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

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
