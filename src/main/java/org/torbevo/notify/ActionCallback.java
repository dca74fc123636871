/*
 * Dialog button callbacks; confirm and cancel receive the dialog that fired them.
 */
package org.torbevo.notify;

/**
 * 对话框的按钮回调：确定、取消、消失
 */
public interface ActionCallback {

    void onOk(Popable pop);

    void onCancel(Popable pop);

    void onDismiss();
}
