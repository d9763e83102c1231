package com.ibm.wps.command.composition;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Locale;

/**
 * renames a component: checks the add-locale permission on the component
 * and stores its instance root.
 */
public class RenameComponentCommand extends AbstractComponentCommand
{
    /**
     * Every setter is optional. Only the superclass parameters are checked for readiness.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(RenameComponentCommand.class);
    // the new name for the component.
    private String iName = null;
    // the locale for the title, description and keywords.
    private Locale iLocale = null;
    // the title
    private String iTitle = null;
    // the description
    private String iDescription = null;
    // the keywords
    private String iKeywords = null;
    // the locale which is removed.
    private Locale iRemoveLocale = null;
    /**
     * standard check.
     *
     */
    public boolean isReadyToCallExecute()
    {
        return (super.isReadyToCallExecute());
    }

    /**
     * renames the component.
     *
     */
    public void execute() throws CommandException
    {
        if ( trcLog.isLogging(111))
        {
            trcLog.entry(111, "execute");
            super.traceCommandUsage("" + "'; Title: '" + iTitle + "'; Description: '" + iDescription + "'; Keywords: '" + iKeywords + "'; Locale: '" + iLocale + "'; RemoveLocale: '" + iRemoveLocale + "'");
        }
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{"RenameComponentCommand.execute"});
        }
        super.execute();
        
        // The composition is prepared before the component lookup, so the lookup runs on the
        // prepared model.
        Composition composition = iCompositionMap.get(iCompositionKey);
        if (composition == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]{"RenameComponentCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
        }
        // prepare the composition
        composition.prepare(true);
        // now get the component.
        Component component = composition.getComponent(iComponentKey);
        if (component == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[]{"RenameComponentCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iCompositionKey)});
        }
        // The only permission checked is add-locale on the component; modify permission is not
        // required.
        PermissionCollection perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getAddLocalePermissions(component.getACID());
        // check the add-locale permission on the component
        if (!(hasPermission(perCol)))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.ISPERM_3, new Object[]{"RenameComponentCommand.execute", getUser(), ObjectIDUtils.dump(iComponentKey)});
        }
        
        // fall back to the default locale
        Locale useLocale = iLocale;
        // With no locale set, the JVM default locale is used.
        if (useLocale == null)
        {
            useLocale = Locale.getDefault();
        }
        try
        {
            // The component's instance root is stored, not the component's own instance. The
            // modified event is fired only after the store succeeds.
            component.getInstanceRoot().store();
            super.fireModifiedEvent(component, composition);
        } catch (Exception exc)
        {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{"RenameComponentCommand.execute"}, exc);
        }
        commandStatus = 1;
        if ( trcLog.isLogging(111))
        {
            trcLog.exit(111, "execute");
        }
    }

    /**
     * standard reseter.
     *
     */
    public void
    reset()
    {
        super.reset();
        iName = null;
        iLocale = null;
        iTitle = null;
        iDescription = null;
        iKeywords = null;
        iRemoveLocale = null;
    }

    /**
     * sets the title; needs a locale to work
     *
     */
    public void
    setTitle(String aTitle)
    {
        iTitle = aTitle;
    }

    /**
     * don't use, always ignored!
     *
     */
    public void
    setName(String aName)
    {
        // The name argument is discarded.
        ;
    }

    /**
     * sets the locale
     *
     */
    public void
    setLocale(Locale aLocale)
    {
        iLocale = aLocale;
    }

    
    /**
     * sets the description; needs a locale to work
     *
     */
    public void
    setDescription(String aDescription)
    {
        iDescription = aDescription;
    }

    /**
     * sets the keywords; needs a locale to work.
     *
     */
    public void
    setKeywords(String aKeywords)
    {
        iKeywords = aKeywords;
    }

    /**
     * sets the locale which is removed
     *
     */
    public void
    setRemoveLocale(Locale aLocale)
    {
        iRemoveLocale = aLocale;
    }

    /**
     * always returns false.
     *
     */
    private boolean
    hasComponentLocale(Component aComponent, Locale aLocale)
    {
        // The arguments are never read and the result is always false.
        return ( false);
    }

    /**
     * Sets the locale.
     * @param aLanguage the language to use
     */
    public void
    setLanguage(Language aLanguage)
    {
        try
        {
            // If the language cannot give a locale, the error is only logged and the previous
            // locale stays in place. No exception reaches the caller.
            iLocale = aLanguage.getLocale();
        } catch (ModelException e)
        {
            trcLog.message(100, "RenameComponentCommand.setLanguage", CommandMessages.EXCEPTION_0, e);
        }
    }

    /**
     * Sets the locale to be removed.
     * @param aLanguage the language being removed
     */
    public void
    setRemoveLanguage(Language aLanguage)
    {
        try
        {
            // On failure the previous remove-locale is kept, and the error is only logged.
            iRemoveLocale = aLanguage.getLocale();
        } catch (ModelException e)
        {
            trcLog.message(100, "RenameComponentCommand.setRemoveLanguage", CommandMessages.EXCEPTION_0, e);
        }
    }
}
