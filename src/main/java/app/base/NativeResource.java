/*
 * Base for objects owning a native handle; finalization calls release() before the superclass
 * finalizer.
 */
package app.base;

public abstract class NativeResource extends ResourceBase {
    protected volatile long nativeHandle;

    public abstract int release();

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }
}
