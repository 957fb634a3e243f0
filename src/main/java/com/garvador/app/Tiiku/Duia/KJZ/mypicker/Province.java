/*
 * Holds a province name and a live list of cities that ProvinceXmlHandler appends to while
 * parsing; getCities returns that same list, not a copy.
 */
package com.garvador.app.Tiiku.Duia.KJZ.mypicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities, as read from province_data.xml.
 */
public class Province {
	private final String name;
	private final List<City> cities = new ArrayList<City>();

	public Province(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<City> getCities() {
		return cities;
	}
}
