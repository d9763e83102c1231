/*
 * Produces two-tier filters from a pair of per-tier factories; each newHysteresis call asks both
 * factories for filters, so whether tiers are shared between results depends on those factories,
 * since NullHysteresisFactory returns one shared instance.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class TwoTierHysteresisFactoryBase implements TwoTierHysteresisFactory {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(TwoTierHysteresisFactoryBase.class);

  /**
   * Factories are kept rather than filters, so each result can get its own tiers.
   */
  protected final HysteresisFactory firstTier;
  protected final HysteresisFactory secondTier;

  public TwoTierHysteresisFactoryBase(HysteresisFactory firstTier, HysteresisFactory secondTier) {
    this.firstTier = firstTier;
    this.secondTier = secondTier;
  }

  @Override
  public TwoTierHysteresis newHysteresis() {
    return new TwoTierHysteresisBase(firstTier, secondTier);
  }
}
