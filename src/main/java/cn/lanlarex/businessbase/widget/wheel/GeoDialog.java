/*
 * Two-level picker fed a tree of IGeoLeaf nodes. The first wheel lists the names of the top-level
 * nodes. The second wheel lists the names of the children of whichever node is selected, and it is
 * rebuilt every time the first wheel moves.
 */
package cn.lanlarex.businessbase.widget.wheel;

import android.content.Context;

import cn.lanlarex.www.utils.Logger;

import java.util.ArrayList;

/**
 * 国家-城市选择用WheelView
 * <p>
 * 使用{@link #setData(ArrayList)}设定数据.
 * <p>
 * 选定国家后，根据国家变化相应修改城市一栏
 * <p>
 * 使用{@link #setFirstData(ArrayList)}和{@link #setSecondData(ArrayList)}来设定wheel中的数据无效.
 */
public class GeoDialog extends DoubleWheelDialog {

    private ArrayList<? extends IGeoLeaf> mData;

    public GeoDialog(Context context) {
        super(context);
    }

    public GeoDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setData(ArrayList<? extends IGeoLeaf> data) {
        mData = data;
        setFirstData(buildProvinceList(data));
        // Starts the second wheel with the first node's children, so data must hold at least one
        // node.
        setSecondData(buildCityList(mData.get(0).getLeaves()));
    }

    @Override
    protected void onFirstSelected(int selectedIndex, String item) {
        super.onFirstSelected(selectedIndex, item);
        // The wheel index is shifted down by one, the same shift the base class applies, so a
        // report of 2 shows the children of node 1.
        int first = selectedIndex - 1;
        Logger.log("GeoDialog", "onFirstSelected first-->" + first);
        // Through setSecondData this also resets the stored second index to 0.
        setSecondData(buildCityList(mData.get(first).getLeaves()));
    }

    @Override
    protected void onSecondSelected(int selectedIndex, String item) {
        super.onSecondSelected(selectedIndex, item);
        int second = selectedIndex - 1;
        Logger.log("GeoDialog", "onSecondSelected second-->" + (second));
    }

    private ArrayList<String> buildProvinceList(ArrayList<? extends IGeoLeaf> provinces) {
        // Returns null instead of an empty list when there is nothing to show.
        if (provinces == null || provinces.size() == 0) return null;
        ArrayList<String> res = new ArrayList<>();
        for (IGeoLeaf p : provinces) {
            res.add(p.getName());
        }
        return res;
    }

    private ArrayList<String> buildCityList(ArrayList<? extends IGeoLeaf> cities) {
        if (cities == null || cities.size() == 0) return null;
        ArrayList<String> res = new ArrayList<>();
        for (IGeoLeaf p : cities) {
            res.add(p.getName());
        }
        return res;
    }

    /**
     * A tree node: it has a display name and child nodes, which may be null or empty.
     */
    public interface IGeoLeaf {
        String getName();

        ArrayList<? extends IGeoLeaf> getLeaves();
    }


}
