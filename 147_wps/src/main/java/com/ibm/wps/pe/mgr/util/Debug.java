/*
 * Keeps one process-wide debug switch and prints messages to standard error while it is on. The
 * switch comes from a configuration string read when the class loads and is compared only once, on
 * first use; setDebug overrides it and skips that comparison.
 */
package com.ibm.wps.pe.mgr.util;

import com.ibm.wps.services.config.Config;

public class Debug {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "+
    "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.";

    private static String sDbg = Config.getParameters().getString("deployment.debug.traces", "false");
    private static boolean bDbg = false;
	private static boolean done = false;
    
    public static void debug(String msg)
    {
    	// The first call loads the flag from the configuration, unless setDebug has already
    	// set it.
    	if(!done)
    	{
    		isDebug();
    		done = true;
    	}
        if(bDbg)
            System.err.println(msg);
    }  

    
    public static boolean isDebug()
    {
    	if (!done)
    	{
    		// Only the exact lowercase "true" turns tracing on, so "TRUE" or "yes" leave it off.
    		if (sDbg.equals("true")) bDbg = true;
    		else bDbg = false;
    		done = true;
    	}
        return bDbg;
    }        
    public static void setDebug(boolean state)
    {
    	bDbg = state;
    	done = true;
    }
}
