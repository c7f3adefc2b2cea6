/*
 * Serializable holder with an empty nested ResultBean; neither class has fields, so both carry no
 * data.
 */
package com.evlera.nl.bean;

import java.io.Serializable;

public class CircleBean implements Serializable {

    public static class ResultBean implements Serializable {
    }
}
