/*
 * Wraps a ResettableReader through ResettableReaderAdapter. Its only override of read(char[], int,
 * int) returns 0 without filling the buffer or reading from the wrapped reader.
 */
package com.ibm.wps.state.streams.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;

import java.io.IOException;

public class ResettableUrlUTF8Reader extends ResettableReaderAdapter
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

  public ResettableUrlUTF8Reader(ResettableReader ignored) throws IOException
  {
    super(ignored);
  }

  /**
   * Returns 0 for any offset and length, never -1, so the given array is left unchanged and
   * nothing is read from the wrapped reader here.
   */
  public int read(char[] cbuf, int off, int len) throws IOException
  {
    // not implemented: never reads any characters
    return 0;
  }

  // ======================================================================================
  // Attributes
  // ======================================================================================

  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableUrlUTF8Reader.class);

  protected static final int LOG_LEVEL = 111;
}
