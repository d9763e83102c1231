package com.ibm.wps.command.themes;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.SkinAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 Command to sets specified attributes of a Skin Descriptor.
 
 @see             com.ibm.wps.command.CommandException
 @see             SkinDescriptorStub
 @see             SkinDescriptor
 @see             com.ibm.wps.command.ObjectKey
 @see             AbstractThemeCommand
 */
public class SetSkinSettingsCommand extends AbstractThemeCommand {
    
    /**
     * Not read anywhere in this class.
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " +
    "5724-E76 and 5724-E77, (C) Copyright Sample Vendor Inc. 2001, 2003 - All " +
    "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    
    private ObjectID iSkinOID;
    private int iActive;
    private Locale iDefaultLocale;
    private String iResourceRoot;
    private String iName;
    private Hashtable iDescriptions;
    private Hashtable iTitles;
    private int iType;
    private AdministrationEventListener listener;
    
    /**
     Creates the command with no settings specified.
     */
    public SetSkinSettingsCommand() {
        super();
        iSkinOID = null;
        // -1 means "not set", so execute leaves the active flag alone; setActive stores 1 for true
        // and 0 for false.
        iActive = -1;
        iDefaultLocale = null;
        iResourceRoot = null;
        iName = null;
        // -1 means "not set"; execute applies the type only when it is 0 or greater.
        iType = -1;
        // Both tables are keyed by Locale. Hashtable rejects null keys and values, so the setters
        // turn a null text into "" before putting it.
        iDescriptions = new Hashtable();
        iTitles = new Hashtable();
        // The event trigger is looked up once per command instance.
        listener = (AdministrationEventListener) EventBroker.getTrigger(SkinAdministrationEventListener.class);
    }
    
    /**
     Execute the command.
     The SkinDescriptor specified by setSkin() is retrieved and the properties
     being specified by the various set*() methods are written and stored.
     The transaction is committed, or rolled back if the command failed.
     
     @exception CommandException  thrown when the execution of the command fails
     @see       #isReadyToCallExecute
     */
    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            // Status 2 marks failure and 1 success. The status is set before the exception is
            // thrown, so callers can read it afterwards.
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "SetSkinSettingsCommand.execute" });
        } else {
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();
            try {
                SkinDescriptor skinDescr = super.getSkinDescr(iSkinOID);
                Enumeration descrEnum;
                Object localKey;
                Object localDescr;
                Enumeration titleEnum;
                Object localTitle;
                // Only settings that were explicitly given are written; everything left at its
                // initial value keeps the descriptor's current value.
                if (iActive > -1) {
                    if (iActive == 0) {
                        skinDescr.setActive(false);
                    } else {
                        skinDescr.setActive(true);
                    }
                }
                if (iDefaultLocale != null)
                    skinDescr.setDefaultLocale(iDefaultLocale);
                // One setDescription call is made per locale that was put. Locales never passed to
                // setDescription are not touched by this command.
                if (iDescriptions.size() > 0) {
                    descrEnum = iDescriptions.keys();
                    while (descrEnum.hasMoreElements()) {
                        localKey = descrEnum.nextElement();
                        localDescr = iDescriptions.get(localKey);
                        skinDescr.setDescription((Locale) localKey, (String) localDescr);
                    }
                }
                if (iTitles.size() > 0) {
                    titleEnum = iTitles.keys();
                    while (titleEnum.hasMoreElements()) {
                        localKey = titleEnum.nextElement();
                        localTitle = iTitles.get(localKey);
                        skinDescr.setTitle((Locale) localKey, (String) localTitle);
                    }
                }
                if (iType >= 0) {
                    skinDescr.setType(iType);
                }
                if (iResourceRoot != null)
                    skinDescr.setResourceRoot(iResourceRoot);
                // The store happens before the event, inside the same transaction. If the event
                // call throws, the catch sets status 2 and the store is rolled back.
                skinDescr.store();
                listener.modified(iUser,skinDescr.getObjectID());
                // finished.
                commandStatus = 1;
            } catch (Exception e) {
                // Any Exception in the try block is wrapped as a backend failure, including a
                // ClassCastException from the table casts.
                commandStatus = 2;
                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "SetSkinSettingsCommand.execute" }, e);
            } finally {
                // commit is always called; on any status other than 1 the transaction is first
                // marked rollback-only, so the changes are not kept.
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
        // Readiness depends solely on the superclass check; nothing set in this class is required
        // here.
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
     Sets the 'active' property of the skin descriptor.
     
     
     @param aNewActive boolean
     */
    public void setActive(boolean aNewActive) {
        // The flag is stored as an int so that -1 can stand for "not set".
        if (aNewActive) {
            iActive = 1;
        } else {
            iActive = 0;
        }
    }
    
    /**
     Sets the 'defaultLocale' property of the skin descriptor.
     
     
     @param aNewDefaultLocale Locale
     */
    public void setDefaultLocale(Locale aNewDefaultLocale) {
        // Passing null leaves the descriptor's default locale unchanged when execute runs.
        iDefaultLocale = aNewDefaultLocale;
    }
    
    /**
     Sets the 'defaultLocale' property of the skin descriptor.
     
     
     @param aNewLanguage Language
     */
    public void setDefaultLanguage(Language aNewLanguage) {
        try {
            // If getLocale fails, the previous default locale is kept and the failure is only
            // logged. No exception reaches the caller.
            iDefaultLocale = aNewLanguage.getLocale();
        } catch (Exception e) {
            Logger logger = LogManager.getLogManager().getLogger(SetSkinSettingsCommand.class);
            // The message is written only when the logger is enabled for this level.
            if (logger.isLogging(110)) {
                logger.message(110, "SetSkinSettingsCommand.setDefaultLanguage", CommandMessages.EXCEPTION_0, e);
            }
        }
    }
    
    /**
     Accepts a name for the skin descriptor; the name is ignored.
     
       @param aNewName String
    */
    public void setName(String aNewName) {
    }
    
    /**
     Sets the 'type' property of the skin descriptor.
     
       @param newSkinType int
     */
    public void setType(int newSkinType) {
        // A negative value is ignored by execute; the type is applied only when the value is 0 or
        // greater.
        iType = newSkinType;
    }
    
    /**
     Sets the 'description' attribute of the specified skin descriptor for
     the specified locale.
     
     
     @param aNewDescription String
     @param aLocale Locale
     */
    public void setDescription(String aNewDescription, Locale aLocale) {
        // A null description becomes "", which execute then writes as the description for that
        // locale. A later call for the same locale replaces the earlier text.
        if (aNewDescription == null)
            aNewDescription = "";
        // A null locale makes Hashtable throw NullPointerException here, at set time rather than
        // in execute.
        iDescriptions.put(aLocale, aNewDescription);
    }
    
    /**
     Sets the 'description' attribute of the specified skin descriptor for
     the specified locale.
     
     
     @param aNewDescription String
     @param aLanguage Language
     */
    public void setDescription(String aNewDescription, Language aLanguage) {
        try {
            // Delegates so the null-to-"" rule applies to Language input too. If getLocale fails,
            // nothing is recorded.
            setDescription(aNewDescription, aLanguage.getLocale());
        } catch (Exception e) {
            Logger logger = LogManager.getLogManager().getLogger(SetSkinSettingsCommand.class);
            if (logger.isLogging(110)) {
                logger.message(110, "SetSkinSettingsCommand.setDescription", CommandMessages.EXCEPTION_0, e);
            }
        }
    }
    
    /**
     Sets the 'resourceRoot' property of the specified skin descriptor.
     
     
     @param aResourceRoot String
     */
    public void setResourceRoot(String aResourceRoot) {
        // Null leaves the resource root unchanged when execute runs.
        iResourceRoot = aResourceRoot;
    }
    
    /**
     Sets the skin descriptor to process.
     
     @param aSkin the skin to update
     */
    public void setSkin(Skin aSkin) {
        // The skin's id is turned into an ObjectKey; a null skin throws NullPointerException.
        iSkinOID = ObjectKey.getObjectKey(aSkin.getObjectID());
    }
    
    /**
     Sets the object ID of the skin descriptor to process.
     
     @param aSkinKey the object key of the skin to update
     */
    public void setSkin( ObjectKey aSkinKey ) {        
        iSkinOID = aSkinKey;        
    }
    
    /**
     Sets the 'title' attribute of the specified skin descriptor for
     the specified locale.
     
     
     @param aNewTitle String
     @param aLanguage Language
     */
    public void setTitle(String aNewTitle, Language aLanguage) {
        try {
            setTitle(aNewTitle, aLanguage.getLocale());
        } catch (Exception e) {
            Logger logger = LogManager.getLogManager().getLogger(SetSkinSettingsCommand.class);
            if (logger.isLogging(110)) {
                logger.message(110, "SetSkinSettingsCommand.setTitle", CommandMessages.EXCEPTION_0, e);
            }
        }
    }
    
    /**
     Sets the 'title' attribute of the specified skin descriptor for
     the specified locale.
     
     
     @param aNewTitle String
     @param aLocale Locale
     */
    public void setTitle(String aNewTitle, Locale aLocale) {
        if (aNewTitle == null)
            aNewTitle = "";
        iTitles.put(aLocale, aNewTitle);
    }
    
    /**
     Sets the Skin Descriptor which is intended for processing.
     The skin descriptor is identified by its object key.
     
     @param newSkinDescr The SkinDescriptor stub
     */
    public void setSkinStub( SkinDescriptorStub newSkinDescr ) {
        setSkin( newSkinDescr.getObjectKey());
    }
    
}
