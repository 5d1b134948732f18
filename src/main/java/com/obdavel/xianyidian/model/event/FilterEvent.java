/*
 * Carries a set of filter choices as a plain event object: seven boolean switches, a discount
 * flag, two integer id lists, two integer-to-integer maps and two strings, each reachable through
 * a getter and a setter. The full constructor fills every field except discount, which stays false
 * until setDiscount is called. The no-argument constructor leaves all flags false and all
 * references null. Lists and maps are stored as passed, so later changes made by the sender show
 * through the event.
 */
package com.obdavel.xianyidian.model.event;

import java.util.List;
import java.util.Map;

public class FilterEvent {
    public FilterEvent() {
    }

    /**
     * The booleans are positional and adjacent ones can be swapped without a compile error, so
     * keep the order pay, free, overground, underground, online, fast, slow; note that free comes
     * before overground here, unlike the field order.
     */
    public FilterEvent(boolean pay, boolean free, boolean overground, boolean underground, boolean online, boolean fast, boolean slow, List<Integer> ids, List<Integer> changeIds, Map<Integer, Integer> selMap, Map<Integer, Integer> selMapChange, String specialStr, String carrIds) {
        this.pay = pay;
        this.free = free;
        this.overground = overground;
        this.underground = underground;
        this.online = online;
        this.fast = fast;
        this.slow = slow;
        this.ids = ids;
        this.changeIds = changeIds;
        this.selMap = selMap;
        this.selMapChange = selMapChange;
        this.specialStr = specialStr;
        this.carrIds = carrIds;
    }
    private boolean pay;
    private boolean overground;
    private boolean free;
    private boolean underground;

    private boolean online;

    private boolean fast;

    private boolean slow;

    private List<Integer> changeIds;

    private List<Integer> ids;

    private Map<Integer, Integer> selMap;

    private Map<Integer, Integer> selMapChange;

    private String specialStr;

    private boolean discount;//优惠

    /**
     * Public unlike the other fields, so it can be read or written directly, bypassing getCarrIds
     * and setCarrIds.
     */
    public String carrIds;

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isOverground() {
        return overground;
    }

    public void setOverground(boolean overground) {
        this.overground = overground;
    }

    public boolean isUnderground() {
        return underground;
    }

    public void setUnderground(boolean underground) {
        this.underground = underground;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isFast() {
        return fast;
    }

    public void setFast(boolean fast) {
        this.fast = fast;
    }

    public boolean isSlow() {
        return slow;
    }

    public void setSlow(boolean slow) {
        this.slow = slow;
    }

    public List<Integer> getIds() {
        // Returns the stored list itself, so changes made through it alter the event; the other
        // list and map getters behave the same way.
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public List<Integer> getChangeIds() {
        return changeIds;
    }

    public void setChangeIds(List<Integer> changeIds) {
        this.changeIds = changeIds;
    }


    public Map<Integer, Integer> getSelMap() {
        return selMap;
    }

    public void setSelMapChange(Map<Integer, Integer> selMapChange) {
        this.selMapChange = selMapChange;
    }

    public Map<Integer, Integer> getSelMapChange() {
        return selMapChange;
    }

    public void setSelMap(Map<Integer, Integer> selMap) {
        this.selMap = selMap;
    }

    public String getSpecialStr() {
        return specialStr;
    }

    public void setSpecialStr(String specialStr) {
        this.specialStr = specialStr;
    }

    public String getCarrIds() {
        return carrIds;
    }

    public void setCarrIds(String carrIds) {
        this.carrIds = carrIds;
    }

    public boolean isDiscount() {
        return this.discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }
}
