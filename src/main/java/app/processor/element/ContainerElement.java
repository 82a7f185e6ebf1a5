/*
 * Fields-bearing element for a container; its constructor takes the manager before the element,
 * the reverse of FieldsElement's order.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import javax.lang.model.element.Element;

public class ContainerElement extends FieldsElement {

    public ContainerElement(ProcessorManager manager, Element element) {
        super(element, manager);
        throw null;
    }
}
