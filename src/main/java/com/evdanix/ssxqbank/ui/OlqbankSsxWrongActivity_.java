package com.evdanix.ssxqbank.ui;

/**
 * OlqbankSsxWrongActivity under its AndroidAnnotations name, the one the manifest declares; the
 * activity has no injected views or extras, so nothing is added.
 */
public final class OlqbankSsxWrongActivity_ extends OlqbankSsxWrongActivity {
}
