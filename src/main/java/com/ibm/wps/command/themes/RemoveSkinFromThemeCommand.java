package com.ibm.wps.command.themes;

import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;

/**
 * Unlinks a skin from a theme and clears the theme's default skin when it was the skin removed.
 */
public class RemoveSkinFromThemeCommand extends AbstractThemeCommand {
    /**
     * The listener is fetched once per instance at construction.
     */
    private AdministrationEventListener listener = (AdministrationEventListener) EventBroker.getTrigger(ThemeAdministrationEventListener.class);

    /**
     * The skin unique ID, only valid during remove operation.
     */
    private ObjectID iSkinOID;

    /**
     * The theme unique ID, only valid during remove operation.
     */
    private ObjectID iThemeOID;

    public RemoveSkinFromThemeCommand() {}

    /**
     * Removes a skin from a theme
     */
    public void execute() throws CommandException {
        // This records whether the theme's default skin must be cleared once the link is gone.
        boolean resetDefaultSkin = false;

        if (!isReadyToCallExecute()) {
            // Indicate unsuccessful execution
            commandStatus = 2;

            // Throw an exception to the caller
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "RemoveSkinFromThemeCommand.execute" });
        } else {
            // We get a new transaction and start a new transaction
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();

            try {
                ThemeDescriptor themeDescr = super.getThemeDescr(iThemeOID);
                SkinDescriptor skinDescr = super.getSkinDescr(iSkinOID);

                LinkThemeDescriptorToSkinDescriptor linkDescr = null;

                // A missing theme or skin, and a missing link below, both leave the try through
                // the generic handler.
                if (themeDescr == null || skinDescr == null) {
                    // Indicate unsuccessful execution
                    commandStatus = 2;

                    throwCommandFailedException(FrameworkCommandMessages.TSNOTFOUND_1, new Object[] { "RemoveSkinFromThemeCommand.execute" });
                } else
                    linkDescr = DatastoreUtil.getLinkThemeDescriptorToSkinDescriptorHome().find(themeDescr, skinDescr);

                if (linkDescr != null) {
                    // The default is compared before deleting the link; a theme without a default
                    // skin needs no reset.
                    if (themeDescr.getDefaultSkinObjectID() != null && themeDescr.getDefaultSkinObjectID().equals(skinDescr.getObjectID()))
                        resetDefaultSkin = true;

                    // Remove the object from the datastore
                    linkDescr.delete();

                } else {
                    // Indicate unsuccessful execution
                    commandStatus = 2;

                    // The skin is not linked to the theme
                    throwCommandFailedException(FrameworkCommandMessages.BACKEND_THEME_3,
                            new Object[] { "RemoveSkinFromThemeCommand.execute", skinDescr.getObjectID(), themeDescr.getObjectID()});
                }

                // Clearing the default is stored in the same transaction as the link deletion, so
                // both are kept or both are discarded; the modified event is sent only in this
                // case.
                if (resetDefaultSkin) {
                    themeDescr.setDefaultSkin(null);
                    themeDescr.store();

                    listener.modified(iUser, themeDescr.getObjectID());
                }

                // Indicate successful execution
                commandStatus = 1;
            } catch (Exception e) {
                // Indicate unsuccessful execution
                commandStatus = 2;

                // This also receives the not-found and not-linked failures thrown above, which are
                // rethrown wrapped as BACKEND_1.
                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "RemoveSkinFromThemeCommand.execute" }, e);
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
        if (!super.isReadyToCallExecute())
            return false;

        if (iSkinOID == null)
            return false;

        if (iThemeOID == null)
            return false;

        return true;
    }

    /**
     * Reset for re-use. The caller must reset the parameters himself.
     */
    public void reset() {
        // The skin and theme IDs stay set between runs.
        super.reset();
    }

    /**
     * Sets the skin to remove from the theme
     */
    public void setSkin(Skin aSkin) {
        iSkinOID = ObjectKey.getObjectKey(aSkin.getObjectID());
    }

    /**
     * Sets the skin to remove from the theme
     */
    public void setSkin(ObjectKey aSkinOID) {
        iSkinOID = aSkinOID;
    }

    public void setTheme(Theme aTheme) {
        iThemeOID = ObjectKey.getObjectKey(aTheme.getObjectID());
    }

    public void setTheme(ObjectKey aThemeOID) {
        iThemeOID = aThemeOID;
    }

    /**
     * The stub is reduced to its object key, as with setSkin(ObjectKey).
     */
    public void setSkinStub(com.ibm.wps.command.themes.SkinDescriptorStub newSkinDescr) {
        setSkin(newSkinDescr.getObjectKey());
    }

    public void setThemeStub(com.ibm.wps.command.themes.ThemeDescriptorStub newThemeDescr) {
        setTheme(newThemeDescr.getObjectKey());
    }

}
