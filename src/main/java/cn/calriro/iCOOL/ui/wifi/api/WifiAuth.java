package cn.calriro.iCOOL.ui.wifi.api;

/**
 * The portal's answer to the connection test: state 0 is authorised, 1 asks for the login form,
 * anything else carries a message.
 */
public class WifiAuth {

    private int state;
    private String message;
    private WifiAuthForm loginForm;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public WifiAuthForm getLoginForm() {
        return loginForm;
    }
}
