package app.controller;

/**
 * Base of a map's view controller: gives the zoom level that shows the given bounds in a view of
 * the given size.
 */
public abstract class BaseMapController {

    public abstract float getZoomForBounds(com.baidu.mapapi.model.e.a_2 latlngBounds, int nWidth, int nHeight);
}
