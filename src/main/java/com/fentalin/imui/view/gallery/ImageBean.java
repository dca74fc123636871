/*
 * Describes one gallery image by its full URI, thumbnail URI and meta text.
 */
package com.fentalin.imui.view.gallery;

public interface ImageBean {
    String getUri();
    String getThumbUri();
    String getMeta();
}
