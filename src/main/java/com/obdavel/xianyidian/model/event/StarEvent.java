/*
 * A message holding a star rating; the int argument is boxed, so the getter never returns null.
 */
package com.obdavel.xianyidian.model.event;

/**
 * 评分星级变化事件
 */
public class StarEvent {
    private Integer star_value;

    public StarEvent(int star_value) {
        this.star_value = star_value;
    }

    public Integer getStar_value() {
        return star_value;
    }
}
