package cn.calriro.iCOOL.manager.jsinterface;

/**
 * What a work-stage page sends with workstageInputContent: where the typed comment goes.
 */
public class WorkstageInputVo {
    private String type;
    private String workstageId;
    private String parentId;
    private String userId;

    public String getType() {
        return type;
    }

    public String getWorkstageId() {
        return workstageId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }
}
