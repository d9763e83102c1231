/*
 * Base output stream that routes the single-byte and whole-array write methods into the one
 * abstract ranged write, so a subclass implements only write(byte[], int, int). It also gives
 * subclasses a shared logger and log level.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractOutputStream extends OutputStream
{
   public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
         + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with IBM Corp.";

   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractOutputStream.class);

   protected static final int LOG_LEVEL = 111;

   /**
    * Reused by each write(int) call, so no one-byte array is allocated per byte.
    */
   private final byte[] singleByteBuffer = new byte[1];

   public void write(byte[] b) throws IOException
   {
      write(b, 0, b.length);
   }

   public void write(int b) throws IOException
   {
      singleByteBuffer[0] = (byte) b;
      write(singleByteBuffer, 0, 1);
   }

   public abstract void write(byte[] b, int off, int len) throws IOException;
}
