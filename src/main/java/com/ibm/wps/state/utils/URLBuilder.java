/*
 * Gives a URLWriter its own CharWriter, so the URL text written through it can be read with
 * toString and cleared with reset before the builder is reused.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class URLBuilder
extends URLWriter
{
  public static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.";

  protected static final Logger LOGGER =
    LogManager.getLogManager().getLogger( URLBuilder.class );

  protected static final int LOG_LEVEL = 111;

  private final CharWriter buffer;

  public URLBuilder   ()
  {
  	this( new CharWriter() );
  }

  private URLBuilder   ( final CharWriter buffer )
  {
    // The same CharWriter is passed to URLWriter and kept here, so reset and toString act on the
    // buffer that URLWriter was given.
    super( buffer );
    this.buffer = buffer;
  }

  public void reset()
  {
    buffer.reset();
  }

  public String toString()
  {
    return buffer.toString();
  }
}
