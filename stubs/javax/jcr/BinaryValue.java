/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/** Reads the stream once into memory, so the value can be read again. */
public class BinaryValue extends BaseValue {
  private final byte[] bytes;

  public BinaryValue(InputStream stream) {
    super(PropertyType.BINARY);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      byte[] buffer = new byte[4096];
      for (int n; (n = stream.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
    } catch (IOException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    this.bytes = out.toByteArray();
  }

  public String getString() throws RepositoryException {
    try {
      return new String(bytes, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new RepositoryException(e);
    }
  }

  public InputStream getStream() { return new ByteArrayInputStream(bytes); }
}
