/*
 * Plain holder for column metadata. It keeps the Column annotation, the onConflict and
 * onUpdateConflict actions, foreign key references, constraint flags, length, default value,
 * collation, and the field and column names. All fields are public and mutable, and the protected
 * no-argument constructor supplies no element or manager.
 */
package app.processor.element;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.annotation.ForeignKeyReference;

public class ColumnElement extends ProcessingElement {

    public ConflictAction onConflict;
    public ConflictAction onUpdateConflict;
    public ForeignKeyReference[] foreignKeyReferences;
    public Column columnAnnotation;

    public boolean nullable;
    public boolean hasDefault;
    public boolean indexed;
    public boolean primaryKey;
    public boolean foreignKey;
    public boolean autoIncrement;
    public boolean unique;
    public boolean notNull;

    public int length;

    public String defaultValue;
    public String name;
    public String type;
    public String collation;
    public String columnName;

    protected ColumnElement() {
        super(null,null);
    }
}
