/*
 * Holds one comment on a meeting room: the author's name and icon, the text, the score, the
 * creation time and the image list. Plain getters and setters expose each field, and nothing is
 * validated or converted.
 */
package cn.lanlarex.meeting.beans;

import java.util.ArrayList;

/** One comment on a meeting room (meetingroomComment/getList). */
public class MeetingRoomCommentVo {
    private String username;
    private String icon;
    private String comment;
    private int score;
    private long createTime;
    /**
     * No default is given, so imgs stays null until setImgs is called.
     */
    private ArrayList<String> imgs;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
