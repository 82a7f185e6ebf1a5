package okhttp3;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

/**
 * Supplies the request body and knows its content type.
 * For bodies such as a String, bytes or a File, {@link #create} can be used directly.
 */
public abstract class RequestBody {
  /**
   * Returns the Content-Type header for this body.
   */
  @Nullable public abstract MediaType contentType();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo},
   * or -1 if that count is unknown.
   */
  public long contentLength() throws IOException {
    // -1 means the length is unknown.
    return -1;
  }

  /** Writes the content of this request to {@code sink}. */
  public abstract void writeTo(BufferedSink sink) throws IOException;

  /**
   * Returns a new request body that transmits {@code content}. If {@code contentType} is non-null
   * and lacks a charset, this will use UTF-8.
   */
  public static RequestBody create(@Nullable MediaType contentType, String content) {
    // With no content type at all, the text is still encoded as UTF-8.
    Charset charset = Util.UTF_8;
    if (contentType != null) {
      charset = contentType.charset();
      if (charset == null) {
        charset = Util.UTF_8;
        // A type without a charset is rebuilt with utf-8 appended, so the header declares the
        // encoding actually used for the bytes.
        contentType = MediaType.d(contentType + "; charset=utf-8");
      }
    }
    byte[] bytes = content.getBytes(charset);
    return create(contentType, bytes);
  }

  /** Returns a new request body that transmits {@code content}. */
  public static RequestBody create(@Nullable MediaType contentType, final ByteString content) {
    return new RequestBody() {
      @Override
      @Nullable
      public MediaType contentType() {
        return contentType;
      }

      @Override
      public long contentLength() throws IOException {
        return content.size();
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
      }
    };
  }

  /** Returns a new request body that transmits {@code content}. */
  public static RequestBody create(@Nullable MediaType contentType, byte[] content) {
    return create(contentType, content, 0, content.length);
  }

  /** Returns a new request body that transmits {@code content}. */
  public static RequestBody create(@Nullable final MediaType contentType, final byte[] content,
      final int offset, final int byteCount) {
    if (content == null) throw new NullPointerException("content == null");
    // A range outside the array is rejected here, before any body is built.
    Util.checkOffsetAndCount(content.length, offset, byteCount);
    // The array is captured, not copied: changes made to it after create show up in what writeTo
    // sends.
    return new RequestBody() {
      @Override
      @Nullable
      public MediaType contentType() {
        return contentType;
      }

      @Override
      public long contentLength() {
        return byteCount;
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, offset, byteCount);
      }
    };
  }

  /** Returns a new request body that transmits the content of {@code file}. */
  public static RequestBody create(@Nullable final MediaType contentType, final File file) {
    if (file == null) throw new NullPointerException("file == null");

    return new RequestBody() {
      @Override
      @Nullable
      public MediaType contentType() {
        return contentType;
      }

      @Override
      public long contentLength() {
        // The file size is read on each call, so it reflects the file at that moment.
        return file.length();
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
          // The file is opened afresh on each writeTo, so the body can be written more than once.
          source = Okio.source(file);
          sink.writeAll(source);
        } finally {
          // This runs even if opening or writing fails; source is still null if the open itself
          // failed.
          Util.closeQuietly(source);
        }
      }
    };
  }
}
