package com.ibm.wps.command.client;

import com.ibm.portal.admin.Client;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ClientAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

/**
 *  The <code>DeleteClientCommand</code> command class supports the
 *  deletion of an existing client.
 *  <br>
 *  <p> Supported parameters:
 *
 * <p>Legal values for this command class:</p>
 * <ul><li>Either a portal Client,</li>
 * <li> Or a ObjectKey to the ClientDescriptor.</li> 
 * </ul>
 **/

public class DeleteClientCommand extends AbstractClientCommand {

    /**
     * Null until a key lookup sets it; execute runs only when it is non-null.
     */
    ClientDescriptor iClientDescriptor;

    /**
     * The trace log this class writes to
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(com.ibm.wps.command.client.DeleteClientCommand.class);
/**
 * Create new DeleteClientCommand with client descriptor.
 * @param aClientDescriptorObjectKey Object key of client descriptor to be deleted.
 * @exception CommandException if descriptor can not be found
 */
    public DeleteClientCommand(ObjectKey aClientDescriptorObjectKey) throws CommandException {

        super();

        try {
            // The client is looked up when the key is given, not at execute time; if nothing is
            // found the field stays null and execute reports the missing parameter.
            iClientDescriptor = DatastoreUtil.getClientDescriptorHome().find(aClientDescriptorObjectKey);

        } catch (DataBackendException e) {
            // A backend failure during the lookup is reported with message CHGCL1_1.
            throwCommandException(FrameworkCommandMessages.CHGCL1_1, new Object[] { "DeleteClientCommand(new)" }, e);
        };
    }

    /**
     * Create new DeleteClientCommand with portal client object.
     * @param aClient Client to be deleted.
     * @exception CommandException if descriptor can not be found
     */
    public DeleteClientCommand(Client aClient) throws CommandException {
        // Delegates to the key constructor so both constructors share one lookup path.
        this(ObjectKey.getObjectKey(aClient.getObjectID()));
    }

    /**
     * Create new empty DeleteClientCommand.
     */
    public DeleteClientCommand() {

        super();

        iClientDescriptor = null;

    }

    /**
     * Sets the object key of this command
     * 
     * @param aClientDescriptorObjectKey
     *            The object key for the client descriptor of this command.
     */
    public void setObjectKey(ObjectKey aClientDescriptorObjectKey) throws CommandException {
        try {
            // If the lookup fails with an exception, the descriptor set earlier is kept.
            iClientDescriptor = DatastoreUtil.getClientDescriptorHome().find(aClientDescriptorObjectKey);

        } catch (DataBackendException e) {
            throwCommandException(FrameworkCommandMessages.CHGCL1_1, new Object[] { "DeleteClientCommand.setObjectKey" }, e);
        };
    }

    /*****************************************************************************************
     ** Following methods complete command interface
     *****************************************************************************************/

    /**
     * Executes this command, using the current set values of the other methods
     * in this class.
     * 
     * @exception CommandException
     *                if any data backend exception eg database error, or
     *                concurrency problem occours.
     */
    public void execute() throws CommandException {
        if ( trcLog.isLogging(111) ) {
            trcLog.entry(111, "execute");
        }

        //
        // Check for invalid parameters or missing one; null not allowed
        //
        if ( !isReadyToCallExecute() ) {
            // Raised when no client descriptor has been set by either constructor or setObjectKey.
            throwMissingParameterException(FrameworkCommandMessages.DELCL3_1, new Object[] { "DeleteClientCommand.execute" });

        } else {
            //
            // Perform the requested operation within a transaction
            //
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();

            try {

                if ( trcLog.isLogging(111) ) {
                    trcLog.text(111, "DeleteClientCommand.execute", ">> desc=" + iClientDescriptor
                            + ",user=" + this.iUser);
                }
                // perform delete of client descriptor
                ObjectKey.getObjectKey(iClientDescriptor.getObjectID());
                // The descriptor object is still held after the delete, so its object ID can be
                // used for the event below.
                iClientDescriptor.delete();
               
                    // send admin event for delete
                    AdministrationEventListener listener = (AdministrationEventListener) EventBroker
                            .getTrigger(ClientAdministrationEventListener.class);
                    // The delete event is sent only after the delete call has returned.
                    listener.deleted(this.iUser, iClientDescriptor.getObjectID());
                
                //
                // Operation completed successfully
                //
                this.commandStatus = 1;

            } // End of try-block
            catch (DataBackendException e) {
                throwCommandException(FrameworkCommandMessages.CHGCL5_1, new Object[] { "DeleteClientCommand.execute" }, e);

            } catch (ConcurrentModificationException e) {
                throwCommandException(FrameworkCommandMessages.CHGCL5_1, new Object[] { "DeleteClientCommand.execute" }, e);
            } finally {
                // Without success the transaction is marked rollback-only, so the delete is not
                // kept.
                if ( this.commandStatus != 1 ) {
                    tx.setRollbackOnly();
                }
                tx.commit();
            }
        }
        if ( trcLog.isLogging(111) ) {
            trcLog.exit(111, "execute");
        }
    }

    /**
     * Some of the input parameters of this command are mandatory. The object
     * key to be deleted cannot be omitted. We return true if those had been
     * set already.
     * 
     * @return True if the command is ready to call execute.
     */
    public boolean isReadyToCallExecute() {

        // The client descriptor is the only mandatory input.
        if ( iClientDescriptor != null ) {
            return true;
        } else

            return false;
    }

    /**
     * Reset the command including its private parameters.
     */
    public void reset() {

        // The descriptor is not cleared, so a reset command still targets the same client.
        super.reset();

    }
}
