/*
 * Bean for one page of a paged list; the type parameter lets the same wrapper carry any result
 * type. totalPage and totalRecord are plain counts, and both read as 0 until they are set.
 */
package cn.lanlarex.urhttp.bean;

/**
 * A page of a list: data = {"result":[...],"totalPage":n,"totalRecord":n}.
 */
public class UWResultList<T> {
    private T result;
    private int totalPage;
    private int totalRecord;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
