/*
 * Serializable record that ties a post id, its own id and a user id to the User.ResultBean passed
 * in; unlike CommentItem it keeps the whole user object as given.
 */
package com.evlera.nl.circle.bean;

import com.evlera.nl.bean.User;

import java.io.Serializable;

public class FavortItem implements Serializable {
    private int associationId;
    private int id;
    private int userId;
    private User.ResultBean user;

    public FavortItem(int associationId, int id, int userId, User.ResultBean user) {
        this.associationId = associationId;
        this.id = id;
        this.userId = userId;
        this.user = user;
    }

    public int getAssociationId() {
        return associationId;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public User.ResultBean getUser() {
        return user;
    }
}
