/*
 * Contract for a command object that runs against an Android Context.
 */
package com.brarevio.loginpersonal.ui.personal.action;

import android.content.Context;

public interface Action {
    void execute(Context context);
}
