/* Stand-in for LQRImagePicker's com.lqr.imagepicker.config.PictureMimeType (the real library is not served
 * here): sorts a MIME type: 1 picture, 2 video (as the app tests it), 3 audio. */
package com.lqr.imagepicker.config;

public class PictureMimeType {

    public static int isPictureType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return 2;
        }
        if (mimeType != null && mimeType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
