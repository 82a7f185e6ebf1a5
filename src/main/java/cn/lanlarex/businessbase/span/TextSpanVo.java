package cn.lanlarex.businessbase.span;

import cn.lanlarex.businessbase.user.beans.UserVo;

/**
 * A marked piece of text: src is the raw marker, start/end its offsets, replice the text shown in
 * its place, in color, and userVo the user it names (for an @-mention).
 */
public class TextSpanVo {
    private String src;
    private int start;
    private int end;
    private String replice;
    private int color;
    private UserVo userVo;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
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

    public String getReplice() {
        return replice;
    }

    public void setReplice(String replice) {
        this.replice = replice;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }
}
