/*
 * Adds nothing to BaseContentBean; articles use its fields and counters unchanged.
 */
package com.torlavel.more.breaker.bean;

public class BaseArticleBean extends BaseContentBean {

}
