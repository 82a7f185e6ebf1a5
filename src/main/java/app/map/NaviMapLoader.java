/*
 * Constructing a loader creates a JNINaviMap instance and keeps no reference to it.
 */
package app.map;

import com.baidu.platform.comjni.bikenavi.JNINaviMap;

public class NaviMapLoader {

    public NaviMapLoader() {
        new JNINaviMap();
    }

}
