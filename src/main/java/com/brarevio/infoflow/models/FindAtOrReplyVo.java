package com.brarevio.infoflow.models;

/**
 * One "|||...|||" marker found in a text: the marker itself and where it starts and ends.
 */
public class FindAtOrReplyVo {

    private String string;
    private int start;
    private int end;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
