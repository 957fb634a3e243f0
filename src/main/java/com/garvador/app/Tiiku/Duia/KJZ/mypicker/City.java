/*
 * Holds a city name and a live list of districts that ProvinceXmlHandler appends to while parsing;
 * getAreas returns that same list, not a copy.
 */
package com.garvador.app.Tiiku.Duia.KJZ.mypicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A city with its districts, as read from province_data.xml.
 */
public class City {
	private final String name;
	private final List<Area> areas = new ArrayList<Area>();

	public City(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Area> getAreas() {
		return areas;
	}
}
