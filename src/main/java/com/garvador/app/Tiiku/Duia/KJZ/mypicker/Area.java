/*
 * Holds a district's name and code, both fixed at construction; the code is null when the district
 * element had no zipcode attribute.
 */
package com.garvador.app.Tiiku.Duia.KJZ.mypicker;

/**
 * A district of a city, with its code, as read from province_data.xml.
 */
public class Area {
	private final String name;
	private final String code;

	public Area(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
