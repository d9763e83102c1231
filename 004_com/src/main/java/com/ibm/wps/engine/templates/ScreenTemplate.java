/*
 * Base class for screen templates, and the entry point that runs one by name. The static render
 * asks Loader for the ScreenTemplate instance matching the name. It logs the chosen class when
 * enabled, then calls that instance's abstract render with the same RunData. The protected
 * constructor limits instantiation to subclasses.
 */
package com.ibm.wps.engine.templates;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.loader.Loader;

/**
 * ScreenTemplate defines a template that renders a screen. 
 */
public abstract class ScreenTemplate
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Class cache shared by the PACKAGE_NAME and logger initializers. PACKAGE_NAME runs first and
     * fills it, so the logger initializer reuses the cached value.
     */
    static Class class$com$ibm$wps$engine$templates$ScreenTemplate;
    /**
     * The package of this class, computed once by StringUtils.packageOf and visible to subclasses.
     */
    protected static final String PACKAGE_NAME = com.ibm.wps.util.StringUtils.packageOf(
        class$com$ibm$wps$engine$templates$ScreenTemplate == null ? (class$com$ibm$wps$engine$templates$ScreenTemplate = class$("com.ibm.wps.engine.templates.ScreenTemplate")) : class$com$ibm$wps$engine$templates$ScreenTemplate);
    
    // Logging setup
    private static final com.ibm.wps.logging.Logger logger = 
        com.ibm.wps.logging.LogManager.getLogManager().getLogger(
            (class$com$ibm$wps$engine$templates$ScreenTemplate == null ? (class$com$ibm$wps$engine$templates$ScreenTemplate = class$("com.ibm.wps.engine.templates.ScreenTemplate")) : class$com$ibm$wps$engine$templates$ScreenTemplate)); 
    
    public static void render(RunData aRunData, String aTemplate) 
        throws Exception
    {
        // Nothing here catches exceptions, so any exception from loading or rendering propagates
        // to the caller.
        ScreenTemplate template = Loader.loadScreenTemplate(aTemplate);
        // Logs the template name together with the implementing class, but only when level 110 is
        // enabled.
        if (logger.isLogging(110)) {
            logger.text(110, "render", 
                    " Executing \"" + aTemplate + "\" [" + template.getClass().getName() + "] ...");
        }
        template.render(aRunData);
    }

    protected ScreenTemplate() { }

    /**
     * Subclasses produce the actual output here. In this class it is called only from the static
     * render above.
     */
    protected abstract void render(RunData aRunData) throws Exception;

    // Class/member variables for the logging
    static Class class$(String p0) {
	 // Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError for the
	 // static initializers.
	 try {
	   return Class.forName(p0);
	   } catch (ClassNotFoundException e) {
	   throw new NoClassDefFoundError(e.getMessage());
      }
    } 
}
