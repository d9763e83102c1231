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

import java.util.Locale;

/**
 * Removes a skin's title and/or description in one locale each, stores the skin and raises a
 * skin-modified event.
 */
public class RemoveSkinSettingsCommand extends AbstractThemeCommand {

    /**
     * Nothing is removed unless setDeleteTitle or setDeleteDescription is called with true.
     */
    public RemoveSkinSettingsCommand() {
        iSkinOID = null;
        iIsDeleteDescription = false;
        iDescription = null;
        iDescriptionLocale = null;
        iIsDeleteTitle = false;
        iTitle = null;
        iTitleLocale = null;
    }

    /**
     * This initializer runs before the constructor body, so the listener is fetched at
     * construction.
     */
    private AdministrationEventListener listener = (AdministrationEventListener) EventBroker.getTrigger(SkinAdministrationEventListener.class);

    /**
     * The skin unique ID, only valid during remove operation.
     */
    private ObjectID iSkinOID;

    /**
     * If true, removes title in 'iTitleLocale' locale.
     */
    private boolean iIsDeleteTitle;

    /**
     * Specifies title to set.
     */
    private String iTitle;

    /**
     * Locale of title to remove
     */
    private Locale iTitleLocale;

    /**
     * If true, removes description in 'iDescriptionLocale' locale.
     */
    private boolean iIsDeleteDescription;

    /**
     * Specifies description to set.
     */
    private String iDescription;

    /**
     * Locale of description to remove
     */
    private Locale iDescriptionLocale;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            // Indicate unsuccessful execution
            commandStatus = 2;

            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "RemoveSkinSettingsCommand.execute" });
        } else {
            // We get a new transaction and start a new transaction
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();

            try {
                // Both removals apply to this one descriptor and are saved by a single store().
                SkinDescriptor skinDescr = super.getSkinDescr(iSkinOID);

                // A deletion requested without a locale throws; the generic handler rewraps that
                // as BACKEND_1 and the transaction is rolled back.
                if (iIsDeleteDescription) {
                    if (iDescriptionLocale != null)
                        // Erase description in specified locale
                        skinDescr.setDescription(iDescriptionLocale, null);
                    else
                        throwMissingParameterException(FrameworkCommandMessages.MPARAM_DESC_1, new Object[] { "RemoveSkinSettingsCommand.execute" });
                }

                if (iIsDeleteTitle) {
                    if (iTitleLocale != null)
                        // Erase title in specified locale
                        skinDescr.setTitle(iTitleLocale, "");
                    else
                        throwMissingParameterException(FrameworkCommandMessages.MPARAM_TITLE_1, new Object[] { "RemoveSkinSettingsCommand.execute" });
                }

                // Save the skin
                skinDescr.store();

                // Both store() and the event run even when neither deletion flag is set.
                listener.modified(iUser, skinDescr.getObjectID());

                // Indicate successful execution
                commandStatus = 1;
            } catch (Exception e) {
                // Indicate unsuccessful execution
                commandStatus = 2;

                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "RemoveSkinSettingsCommand.execute" }, e);
            } finally {
                // Setting transaction to rollback only if there were any
                // errors
                if (commandStatus != 1) {
                    tx.setRollbackOnly();
                }
                tx.commit();
            }
        }
    }

    /**
     * Returns true if all parameters are set and the command is ready to
     * execute.
     * 
     * @return True if command is ready for execute, otherwise false.
     */
    public boolean isReadyToCallExecute() {
        // The deletion flags are not checked, so executing with neither set still stores the skin
        // and sends the event.
        if (!super.isReadyToCallExecute())
            return false;

        if (iSkinOID == null)
            return false;

        return true;
    }

    /**
     * Reset for re-use. The caller must reset the parameters himself.
     */
    public void reset() {
        // The flags, locales and skin stay set between runs.
        super.reset();
    }

    /**
     * Removes a skin description in a specified locale.
     * 
     * @param aDoDelete Set to true if the description should be removed.
     * @param aLocale The Java Locale to remove the description from.
     */
    public void setDeleteDescription(boolean aDoDelete, Locale aLocale) {
        iIsDeleteDescription = aDoDelete;
        iDescriptionLocale = aLocale;
    }

    /**
     * Removes a skin description in a specified locale.
     * 
     * @param aDoDelete Set to true if the description should be removed.
     * @param aLanguage The language to remove the description from.
     */
    public void setDeleteDescription(boolean aDoDelete, Language aLanguage) {
        // If the language yields no locale, the error is only logged at level 110, and the flag is
        // set without a locale, so execute fails.
        try {
            setDeleteDescription(aDoDelete, aLanguage.getLocale());
        } catch (Exception e) {
            setDeleteDescription(aDoDelete, (Locale) null);
            Logger logger = LogManager.getLogManager().getLogger(RemoveSkinSettingsCommand.class);
            if (logger.isLogging(110))
                logger.message(110, "RemoveSkinSettingsCommand.setDeleteDescription", CommandMessages.EXCEPTION_0, e);
        }
    }

    /**
     * Sets the skin whose settings are removed
     */
    public void setSkin(Skin aSkin) {
        iSkinOID = ObjectKey.getObjectKey(aSkin.getObjectID());
    }

    /**
     * Sets the skin whose settings are removed
     */
    public void setSkin(ObjectKey aSkinOID) {
        iSkinOID = aSkinOID;
    }

    /**
     * Removes a skin title.
     * 
     * @param aDoDelete Set to true if skins title should be removed.
     * @param aLocale The Java Locale to remove title.
     */
    public void setDeleteTitle(boolean aDoDelete, Locale aLocale) {
        iIsDeleteTitle = aDoDelete;
        iTitleLocale = aLocale;
    }

    /**
     * Removes a skin title.
     * 
     * @param aDoDelete Set to true if skins title should be removed.
     * @param aLanguage The language to remove title.
     */
    public void setDeleteTitle(boolean aDoDelete, Language aLanguage) {
        // As with the description, a failure is logged and the flag is set without a locale.
        try {
            setDeleteTitle(aDoDelete, aLanguage.getLocale());
        } catch (Exception e) {
            setDeleteTitle(aDoDelete, (Locale) null);
            Logger logger = LogManager.getLogManager().getLogger(RemoveSkinSettingsCommand.class);
            if (logger.isLogging(110))
                logger.message(110, "RemoveSkinSettingsCommand.setDeleteTitle", CommandMessages.EXCEPTION_0, e);
        }
    }

    public void setSkinStub(com.ibm.wps.command.themes.SkinDescriptorStub newSkinDescr) {
        setSkin(newSkinDescr.getObjectKey());
    }

}
