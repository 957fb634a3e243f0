package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * One SKU as the side menu reads it back from the cached "main" list, which is written as BigMainBean.
 */
public class MainBean extends BigMainBean {
}
