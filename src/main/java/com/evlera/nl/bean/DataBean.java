/*
 * Empty Serializable class; City and Gift declare their own unrelated nested DataBean.
 */
package com.evlera.nl.bean;

import java.io.Serializable;

public class DataBean implements Serializable {
}
