/*
 * Declares a FileProvider subclass that adds no behaviour of its own and inherits all of it.
 */
package cn.calriro.iCOOL;

import android.support.v4.content.FileProvider;

public class DownLoadFileProvider extends FileProvider {
}
