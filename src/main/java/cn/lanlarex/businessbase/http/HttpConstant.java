/*
 * Holds the app's HTTP endpoint paths and three base URLs that start null and must be assigned
 * before use. It also has helpers that prefix a path with UW_BASE_URL and join the configured
 * door-unlock key pieces.
 */
package cn.lanlarex.businessbase.http;

import cn.lanlarex.www.utils.Logger;

public class HttpConstant {

    /**
     * Null until assigned; urlWithBase and both cookie managers read it as the API host.
     */
    public static String UW_BASE_URL;

    public static String UW_WEB_BASE_URL;

    public static String UW_AUTH_BASE_URL;

    public static String imgUrl;


    public static String UW_FEEDBACK_URL = "feedback/create";

    public static String UW_MEMBER_VIP = "member/vip";
    public static String COMPANY_PORTRAIT = "companyPortrait/portrait?id=";
    public static String COMPANY_ACCOUNT = "company/companyAccount?companyId=";
    public static String BOOK_A_TOUR = "/workstageVisit/create";
    public static String WORKSTAGE_DETAIL_2 = "leaseWorkStage/workStageDetail_2?workStageId=";
    public static String WORKSTAGE_COMMENTS = "leaseWorkStage/workStageComments?workStageId=";
    public static String CANCEL_PROTOCOL = "leaseRefund/getAgreement";
    public static String UW_LONG_RENT_DESK_CONTRACT = "leaseContract/contractPreview";

    /* 开锁 */
    public static String OPEN_DOOR_URL = "/qrcode/unlock";
    public static String OPEN_DOOR_MILEVIA = "/qrcode/unlock/01/";


    /**
     * Plain string concatenation with no separator added, so the base's trailing slash or the
     * path's leading slash decides the join; an unassigned base gives a string starting with
     * "null".
     */
    public static String urlWithBase(String url) {
        return UW_BASE_URL + url;
    }

    /*预约看工位详情*/
    public static String ORDER_VISIT_DETAL = "workstageVisit/bookingDetail";

    /*预约看工位*/
    public static String ORDER_PRE_DETAIL = "workstageVisit/detail";

    /*分享图片下载地址*/
    public static String ACTIVITY_SHARE_IMG_DOWNLOAD = "appCommon/ShareDefaultThumbnailImage.png";


    /**
     * 由配置的四段拼出开门密钥，顺序为 1、2、3、0
     */
    public static String buildOpenDoorKey(String[] keys) {
        // Null or fewer than four pieces logs an error and returns null; pieces past index 3 are
        // ignored.
        if (keys == null || keys.length < 4) {
            Logger.error("请配置 OPEN_DOOR_KEY");
            return null;
        }
        // For {"a","b","c","d"} this gives "bcda".
        return keys[1] + keys[2] + keys[3] + keys[0];
    }

}
