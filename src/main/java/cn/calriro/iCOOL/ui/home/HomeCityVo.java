/*
 * Holds a city's id, name and the list of work stages shown under its tab, with no logic of its
 * own.
 */
package cn.calriro.iCOOL.ui.home;

import java.util.ArrayList;

/**
 * A city and its work stages, one tab of the location picker.
 */
public class HomeCityVo {
    private String cityId;
    private String cityName;
    /**
     * Starts as an empty list, so getResult gives null only after setResult(null); setResult keeps
     * the given list itself, so the caller and this object share it.
     */
    private ArrayList<WorkStageVo> result = new ArrayList<>();

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public ArrayList<WorkStageVo> getResult() {
        return result;
    }

    public void setResult(ArrayList<WorkStageVo> result) {
        this.result = result;
    }
}
