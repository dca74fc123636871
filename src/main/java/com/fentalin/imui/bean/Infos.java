package com.fentalin.imui.bean;

/**
 * InfosDto列表里的一项
 */
public class Infos {
}
