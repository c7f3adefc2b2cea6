/*
 * Describes a pending comment: which post, which comment it replies to, and whether it is public
 * or a reply.
 */
package com.evlera.nl.circle.bean;

import java.io.Serializable;

public class CommentConfig implements Serializable {
    public int circlePosition;
    public int commentPosition;
    public Type commentType;

    public enum Type {
        PUBLIC, REPLY
    }
}
