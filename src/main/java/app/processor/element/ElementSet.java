/*
 * Holds the main TypeElement given at construction alongside parent and child TypeElement fields,
 * each read through a getter. The constructor records the main element and then queries the
 * manager's type utilities.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import javax.lang.model.element.TypeElement;

/**
 * Description: Stores the typeElements provided
 */
public class ElementSet {

    private TypeElement parentElement;

    private TypeElement childElement;

    private TypeElement mainElement;

    public ElementSet(TypeElement classElement, ProcessorManager manager) {
        mainElement = classElement;

        manager.getTypeUtils();
        throw null;
    }

    public TypeElement getChildElement() {
        return parentElement;
    }

    public TypeElement getParentElement() {
        return childElement;
    }

    public TypeElement getMainElement() {
        return mainElement;
    }

}
