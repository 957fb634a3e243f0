package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * A video of the home tab's video list.
 */
public class VideoBean {
}
