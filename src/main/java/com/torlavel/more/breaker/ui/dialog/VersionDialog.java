/*
 * A plain dialog that shows the dialog_version layout, inflated by every constructor, and whose
 * back key can be disabled.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.torlavel.more.breaker.R;

public class VersionDialog extends Dialog {
	
	/**
	 * Defaults to false, so back cancels the dialog until setBackPressBlocked(true) is called.
	 */
	private boolean backPressBlocked = false;

	public VersionDialog(@NonNull Context context) {
		super(context);
		setupContent(context);
	}

	public VersionDialog(@NonNull Context context, int theme) {
		super(context, theme);
		setupContent(context);
	}

	protected VersionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setupContent(context);
	}
	
	private void setupContent(Context context){
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
		setContentView(contentView);
	}

	public void setBackPressBlocked(boolean backPressBlocked) {
		this.backPressBlocked = backPressBlocked;
	}

	@Override
	public void onBackPressed() {
		// Only the back key is swallowed; cancel(), dismiss() and any touch-outside setting are
		// unaffected.
		if(!backPressBlocked){
			super.onBackPressed();
		}
	}
}
