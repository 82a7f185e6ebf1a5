/*
 * Offers each scan to the handlers in the order they were added and stops at the first that
 * returns true. Null handlers are ignored; with none added, dispatch does nothing.
 */
package cn.lanlarex.opendoor.QrEvent;

import java.util.ArrayList;

public class QrEventDispatcher {
    private ArrayList<QrEventHandler> handlers;

    public void addHandler(QrEventHandler event) {
        if(event == null){
            return;
        }

        if(handlers == null) {
            handlers = new ArrayList<>();
        }

        handlers.add(event);
    }


    public void dispatch(String qrString){
        if(handlers == null) {
            return;
        }

        for(QrEventHandler event: handlers) {
            if(event.handle(qrString)) {
                return;
            }
        }
    }
}
