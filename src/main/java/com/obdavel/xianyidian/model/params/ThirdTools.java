/*
 * Holds a list of third-party tool entries. Each entry is a Serializable ThirdTool with name, icon
 * and link strings, and neither type has any logic.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 第三方工具
 */
public class ThirdTools extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<ThirdTool> lists;

    public static class ThirdTool implements Serializable {

        private static final long serialVersionUID = 1L;
        public String name;
        public String icon;
        public String link;
    }
}
