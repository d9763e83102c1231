package com.ibm.wps.state.streams.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;

/**
 * Forwards every write to a replaceable delegate stream, so one instance can serve successive
 * targets through reset.
 */
public class ResettableServletOutputStream extends ServletOutputStream
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

  private OutputStream delegate;

  /**
   * Reset with reference to the given OutputStream
   * 
   * @param out
   */
  public void reset(OutputStream out)
  {
    // No check is made here; until a non-null stream is set, every write and close throws
    // NullPointerException.
    delegate = out;
  }

  @Override
  public void write(int b) throws IOException
  {
    delegate.write(b);
  }

  @Override
  public void close() throws IOException
  {
    assert delegate != null;
    delegate.close();
    // After close the delegate is cleared, so writes fail until reset supplies a new stream.
    delegate = null;
  }

  @Override
  public void flush() throws IOException
  {
    // intentionally not forwarded to the delegate
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    delegate.write(b, off, len);
  }

  @Override
  public void write(byte[] b) throws IOException
  {
    delegate.write(b);
  }

  // ======================================================================================
  // Attributes
  // ======================================================================================

  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableServletOutputStream.class);

  protected static final int LOG_LEVEL = 111;

  /** The stream writes blocking, so it is always ready. */
  public boolean isReady() {
    return true;
  }

  /** Non-blocking writes are not offered, so the listener is not called. */
  public void setWriteListener(javax.servlet.WriteListener writeListener) {
  }
}
