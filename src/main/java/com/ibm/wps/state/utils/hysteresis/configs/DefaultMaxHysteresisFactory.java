/*
 * Combines an UnboundMaxHysteresisFactory and a MaxHysteresisFactory built with the caller's bound
 * as the two tiers handled by TwoTierHysteresisFactoryBase.
 */
package com.ibm.wps.state.utils.hysteresis.configs;

import com.ibm.wps.state.utils.hysteresis.MaxHysteresisFactory;
import com.ibm.wps.state.utils.hysteresis.TwoTierHysteresisFactoryBase;
import com.ibm.wps.state.utils.hysteresis.UnboundMaxHysteresisFactory;

public class DefaultMaxHysteresisFactory extends TwoTierHysteresisFactoryBase
{

   public DefaultMaxHysteresisFactory(final int bound)
   {
      super(new UnboundMaxHysteresisFactory(), new MaxHysteresisFactory(bound));
   }

}
