/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.fentalin.imui.view;

public class MediaAllPauseEvent {

}
