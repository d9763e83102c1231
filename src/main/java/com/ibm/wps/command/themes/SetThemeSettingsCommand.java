package com.ibm.wps.command.themes;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 Command to sets specified attributes of a Theme Descriptor.
 
 @see             com.ibm.wps.command.CommandException
 @see             ThemeDescriptorStub
 @see             com.ibm.wps.datastore.ThemeDescriptor
 @see             com.ibm.wps.command.ObjectKey
 @see             AbstractThemeCommand
 */
public class SetThemeSettingsCommand extends AbstractThemeCommand {
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " +
    "5724-E76 and 5724-E77, (C) Copyright Sample Vendor Inc. 2001, 2003 - All " +
    "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    
    
    private ObjectID iThemeOID;
    /**
     * -1 means "not set"; setActive stores 1 for true and 0 for false.
     */
    private int iActive;
    private Locale iDefaultLocale;
    private String iResourceRoot;
    private String iName;
    private Locale iDdescriptionLocale;
    private Locale iTitleLocale;
    /**
     * Both tables are keyed by Locale. Hashtable rejects null keys and values, so the setters turn
     * a null text into "".
     */
    private Hashtable iDescriptions;
    private Hashtable iTitles;
    private Hashtable iParameters;
    private ThemeAdministrationEventListener themeAdminEvent;
    
    /**
     Public constructor.
     Initializes the internal fields with no settings specified.
     */
    public SetThemeSettingsCommand() {
        super();
        iThemeOID = null;
        iActive = -1;
        iDefaultLocale = null;
        iResourceRoot = null;
        iName = null;
        iDescriptions = new Hashtable();
        iTitles = new Hashtable();
        iParameters = new Hashtable();
        // The trigger is looked up once per command instance.
        themeAdminEvent = (ThemeAdministrationEventListener) EventBroker.getTrigger(ThemeAdministrationEventListener.class);
        return;
    }
    
    /**
     Execute the command.
     The ThemeDescriptor specified by setTheme() is retrieved and the properties
     being specified by the various set*() methods are written and stored.
     The transaction is committed, or rolled back if the command failed.
     
     @exception CommandException  thrown when the execution of the command fails
     @see       #isReadyToCallExecute
     */
    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            // Status 2 marks failure and 1 success; it is set before throwing so callers can read
            // it.
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "SetThemeSettingsCommand.execute" });
        } else {
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();
            try {
                ThemeDescriptor themeDescr = super.getThemeDescr(iThemeOID);
                Enumeration descrEnum;
                Object localKey;
                Object localDescr;
                Enumeration titleEnum;
                Object localTitle;
                // Only settings that were explicitly given are written; others keep the
                // descriptor's current values.
                if (iActive > -1) {
                    if (iActive == 0) {
                        themeDescr.setActive(false);
                    } else {
                        themeDescr.setActive(true);
                    }
                }
                if (iDefaultLocale != null)
                    themeDescr.setDefaultLocale(iDefaultLocale);
                // One setDescription call per locale that was put; other locales are not touched
                // by this command.
                if (iDescriptions.size() > 0) {
                    descrEnum = iDescriptions.keys();
                    while (descrEnum.hasMoreElements()) {
                        localKey = descrEnum.nextElement();
                        localDescr = iDescriptions.get(localKey);
                        themeDescr.setDescription((Locale) localKey, (String) localDescr);
                    }
                }
                if (iTitles.size() > 0) {
                    titleEnum = iTitles.keys();
                    while (titleEnum.hasMoreElements()) {
                        localKey = titleEnum.nextElement();
                        localTitle = iTitles.get(localKey);
                        themeDescr.setTitle((Locale) localKey, (String) localTitle);
                    }
                }
                if (iResourceRoot != null)
                    themeDescr.setResourceRoot(iResourceRoot);
                for (Enumeration names = iParameters.keys(); names.hasMoreElements(); ) {
                    String name = (String) names.nextElement();
                    themeDescr.setParameter(name, (String) iParameters.get(name));
                }
                // Store comes before the event, in the same transaction. A failing event call
                // rolls the store back through the catch.
                themeDescr.store();
                themeAdminEvent.modified(iUser, themeDescr.getObjectID());
                // finished.
                commandStatus = 1;
            } catch (Exception e) {
                // Any Exception, including a ClassCastException from the table casts, is wrapped
                // as a backend failure.
                commandStatus = 2;
                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "SetThemeSettingsCommand.execute" }, e);
            } finally {
                // commit is always called; on any status other than 1 the transaction is first
                // marked rollback-only, so changes are not kept.
                if (commandStatus != 1) {
                    tx.setRollbackOnly();
                }
                tx.commit();
            }
        }
    }
    
    /**
     Check if command can be executed.
     
     
     @return boolean  true if all mandatory parameters have been specified
     */
    public boolean isReadyToCallExecute() {
        // Readiness depends solely on the superclass check.
        if (!super.isReadyToCallExecute())
            return false;
        return true;
    }
    
    /**
     Resets internal states.
     For reusage of command objects.
     */
    public void reset() {
        // Only superclass state is reset; settings gathered by this class's setters keep their
        // values.
        super.reset();
    }
    
    /**
     Sets the 'active' property of the theme descriptor.
     
     
     @param aNewActive boolean
     */
    public void setActive(boolean aNewActive) {
        if (aNewActive) {
            iActive = 1;
        } else {
            iActive = 0;
        }
    }
    
    /**
     Sets the 'defaultLocale' property of the theme descriptor.
     
     
     @param aNewDefaultLocale Locale
     */
    public void setDefaultLocale(Locale aNewDefaultLocale) {
        // Null leaves the default locale unchanged when execute runs.
        iDefaultLocale = aNewDefaultLocale;
    }
    
    /**
     Sets the 'defaultLocale' property of the theme descriptor.
     
     
     @param aNewDefaultLanguage Language
     */
    public void setDefaultLanguage(Language aNewDefaultLanguage) {
        try {
            // If getLocale fails, the previous default locale stays and the failure is only
            // logged.
            setDefaultLocale(aNewDefaultLanguage.getLocale());
        } catch (Exception e) {
            Logger logger = LogManager.getLogManager().getLogger(SetThemeSettingsCommand.class);
            if (logger.isLogging(110)) {
                logger.message(110, "SetThemeSettingsCommand.setDefaultLanguage", CommandMessages.EXCEPTION_0, e);
            }
        }
    }
    
    /**
     Accepts a name for the theme descriptor; the name is ignored.
     
       @param aNewName String
     */
    public void setName(String aNewName) {
    }
    
    /**
     * Sets the 'resourceRoot' property of the specified theme descriptor.
     *
     *
     * @param aResourceRoot String
     */
    public void setResourceRoot(String aResourceRoot) {
          // Null leaves the resource root unchanged when execute runs.
          iResourceRoot = aResourceRoot;
    }
    
    /**
     * Sets a parameter of the theme descriptor; a null value is stored as "".
     *
     * @param aName String
     * @param aValue String
     */
    public void setParameter(String aName, String aValue) {
        iParameters.put(aName, aValue == null ? "" : aValue);
    }

    /**
     * Sets the theme descriptor to process.
     *
     * @param aTheme  the theme to modify
     */
    public void setTheme(Theme aTheme) {
        // A null theme throws NullPointerException here.
        iThemeOID = ObjectKey.getObjectKey( aTheme.getObjectID());
    }
    
    /**
     * Sets the theme descriptor to process.
     *
     * @param aThemeOID  the theme descriptor ObjectKey to modify
     */
    public void setTheme(ObjectKey aThemeOID) {
        iThemeOID = aThemeOID;
    }

    /**
     * Sets the 'title' attribute of the specified theme descriptor for
     * the specified language.
     *
     *
     * @param aNewTitle String
     * @param aLanguage Language
     */
    public void setTitle(String aNewTitle, Language aLanguage) {
        try {
            setTitle(aNewTitle, aLanguage.getLocale());
        } catch (Exception e) {
            Logger logger = LogManager.getLogManager().getLogger(SetThemeSettingsCommand.class);
            if (logger.isLogging(110)) {
                logger.message(110, "SetThemeSettingsCommand.setTitle", CommandMessages.EXCEPTION_0, e);
            }
        }
    }
    
    /**
     Sets the 'title' attribute of the specified theme descriptor for
     the specified locale.
     
     
     @param aNewTitle String
     @param aLocale Locale
     */
    public void setTitle(String aNewTitle, Locale aLocale) {
        // A null title becomes "", which execute writes as the title; a later call for the same
        // locale replaces it.
        if (aNewTitle == null)
            aNewTitle = "";
        // A null locale makes Hashtable throw NullPointerException at set time.
        iTitles.put(aLocale, aNewTitle);
    }
    
    /**
     Sets the 'description' attribute of the specified theme descriptor for
     the specified locale.
     
     
     @param aNewDescription String
     @param aLocale Locale
     */
    public void setDescription(String aNewDescription, Locale aLocale) {
        if (aNewDescription == null)
            aNewDescription = "";
        iDescriptions.put(aLocale, aNewDescription);
    }
    
    /**
     * Sets the 'description' attribute of the specified theme descriptor for
     * the specified language.
     *
     *
     * @param aNewDescription String
     * @param aLanguage Language
     */
    public void setDescription(String aNewDescription, Language aLanguage) {
        try {
            // Delegates so the null-to-"" rule applies. If getLocale fails, nothing is recorded.
            setDescription(aNewDescription, aLanguage.getLocale());
        } catch (Exception e) {
            Logger logger = LogManager.getLogManager().getLogger(SetThemeSettingsCommand.class);
            if (logger.isLogging(110)) {
                logger.message(110, "SetThemeSettingsCommand.setDescription", CommandMessages.EXCEPTION_0, e);
            }
        }
    }
    
    /**
     Sets the Theme Descriptor which is intended for processing.
     The theme descriptor is identified by its object key.
     
     @param newThemeDescr The ThemeDescriptor stub
     */
    public void setThemeStub( ThemeDescriptorStub newThemeDescr ) {
        setTheme( newThemeDescr.getObjectKey());
    }
    
    
}
