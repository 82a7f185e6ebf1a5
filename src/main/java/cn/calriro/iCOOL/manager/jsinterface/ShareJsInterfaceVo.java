/*
 * Holds what a web page asks to share. The setters fill it and the getters read it back. The four
 * fields are plain strings with no checks or defaults, so any of them may be null when read.
 */
package cn.calriro.iCOOL.manager.jsinterface;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

/**
 * What a page asks to share: title, description, link and thumbnail.
 */
public class ShareJsInterfaceVo extends JsInterfaceVo {
    private String title;
    private String desc;
    private String url;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
