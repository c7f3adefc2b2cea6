/*
 * Serializable comment holding its own id, its post id, its author id, a nickname and text; the
 * constructor copies only the nickname out of the given user.
 */
package com.evlera.nl.circle.bean;

import com.evlera.nl.bean.User;

import java.io.Serializable;

public class CommentItem implements Serializable {
    private int id;
    private int associationId;
    private int userId;
    private String userNickName;
    private String content;

    public CommentItem(int associationId, String content, int id, int userId, User.ResultBean user) {
        this.associationId = associationId;
        this.content = content;
        this.id = id;
        this.userId = userId;
        // A null user throws NullPointerException here; the user object itself is not kept.
        this.userNickName = user.getNickName();
    }

    public int getId() {
        return id;
    }

    public int getAssociationId() {
        return associationId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getContent() {
        return content;
    }
}
