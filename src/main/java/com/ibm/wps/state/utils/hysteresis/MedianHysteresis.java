/*
 * Filters by returning the median of the held values, sorting a copy so the ring buffer's slot
 * order stays intact.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;

public class MedianHysteresis extends HysteresisBase {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(MedianHysteresis.class);

  protected final int[] sorted;

  public MedianHysteresis(int size) {
    super(size);
    this.sorted = new int[size];
  }

  @Override
  protected int getValue() {
    int sz = getSize();
    System.arraycopy(data, 0, sorted, 0, sz);
    Arrays.sort(sorted, 0, sz);
    // For an even count the upper of the two middle values is taken: held values 9, 1, 5, 2 sort
    // to 1, 2, 5, 9 and give 5.
    return sorted[sz / 2];
  }
}
