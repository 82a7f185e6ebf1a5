/*
 * Share targets; GenreShareBase maps seven of them to platform handlers.
 */
package cn.calriro.iCOOL.sdk.open;

public enum IGenreType {
    qq,qzone,blog,sinaweibo,tencentweibo,wechat,wechatfavorite,wechatmoments,copy,send,refresh
}
