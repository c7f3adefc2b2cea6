/*
 * Serializable comment with author details, text, creation time and a list of reply CommentItems;
 * replyNum and reply are the only fields with setters.
 */
package com.evlera.nl.circle.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendComment implements Serializable {
    private int id;
    private int userId;
    private String userNickName;
    private String userHeadPortraitPath;
    private String content;
    private String createTime;
    /**
     * Stored apart from reply, so nothing here keeps replyNum equal to reply.size(); update both
     * together when replies change.
     */
    private int replyNum;
    private List<CommentItem> reply;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserHeadPortraitPath() {
        return userHeadPortraitPath;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public List<CommentItem> getReply() {
        return reply;
    }

    public void setReply(List<CommentItem> reply) {
        this.reply = reply;
    }
}
