/* Stand-in for the NetEase IM SDK (nimlib)'s ServerAddresses: the real SDK can't be had here (the served
 * basesdk 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). The addresses of
 * a private IM deployment; the in-process IM cloud needs none, so it only carries them. */
package com.netease.nimlib.sdk;

public class ServerAddresses {
    public String lbs;
    public String defaultLink;
}
