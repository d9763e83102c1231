/*
 * Runs a background loop that calls reload() on a Reloadable and then sleeps getReloadTime()
 * seconds. The loop stops when isActive() turns false or the thread is interrupted. start() checks
 * isActive() first and throws IllegalStateException instead of launching the thread when it is
 * false.
 */
package com.ibm.wps.util;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class UpdateTrigger extends Thread
{
private static final Logger iLogger =
	LogManager.getLogManager().getLogger(UpdateTrigger.class);

private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2003 - " + 
    "All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

private Reloadable iReloadable = null;

@Override
public synchronized void start()
{
    // Checked before super.start(), so an inactive object never gets a running thread; a null
    // Reloadable passed to the constructor fails here with NullPointerException.
    if (!iReloadable.isActive())
    {
      iLogger.message(100,"start",EngineMessages.ERROR_OBJECT_INACTIVE, new Object[] { iReloadable });
      throw new IllegalStateException("Unable to start monitor because object is " +"inactive!");
    }
    super.start();
}

public UpdateTrigger(Reloadable aReload)
{
	iReloadable = aReload;
}

@Override
public void run()
{
	try
	{
		// loop until termination is required
		for (;;)
		{
			// if termination is required then exit
			if (!iReloadable.isActive())
			{
              iLogger.message(101,"run",
                          EngineMessages.WARNING_OBJECT_INACTIVE, 
                          new Object[] { iReloadable });
				return;
			}

			iReloadable.reload();
			// Seconds are scaled to milliseconds with a long literal, so a reload time of 30
			// sleeps 30000 ms without int arithmetic.
			sleep(iReloadable.getReloadTime() * 1000L);
		}
	}
	catch (InterruptedException e)
	{
      iLogger.message(100,"run",
                          EngineMessages.ERROR_TERMINATING_MONITOR_FOR_1, 
                          new Object[] { iReloadable }, e);
	}
}
}
