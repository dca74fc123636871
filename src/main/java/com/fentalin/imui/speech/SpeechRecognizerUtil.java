/*
 * Creates an iFlytek SpeechRecognizer from a Context and sets three parameters on it: Chinese
 * language, WAV audio and the file in the voice cache directory where the recording is saved. A
 * RecoListener can be stored alongside it.
 */
package com.fentalin.imui.speech;

import android.content.Context;

import com.fentalin.imui.config.Const;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * 讯飞语音听写：识别的录音存成 Const.FILE_VOICE_CACHE/iat.wav，识别完的文字交给RecoListener。
 */
public class SpeechRecognizerUtil {

    public interface RecoListener {
        void recoComplete(String text);
    }

    private SpeechRecognizer recognizer;
    private RecoListener recoListener;

    public SpeechRecognizerUtil(Context context) {
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("audio_format", "wav");
        recognizer.setParameter("asr_audio_path", Const.FILE_VOICE_CACHE + "iat.wav");
    }

    public void setRecoListener(RecoListener recoListener) {
        this.recoListener = recoListener;
    }
}
