package com.evlera.nl.view;

/**
 * 会话 @ 页面的视图接口（由 SessionAtPresenter 驱动）
 */
public interface ISessionAtView {
}
