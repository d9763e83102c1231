package com.ibm.wps.state.inputmediators;

import com.ibm.portal.state.InputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * The <code>DefaultInputMediator</code> calls the given input mediator. If the URL
 * does not contain enough state information, it falls back to a
 * <code>NullInputMediator</code>, which does nothing.
 * 
 * @see com.ibm.portal.state.InputMediator
 * @see com.ibm.wps.state.inputmediators.NullInputMediator
 */
public class DefaultInputMediator extends TeeInputMediator
{
   /**
    * Stores the copyright notice.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44"
         + ", (C) Copyright Example Vendor 2001, 2008" + " - All Rights reserved."
         + " US Government Users Restricted Rights - Use, duplication or"
         + " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * Stores the logger used for debugging and logging.
    */
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultInputMediator.class);

   /**
    * Creates the mediator with a <code>NullInputMediator</code> as fallback.
    * 
    * @param decoder The decoder to be tried.
    *  @see NullInputMediator
    */
   public DefaultInputMediator(final InputMediator decoder)
   {
      // The given decoder is the primary mediator. If it reports that the URL holds no state
      // information, the fallback reads nothing, so the request goes on without restored state.
      // Other exceptions from the decoder still propagate.
      super(decoder, new NullInputMediator());
   }
}
