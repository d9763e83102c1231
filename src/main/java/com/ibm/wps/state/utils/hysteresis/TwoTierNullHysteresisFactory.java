/*
 * Supplies two-tier filters that use the null factory for both tiers.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class TwoTierNullHysteresisFactory implements TwoTierHysteresisFactory {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(TwoTierNullHysteresisFactory.class);

  /**
   * One shared instance, including its stored current value.
   */
  protected static final TwoTierHysteresis NULL_HYSTERESIS = new TwoTierNullHysteresis();

  @Override
  public TwoTierHysteresis newHysteresis() {
    // Builds a fresh TwoTierNullHysteresis on each call, so each result keeps its own stored
    // current value rather than sharing one.
    return new TwoTierNullHysteresis();
  }

}
