/* Stand-in for the NetEase IM UI kit's TFragment: the kit (shipped as source, never as a Maven artifact) can't
 * be had here. A support fragment that knows the id of the container it goes into. */
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
