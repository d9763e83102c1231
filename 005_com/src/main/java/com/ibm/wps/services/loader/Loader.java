package com.ibm.wps.services.loader;

import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.services.ServiceManager;

/**
 * <p>
 * This class is a singleton that provides loading services for all 
 * extensible objects in the portal environment, such as commands and 
 * templates.
 * </p>
 */
public final class Loader
{
    private final static String COPYRIGHT
            = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
            + " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The instance of the LoaderService to use.
     */
    private static final LoaderService cService
            = (LoaderService) ServiceManager.getService(
                    Loader.loaderServiceClass == null ? (Loader.loaderServiceClass =
                    classForName("com.ibm.wps.services.loader.LoaderService"))
                    : Loader.loaderServiceClass);

    /**
     * Abbreviates the given command name.
     * <p>
     * For example, the following (fully-qualified command name is abbreviated, 
     * <p><b><code>
     * abbreviateCommand("com.ibm.wps.engine.commands.page.Page")
     * </code></b></p><p>
     * would be abbreviated as
     * </p><p><b><code>
     * pg
     * </code></b></p><p>
     * based on entries in a loader configuration file.
     *
     * @param aName  The name of the command (fully-qualified).
     * @return The abbreviated name or the same name passed in, if no
     *         abbreviation mapping (command.mapping.xxx) exists.
     */
    public final static String abbreviateCommand(String aName)
    {
        // Every static method delegates to the one LoaderService fetched during class
        // initialization. If that lookup yielded null, each call fails with NullPointerException.
        return cService.abbreviateCommand(aName);
    }

    /**
     * Loads the given command.
     *
     * @param aName  The name of the command to load.
     * @return The new command instance.
     * @exception Exception if there is an error loading the command.
     */
    public final static Command loadCommand(String aName) throws Exception
    {
        // In LoaderServiceImpl, the returned object is cached per name, so callers may receive the
        // same instance again.
        return cService.loadCommand(aName);
    }

    /**
     * De-abbreviates the given command name.
     * <p>
     * For example, the following (abbreviated command name is de-abbreviated,
     * <p><b><code>
     * debreviateCommand("pg")
     * </code></b></p><p>
     * would be de-abbreviated as
     * </p><p><b><code>
     * com.ibm.wps.engine.commands.page.Page
     * </code></b></p><p>
     * based on entries in a loader configuration file.
     *
     * @param aAbbreviation  The abbreviated name of the command.
     * @return The full command name or the same name passed in, if no
     *         abbreviation mapping (command.mapping.xxx) exists.
     */
    public final static String debreviateCommand(String aAbbreviation)
    {
        // Unmapped abbreviations come back unchanged, so the result may still be a short name.
        return cService.debreviateCommand(aAbbreviation);
    }

    /**
     * Loads a template for a Screen.
     *
     * @param aTemplate  The template to load.
     * @return The screen template.
     * @exception Exception if there is an error loading the template.
     */
    public final static ScreenTemplate loadScreenTemplate(String aTemplate) throws Exception
    {
        return cService.loadScreenTemplate(aTemplate);
    }

    /**
     * Loads a template for a specific skin.
     *
     * @param aSkinName  The skin to load a template for.
     * @param aTemplate  The template to load.
     * @return The skin template.
     * @exception Exception if there is an error loading the template.
     */
    public final static SkinTemplate loadSkinTemplate(String aSkinName, String aTemplate)
        throws Exception
    {
        // In LoaderServiceImpl, the skin name is a sub-package. A class there is tried before the
        // one directly in the configured packages.
        return cService.loadSkinTemplate(aSkinName, aTemplate);
    }

    /**
     * Loads a template for a specific theme.
     *
     * @param aThemeName  The theme to load a template for.
     * @param aTemplate   The template to load.
     * @return The theme template.
     * @exception Exception if there is an error loading the template.
     */
    public final static ThemeTemplate loadThemeTemplate(String aThemeName, String aTemplate)
        throws Exception
    {
        return cService.loadThemeTemplate(aThemeName, aTemplate);
    }
    
    /**
     * Must keep no initializer. The cService initializer assigns it first, and static fields
     * initialize in textual order.
     */
    static Class loaderServiceClass;
    /**
     * Converts ClassNotFoundException to an unchecked error for use in the static initializer.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }        
}
