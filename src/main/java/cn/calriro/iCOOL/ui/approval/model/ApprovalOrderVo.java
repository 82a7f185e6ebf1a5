package cn.calriro.iCOOL.ui.approval.model;

/**
 * One of the user's approval forms as GET approval/getStatus lists it. Status 0 is waiting;
 * updateTime and postil come with the answer.
 */
public class ApprovalOrderVo {

    private int id;
    private String approvalName;
    private String approvalPhone;
    private String itemName;
    private int status;
    private String postil;
    private String createTime;
    private String updateTime;

    public int getId() {
        return id;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public String getApprovalPhone() {
        return approvalPhone;
    }

    public String getItemName() {
        return itemName;
    }

    public int getStatus() {
        return status;
    }

    public String getPostil() {
        return postil;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
