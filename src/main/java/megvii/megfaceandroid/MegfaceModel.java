package megvii.megfaceandroid;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Megface model loaded into native memory.
 */

public class MegfaceModel {

  /**
   * Read model from an assets file. Returns null if the file cannot be read.
   */
  public static MegfaceModel initModel(AssetManager assetManager,
                                          String modelPath) {
    // The whole asset is read into a Java array first, because the native loader takes the model
    // as one byte buffer.
    byte[] modelBuffer;
    try {
      InputStream is = assetManager.open(modelPath);
      int size = is.available();
      ByteArrayOutputStream out = new ByteArrayOutputStream(size);
      byte[] chunk = new byte[8192];
      int n;
      while ((n = is.read(chunk)) != -1) {
        out.write(chunk, 0, n);
      }
      modelBuffer = out.toByteArray();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
      // Only a read failure returns null; the caller has to check before using the model.
      return null;
    }
    return readModel(modelBuffer);
  }

  /**
   * Release model specified by the model address.
   */
  public void release() {
    // This frees the native memory behind modelAddr.
    this.releaseModel(modelAddr);
  }

  public MegfaceModel(int size, long addr) {
    this.modelSize = size;
    this.modelAddr = addr;
  }

  public int modelSize;
  public long modelAddr;

  // Native methods
  public native static MegfaceModel readModel(byte[] modelBuffer);

  public native void releaseModel(long modelAddr);

  static {
    // This loads the native library when the class loads, before any native method can be called.
    System.loadLibrary("megface-android");
  }
}
