package cn.lanlarex.www.ui.utils.model;

/**
 * A run of count unavailable steps beginning at startIndex.
 */
public class UWTimeRange {
    private int startIndex;
    private int count;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
