package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;

/**
 * Counterpart of the Resume command
 *
 */
public class NoResume extends Command
{
   /**
    * Looks up the existing session without creating a new one.
    *
    * @param data RunData object
    * @exception WpsException never
    */
   public void execute(RunData data) throws WpsException
   {
       //Get the session but don't create a session if one doesn't already exist

       data.getSession(false);


   }
}
