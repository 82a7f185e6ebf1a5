/*
 * Callback that AdvertManager.clear runs for each registered listener, then discards.
 */
package cn.lanlarex.advert;

public interface AdvertDestroyListener {
    void onDistroyListener();
}
