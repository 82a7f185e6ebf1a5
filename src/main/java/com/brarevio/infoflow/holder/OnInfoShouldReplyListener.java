package com.brarevio.infoflow.holder;

/**
 * Asks the screen to open the reply box: for the given reply, or for the post itself when null.
 */
public interface OnInfoShouldReplyListener<R> {
    void onShouldReply(R reply);
}
