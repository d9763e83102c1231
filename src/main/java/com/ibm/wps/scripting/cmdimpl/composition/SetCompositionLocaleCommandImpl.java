package com.ibm.wps.scripting.cmdimpl.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.RenameCompositionCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.cmdifce.composition.SetCompositionLocaleCommand;

import java.util.Collection;
import java.util.Iterator;

/**
 * Command to change the locale, title, and description of a composition.
 * This is a subclass of RenameCompositionCommand, which performs the update
 * for each locale setting.
 */
public class SetCompositionLocaleCommandImpl
    extends RenameCompositionCommand
    implements SetCompositionLocaleCommand
{
    /** a copyright */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The one locale that was handed to the command.
     */
    private LocaleSettingsBean aLocaleBean = null;

    /**
     * The set of locales that was handed to the command.
     */
    private Collection         cLocaleBeans = null;


    /** Id of the composition. */
    private ObjectID compID = null;


    private static final Logger logger = LogManager.getLogManager().getLogger(SetCompositionLocaleCommandImpl.class);

    /** command name used for error reporting */
    private String command = "SetCompositionLocale";

    /**
     * Applies the single bean first, then each bean of the collection in iteration order. Each
     * bean runs a full super.execute(). If a bean fails, the CommandException stops the loop, and
     * the beans before it have already been executed.
     */
    public void execute()
        throws CommandException
    {
        // entry in trace
        if(logger.isLogging(111)) {
            // Traces an empty string instead of failing when no user is set yet.
            logger.entry(111, "execute",
                         new Object[] {getUser() == null ? "" : getUser().getId(),aLocaleBean, cLocaleBeans});
        }

        if ( ! isReadyToCallExecute()) {
            // Checked before any update, so a missing input is reported under the command name.
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,
                                            new Object[]{ command });
        }

        if(aLocaleBean != null){
            setLocaleSettings(aLocaleBean);
        }

        if(cLocaleBeans != null){
            Iterator locales = cLocaleBeans.iterator();
            while(locales.hasNext()) {
                // Every element must be a LocaleSettingsBean, or a ClassCastException is thrown. A
                // null element fails inside setLocaleSettings when getLocale() is called on it.
                setLocaleSettings((LocaleSettingsBean)locales.next());
            }
        }


        // exit in trace
        if(logger.isLogging(111)) {
            logger.exit(111, "execute");
        }

    }

    public boolean isReadyToCallExecute()
    {
        // An empty collection does not count as input. At least one bean must be present, besides
        // the user, the inherited composition key and the model context.
        return (getUser() != null
            && iCompositionKey != null
            && iModelContext != null
            && (aLocaleBean != null
                || (cLocaleBeans != null
                    && ! cLocaleBeans.isEmpty()))
        );
    }

    public void reset()
    {
        // Inherited state is cleared first, then the local beans, so a later run starts without
        // beans left over from this one.
        super.reset();

        aLocaleBean  = null;
        cLocaleBeans = null;
    }

    public void setLocaleBean(LocaleSettingsBean newLocaleBean)
    {
        aLocaleBean = newLocaleBean;
    }

    public void setUser(User newUser)
    {
        super.setUser(newUser);
    }

    public void setComposition(ObjectID oid)
    {
        // The superclass takes an ObjectKey, so the ObjectID is wrapped here.
        super.setComposition(ObjectKey.getObjectKey(oid));
    }

    public void setLocaleBeans(Collection manyLocaleBeans)
    {
        cLocaleBeans = manyLocaleBeans;
    }

    /**
     * Set the locale settings on the passed bean.
     */
    private void setLocaleSettings(LocaleSettingsBean bean) throws CommandException
    {
        // Locale, title and description go into the same inherited fields for every bean. Each
        // call overwrites the values of the previous bean before super.execute() reads them.
        super.setLocale(bean.getLocale());
        super.setTitle(bean.getTitle());
        super.setDescription(bean.getDescription());

        super.execute();
    }


    //=======================================================
    // Needed for dynamic loading of classes

    
}
