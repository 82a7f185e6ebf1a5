package com.brarevio.sociality.viewMode;

/**
 * What the group page's view model asks of its screen: put the header back to its top state when
 * the list reloads.
 */
public interface GroupMainInterface {
    void resetHeader();
}
