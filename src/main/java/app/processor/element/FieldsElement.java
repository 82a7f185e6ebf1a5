/*
 * Abstract processing element carrying a list of ColumnElement entries for subclasses to fill;
 * getColumns returns that list itself, which is null until assigned.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import java.util.List;

import javax.lang.model.element.Element;

public abstract class FieldsElement  extends ProcessingElement{

    protected List<ColumnElement> columns;


    public FieldsElement(Element typeElement, ProcessorManager processorManager) {
        super(typeElement, processorManager);
        throw null;
    }

    public List<ColumnElement> getColumns() {
        return columns;
    }
}
