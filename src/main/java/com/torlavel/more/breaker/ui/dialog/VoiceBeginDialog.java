/*
 * A dialog showing the dialog_voice_begin layout that a tap outside it cannot close. The
 * one-argument constructor applies the CustomDialogTranslate theme, and the other constructors
 * take the theme or cancel settings from the caller.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.torlavel.more.breaker.R;

public class VoiceBeginDialog extends Dialog {


    public VoiceBeginDialog(@NonNull Context context) {
        this(context, R.style.CustomDialogTranslate);
        setupContent(context);
    }

    public VoiceBeginDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setupContent(context);
    }

    protected VoiceBeginDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupContent(context);
    }

    /**
     * Back can still cancel the dialog, because only touch-outside cancelling is turned off here.
     */
    private void setupContent(Context context) {
        // 点击外部不消失
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_voice_begin, null);
        setContentView(contentView);
    }
}
