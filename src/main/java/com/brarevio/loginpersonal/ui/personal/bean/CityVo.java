/*
 * Data holder for a city with its code, its name and a list of AreaVo areas, filled by setters or
 * rebuilt from a Parcel. It acts as a node for GeoDialog: getName supplies the label and getLeaves
 * returns workstages as the next level. It is written to and read from a Parcel in a fixed field
 * order.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.GeoDialog;

import java.util.ArrayList;

public class CityVo implements Parcelable,GeoDialog.IGeoLeaf{

    /**
     * code : cn
     * name : 中国
     * workstages : [{"code":"110100","name":"北京市"},{"code":"120100","name":"天津市"},{"code":"130100","name":"石家庄市"},{"code":"140100","name":"太原市"},{"code":"150100","name":"呼和浩特市"},{"code":"210100","name":"沈阳市"},{"code":"220100","name":"长春市"},{"code":"230100","name":"哈尔滨市"},{"code":"310100","name":"上海市"},{"code":"320100","name":"南京市"},{"code":"330100","name":"杭州市"},{"code":"340100","name":"合肥市"},{"code":"350100","name":"福州市"},{"code":"360100","name":"南昌市"},{"code":"370100","name":"济南市"},{"code":"410100","name":"郑州市"},{"code":"420100","name":"武汉市"},{"code":"430100","name":"长沙市"},{"code":"440100","name":"广州市"},{"code":"450100","name":"南宁市"},{"code":"460100","name":"海口市"},{"code":"510100","name":"成都市"},{"code":"520100","name":"贵阳市"},{"code":"530100","name":"昆明市"},{"code":"610100","name":"西安市"},{"code":"620100","name":"兰州市"},{"code":"630100","name":"西宁市"},{"code":"640100","name":"银川市"},{"code":"650100","name":"乌鲁木齐市"}]
     */
    private String code;
    private String name;
    private ArrayList<AreaVo> workstages;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArrayList<? extends GeoDialog.IGeoLeaf> getLeaves() {
        // Returns the same list as getWorkstages, so changes made through either show up in both.
        return workstages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<AreaVo> getWorkstages() {
        return workstages;
    }

    public void setWorkstages(ArrayList<AreaVo> workstages) {
        this.workstages = workstages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        // writeTypedList stores each AreaVo's own fields, so AreaVo must be Parcelable and offer
        // the CREATOR used when reading back.
        dest.writeTypedList(workstages);
    }

    public CityVo() {
    }

    protected CityVo(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.workstages = in.createTypedArrayList(AreaVo.CREATOR);
    }

    /**
     * Required by Parcelable for unparcelling; newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<CityVo> CREATOR = new Parcelable.Creator<CityVo>() {
        @Override
        public CityVo createFromParcel(Parcel source) {
            return new CityVo(source);
        }

        @Override
        public CityVo[] newArray(int size) {
            return new CityVo[size];
        }
    };
}
