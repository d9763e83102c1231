/*
 * Picks the middle element of the sorted sample window, so it reports the median of recent values
 * instead of the maximum.
 */
package com.ibm.wps.pe.ext.ppr.pipes.util;

public class MedianHysteresis extends Hysteresis
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
         + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
   public MedianHysteresis(int size)
   {
      super(size);
   }

   protected int getValue(int[] data, int off, int len)
   {
      // For four samples 1, 3, 7, 8 the index is 2, giving 7.
      return data[off + len / 2];
   }
}
