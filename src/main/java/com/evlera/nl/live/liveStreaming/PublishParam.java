/*
 * Serializable push settings that can travel in an Intent extra; by default there is no URL, the
 * definition is SD, video and audio are on, and filter and beauty are off.
 */
package com.evlera.nl.live.liveStreaming;

import java.io.Serializable;

/**
 * 推流参数：推流地址、清晰度、音视频开关、滤镜和美颜
 */
public class PublishParam implements Serializable {

    public String pushUrl = null; //推流地址
    public String definition = "SD"; //清晰度
    public boolean openVideo = true; //是否开启视频
    public boolean openAudio = true; //是否开启音频
    public boolean useFilter = false; //是否使用滤镜
    public boolean faceBeauty = false; //是否美颜
}
