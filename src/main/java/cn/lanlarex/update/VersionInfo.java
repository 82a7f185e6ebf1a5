/*
 * Serializable holder for the server's update answer: version id and name, update URL and text,
 * style, and the force-update threshold. It has plain getters and setters and checks no values.
 */
package cn.lanlarex.update;

import java.io.Serializable;

/**
 * The latest version the server offers. updateStyle 1 forces the update; so does a current
 * version older than latestForceUpdateVer.
 */
public class VersionInfo implements Serializable {
    /**
     * An int, so the comparisons the class comment describes are numeric. It stays 0 when never
     * set.
     */
    private int versionId;
    private String versionName;
    private String updateUrl;
    private String updateContext;
    private int updateStyle;
    /**
     * Threshold version: a current version below it forces the update whatever updateStyle holds.
     * It stays 0 when unset.
     */
    private int latestForceUpdateVer;

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateContext() {
        return updateContext;
    }

    public void setUpdateContext(String updateContext) {
        this.updateContext = updateContext;
    }

    public int getUpdateStyle() {
        return updateStyle;
    }

    public void setUpdateStyle(int updateStyle) {
        this.updateStyle = updateStyle;
    }

    public int getLatestForceUpdateVer() {
        return latestForceUpdateVer;
    }

    public void setLatestForceUpdateVer(int latestForceUpdateVer) {
        this.latestForceUpdateVer = latestForceUpdateVer;
    }
}
