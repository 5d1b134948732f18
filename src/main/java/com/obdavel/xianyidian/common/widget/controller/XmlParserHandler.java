/*
 * A SAX handler that builds a province list as start tags arrive. Each province, city or district
 * element adds a model named by its name attribute to the most recently opened parent. Other
 * elements are ignored, and end tags are not handled.
 */
package com.obdavel.xianyidian.common.widget.controller;

import com.obdavel.xianyidian.model.params.CityModel;
import com.obdavel.xianyidian.model.params.DistrictModel;
import com.obdavel.xianyidian.model.params.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析省市区 xml（assets 中的 province.xml）：
 * &lt;province name=""&gt;&lt;city name=""&gt;&lt;district name=""/&gt;...
 */
public class XmlParserHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * The most recent province and city; new children attach to them, so in document order a city
     * must follow a province and a district must follow a city.
     */
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        // Returns the list being filled during parsing; read it after parse has finished.
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Read for every element; null when the element has no name attribute.
        String name = attributes.getValue("name");
        if ("province".equals(qName)) {
            province = new ProvinceModel();
            province.setName(name);
            province.setCityList(new ArrayList<CityModel>());
            provinceList.add(province);
        } else if ("city".equals(qName)) {
            city = new CityModel();
            city.setName(name);
            city.setDistrictList(new ArrayList<DistrictModel>());
            province.getCityList().add(city);
        } else if ("district".equals(qName)) {
            DistrictModel district = new DistrictModel();
            district.setName(name);
            city.getDistrictList().add(district);
        }
    }
}
