/*
 * Plain holder for a list of CountryVo with no logic; the list stays null until setData is called.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import java.util.List;

/**
 * Root of the asset allUnivList.json: {"data":[country, ...]}.
 */
public class DataBean {

    private List<CountryVo> data;

    public List<CountryVo> getData() {
        return data;
    }

    public void setData(List<CountryVo> data) {
        this.data = data;
    }
}
