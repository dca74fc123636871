/*
 * A class with no fields, so an instance carries nothing but its type.
 */
package com.netease.nim.uikit.vdo;

public class FloatActionBarEvent {
}
