package com.garvador.app.Tiiku.Duia.KJZ.bean;

import org.androidannotations.annotations.EBean;

/**
 * The bean PersonReplyBean_ makes; reply rows are read as PersonPostBean.
 */
@EBean
public class PersonReplyBean {
}
