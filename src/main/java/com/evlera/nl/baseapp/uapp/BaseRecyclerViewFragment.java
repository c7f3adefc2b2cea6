/*
 * Adds a DataKeeper to the recycler list base. It is built on the first call to getDataKeeper from
 * the host activity, the name "aiduren" and a Base64Cipher, then reused, so that first call should
 * come while the fragment is attached.
 */
package com.evlera.nl.baseapp.uapp;

import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.hyhjs.highlibs.activity.AbsBaseRecyclerFragment;

/**
 * RecyclerView 列表基类（列表和数据由 AbsBaseRecyclerFragment 完成），加上本地存储
 */
public abstract class BaseRecyclerViewFragment extends AbsBaseRecyclerFragment {

    private DataKeeper mDataKeeper;

    public DataKeeper getDataKeeper() {
        if (mDataKeeper == null) {
            mDataKeeper = new DataKeeper(getActivity(), "aiduren", new Base64Cipher());
        }
        return mDataKeeper;
    }
}
