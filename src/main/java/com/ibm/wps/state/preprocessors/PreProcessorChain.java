package com.ibm.wps.state.preprocessors;

import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs its pre processors strictly in the order they were added.
 */
public class PreProcessorChain  implements PreProcessor,Constants{
   private static final Logger LOGGER    = LogManager.getLogManager().getLogger(PreProcessorChain.class);

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
         "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule" +
         " Contract with Example Corp.";

   /**
    * The pre processors of this chain, in invocation order.
    */
   protected final List chain = new ArrayList();


   /**
    * Appends a pre processor to the end of the chain.
    */
   public void add (PreProcessor preProcessor)
   {
      chain.add(preProcessor);
   }


   /**
    * Invokes all pre processors of the chain in order, exposing the controller
    * as a request attribute for the duration of the call.
    */
   @Override
   public void process (HttpServletRequest request, HttpServletResponse response,
         StateHolderController stateHolderController)
         throws PreProcessorException
   {
      // Set before the loop so every pre processor can find the controller in the request under
      // INTERNAL_STATE.
      request.setAttribute(INTERNAL_STATE, stateHolderController);

      try
      {
         // The first exception ends the loop and the remaining pre processors are skipped.
         for (int size = chain.size(), i = 0; i < size; i++)
         {
            ((PreProcessor) chain.get(i)).process(
                  request,
                  response,
                  stateHolderController);
         }
      }
      finally
      {
         // Runs in finally, so the attribute does not outlive this call even when a pre processor
         // throws.
         request.removeAttribute(INTERNAL_STATE);
      }
   }

   
}
