/*
 * Receives the numeric red packet state reported by NIMRedPacketClient, such as 1 or 2.
 */
package com.evlera.nl.redpacket;

import java.io.Serializable;

public interface OnRedPackedStateCallBack extends Serializable {

    void redPackedState(int redPackedState);
}
