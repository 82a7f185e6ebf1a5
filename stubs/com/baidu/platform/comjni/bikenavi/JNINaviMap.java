// Stand-in for the Baidu bike-navigation native map bridge: there is no native library here, so
// constructing it does nothing.
package com.baidu.platform.comjni.bikenavi;

public class JNINaviMap {

    public JNINaviMap() {
    }
}
