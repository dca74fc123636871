/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.torlavel.more.breaker.event;

public class LoadDriverList {

}
