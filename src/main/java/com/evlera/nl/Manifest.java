/*
 * Constants naming three app-specific permissions, for JPush, MiPush and message receipt, each
 * string prefixed with the package name.
 */
package com.evlera.nl;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.evlera.nl.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.evlera.nl.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.evlera.nl.permission.RECEIVE_MSG";
  }
}
