/*
 * Filters by returning the integer average of the values held in the ring buffer.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class MeanHysteresis extends HysteresisBase {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(MeanHysteresis.class);

  public MeanHysteresis(int size) {
    super(size);
  }

  @Override
  protected int getValue() {
    int tsz = isFull ? data.length : nPos;
    int sum = 0;
    int i = tsz - 1;

    while (i >= 0)
      sum += data[i--];

    // tsz is at least 1 after any get, because a write comes before this call; integer division
    // truncates, so 3, 4 and 8 give 15/3 = 5, while 7 and 8 give 7.
    assert tsz > 0;
    return sum / tsz;
  }
}
