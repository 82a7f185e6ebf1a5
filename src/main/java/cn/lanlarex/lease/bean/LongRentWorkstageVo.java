/*
 * Read-only holder of a workstage header: six fields with getters and no setters or Parcel
 * support.
 */
package cn.lanlarex.lease.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Header of a long-rent workstage (leaseWorkStage/workStageHeader).
 */
public class LongRentWorkstageVo {
    private int id;
    private String stageName;
    private BigDecimal price;
    private float averageScore;
    private int commentCount;
    private ArrayList<String> h5ImageList;

    public int getId() {
        return id;
    }

    public String getStageName() {
        return stageName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the held list itself, so changes made through it change this object.
     */
    public ArrayList<String> getH5ImageList() {
        return h5ImageList;
    }

}
