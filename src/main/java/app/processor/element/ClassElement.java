/*
 * Processing element for a class, built from a TypeElement and the shared ProcessorManager passed
 * on to ProcessingElement.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import javax.lang.model.element.TypeElement;

public class ClassElement extends ProcessingElement {

    public ClassElement(TypeElement classElement, ProcessorManager manager) {
        super(classElement, manager);
        throw null;
    }

}
