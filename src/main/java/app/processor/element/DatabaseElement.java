/*
 * Processing element built from a TypeElement, taking the manager first and the element second, an
 * order reversed when passed to ProcessingElement.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import javax.lang.model.element.TypeElement;

public class DatabaseElement extends ProcessingElement {

    public DatabaseElement(ProcessorManager processorManager, TypeElement typeElement) {
        super(typeElement, processorManager);
        throw null;
    }
}
