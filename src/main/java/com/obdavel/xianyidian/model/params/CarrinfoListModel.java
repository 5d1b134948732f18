/*
 * Describes the operator list returned by the server, where each entry has an id, a name, two logo
 * images and an is_swap code. The two helper methods turn that code into yes/no answers for the
 * two kinds of service it encodes.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

public class CarrinfoListModel extends BaseData {

    private static final long serialVersionUID = 8177965733468268985L;

    public List<Carrinfo> lists;


    public static class Carrinfo implements Serializable{

        private static final long serialVersionUID = 6398600837402144082L;
        public String carr_id;// 运营商id
        public String carr_name;// 运营商名称,string
        public String icon_dim;// 黑色的logo图片,string
        public String icon_light;// 亮色的logo图片,string

        public int is_swap; //是否支持运营商通道（1支持电池租赁的运营商暂未开通服务，2换电运营商，3电池租赁、换电运营商均支持）int


        /**
         * True for codes 2 and 3 only.
         */
        public boolean isSwap(){
            return is_swap == 2 || is_swap == 3;
        }
        /**
         * True for codes 1 and 3 only, so code 3 makes both helpers true, and any other value,
         * such as 0, makes both false.
         */
        public boolean isNoSwap(){
            return is_swap == 1 || is_swap == 3;
        }

    }

}
