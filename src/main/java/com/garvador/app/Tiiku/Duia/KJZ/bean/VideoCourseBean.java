package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * A video course of the home tab.
 */
public class VideoCourseBean {
}
