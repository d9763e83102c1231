/*
 * Returns a stored value chosen by its position in the ring buffer, so once the buffer has filled
 * the output lags behind the input.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class RetardedHysteresis extends HysteresisBase {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(RetardedHysteresis.class);

  public RetardedHysteresis(int size) {
    super(size);
  }

  @Override
  protected int getValue() {
    int tsz = isFull ? data.length : nPos;
    // With a full buffer of 4, writing the fifth value at slot 0 leaves nPos at 1, so slot 2,
    // which holds the third value, is returned.
    return data[(nPos + 1) % tsz];
  }

}
