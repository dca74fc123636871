/*
 * Declares one no-argument callback, wellPrepared, for implementers to receive.
 */
package com.fentalin.imui.view;

public interface AudioStateListener {

    public void wellPrepared();

}
