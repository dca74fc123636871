/*
 * Declares an empty IntroManager class with no fields or methods.
 */
package com.torlavel.more.breaker.ui.common;

public class IntroManager {
}
