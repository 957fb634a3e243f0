/*
 * Builds the province tree as SAX start events arrive, keeping the latest province and city as
 * parents for the city and district elements that follow; it ignores all other elements and never
 * uses end events.
 */
package com.garvador.app.Tiiku.Duia.KJZ.mypicker;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads province_data.xml: province elements holding city elements holding district elements,
 * each with a name attribute (districts also a zipcode).
 */
public class ProvinceXmlHandler extends DefaultHandler {
	private final List<Province> provinces = new ArrayList<Province>();
	private Province province;
	/**
	 * The document must open a province before its first city and a city before its first
	 * district; otherwise these fields are still null when they are used.
	 */
	private City city;

	public List<Province> getProvinces() {
		return provinces;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("province".equals(qName)) {
			province = new Province(attributes.getValue("name"));
			provinces.add(province);
		} else if ("city".equals(qName)) {
			city = new City(attributes.getValue("name"));
			province.getCities().add(city);
		} else if ("district".equals(qName)) {
			city.getAreas().add(new Area(attributes.getValue("name"), attributes.getValue("zipcode")));
		}
	}
}
