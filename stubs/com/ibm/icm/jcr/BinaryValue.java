/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import java.io.InputStream;

/** A binary value that knows its content's mime type. */
public class BinaryValue extends javax.jcr.BinaryValue {
  private final String mimeType;

  public BinaryValue(InputStream stream, String mimeType) {
    super(stream);
    this.mimeType = mimeType;
  }

  public String getMimeType() { return mimeType; }
}
