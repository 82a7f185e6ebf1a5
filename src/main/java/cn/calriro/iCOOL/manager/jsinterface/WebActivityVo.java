package cn.calriro.iCOOL.manager.jsinterface;

/**
 * What an activity page sends with inputContent: where the typed comment goes.
 */
public class WebActivityVo {
    public String activityId;
    public String parentId;
    public String currentUserId;
}
