/*
 * Plain holder for a service reply made of a numeric code, a message and an optional result
 * string; code and result are set only through the constructors, and only the message can be
 * changed afterwards.
 */
package cn.lanlarex.urhttp.bean;

/**
 * 服务与客户端交互通用类
 */

public class ApiResult {
    private int code;
    private String message;
    private String result;

    public ApiResult() {

    }

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The two-argument form leaves result null, so callers reading getResult must handle null.
     */
    public ApiResult(int code, String message, String result) {
        this.code = code;
        this.result = result;
        this.message = message;
    }

    public int getCode() {
        return code;

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }
}
