/*
 * Holds one filter option in the nearby list: a display name and whether it is selected.
 */
package com.obdavel.xianyidian.model.params;

import java.io.Serializable;

public class NearbyFilterModel implements Serializable {

    public String name;
    public boolean isSel;

    public NearbyFilterModel(String name, boolean isSel) {
        this.name = name;
        this.isSel = isSel;
    }
}
