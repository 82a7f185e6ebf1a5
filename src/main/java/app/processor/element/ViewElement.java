/*
 * Fields-bearing element with a query flag, a view name and a second ColumnElement list, columns2,
 * kept apart from the inherited columns.
 */
package app.processor.element;

import app.processor.manager.ProcessorManager;

import java.util.ArrayList;

import javax.lang.model.element.Element;

public class ViewElement extends FieldsElement {

    public boolean isQuery;

    public String viewName;

    public ArrayList<ColumnElement> columns2;

    public ViewElement(ProcessorManager manager, Element element) {
        super(element, manager);
        throw null;
    }
}
