/*
 * A short-lived error dialog showing dialog_voice_error that closes on an outside tap, or by
 * itself one second after show.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.torlavel.more.breaker.R;

public class VoiceErrorDialog extends Dialog {

    public VoiceErrorDialog(@NonNull Context context) {
        this(context, R.style.CustomDialogTranslate);
        setupContent(context);
    }

    public VoiceErrorDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setupContent(context);
    }

    protected VoiceErrorDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupContent(context);
    }

    private void setupContent(Context context) {
        setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_voice_error, null);
        setContentView(contentView);
    }

    @Override public void show() {
        super.show();

        // The Handler binds to the looper of the thread that calls show, so that thread must have
        // one. Each show schedules its own dismiss, so a dialog shown again within a second is
        // closed by the earlier timer.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                try {
                    dismiss();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }
}
