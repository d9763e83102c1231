package com.ibm.wps.services.loader;

import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.services.Service;

/**
 * <p>
 * This <code>Service</code> handles command and template name conversion
 * and loading.  Main abbreviations for commands (i.e. pg) are found here.
 * </p>
 */
public abstract class LoaderService extends Service
{
    /**
     * Contract for all implementations: a name with no mapping is valid input. abbreviateCommand
     * and debreviateCommand return it unchanged. The load methods accept either a logical name or
     * a class name relative to configured packages, and a template may be looked up inside a skin
     * or theme sub-package first. Load methods may throw any Exception on failure.
     */
    private final static String COPYRIGHT
            = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
            + " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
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
     * @param aFullName
     *            The name of the command (fully-qualified).
     * @return The abbreviated name or the same name passed in, if no
     *         abbreviation mapping (command.mapping.xxx) exists.
     */
    public abstract String abbreviateCommand(String aFullName);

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
     * @param aAbbreviation
     *            The abbreviated name of the command.
     * @return The full command name or the same name passed in, if no
     *         abbreviation mapping (command.mapping.xxx) exists.
     */
    public abstract String debreviateCommand(String aAbbreviation);
    
    /**
     * Loads a command.
     * 
     * @param aName
     *            The name of the command to load.
     * @return The new command instance.
     * @exception Exception if
     *                there is an error loading the command.
     */
    public abstract Command loadCommand(String aName) throws Exception;

    /**
     * Loads a template for a Screen.
     * 
     * @param aTemplate
     *            The template to load.
     * @return The screen template.
     * @exception Exception if
     *                there is an error loading the template.
     */
    public abstract ScreenTemplate loadScreenTemplate(String aTemplate) throws Exception;

    /**
     * Loads a template for a specific skin.
     * 
     * @param aSkinName
     *            The skin to load a template for.
     * @param aTemplate
     *            The template to load.
     * @exception Exception
     *                if there is an error loading the template.
     * @return The skin template.
     */
    public abstract SkinTemplate loadSkinTemplate(String aSkinName, String aTemplate)
            throws Exception;

    /**
     * Loads a template for a specific theme.
     * 
     * @param aThemeName
     *            The theme to load a template for.
     * @param aTemplate
     *            The template to load.
     * @return The theme template.
     * @exception Exception
     *                if there is an error loading the template.
     */
    public abstract ThemeTemplate loadThemeTemplate(String aThemeName, String aTemplate)
            throws Exception;
}
