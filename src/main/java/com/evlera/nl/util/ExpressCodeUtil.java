/*
 * Static lookup table from courier code strings to their Chinese display names, filled once by the
 * instance initializer of an anonymous HashMap subclass.
 */
package com.evlera.nl.util;

import java.util.HashMap;

public class ExpressCodeUtil {

    public static final HashMap<String,String> expressCode =new HashMap<String,String>(){
        {
            put("zhongtong","中通快递");
            put("yuantong","圆通速递");
            put("shentong","申通快递");
            put("yunda","韵达快运");
            put("shunfeng","顺丰速运");
            put("debang","德邦物流");
            put("ems","EMS");
            put("tiantian","天天快递");
            put("bsky","百世快运");
        }
    };
}
