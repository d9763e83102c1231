/*
 * Renders a page through a theme template. A pre-render hook runs first. A redirect status stops
 * the work, and a missing template name means nothing is dispatched. Otherwise the theme is
 * resolved: an unset theme comes from the Tracker's theme ID through ThemeRegistry, or from the
 * registry default, while a theme already set has its ID written back to the Tracker. The Tracker
 * state is then prepared, Finder locates the template and Dispatcher includes it, with the
 * post-render hook always run last.
 */
package com.ibm.wps.engine.templates.themes;

import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.registry.ThemeRegistry;
import com.ibm.wps.util.ObjectID;

import javax.servlet.http.HttpServletResponse;

/**
 * Default entry into theming: resolves the theme and passes the request
 * on to the theme template, wrapped by the pre and post render hooks.
 */
public class Default extends ThemeTemplate
{

    // copyright
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Company, 5724-E76 and 5724-E77, (C) Copyright Sample Company 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Company.";

    // logger
    private static final Logger logger = LogManager.getLogManager().getLogger(
            Default.defaultClass == null ? (Default.defaultClass = class$("com.ibm.wps.engine.templates.themes.Default")) : Default.defaultClass);

    // cached class of this template
    static Class defaultClass;

    /**
     * Final, so subclasses change rendering only through doPreRender and doPostRender.
     */
    protected final void render(RunData aRunData) throws Exception
    {
        try
        {
            // Runs before any status or theme field is read, so a hook can change them; Home, for
            // example, switches to the "Plain" template here.
            doPreRender(aRunData);

            // For a 302 or 301 status nothing is rendered, but the finally block still calls
            // doPostRender.
            if (aRunData.getStatusCode() == HttpServletResponse.SC_MOVED_TEMPORARILY
                    || aRunData.getStatusCode() == HttpServletResponse.SC_MOVED_PERMANENTLY)
            {
                return;
            }
            // With no theme template name only the two hooks run.
            if (aRunData.getThemeTemplate() != null)
            {
                if (aRunData.getTheme() == null)
                {
                    ThemeDescriptor themeDesc = null;
                    ObjectID themeID = Tracker.getTheme(aRunData);
                    if (themeID != null)
                    {
                        themeDesc = ThemeRegistry.getEntry(themeID);
                        if (themeDesc != null)
                        {
                            aRunData.setThemeID(themeID);
                            aRunData.setTheme(themeDesc.getResourceRoot());
                        }
                    }
                    // Reached when the Tracker held no ID or the registry had no entry for it; if
                    // there is no default either, the theme stays null.
                    if (themeDesc == null) //just in case ThemeRegistry entry doesn't exist
                    {
                        themeDesc = ThemeRegistry.getDefault();
                        if (themeDesc != null)
                        {
                            aRunData.setThemeID(themeDesc.getObjectID());
                            aRunData.setTheme(themeDesc.getResourceRoot());
                        }
                    }
                } else
                {
                    // The theme is already known, so its ID goes to the Tracker instead of being
                    // read from it.
                    Tracker.setTheme(aRunData, aRunData.getThemeID());
                }
                Tracker.prepareState(aRunData);

                // find the theme template
                String template = Finder.findThemeTemplate(aRunData.getContext(), aRunData.getClient(),
                        aRunData.getLocale(), aRunData.getTheme(), aRunData.getThemeTemplate());
                if (logger.isLogging(110))
                    logger.text(110, "render", "Default: Passing request on to " + template);

                // pass request on to the template
                Dispatcher.include(aRunData, template);
            }
        } finally
        {
            // Runs on normal return, redirect and exception; an exception thrown here replaces one
            // thrown in the try block.
            doPostRender(aRunData);
        }
    }

    /**
     * Hook called before the theme template is rendered.
     */
    protected void doPreRender(RunData aRunData) throws Exception
    {
    }

    /**
     * Hook called after the theme template is rendered, also on error.
     */
    protected void doPostRender(RunData aRunData) throws Exception
    {
    }

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError; the
     * logger initializer uses it and caches the result in defaultClass.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
