/*
 * Plain mutable record of one submitted comment: its commit time, the comment strings, the station
 * name, the pile number and the pile type. The constructor sets all five fields at once, getters
 * and setters read or replace each one, and toString prints them for logging. No value is checked,
 * so nulls and any int are accepted.
 */
package com.obdavel.xianyidian.presenter.entity;

import java.util.List;

public class CommentData {

    private long commitTime;
    /**
     * Kept by reference, as the constructor and setter assign the caller's list directly, so later
     * changes to that list show through getCommentList.
     */
    private List<String> commentList;
    private String station;
    private int pileNumber;
    private int pileType;

    public CommentData(long commitTime, List<String> commentList, String station, int pileNumber, int pileType) {
        this.commitTime = commitTime;
        this.commentList = commentList;
        this.station = station;
        this.pileNumber = pileNumber;
        this.pileType = pileType;
    }

    public long getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(long commitTime) {
        this.commitTime = commitTime;
    }

    public List<String> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<String> commentList) {
        this.commentList = commentList;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public int getPileNumber() {
        return pileNumber;
    }

    public void setPileNumber(int pileNumber) {
        this.pileNumber = pileNumber;
    }

    public int getPileType() {
        return pileType;
    }

    public void setPileType(int pileType) {
        this.pileType = pileType;
    }

    @Override
    public String toString() {
        // The station is wrapped in single quotes and the list prints through its own toString; a
        // null station or list prints as null.
        return "CommentData{" +
                "commitTime=" + commitTime +
                ", commentList=" + commentList +
                ", station='" + station + '\'' +
                ", pileNumber=" + pileNumber +
                ", pileType=" + pileType +
                '}';
    }
}
