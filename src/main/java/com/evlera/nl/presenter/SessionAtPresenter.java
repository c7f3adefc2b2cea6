/*
 * Presenter for an ISessionAtView, created with a BaseFragmentActivity that goes straight to
 * BaseFragmentPresenter; it holds a session id, push text and data strings, and a message count
 * that starts at 5.
 */
package com.evlera.nl.presenter;

import com.evlera.nl.base.BaseFragmentActivity;
import com.evlera.nl.base.BaseFragmentPresenter;
import com.evlera.nl.view.ISessionAtView;

public class SessionAtPresenter extends BaseFragmentPresenter<ISessionAtView> {

    private String mSessionId;
    private String mPushCotent = "";
    private String mPushData = "";
    private int mMessageCount = 5;

    public SessionAtPresenter(BaseFragmentActivity context) {
        super(context);
    }
}
