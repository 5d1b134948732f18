/*
 * Holds an item id paired with a long time value, and prints both through toString.
 */
package com.obdavel.xianyidian.data.network.model;

public class ShowItemIfo {
    public String id;
    public long time;

    public ShowItemIfo(String id, long timestamp) {
        this.id = id;
        this.time = timestamp;
    }

    /**
     * Leaves time at its default of 0, so toString prints time=0 for items built this way.
     */
    public ShowItemIfo(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ShowItemIfo{" +
                "id='" + id + '\'' +
                ", time=" + time +
                '}';
    }
}
