/*
 * Wraps an output stream so callers can write through it but cannot flush or close it. Flush does
 * nothing and close only logs a debug message, so the wrapped stream's owner decides when the data
 * is flushed and when the stream ends.
 */
package com.ibm.websphere.personalization.servlet.util;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ForcedOutputStream extends FilterOutputStream
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final Logger log = LogFactory.getLog(ForcedOutputStream.class);

  public ForcedOutputStream(OutputStream out)
  {
    super(out);
  }

  // Flushing is left to the owner of the wrapped stream.
  public void flush() throws IOException
  {
  }

  // Closing is refused so the wrapped stream stays open for its owner.
  public void close() throws IOException
  {
    if (log.isDebugEnabled()) {
      log.debug("close", "denying close request");
    }
  }

  /**
   * FilterOutputStream's bulk write sends each byte on through write(int), so the data reaches the
   * wrapped stream unchanged and in order.
   */
  public void write(byte[] b, int off, int len) throws IOException
  {
    super.write(b, off, len);
  }

  public void write(byte[] b) throws IOException
  {
    super.write(b);
  }

  public void write(int b) throws IOException
  {
    super.write(b);
  }
}
