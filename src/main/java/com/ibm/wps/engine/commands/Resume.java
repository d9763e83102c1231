package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;

/**
 * Resume command; counterpart of the Suspend command
 */

public class Resume extends Command
{
   // Constants
   public static final String ATTRIBUTE_FORCE_RESUME = "is.forced.Resume";
   /**
    * Performs no action itself
    *
    * @param data RunData object
    * @exception WpsException never
    */
   public void execute(RunData data) throws WpsException
   {
   }
}
