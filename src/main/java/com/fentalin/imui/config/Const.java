package com.fentalin.imui.config;

import android.os.Environment;

/**
 * IM的常量
 */
public class Const {

    // 录音文件的缓存目录（以/结尾），语音识别的录音也写在这里
    public static final String FILE_VOICE_CACHE = Environment.getExternalStorageDirectory().getPath() + "/imui/voice/";
}
