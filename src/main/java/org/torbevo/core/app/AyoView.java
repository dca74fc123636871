/*
 * The view contract a presenter calls back: showing an error message and switching night mode on
 * or off.
 */
package org.torbevo.core.app;

/**
 * Description:
 * MVP中的View，由Activity或ActivityAttacher实现
 */
public interface AyoView {

    void showError(String msg);

    void useNightMode(boolean isNight);
}
