package cn.lanlarex.meeting.beans;

/** One entry of the city index bar: its label, its index and the list position it scrolls to. */
public class IndexVo {
    private String name;
    private int index;
    private int cityIndex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }
}
