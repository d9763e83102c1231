package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;

/**
 * Suspend command; counterpart of the Resume command.
 */

public class Suspend extends Command
{
   /**
    * Marks the point in the command chain where processing is suspended;
    * performs no action itself.
    */
   public void execute(RunData data) throws WpsException
   {
   }
}
