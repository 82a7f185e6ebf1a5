package cn.lanlarex.map.cluster;

import android.view.View;

public interface ClusterRender {

    /**
     * 渲染{@link Cluster}
     * @param cluster
     * @return 返回子类View则以View的方式渲染cluster，返回null则走内部渲染
     */
    View getClusterView(Cluster cluster);
    /**
     * Return null to use the overlay's bottom-center default anchor.
     */
    ClusterAnchor getClusterAnchor(int size);
}
