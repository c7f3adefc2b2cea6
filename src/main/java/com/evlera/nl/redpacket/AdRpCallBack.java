/*
 * Receives the grab result for a red packet; NIMRedPacketClient treats 0 as success.
 */
package com.evlera.nl.redpacket;

import java.io.Serializable;

public interface AdRpCallBack extends Serializable {

    void grabRpResult(int grabResult);

}
