package app.urls;

/**
 * Paths of web pages that the app opens, relative to the server base (HttpConstant.urlWithBase).
 */
public class WebUrls {

    /** The credit-score ("zhima") authorisation page. */
    public static final String ZHIMA_AUTH_PATH = "alipayAuth/auth";
}
