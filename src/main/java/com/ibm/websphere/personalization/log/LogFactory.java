package com.ibm.websphere.personalization.log;

import java.util.logging.LogManager;

/** Creates Logger wrappers for classes.
 */
public class LogFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	private LogFactory() { }  
    
	/**
	 * Creates a new logger for the specified class.
	 * Tries the ICM logger first, then the log manager's logger of that name,
	 * and finally an anonymous logger.
	 */
	public static final synchronized Logger getLog(Class loggingClass) 
	{
        java.util.logging.Logger logger = null;
        // A null class gives the name "", which the log manager resolves to its root logger.
        String name = ((loggingClass != null)?loggingClass.getName() : "");

        // The ICM logger comes first. A missing class, a failed static setup or a runtime error is
        // printed, and lookup falls back to the steps below.
        try{
            logger = com.ibm.icm.logging.Logger.getLogger(name);
        }
        catch(NoClassDefFoundError ncdfex){
            ncdfex.printStackTrace();
        }
        catch(ExceptionInInitializerError eiiex){
            eiiex.printStackTrace();
        }
        catch(RuntimeException runex){
            runex.printStackTrace();
        }
        if(logger == null){
            logger = LogManager.getLogManager().getLogger(name);
        }
        if(logger == null){
        	// LogManager returns null for an unregistered name, so an anonymous logger is the last
        	// resort and the result is never null.
        	logger = java.util.logging.Logger.getAnonymousLogger();
        }
        return new Logger(logger);
	}

}
