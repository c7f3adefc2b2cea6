/*
 * Capture action: opens TakePhotoActivity and, on success, sends the returned file as an image
 * message, or as a video message when the result says it was not a photo, reading video length and
 * size through a MediaPlayer.
 */
package com.evlera.nl.session.action;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evlera.nl.R;
import com.evlera.nl.activity.TakePhotoActivity;

import java.io.File;

public class TakeAction extends BaseAction {


    public TakeAction() {
        super(R.drawable.img_bottom_paishe,R.string.input_panel_take);
    }

    @Override
    public void onClick() {
        // The activity is started with makeRequestCode(11), while the result switch compares the
        // raw value 11.
        int requestCode = makeRequestCode(11);
        Intent intent = new Intent(getActivity(),TakePhotoActivity.class);
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 11:
            if(resultCode == Activity.RESULT_OK) {
                final String filePath = data.getStringExtra("path");
                // A missing take_photo extra defaults to true, so the file is sent as a photo.
                boolean take_photo=data.getBooleanExtra("take_photo",true);
                if(take_photo){
                    File f = new File(filePath);
                    // The file's own name is given as the image message's display name.
                    IMMessage message = MessageBuilder.createImageMessage(getAccount(),getSessionType(),f, f.getName());
                    sendMessage(message);
                }else{
                    File f = new File(filePath);
                    MediaPlayer mp = getVideoMediaPlayer(f);
                    // A null player, from a file that could not be opened, gives 0 duration, width
                    // and height.
                    long duration = mp == null ? 0 : mp.getDuration();
                    int height = mp == null ? 0 : mp.getVideoHeight();
                    int width = mp == null ? 0 : mp.getVideoWidth();
                    if (mp != null) {
                        mp.release();
                    }
                    // The MD5 is computed from the file at filePath.
                    IMMessage message = MessageBuilder.createVideoMessage(getAccount(), getSessionType(), f, duration, width, height, MD5.getStreamMD5(filePath));
                    sendMessage(message);
                }

            }
            break;
        }
    }

    private MediaPlayer getVideoMediaPlayer(File videoFile) {
        MediaPlayer mp = null;
        try {
            // MediaPlayer.create returns null on failure, and any exception is also caught, so
            // only null needs handling.
            mp = MediaPlayer.create(getActivity(), Uri.fromFile(videoFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mp;
    }
}
