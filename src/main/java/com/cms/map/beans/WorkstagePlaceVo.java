/*
 * A plain holder for one place's id, name, image, address and price, with getters and setters and
 * no logic of its own.
 */
package com.cms.map.beans;

import java.math.BigDecimal;

/**
 * A bookable place of a workstage, as listed by leasePlace/placeListByWorkStageId.
 */
public class WorkstagePlaceVo {

    private int id;
    private String name;
    private String img;
    private String address;
    /**
     * A BigDecimal keeps the amount as an exact decimal rather than a binary floating-point
     * approximation.
     */
    private BigDecimal price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
