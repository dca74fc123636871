package org.torbevo.notify;

/**
 * 弹出来的东西（对话框等），ActionCallback回调时把它交回去
 */
public interface Popable {
}
