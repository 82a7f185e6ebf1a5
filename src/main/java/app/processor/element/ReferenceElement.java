/*
 * Processing element describing a reference, with a public list of referenced objects, a nullable
 * flag and a name.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import java.util.List;

import javax.lang.model.element.Element;

public class ReferenceElement extends ProcessingElement {

    public List<Object> references;
    public boolean nullable;
    public String name;

    public ReferenceElement(Element typeElement, ProcessorManager processorManager) {
        super(typeElement, processorManager);
        throw null;
    }
}
