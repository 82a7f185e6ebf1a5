/*
 * Holds one row of the day-desk list. The same type serves both date header rows and station rows,
 * and layoutStyle decides which fields matter.
 */
package cn.lanlarex.desk.beans;

import java.math.BigDecimal;

/** One row of the day-desk list (rentSation/getStationList): layoutStyle 0 is the date header, 1 a station. */
public class StationVo {
    /**
     * This is boxed, unlike the other numbers, so it can be null; unboxing a null id into a long
     * throws.
     */
    private Long id;
    private int layoutStyle;
    /**
     * A plain long that stays 0 when it is not set.
     */
    private long date;
    /**
     * Kept as BigDecimal so the price keeps its exact decimal digits; it is null when not set.
     */
    private BigDecimal price;
    private String img;
    private String workstageName;
    private String workstageAddress;
    private int count;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getWorkstageAddress() {
        return workstageAddress;
    }

    public void setWorkstageAddress(String workstageAddress) {
        this.workstageAddress = workstageAddress;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
