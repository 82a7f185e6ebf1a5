// Stand-in for the Baidu map SDK's MapStatus; its Builder's e(LatLng) = target, f(float) = zoom,
// b() = build as the code calls them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {

        private LatLng target;
        private float zoom = 12f;

        public Builder e(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder f(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus b() {
            return new MapStatus(target, zoom);
        }
    }
}
