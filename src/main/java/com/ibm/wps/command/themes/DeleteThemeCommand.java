package com.ibm.wps.command.themes;

import com.ibm.portal.admin.Theme;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Deletes a theme from the portlet database.
 */

public class DeleteThemeCommand extends AbstractThemeCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** On input, the oid of the theme that should be deleted. */
    private ObjectID iThemeOID;

    /**
     * The theme event trigger is obtained once for each command instance.
     */
    private AdministrationEventListener listener =
    (AdministrationEventListener)EventBroker.getTrigger(ThemeAdministrationEventListener.class);

    /** Constructor.*/
    public DeleteThemeCommand() {
        // Nothing to do here.
    }

    /**
     * Deletes the theme from the portlet database.
     */
    public void execute() throws CommandException {

        if ( !isReadyToCallExecute() ) {

            this.commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1,
                                                 new Object[]{"DeleteThemeCommand.execute"});
        }
        else {

            // The commit in the finally block always runs. When status is not 1, rollback-only is
            // set first, so the commit discards the delete.
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();

            try {
                ThemeDescriptor themeDescr = super.getThemeDescr(this.iThemeOID);

                if ( themeDescr != null ) {
                    // Theme exists -> delete theme
                    themeDescr.delete();

                    // The deleted event fires before the transaction commits.
                    listener.deleted(iUser,themeDescr.getObjectID());

                    // Success is set only in the found branch, after the delete and the event.
                    this.commandStatus = 1;
                }
                else {
                    this.commandStatus = 2;
                    // The not-found exception thrown here is caught by the catch below and
                    // rethrown as a BACKEND_1 failure with this exception as cause.
                    throwCommandFailedException(FrameworkCommandMessages.TNOTFOUND_2,
                                             new Object[]{"DeleteThemeCommand.execute", ObjectIDUtils.dump(this.iThemeOID)});

                }
            }
            catch (Exception e) {
                this.commandStatus = 2;
                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                         new Object[]{"DeleteThemeCommand.execute"}, e);
            }
            finally {
                if ( this.commandStatus != 1 )
                    tx.setRollbackOnly();
                tx.commit();
            }
        }
    }

    /**
     * A theme OID is required, set through one of the setTheme variants.
     */
    public boolean isReadyToCallExecute() {
        if (!super.isReadyToCallExecute())
            return false;
        else if (this.iThemeOID == null)
            return false;
        else
            return true;
    }

    /**
     * Resets the internal state instance so that the command
     * can be executed again.
     */
    public void reset() {
        // The theme OID is not cleared, so a reused command targets the same theme.
        super.reset();
    }


    // public setters and getters methodes

    /**
     * Sets the theme to be deleted.
     * @param aTheme The theme to be deleted.
     */
    public void setTheme(Theme aTheme) {
        // Only the object key of the theme is kept, not the Theme object.
        this.iThemeOID = ObjectKey.getObjectKey(aTheme.getObjectID());
    }

    /**
     * Sets the theme to be deleted.
     * @param aThemeOID The key of the theme to be deleted.
     */
    public void setTheme(ObjectKey aThemeOID) {
        this.iThemeOID = aThemeOID;
    }

    /**
     * Sets the theme to be deleted.
     * @param newThemeDescr The stub of the theme to be deleted.
     */
    public void setThemeStub(ThemeDescriptorStub newThemeDescr) {
        this.setTheme(newThemeDescr.getObjectKey());
    }

}
