/*
 * Base for filters that remember the last size values in a ring buffer, with subclasses computing
 * the result from the first getSize slots of data.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class HysteresisBase implements Hysteresis {
  protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(HysteresisBase.class);

  protected final int[] data;
  /**
   * nPos is the next slot to write and isFull tells whether the buffer has wrapped, so before the
   * first wrap only slots 0 to nPos-1 hold data.
   */
  protected int nPos;
  protected boolean isFull;

  public HysteresisBase(int size) {
    this.data = new int[size];
    nPos = 0;
    isFull = false;
  }

  // stores the value in a ring buffer and returns the filtered value
  @Override
  public int get(int currentValue) {
    data[nPos++] = currentValue;

    if (nPos >= data.length) {
      nPos = 0;
      isFull = true;
    }

    return getValue();
  }

  protected abstract int getValue();

  @Override
  public void reset() {
    // Old values stay in data but are no longer read, because getSize then counts only the slots
    // below nPos.
    nPos = 0;
    isFull = false;
  }

  protected final int getSize() {
    return isFull ? data.length : nPos;
  }
}
