/*
 * Base for annotation-processing wrappers: stores the source Element, its simple name as a String
 * and the shared ProcessorManager, then looks up the manager's element utilities. The element must
 * be non-null, because its simple name is read at once.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import javax.lang.model.element.Element;

public abstract class ProcessingElement {

    public final Element typeElement;

    public final String simpleName;

    public final ProcessorManager processorManager;


    public ProcessingElement(Element typeElement, ProcessorManager processorManager) {

        this.processorManager = processorManager;
        this.typeElement = typeElement;
        simpleName = typeElement.getSimpleName().toString();

        this.processorManager.getElementUtils();
        throw null;
    }


}
