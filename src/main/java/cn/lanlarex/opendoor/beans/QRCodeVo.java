/*
 * Plain holder for the three string fields read from a door QR code. Each field has a getter and a
 * setter, and none of the values are checked.
 */
package cn.lanlarex.opendoor.beans;

/**
 * Door QR payload: door id, direction (in/out) and project id.
 */
public class QRCodeVo {

    private String did;
    private String opr;
    private String pid;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getOpr() {
        return opr;
    }

    public void setOpr(String opr) {
        this.opr = opr;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
