package app.processor.manager;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/**
 * Holds the processing environment of the annotation processor run for the element models.
 */
public class ProcessorManager {

    private final ProcessingEnvironment processingEnvironment;

    public ProcessorManager(ProcessingEnvironment processingEnvironment) {
        this.processingEnvironment = processingEnvironment;
    }

    public Types getTypeUtils() {
        return processingEnvironment.getTypeUtils();
    }

    public Elements getElementUtils() {
        return processingEnvironment.getElementUtils();
    }
}
