/*
 * Handler families that RequestProvider turns into concrete share handlers.
 */
package cn.calriro.iCOOL.sdk.open;

public enum IGenreRequest {
    QQ,sina,WeChat
}
