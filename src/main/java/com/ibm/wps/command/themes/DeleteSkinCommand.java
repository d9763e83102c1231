package com.ibm.wps.command.themes;

import com.ibm.portal.admin.Skin;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.SkinAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Deletes a skin from the portlet database.
 */
public class DeleteSkinCommand extends AbstractThemeCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** On input, specifies the oid of the skin that should be deleted. */
    private ObjectID iSkinOID = null;

    /**
     * The skin event trigger is obtained once for each command instance.
     */
    private AdministrationEventListener listener =
    (AdministrationEventListener)EventBroker.getTrigger(SkinAdministrationEventListener.class);

    /** Constructor. */
    public DeleteSkinCommand() {
        // Nothing to do here.
    }

    /**
     * Deletes the skin from the portlet database.
     */
    public void execute() throws CommandException {
        if ( !isReadyToCallExecute() ) {

            this.commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1,
                                                 new Object[]{"DeleteSkinCommand.execute"});
        }
        else {

            // The transaction is always committed in the finally block. If status is not 1, it is
            // first marked rollback-only, so the commit discards the delete.
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();

            try {
                SkinDescriptor skinDescr = super.getSkinDescr(this.iSkinOID);

                if ( skinDescr != null ) {
                    // Skin exists -> delete skin
                    ObjectKey.getObjectKey(skinDescr.getObjectID());
                    skinDescr.delete();

                    // The deleted event fires before the transaction commits.
                    listener.deleted(iUser, skinDescr.getObjectID());
                } else {
                    this.commandStatus = 2;
                    // The not-found exception thrown here is caught by the catch below and
                    // rethrown as a BACKEND_1 failure with this exception as cause.
                    throwCommandFailedException(FrameworkCommandMessages.SNOTFOUND_2,
                                         new Object[]{"DeleteSkinCommand.execute", ObjectIDUtils.dump(this.iSkinOID)});
                }

                // Status 1 is reached only after the delete and the event have run without an
                // exception.
                this.commandStatus = 1;
            }
            catch (Exception e) {
                this.commandStatus = 2;
                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                         new Object[]{"DeleteSkinCommand.execute"}, e);
            }
            finally {
                if ( this.commandStatus != 1 ) {
                    tx.setRollbackOnly();
                }
                tx.commit();
            }
        }
    }

    /**
     * A skin OID is required, set through one of the setSkin variants.
     */
    public boolean isReadyToCallExecute() {
        if (!super.isReadyToCallExecute())
            return false;
        else if (this.iSkinOID == null)
            return false;
        else
            return true;
    }

    /**
     * Resets the internal state instance so that the command
     * can be executed again.
     */
    public void reset() {
        // The skin OID is not cleared, so a reused command targets the same skin.
        super.reset();
    }

    // public setters and getters methodes

    /**
     * Sets the skin to be deleted.
     * @param aSkin The skin to be deleted.
     */
    public void setSkin(Skin aSkin) {
        // Only the object key of the skin is kept, not the Skin object.
        this.iSkinOID = ObjectKey.getObjectKey(aSkin.getObjectID());
    }

    /**
     * Sets the skin to be deleted.
     * @param aSkinOID The key of the skin to be deleted.
     */
    public void setSkin(ObjectKey aSkinOID) {
        this.iSkinOID = aSkinOID;
    }

    /**
     * Sets the skin to be deleted.
     * @param newSkinDescr The stub of the skin to be deleted.
     */
    public void setSkinStub(SkinDescriptorStub newSkinDescr) {
        this.setSkin(newSkinDescr.getObjectKey());
    }

}
