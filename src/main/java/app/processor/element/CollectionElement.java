/*
 * Fields-bearing element for a collection, passing the element and manager through FieldsElement
 * to ProcessingElement.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import javax.lang.model.element.Element;

public class CollectionElement extends FieldsElement {

    public CollectionElement(Element typeElement, ProcessorManager processorManager) {
        super(typeElement, processorManager);
        throw null;
    }
}
