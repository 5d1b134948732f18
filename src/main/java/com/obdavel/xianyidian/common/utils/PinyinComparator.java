/*
 * Orders car brand entries by their chr value: "@" sorts before everything, "#" after everything,
 * and any other values compare as plain Strings, so equal chr values tie at 0.
 */
package com.obdavel.xianyidian.common.utils;

import com.obdavel.xianyidian.model.params.CarBrandListModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CarBrandListModel.CarBrandModel> {

	@Override
	public int compare(CarBrandListModel.CarBrandModel o1, CarBrandListModel.CarBrandModel o2) {
		// 排序：@、A、B、C...#
		if (o1.chr.equals(o2.chr)) {
			return 0;
		} else if (o1.chr.equals("@") || o2.chr.equals("#")) {
			return -1;
		} else if (o1.chr.equals("#") || o2.chr.equals("@")) {
			return 1;
		} else {
			return o1.chr.compareTo(o2.chr);
		}
	}
}
