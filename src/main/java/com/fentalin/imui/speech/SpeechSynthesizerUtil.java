/*
 * Wraps one system TextToSpeech engine, which starts asynchronously. speech calls made before
 * onInit keep only the latest text in pending, and onInit reads that text once if the engine
 * started. Each speak flushes whatever is still being read.
 */
package com.fentalin.imui.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * 朗读文字，用系统的TextToSpeech。引擎准备好之前要读的文字，准备好后再读。
 */
public class SpeechSynthesizerUtil {

    private TextToSpeech tts;
    private boolean ready = false;
    private String pending;

    public SpeechSynthesizerUtil(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // If init fails, ready stays false, so later speech calls only store their text
                // and nothing is read aloud.
                ready = status == TextToSpeech.SUCCESS;
                if (ready && pending != null) {
                    speech(pending);
                }
                pending = null;
            }
        });
    }

    public void speech(String text) {
        if (!ready) {
            pending = text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "imui");
    }

    public void stopSpeech() {
        pending = null;
        tts.stop();
    }
}
