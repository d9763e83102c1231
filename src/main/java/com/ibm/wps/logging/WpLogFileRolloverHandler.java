package com.ibm.wps.logging;

import com.ibm.wps.services.ServicesMessages;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Logs the portal version, feature pack and fix information again once the log file has rolled over, so
 * that each new log file carries this information.
 */
public class WpLogFileRolloverHandler extends Handler
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Northwind Software 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Northwind Software.";

    /** My method. */
    private static final String MY_METHOD = "logThePortalInfoAgain";
    
    /** Logger. */
    private final static Logger logger = 
        LogManager.getLogManager().getLogger(WpLogFileRolloverHandler.class);
    
    /**
     * Static, so the values set at startup are shared by every instance of this handler. They stay
     * null or false until the setters run.
     */
    private static String featurePacks = null;
    private static String fixPacks = null;
    private static String iFixes = null;
    private static boolean isErrorOnFeatureLookup = false;
    private static boolean isErrorOnFixpackLookup = false;
    private static boolean isErrorOnIFixLookup = false;
    private static boolean isFeatureAndFixLookupAttempted = false;
    /**
     * Guards the check-and-clear of logFileHasRolled between the thread that signals a roll and
     * the threads that publish records.
     */
    private Object synchObject = new Object();
    private boolean logFileHasRolled = false;
    
    /**
     * If the log file is discovered to have rolled, re-log the portal info to the log so that the new log file will
     * have the portal version, feature pack, and fix information at the top.
     */
    public void publish(LogRecord record)
    {
        boolean rolled = false;
        // A cheap test without the lock runs on every published record; the lock is taken only
        // after a roll was signalled.
        if (logFileHasRolled)
        {
            synchronized (synchObject)
            {
                // Check again in case another thread already handled the roll, and reset the flag
                // so that only one thread prints the portal info
                rolled = logFileHasRolled;
                logFileHasRolled = false;
            }
        }
        if (rolled)
        {
            // Called outside the lock and after the flag was cleared. If these records come back
            // through publish, they do not trigger another re-log.
            logThePortalInfoAgain();
        }
    }
    
    private void logThePortalInfoAgain()
    {
        /*
         * Log the portal info and the feature packs, fixpacks, etc that were found at startup...
         */
        if (logger.isLogging(102))
        {
            // logger.text asserts that logging is enabled, hence the INFO guard. The fix
            // information is logged only together with the version string.
            logger.text(102, MY_METHOD, LogManagerDefaultImpl
                    .getPortalVersionInfoString());
            logFixpackAndCFInfo();
        }
    }
    
    public void signalLogFileHasRolled()
    {
        synchronized (synchObject)
        {
            logFileHasRolled = true;
        }
    }
    
    /**
     * Sets the installed feature packs to log after a rollover.
     * 
     * @param featurePacks the installed feature packs, or null if there are none.
     */
    public static void setFeaturePacks(String featurePacks)
    {
        WpLogFileRolloverHandler.featurePacks = featurePacks;
    }
    
    public static void setFixPacks(String fixPacks)
    {
        WpLogFileRolloverHandler.fixPacks = fixPacks;
    }
    
    public static void setIFixes(String iFixes)
    {
        WpLogFileRolloverHandler.iFixes = iFixes;
    }
    
    public static void setIsErrorOnFeatureLookup(boolean isErrorOnFeatureLookup)
    {
        WpLogFileRolloverHandler.isErrorOnFeatureLookup = isErrorOnFeatureLookup;
    }
    
    public static void setIsErrorOnFixPackLookup(boolean isErrorOnFixpackLookup)
    {
        WpLogFileRolloverHandler.isErrorOnFixpackLookup = isErrorOnFixpackLookup;
    }
    
    public static void setIsErrorOnIFixLookup(boolean isErrorOnIFixLookup)
    {
        WpLogFileRolloverHandler.isErrorOnIFixLookup = isErrorOnIFixLookup;
    }
    
    public static void setIsFeatureAndFixLookupAttempted(boolean isFeatureAndFixLookupAttempted)
    {
        WpLogFileRolloverHandler.isFeatureAndFixLookupAttempted = isFeatureAndFixLookupAttempted;
    }
    
    /**
     * Logs the installed feature packs, fix packs and interim fixes, or a warning where their lookup failed.
     */
    private static void logFixpackAndCFInfo()
    {
        // Nothing is logged until a lookup was attempted. For each kind, a lookup error wins over
        // a value, and a null value logs the "none" message.
        if (isFeatureAndFixLookupAttempted)
        {
            if (isErrorOnFeatureLookup)
            {
                logger.message(101, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0);
            }
            else if (featurePacks != null)
            {
                logger.message(102, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_INSTALLED_FEATUREPACKS_1, new Object[]
                        { featurePacks });
            }
            else
            {
                logger.message(102, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_NO_FEATUREPACKS_0);
            }
            
            if (isErrorOnFixpackLookup)
            {
                logger.message(101, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0);
            }
            else if (fixPacks != null)
            {
                logger.message(102, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_INSTALLED_FIXPACKS_1, new Object[]
                        { fixPacks });
            }
            else
            {
                logger.message(102, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_NO_FIXPACKS_0);
            }
            
            if (isErrorOnIFixLookup)
            {
                logger.message(101, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0);
            }
            else if (iFixes != null)
            {
                logger.message(102, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_INSTALLED_FIXES_REVIEWED_1, new Object[]
                        { iFixes });
            }
            else
            {
                logger.message(102, "logFixpackAndCFInfo",
                        ServicesMessages.PROD_SVC_NO_FIXES_0);
            }
        }
    }
    
    /**
     * publish writes nothing itself, so there is nothing to flush or close. flush and close only
     * trace entry and exit at FINE.
     */
    public void flush()
    {
        /*
         * Nothing to flush, only traces the call...
         */
        if (logger.isLogging(110))
        {
            logger.entry(110, "flush");
            logger.exit(110, "flush");
        }
    }
    
    public void close()
    {
        /*
         * Nothing to close, only traces the call...
         */
        if (logger.isLogging(110))
        {
            logger.entry(110, "close");
            logger.exit(110, "close");
        }
    }
    
}
