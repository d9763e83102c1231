/*
 * A java.util.logging Handler that turns log records carrying a throwable into FFDC incidents
 * through com.ibm.ffdc. publish searches the throwable's cause chain for the first
 * FFDCExceptionExtension, asks Manager.Ffdc for an Ffdc keyed by that exception's source and probe
 * IDs, and, if that Ffdc is loggable, logs the dump objects of that exception merged with those of
 * every FFDC exception below it. Records that have no throwable, or whose chain has no FFDC
 * exception, produce only FINE trace output. The handler buffers nothing, so flush and close only
 * trace.
 */
package com.ibm.wps.logging.ffdc;

import com.ibm.ffdc.Ffdc;
import com.ibm.ffdc.Manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Handler which calls the FFDC infrastructure.
 */
public class WpFFDCLoggingHandler extends Handler
{

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Name of this class.
	 */
	private static final String className = WpFFDCLoggingHandler.class.getName();

	/**
	 * Logger for this class.
	 */
	private static Logger log = Logger.getLogger(className);

	/* (non-Javadoc)
	 * @see java.util.logging.Handler#close()
	 */
	public void close()
	{
		// entering and exiting write at FINER, so these records need FINER even after the FINE
		// check passes.
		if (log.isLoggable(Level.FINE))
		{
			final String methodName = "close";
			log.entering(className,methodName);
			log.exiting(className,methodName);
		}

	}

	/* (non-Javadoc)
	 * @see java.util.logging.Handler#flush()
	 */
	public void flush()
	{
		if (log.isLoggable(Level.FINE))
		{
			final String methodName = "flush";
			log.entering(className,methodName);
			log.exiting(className,methodName);
		}

	}

	/* (non-Javadoc)
	 * @see java.util.logging.Handler#publish(java.util.logging.LogRecord)
	 */
	public void publish(LogRecord record)
	{
		final String methodName = "publish";
		if (log.isLoggable(Level.FINE))
		{
			log.entering(className,methodName);
		}

		// A null record is reported at SEVERE and ignored rather than raising an exception out of
		// the logging call.
		if (null == record)
		{
			if (log.isLoggable(Level.SEVERE))
			{
				log.logp(Level.SEVERE,className,methodName,"Illegal input:  incoming log record is null ?!");
			}
			if (log.isLoggable(Level.FINE))
			{
				log.exiting(className,methodName);
			}
			return;
		}


		Throwable t = record.getThrown();
		if (log.isLoggable(Level.FINE))
		{
			if (null == t)
			{
				log.logp(Level.FINE,className,methodName,"No Throwable on the LogRecord");
			}
			else
			{
				log.logp(Level.FINE,className,methodName,"Throwable class = {0}",t.getClass().getCanonicalName());
			}
		}
		
		if (null != t)
		{
			// find the first nested FFDC exception, if any.
	        FFDCExceptionExtension firstFFDCThrowable = findFirstNestedFFDCException(t);
	        if (null != firstFFDCThrowable)
	        {
	        	// The incident is raised for the outermost throwable t, while its IDs come from
	        	// the nested FFDC exception; a RuntimeException wrapping an FFDC exception with
	        	// source S and probe P yields an incident on the RuntimeException keyed S/P.
	        	Ffdc localFFDC = Manager.Ffdc.getFfdc(t,this,firstFFDCThrowable.getSourceID(),firstFFDCThrowable.getProbeID());
	        	// When FFDC declines this incident, nothing is gathered or logged.
	        	if (localFFDC.isLoggable()) 
	        	{
		            // The cast holds because the value was found on t's cause chain; the merge
		            // starts there, so dump objects of wrappers above it are not collected.
		            Collection<Object> objectsToDump = getAllObjectsToDump((Throwable)firstFFDCThrowable);
		    		if (log.isLoggable(Level.FINE))
		    		{
	    	            log.logp(Level.FINE,className,methodName,"sourceID = {0}", firstFFDCThrowable.getSourceID());
	    	            log.logp(Level.FINE,className,methodName,"probeID = {0}", firstFFDCThrowable.getProbeID());
	    	            if(objectsToDump != null)
	    	            {
	    	            	log.logp(Level.FINE,className,methodName,"Got a collection of {0} objects to dump",Integer.valueOf(objectsToDump.size()));
	    	            }
	    	            else
	    	            {
	    	            	log.logp(Level.FINE,className,methodName,"Got no objects to dump");
	    	            }
		    		}
		            // An empty merge still logs the incident, with an empty array.
		            if(!objectsToDump.isEmpty())
		            {
			            localFFDC.log(objectsToDump.toArray());
		            }
		            else
		            {
		            	localFFDC.log(new Object[0]);
		            }
		            // Only the first FFDC exception's flag decides whether
		            // Manager.Ffdc.unblockLogging is called with this incident.
		            if (firstFFDCThrowable.isResetFFDCAfterLogging())
		            {
		                Manager.Ffdc.unblockLogging(localFFDC.getIncident());
		            }
	        	}
	        }
	        else
	        {
	    		if (log.isLoggable(Level.FINE))
	    		{
                    log.logp(Level.FINE,className,methodName,"No FFDC extensions in the nested throwable stack");
	    		}
	        }
		}
		if(log.isLoggable(Level.FINE))
		{
			log.exiting(className,methodName);
		}
	}

    /*
     * Finds the 'closest in the exception chain' to the initial throwable, FFDC'able exception.
     */
    private FFDCExceptionExtension findFirstNestedFFDCException(Throwable topExceptionInstance)
    {
        if(log.isLoggable(Level.FINER))
        {
            final String methodName = "findFirstNestedFFDCException";
            log.entering(className, methodName, topExceptionInstance);
        }

        FFDCExceptionExtension firstFFDCThrowable = null;
        Throwable currentThrowable = topExceptionInstance;
        // Stops at the first match; for a chain A (plain) then B (FFDC) then C (FFDC) it returns
        // B, and it returns null if no link implements the interface.
        while (null != currentThrowable)
        {
            if (currentThrowable instanceof FFDCExceptionExtension )
            {
                firstFFDCThrowable = (FFDCExceptionExtension)currentThrowable;
                break;
            }
            currentThrowable = currentThrowable.getCause();
        }
        
        if(log.isLoggable(Level.FINER))
        {
            final String methodName = "findFirstNestedFFDCException";
            log.exiting(className, methodName, firstFFDCThrowable);
        }
        return firstFFDCThrowable;
    }

    /*
     * Walks to the nested Throwable stack and merge all FFDC objects to dump.
     */
    private Collection<Object> getAllObjectsToDump(Throwable topExceptionInstance)
    {
        if(log.isLoggable(Level.FINER))
        {
            final String methodName = "getAllObjectsToDump";
            log.entering(className, methodName, topExceptionInstance);
        }

        // The capacity of 20 is only a starting size; the list grows as needed.
        Collection<Object> objectsToDump = new ArrayList<Object>(20);
        Throwable currentThrowable = topExceptionInstance;
        while (null != currentThrowable)
        {
            // Non-FFDC links are passed through but contribute nothing; for B dumping [x], a plain
            // D, then C dumping [y, z], the result is [x, y, z], outer first, duplicates kept.
            if (currentThrowable instanceof FFDCExceptionExtension )
            {
                FFDCExceptionExtension tempFFDCThrowable = (FFDCExceptionExtension)currentThrowable;
                Collection<? extends Object> tempObjectsToDump = tempFFDCThrowable.getObjectsToDumpInFFDC();
                // addAll needs a non-null collection; AbstractFFDCExceptionImpl always supplies a
                // list, empty when no objects were given.
                objectsToDump.addAll(tempObjectsToDump);
            }
            currentThrowable = currentThrowable.getCause();
        }
        
        if(log.isLoggable(Level.FINER))
        {
            final String methodName = "getAllObjectsToDump";
            log.exiting(className, methodName, objectsToDump);
        }
        return objectsToDump;
    }

}
