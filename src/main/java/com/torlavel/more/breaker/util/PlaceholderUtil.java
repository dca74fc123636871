/*
 * Declares an empty class with no fields or methods.
 */
package com.torlavel.more.breaker.util;

public class PlaceholderUtil {
}
