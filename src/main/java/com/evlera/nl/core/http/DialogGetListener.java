/*
 * Lets a caller supply the dialog that RxRequestConfig shows before a request and dismisses when
 * it ends.
 */
package com.evlera.nl.core.http;

import android.app.Dialog;

/**
 * 提供请求期间显示的加载对话框。
 */
public interface DialogGetListener {

    Dialog getDialog();
}
