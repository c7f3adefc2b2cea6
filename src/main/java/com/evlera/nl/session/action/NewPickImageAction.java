/*
 * Chat input action that opens an image grid picker and turns its result into messages. A single
 * picked item whose type check returns 2 is sent directly as a video message, with length and size
 * read through a MediaPlayer. Every other result, including several videos at once, goes item by
 * item through thumbnail generation and the abstract onPicked hook.
 */
package com.evlera.nl.session.action;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.config.PictureMimeType;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evlera.nl.util.ImageUtils;
import com.yanzhenjie.nohttp.Logger;

import java.io.File;
import java.util.ArrayList;

public abstract class NewPickImageAction extends BaseAction {

    private boolean multiSelect;
    private boolean crop = false;

    protected NewPickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    @Override
    public void onClick() {
        // The started request uses makeRequestCode(10), and the picker gets imageType 0 as an
        // extra.
        int requestCode = makeRequestCode(10);
        final Intent intent=new Intent(getActivity(), ImageGridActivity.class);
        intent.putExtra("imageType", 0);
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("onActivityResult");
        switch (requestCode) {
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    // The original-image flag is only logged below and does not change what is
                    // sent.
                    boolean isOrig = data.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if(images.size()==1) {
                        ImageItem i=images.get(0);
                        // a single video is sent as a video message
                        if(PictureMimeType.isPictureType(i.mimeType)==2){
                            File f=new File(i.path);
                            MediaPlayer mp=getVideoMediaPlayer(f);
                            // A null player, from a file that could not be opened, gives 0
                            // duration, width and height instead of failing.
                            long duration = mp == null ? 0L : mp.getDuration();
                            int height = mp == null ? 0 : mp.getVideoHeight();
                            int width = mp == null ? 0 : mp.getVideoWidth();
                            if (mp != null) {
                                // Released as soon as the metadata is read, before the message is
                                // built.
                                mp.release();
                            }
                            // The MD5 is taken over the file's contents as a stream from its path;
                            // return skips the image loop.
                            IMMessage msg = MessageBuilder.createVideoMessage(getAccount(), getSessionType(), f, duration, width, height, MD5.getStreamMD5(i.path));
                            sendMessage(msg);
                            return;
                        }
                    }
                    Logger.e(isOrig?"发原图":"不发原图");
                    // Order of the picker's list is kept; each file's thumbnail is generated
                    // before onPicked receives it.
                    for (ImageItem i : images) {
                        File file = new File(i.path);
                        ImageUtils.genThumbImgFile(i.path);
                        onPicked(file);
                    }
                }
                break;
        }
    }

    private MediaPlayer getVideoMediaPlayer(File videoFile) {
        MediaPlayer mp = null;
        try {
            // MediaPlayer.create returns null when it cannot prepare the file; exceptions are also
            // caught, so callers only need a null check.
            mp = MediaPlayer.create(getActivity(), Uri.fromFile(videoFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mp;
    }

    /**
     * Called once per picked non-video file, after its thumbnail is made.
     */
    protected abstract void onPicked(File file);
}
