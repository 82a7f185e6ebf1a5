/*
 * Processing element for a table, holding its ReferenceElement entries in a public list alongside
 * the base element data.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import java.util.List;

import javax.lang.model.element.Element;

public class TableElement extends ProcessingElement {

    public List<ReferenceElement> elements;

    public TableElement(Element typeElement, ProcessorManager processorManager) {
        super(typeElement, processorManager);
        throw null;
    }
}
