/*
 * Walks a java.util.logging logger and then its chain of parents, writing each logger's name,
 * class and handlers to this class's own logger at FINE, and hands back the last logger in that
 * chain, the one with no parent. showLoggingSetupAndAddFFDCHandler takes that topmost logger and
 * attaches one WpFFDCLoggingHandler to it, so records from loggers below it that use parent
 * handlers reach the FFDC handler too. The walk up the parents runs at every log level; only its
 * output depends on FINE being enabled.
 */
package com.ibm.wps.logging.ffdc;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple logging re-configuration logic.
 */
public class ShowLoggingSetup
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Logger for this very class.
     */
    private static Logger logger = Logger.getLogger(ShowLoggingSetup.class.getName());
    
    /**
     * Canonical name used as the source class in the dump method's logp calls;
     * addWpFFDCLoggingHandler uses its own local getName() value, which is the same string for
     * this top-level class.
     */
    private static final String className = ShowLoggingSetup.class.getCanonicalName();


    /**
     * Simply display logging handlers configuration.
     * @param logger
     */
    public static void showLoggingSetup(Logger logger)
    {
        // display some stuff.
        ShowLoggingSetup.showLoggingSetupAndReturnTopLogger(logger);
    }

    /**
     * Examine the logger configuration and add a WpFFDCLoggingHandler instance.
     * @param logger
     */
    public static void showLoggingSetupAndAddFFDCHandler(Logger logger)
    {
        // The handler goes on the topmost ancestor, not on the logger passed in.
        Logger topParentLogger = showLoggingSetupAndReturnTopLogger(logger);
        addWpFFDCLoggingHandler(topParentLogger);
        
        // A second dump is only worth running when FINE output is visible, because otherwise the
        // walk's only effect is the returned logger, which is already in hand.
        if(ShowLoggingSetup.logger.isLoggable(Level.FINE))
        {
        	showLoggingSetupAndReturnTopLogger(logger); // to re-display log configuration after adding WpFFDCLoggingHandler         
        }
    }

    /**
     * Add the FFDC logging handler to logger, if not already added.
     * @param logger
     */
    private static synchronized void addWpFFDCLoggingHandler(Logger logger)
    {
    	// Trace records from this method carry the name addHandler.
    	final String methodName = "addHandler";
    	
    	final String className = ShowLoggingSetup.class.getName();
    	// entering() logs at FINER, so its record only appears when FINER is enabled as well as
    	// FINE.
    	if(ShowLoggingSetup.logger.isLoggable(Level.FINE))
    	{
    		ShowLoggingSetup.logger.entering(className,methodName);
    	}

        // Make sure the WpFFDCLoggingHandler isn't added yet
        for(Handler handler: logger.getHandlers())
        {
            // Any handler that is a WpFFDCLoggingHandler or a subclass counts, so repeated calls
            // for one logger add nothing; the method is synchronized on the class, so two
            // concurrent calls cannot both pass this check and each add one.
            if(handler instanceof WpFFDCLoggingHandler)
            {
            	if(ShowLoggingSetup.logger.isLoggable(Level.FINE))
            	{
            		ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"A WpFFDCLoggingHandler exists already.");
            	}
                return;
            }
        }
    	if(ShowLoggingSetup.logger.isLoggable(Level.FINE))
    	{
    		ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"Adding a WpFFDCLoggingHandler.");
    	}
        // A fresh handler keeps the Handler defaults, level ALL and no filter, so every record it
        // receives reaches publish.
        logger.addHandler(new WpFFDCLoggingHandler());
        
    	if(ShowLoggingSetup.logger.isLoggable(Level.INFO))
    	{
    		ShowLoggingSetup.logger.logp(Level.INFO,className,methodName,"WpFFDCLoggingHandler added.");
    	}

    	if(ShowLoggingSetup.logger.isLoggable(Level.FINE))
    	{
    		ShowLoggingSetup.logger.exiting(className,methodName);
    	}
    }

    /**
     * Dump some information about the logger's configuration.
     * @param logger
     * @return The parent logger instance that has no parent.
     */
    private static Logger showLoggingSetupAndReturnTopLogger(Logger logger)
    {

        // Begin with the incoming logger.
    	if(ShowLoggingSetup.logger.isLoggable(Level.FINE))
    	{
    		final String methodName = "showLoggingSetupAndReturnTopLogger";

    		ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"logger name = {0}",logger.getName());
    		ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"logger class = {0}",logger.getClass().getCanonicalName());
    		ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"use Parent Handlers = {0}",Boolean.valueOf(logger.getUseParentHandlers()));

    		Handler[] handlers = logger.getHandlers();
    		// A logger with an empty handler array is reported with a warning-style line rather
    		// than an empty list.
    		if(handlers.length == 0)
    		{
    			ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"!!!! NO Handlers!!!!");
    		}
    		else
    		{
    			ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"Handlers:");
    			for(int i=0; i < handlers.length; i++)
    			{
    				ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"  {0}",handlers[i].toString());
    			}
    		}
    	}
        // Navigate up the parent hierarchy from logger instance displaying some more config information along the way
        Logger parent = logger.getParent();
        // topParent starts at the given logger, so a logger with no parent returns itself; a
        // logger named com.x.Y whose parent is the root logger returns the root after one pass
        // through the loop.
        Logger topParent = logger;
        while(null != parent)
        {
        	if(ShowLoggingSetup.logger.isLoggable(Level.FINE))
        	{
        		final String methodName = "showLoggingSetupAndReturnTopLogger";

        		ShowLoggingSetup.logger.logp(Level.FINE,className,methodName, "Next parent: {0}", parent.getName());
        		ShowLoggingSetup.logger.logp(Level.FINE,className,methodName, "class: {0}", parent.getClass().getCanonicalName());
        	}

            // Handlers are fetched on every pass but only read inside the FINE branch below.
            Handler[] handlers = parent.getHandlers();
        	if(ShowLoggingSetup.logger.isLoggable(Level.FINE))
        	{
        		final String methodName = "showLoggingSetupAndReturnTopLogger";

        		if (handlers.length == 0)
        		{
        			ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"NO Handlers!!!");
        		}
        		else
        		{
        			ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"Handlers:");
        			for (int i = 0; i < handlers.length; i++)
        			{
        				ShowLoggingSetup.logger.logp(Level.FINE,className,methodName,"  {0}",handlers[i].toString());
        			}
        		}
        	}

            // Step up one level; the loop ends when the logger just reached has no parent, and
            // that logger is what gets returned.
            topParent = parent;
            parent = topParent.getParent();
        }

        return topParent;
    }


}
