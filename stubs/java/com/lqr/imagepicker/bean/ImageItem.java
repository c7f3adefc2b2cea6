/* Stand-in for LQRImagePicker's com.lqr.imagepicker.bean.ImageItem (the real library is not served here):
 * one picked picture or video as returned by ImageGridActivity: its file path and MIME type. */
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
    public String mimeType;
}
