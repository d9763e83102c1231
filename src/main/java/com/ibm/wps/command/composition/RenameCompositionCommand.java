/*
 * Sets a composition's title, description or both for one locale and persists the result. Setters
 * record the title, description and locale, and setLocale and setLanguage write the same field, so
 * the last call wins. execute checks that at least one text is given, runs the inherited execute
 * and fetches the page instance. It rejects derived compositions when configuration forbids it or
 * the composition is implicit, then checks add-locale permission. Finally it registers the locale
 * if absent, writes the texts, stores and notifies the listener. setName accepts a value but
 * records nothing.
 */
package com.ibm.wps.command.composition;

import com.ibm.portal.admin.Language;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Enumeration;
import java.util.Locale;

/**
 * RenameCompositionCommand implements the Command design pattern for renaming
 * compositions.
 * 
 * <P>
 * This is done by setting the new title of the composition that should be
 * renamed and the Locale for which the title should be set.
 * </P>
 * 
 * <P>
 * It is also used to set/change the Composition Description.
 * </P>
 * 
 * <P>
 * As all commands in the {@link com.ibm.wps.command} framework, the command can
 * be tested if all required parameters are set and ready to execute.
 * </P>
 * 
 * @see com.ibm.wps.command.composition.AbstractCompositionCommand
 */
public class RenameCompositionCommand extends AbstractCompositionCommand
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(RenameCompositionCommand.class);

    /**
     * Read once when the class loads and defaulting to true, so a later configuration change is
     * not seen by this class.
     */
    private static final boolean ALLOW_DERIVED_TITLES = Config.getParameters().getBoolean("allow.derived.titles", true);

    // input values
    private String iName = null;
    private String iTitle = null;
    private String iDescription = null;
    private Locale iLocale = null;

    public boolean isReadyToCallExecute()
      {
        boolean superValue = super.isReadyToCallExecute();
        // Either text alone is enough; an empty string counts as supplied because only null is
        // tested.
        boolean thisClassValue = (iTitle != null || iDescription != null) ? true : false;

        return (superValue && thisClassValue);
      }


    public void reset()
      {
        super.reset();
      }


    /**
     * The argument is discarded, so iName stays null and no name ever reaches execute.
     */
    public void setName(String name)
    {
    }


    public void setTitle(String title)
      {
        iTitle = title;
      }


    public void setDescription(String description)
      {
        iDescription = description;
      }


    /**
     * A null locale is allowed and means the JVM default locale, looked up at execute time.
     */
    public void setLocale(Locale alocale)
      {
        iLocale = alocale;
      }


    public void execute() throws CommandException
      {
        if (logger.isLogging(111))
          {
            logger.entry(111, "execute");
            super.traceCommandUsage(new StringBuffer().append("'; Title: '").append(iTitle).append("'; Description: '").append(iDescription).append("'; Locale: '").append(iLocale).append("'").toString());
          }

        if (isReadyToCallExecute() == false)
          {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]
              {"RenameCompositionCommand.execute"});
          }

        super.execute();

        // fetching composition
        PageInstance composition = getPageInstance(iCompositionKey);
        if (composition == null)
          {
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]
              {"RenameCompositionCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
          }

        // test for derived compositions only when setting titles or descriptions
        if (iTitle != null || iDescription != null)
          {
            // Only a composition with a parent is checked. If the flag is true and the composition
            // is not implicit, the texts are accepted. A false flag or an implicit composition is
            // rejected as a parameter error.
            if (composition.getParentObjectID() != null)
              {
                if (!ALLOW_DERIVED_TITLES || composition.isImplicit())
                  {
                    throwParameterException(FrameworkCommandMessages.DCANA_2, new Object[]
                      {"RenameCompositionCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
                  }
              }
          }

        PermissionCollection perCol;
        // Add-locale permission on the composition's access-control ID is required even when the
        // locale already exists and only the text changes.
        perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getAddLocalePermissions(getACID(composition));
        if (hasPermission(perCol) == false)
          {
            throwMissingAccessRightsException(FrameworkCommandMessages.ISPERMC_3, new Object[]
              {"RenameCompositionCommand.execute", getUser(), ObjectIDUtils.dump(iCompositionKey)});
          }

        Locale useLocale = iLocale;
        if (useLocale == null)
          {
            // Example: with no locale set and a JVM default of en_US, the title is stored under
            // en_US.
            useLocale = Locale.getDefault();
          }
          
        if (iTitle != null || iDescription != null)
          {
            // The locale is registered only when missing, so renaming under an existing locale
            // does not add it a second time.
            if (hasCompositionLocale(composition, useLocale) == false)
              {
                composition.addLocale(useLocale);
              }
          }
        // Title and description are written independently; a null one is not passed on, so the
        // text already held for that locale is not touched.
        if (iTitle != null)
          {
            composition.setTitle(useLocale, iTitle);
          }
        if (iDescription != null)
          {
            composition.setDescription(useLocale, iDescription);
          }
        
        // store the instance; any failure is reported as a backend error
        try
          {
            // Any exception from storing or from the listener is wrapped as a backend failure with
            // the cause attached.
            composition.store();
            // raise modified event
            listener.modified(getUser(), composition.getObjectID());
          }
        catch (Exception ex)
          {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]
              {"RenameCompositionCommand.execute"}, ex);
          }

        commandStatus = 1;

        if (logger.isLogging(111))
          {
            logger.text(111, "RenameCompositionCommand.execute", "RenameCompositionCommand completed successfully for Composition with id {0} and user {1}",
                new Object[]
                  {ObjectIDUtils.dump(iCompositionKey), getUser()});
          }

        if (logger.isLogging(111))
          {
            logger.exit(111, "execute");
          }
      }


    /**
     * Scans every locale of the composition with Locale.equals, so matching is exact. For example,
     * Locale("de") does not match Locale("de", "DE"), and the latter would be added as a separate
     * locale.
     */
    private boolean hasCompositionLocale(PageInstance aComposition, Locale aLocale)
      {
        Enumeration locales = aComposition.getLocales();
        while (locales.hasMoreElements())
          {
            Locale locale = (Locale) locales.nextElement();
            if (aLocale.equals(locale))
                return true; 
          }
      return false;
      }


    public void setLanguage(Language aLanguage)
      {
        // The language must not be null, since its locale is read directly; this overwrites any
        // value given through setLocale.
        iLocale = aLanguage.getLocale();
      }
  }
