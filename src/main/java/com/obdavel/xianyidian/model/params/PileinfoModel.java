/*
 * Holds summary counts of sites, piles (all, quick and slow) and operators, plus swap support and
 * free or advert pile counts, which come in as strings.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

public class PileinfoModel extends BaseData {

    /**
     * Kept as a string, so compare it with "1" rather than with the number 1.
     */
    public String swap; //"swap":"0",是否支持换电(0不支持，1支持)
    public String cd_pile_num; //"cd_pile_num":"",//免费充电桩数量
    public String ad_pile_num;  //"ad_pile_num":"",//广告位桩数量
    public int site_nums;
    public int pile_nums;
    public int quick_pile_nums;
    public int slow_pile_nums;
    public int carr_nums;

    /**
     * Only the five int counts are printed; swap, cd_pile_num and ad_pile_num are left out.
     */
    @Override
    public String toString() {
        return "PileinfoModel{" +
                "carr_nums=" + carr_nums +
                ", quick_pile_nums=" + quick_pile_nums +
                ", slow_pile_nums=" + slow_pile_nums +
                ", site_nums=" + site_nums +
                ", pile_nums=" + pile_nums +
                '}';
    }
}
