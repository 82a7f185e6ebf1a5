// Stand-in for DBFlow 2.x ProcessModelInfo: the models a process transaction works on.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<T> {

    final List<T> models = new ArrayList<T>();

    public static <T> ProcessModelInfo<T> withModels(Collection<T> models) {
        ProcessModelInfo<T> info = new ProcessModelInfo<T>();
        info.models.addAll(models);
        return info;
    }
}
