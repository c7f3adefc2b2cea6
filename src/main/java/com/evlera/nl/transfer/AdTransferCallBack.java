/*
 * Serializable callback that receives the integer outcome of a transfer grab.
 */
package com.evlera.nl.transfer;

import java.io.Serializable;

public interface AdTransferCallBack extends Serializable{

    void grabTransferResult(int value); // 0:成功
}
