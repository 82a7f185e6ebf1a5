package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Robolectric host has no native libraries (see ShadowSoLoader), so Fresco's pipeline runs in
 * its own mode without native code: Java heap memory chunks and the Java transcoder. Otherwise a
 * fetched image is copied into a NativeMemoryChunk, whose nativeAllocate is missing: the error ends
 * the network fetch's task silently and the image never arrives.
 */
@Implements(className = "com.facebook.imagepipeline.core.ImagePipelineExperiments", isInAndroidSdk = false)
public class ShadowFresco {
    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
