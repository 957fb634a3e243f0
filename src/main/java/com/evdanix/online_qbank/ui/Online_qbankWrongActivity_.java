package com.evdanix.online_qbank.ui;

/**
 * Online_qbankWrongActivity under its AndroidAnnotations name, the one the manifest declares; the
 * activity has no injected views or extras, so nothing is added.
 */
public final class Online_qbankWrongActivity_ extends Online_qbankWrongActivity {
}
