package com.torlavel.more.breaker.bean;

public class BaseVideoBean extends BaseContentBean {

}
