/*
 * No-op versions of all three callbacks, so subclasses override only the events they need.
 */
package org.torbevo.notify;

/**
 * ActionCallback的空实现，只重写关心的那个
 */
public abstract class BaseActionCallback implements ActionCallback {

    @Override
    public void onOk(Popable pop) {
    }

    @Override
    public void onCancel(Popable pop) {
    }

    @Override
    public void onDismiss() {
    }
}
