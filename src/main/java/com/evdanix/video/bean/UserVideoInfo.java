/*
 * Serializable so it can travel as the "videoInfo" intent extra, and turned into JSON by
 * UserInfoStore; both paths carry every field, including those with no getter. A new instance
 * holds zeros, false and null throughout, which is what UserInfoStore returns when no user is
 * stored.
 */
package com.evdanix.video.bean;

import java.io.Serializable;

/**
 * The user and the options the app hands to the video module when it opens a video screen.
 */
public class UserVideoInfo implements Serializable {
    /**
     * These ints default to 0, so an empty instance has userId 0 and skuId 0.
     */
    private int userId, skuId, rskuId, courseId, dicCodeId, webViewType, isToListActivity;
    /**
     * Kept as given and written along with the other fields whenever the object is saved.
     */
    private String password;
    /**
     * The action AppConfigHelper.jumpToPage broadcasts for pages other than 1; it stays null until
     * set.
     */
    private String broadCastAction;
    /**
     * Flags the app sets for the video screens; only vipUser has a getter here.
     */
    private boolean vipUser, loginOfDownload, isAllowDownload, showChapterName;
    /**
     * Also set through setters only, and they default to false.
     */
    private boolean deleteBaoban, deleteShare, deleteXiaoNeng;

    public int getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getRskuId() {
        return rskuId;
    }

    public int getWebViewType() {
        return webViewType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBroadCastAction() {
        return broadCastAction;
    }

    public void setBroadCastAction(String broadCastAction) {
        this.broadCastAction = broadCastAction;
    }

    public boolean isVipUser() {
        return vipUser;
    }

    public void setVipUser(boolean vipUser) {
        this.vipUser = vipUser;
    }

    public void setLoginOfDownload(boolean loginOfDownload) {
        this.loginOfDownload = loginOfDownload;
    }

    public void setIsAllowDownload(boolean isAllowDownload) {
        this.isAllowDownload = isAllowDownload;
    }

    public void setShowChapterName(boolean showChapterName) {
        this.showChapterName = showChapterName;
    }

    public void setDeleteBaoban(boolean deleteBaoban) {
        this.deleteBaoban = deleteBaoban;
    }

    public void setDeleteShare(boolean deleteShare) {
        this.deleteShare = deleteShare;
    }

    public void setDeleteXiaoNeng(boolean deleteXiaoNeng) {
        this.deleteXiaoNeng = deleteXiaoNeng;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setRskuId(int rskuId) {
        this.rskuId = rskuId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDicCodeId(int dicCodeId) {
        this.dicCodeId = dicCodeId;
    }

    public void setWebViewType(int webViewType) {
        this.webViewType = webViewType;
    }

    public void setIsToListActivity(int isToListActivity) {
        this.isToListActivity = isToListActivity;
    }
}
