/*
 * Declares one method, getCount, returning an int count for implementers to supply.
 */
package com.brarevio.loginpersonal.ui.login.hminterface;

public interface CountProvider {
    int getCount();
}
