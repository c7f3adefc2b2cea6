/*
 * Mutable holder for a key type string, a subscribe flag and an integer id, set through the
 * constructor or setters and read back unchanged.
 */
package com.evlera.nl.event;

public class LiveOperateEvent {
    private String keytype;
    private boolean isSub;
    private int id;

    public LiveOperateEvent(String keytype,boolean isSub, int id) {
        this.keytype = keytype;
        this.isSub = isSub;
        this.id = id;
    }

    public String getKeytype() {
        return keytype;
    }

    public void setKeytype(String keytype) {
        this.keytype = keytype;
    }

    public boolean isSub() {
        return isSub;
    }

    /**
     * Named setSub, not setIsSub, to pair with the isSub getter as a boolean bean property.
     */
    public void setSub(boolean sub) {
        isSub = sub;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
