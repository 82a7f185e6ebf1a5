/*
 * Plain bean with no logic for one server reply: each getter returns what its setter stored.
 * retCode and retMsg carry the status, and an unset retCode reads as 0. data and task stay
 * strings, so the caller must parse them into its own types, such as UWResultList.
 */
package cn.lanlarex.urhttp;

/**
 * The reply envelope {"retCode":int,"retMsg":str,"data":...,"task":...}; data and task are kept as JSON text.
 */
public class HttpResult {
    private int retCode;
    private String retMsg;
    private String data;
    private String task;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }
}
