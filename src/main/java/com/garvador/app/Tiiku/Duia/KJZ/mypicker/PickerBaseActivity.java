/*
 * Reads the province, city and area tree from the province_data.xml asset with a SAX handler and
 * flattens it into name-keyed lookup maps for picker screens. Subclasses must call
 * loadProvinceData before they read provinceNames or the maps, since all of them start empty or
 * null. The defaults are taken from the first province, its first city and that city's first area.
 * Any exception during loading is caught and printed, so the fields keep whatever was filled
 * before the failure.
 */
package com.garvador.app.Tiiku.Duia.KJZ.mypicker;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class PickerBaseActivity extends Activity {

	/**
	 * Province name to the names of its cities, in XML order.
	 */
	protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
	/**
	 * City name to the names of its areas; a city name that appears under two provinces keeps only
	 * the areas of the later one.
	 */
	protected Map<String, String[]> areaMap = new HashMap<String, String[]>();
	/**
	 * Area name to area code; when two areas share a name, the code read last wins.
	 */
	protected Map<String, String> areaCodeMap = new HashMap<String, String>();// 区域名称与区域代码集合
	/**
	 * 默认选中省份名称
	 */

	protected String defaultProvince;
	/**
	 * 默认选中城市名称
	 */
	protected String defaultCity;
	/**
	 * 默认选中区县名称
	 */
	protected String defaultArea = "";
	/**
	 * 默认选中区县代码
	 */
	protected String defaultAreaCode = "";
	protected String[] provinceNames;

	protected void loadProvinceData() {
		AssetManager assets = getAssets();
		try {
			InputStream input = assets.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			ProvinceXmlHandler handler = new ProvinceXmlHandler();
			parser.parse(input, handler);
			// Reached only when parsing succeeds; a parse error skips straight to the catch.
			input.close();
			List<Province> provinceModels = handler.getProvinces();
			// Defaults are set only when at least one province was parsed; otherwise defaultArea
			// and defaultAreaCode stay "".
			if (provinceModels != null && !provinceModels.isEmpty()) {
				defaultProvince = provinceModels.get(0).getName();
				List<City> cityModels = provinceModels.get(0).getCities();

				if (cityModels != null && !cityModels.isEmpty()) {
					defaultCity = cityModels.get(0).getName();
					List<Area> areaModels = cityModels.get(0).getAreas();
					defaultArea = areaModels.get(0).getName();
					defaultAreaCode = areaModels.get(0).getCode();
				}
			}
			provinceNames = new String[provinceModels.size()];
			for (int i = 0; i < provinceModels.size(); i++) {
				provinceNames[i] = provinceModels.get(i).getName();
				// cities
				List<City> cityModels = provinceModels.get(i).getCities();
				String[] cityNames = new String[cityModels.size()];
				for (int j = 0; j < cityModels.size(); j++) {
					cityNames[j] = cityModels.get(j).getName();
					// area
					List<Area> areaModels = cityModels.get(j).getAreas();
					String[] areaNames = new String[areaModels.size()];
					Area[] areas = new Area[areaModels.size()];
					for (int k = 0; k < areaModels.size(); k++) {
						Area area = new Area(areaModels.get(k).getName(), areaModels.get(k).getCode());
						areaCodeMap.put(areaModels.get(k).getName(), areaModels.get(k).getCode());
						areas[k] = area;
						areaNames[k] = area.getName();
					}
					areaMap.put(cityNames[j], areaNames);
				}
				cityMap.put(provinceModels.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
