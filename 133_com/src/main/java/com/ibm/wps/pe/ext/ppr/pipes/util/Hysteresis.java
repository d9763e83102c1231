/*
 * Keeps the latest size samples in a ring buffer; each new sample sorts a copy of those stored and
 * lets the three-argument getValue, which subclasses override, pick the result.
 */
package com.ibm.wps.pe.ext.ppr.pipes.util;

import java.util.Arrays;

public abstract class Hysteresis
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
         + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   final int[] data;
   final int[] sorted;
   protected int nPos;
   protected boolean isFull;

   public Hysteresis(int size)
   {
      data = new int[size];
      sorted = new int[size];
      nPos = 0;
      isFull = false;
   }

   public int getValue(int value)
   {
      data[nPos++] = value;
      if (nPos >= data.length)
      {
         nPos = 0;
         isFull = true;
      }
      return getValue();
   }

   protected int getValue()
   {
      // Before the first wrap, only slots 0 to nPos-1 hold samples.
      int size = isFull ? data.length : nPos;
      System.arraycopy(data, 0, sorted, 0, size);
      Arrays.sort(sorted, 0, size);
      return getValue(sorted, 0, size);
   }

   protected int getValue(int[] data, int off, int len)
   {
      // Returns the largest stored sample: samples 5, 9, 2 sort to 2, 5, 9 and give 9.
      return data[off + len - 1];
   }
}
