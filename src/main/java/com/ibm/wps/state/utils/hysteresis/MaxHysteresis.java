/*
 * Filters by returning the largest of the values currently held in the ring buffer.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class MaxHysteresis extends HysteresisBase {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(MaxHysteresis.class);

  public MaxHysteresis(int size) {
    super(size);
  }

  @Override
  protected int getValue() {
    int tsz = isFull ? data.length : nPos;
    // Scans slots tsz-1 down to 0, keeping a running maximum that starts at 0; for held values 3,
    // 7 and 2 it returns 7.
    int maxValue = 0;
    int i = tsz - 1;

    while (i >= 0)
      maxValue = Math.max(maxValue, data[i--]);

    return maxValue;
  }
}
