/*
 * Empty class with no fields or methods; only its type carries information.
 */
package com.pritetra.lib_base.base_eventbuss;

public class VisibleCommentEvent {
}
