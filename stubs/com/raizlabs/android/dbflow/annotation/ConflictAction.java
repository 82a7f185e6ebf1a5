// Stand-in for DBFlow 2.x: the SQLite conflict clause of a column.
package com.raizlabs.android.dbflow.annotation;

public enum ConflictAction {
    NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
