/*
 * Base class for templates taken from the request's current theme, with a static entry point that
 * finds and runs one by name. render looks up the template using the theme held in RunData and
 * logs at level 110 whether it was found. It calls the instance's render only when a template was
 * returned, so an unknown name renders nothing and raises no error.
 */
package com.ibm.wps.engine.templates;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.loader.Loader;

/**
 * ThemeTemplate defines a template that is loaded from the current theme. 
 */
public abstract class ThemeTemplate
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Caches the Class object for this class. class$ fills it the first time the logger
     * initializer finds it null.
     */
    static Class class$com$ibm$wps$engine$templates$ThemeTemplate;
    // Logging setup
    private static final com.ibm.wps.logging.Logger logger = 
        com.ibm.wps.logging.LogManager.getLogManager().getLogger(
            (class$com$ibm$wps$engine$templates$ThemeTemplate == null ? (class$com$ibm$wps$engine$templates$ThemeTemplate = class$("com.ibm.wps.engine.templates.ThemeTemplate")) : class$com$ibm$wps$engine$templates$ThemeTemplate)); 
    
    public static void render(RunData aRunData, String aTemplate) 
        throws Exception
    {
        // The lookup uses both the theme from RunData and the template name, so one name can yield
        // different templates for different themes.
        ThemeTemplate template = Loader.loadThemeTemplate(aRunData.getTheme(), aTemplate);
        // Both outcomes are logged, but only when level 110 is enabled. Otherwise a missing
        // template leaves no trace.
        if (logger.isLogging(110)) {
            if (template == null) {
                logger.text(110, "render", 
                        "Template \"" + aTemplate + "\" cannot be found.");
            }
            else {
                logger.text(110, "render", 
                        "Executing \"" + aTemplate + "\" [" + template.getClass().getName() + "] ...");
            }
        }
        // A null template is skipped, so the page simply lacks this part.
        if (template != null) 
            template.render(aRunData);
    }

    protected ThemeTemplate() { }

    /**
     * Subclasses write their output here, using the same RunData that selected the theme.
     */
    protected abstract void render(RunData aRunData) throws Exception;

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
