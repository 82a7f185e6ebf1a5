/*
 * FileUtils.saveBitmap calls exactly one of these, on the main thread, once its write ends.
 */
package cn.lanlarex.www.utils;

public interface SaveBitmapCallback {
    void onSuccess();

    void onFailure();
}
