/*
 * Holds app-wide constants plus the screen width set once at startup.
 */
package com.evlera.nl.base;

/**
 * 全局配置
 */
public class BaseConfig {

    /**
     * 屏幕宽度（像素），应用启动时设置
     */
    public static int WIDTH;

    /**
     * 微信开放平台
     */
    public static class WEIXIN {
        public static final String APP_ID = "wx0000000000000000";
    }
}
