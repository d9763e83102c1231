/*
 * Filters by returning the smallest value held in the ring buffer.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class MinHysteresis extends HysteresisBase {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(MinHysteresis.class);

  public MinHysteresis(int size) {
    super(size);
  }

  @Override
  protected int getValue() {
    int tsz = isFull ? data.length : nPos;
    // Starting at Integer.MAX_VALUE lets any held value replace it; since get writes before
    // calling this, at least one slot is scanned, so values 6, 2 and 9 give 2.
    int minValue = Integer.MAX_VALUE;
    int i = tsz - 1;

    while (i >= 0)
      minValue = Math.min(minValue, data[i--]);

    return minValue;
  }
}
