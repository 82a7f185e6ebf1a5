package cn.calriro.iCOOL.ui.home;

/**
 * One news item: picture, title, author, creation time (ms) and the page it opens.
 */
public class NewsVo {
    private String id;
    private String title;
    private String image;
    private String userName;
    private long createTime;
    private String detailsUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }
}
