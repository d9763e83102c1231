/*
 * Screen template that passes the request on to a screen file found from the request's context,
 * client, locale and screen template name. The final render first runs doPreRender. If RunData
 * still names a screen template, it resolves the file through Finder and includes it with
 * Dispatcher. doPostRender runs afterward in every case, and subclasses change behavior only
 * through these two hooks, which do nothing here.
 */
package com.ibm.wps.engine.templates.screens;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.finder.Finder;

/**
 * Default defines a basic template with hooks in place of the content
 */
public class Default extends ScreenTemplate
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Caches the Class object for this class. class$ fills it the first time the logger
     * initializer finds it null.
     */
    static Class class$com$ibm$wps$engine$templates$screens$Default;
    // Logging setup
    private static final com.ibm.wps.logging.Logger logger = 
        com.ibm.wps.logging.LogManager.getLogManager().getLogger(
            (class$com$ibm$wps$engine$templates$screens$Default == null ? (class$com$ibm$wps$engine$templates$screens$Default = class$("com.ibm.wps.engine.templates.screens.Default")) : class$com$ibm$wps$engine$templates$screens$Default)); 
    
    /**
     * Final, so subclasses cannot change the order of the steps. They act only through the two
     * hooks.
     */
    protected final void render(RunData aRunData) 
        throws Exception
    {
        try
        {
            doPreRender(aRunData);
            // The name is read after doPreRender, so a hook that sets it to null, as Blank does,
            // skips the lookup and include.
            if (aRunData.getScreenTemplate() != null) 
            {
                // Finder turns the name into a concrete path using context, client and locale, so
                // one name can resolve to different files per client or locale.
                String screen = Finder.findScreenTemplate(aRunData.getContext(), aRunData.getClient(),
                    aRunData.getLocale(), aRunData.getScreenTemplate());
                if (logger.isLogging(110)) {
                    logger.text(110, "render", "Passing request on to " + screen);
                }
                Dispatcher.include(aRunData, screen);
            }
        }
        finally {
        // Because this is in finally, the post-hook runs even if the pre-hook, the lookup or the
        // include throws. An exception thrown by doPostRender itself replaces the earlier one.
        doPostRender(aRunData);        
        }
    }

    /**
     * Empty hook that runs first. It may set or clear the screen template on RunData before the
     * include test.
     */
    protected void doPreRender(RunData aRunData) 
        throws Exception
    {
    }

    /**
     * Empty hook that runs after rendering in every case, including failures.
     */
    protected void doPostRender(RunData aRunData) 
        throws Exception
    {
    }
    
    // Class/member variables for the logging
    static Class class$(String p0) {
	 // Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError for the
	 // logger initializer.
	 try {
	   return Class.forName(p0);
	   } catch (ClassNotFoundException e) {
	   throw new NoClassDefFoundError(e.getMessage());
      }
    } 
}
