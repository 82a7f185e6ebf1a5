/*
 * Holds static, mutable page path strings. The first ends in a query parameter name, so a value is
 * appended straight after it. The two wifi paths start with a slash and the others do not.
 */
package cn.calriro.iCOOL.config;

public class PagePaths {

    public static String companySuccessPath = "company/success?packageType=";

    public static String memberSuccessPath = "member/success";

    public static String wifiErrorPagePath = "/wifi/errorPage";

    public static String wifiSuccessPagePath = "/wifi/succeedPage";

    public static String facilitatorIndexPath = "facilitator/index";

    public static String workstageListPath = "workstage/toWorkstageList";
}
