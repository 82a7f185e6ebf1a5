/*
 * Processing element with no extra state; its protected constructor supplies no element or
 * manager.
 */
package app.processor.element;

public class PlainElement extends ProcessingElement {

    protected PlainElement() {
        super(null,null);
    }


}
