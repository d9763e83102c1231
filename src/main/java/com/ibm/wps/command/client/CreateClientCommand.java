package com.ibm.wps.command.client;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ClientAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.Collection;

/**
 *  The <code>CreateClientCommand</code> command class supports the creation of
 *  a new client.
 *  <br>
 *  <p> Supported parameters:
 *
 * <p>The following legal values (parameter type) are for this command class:</p>
 * <ul>
 * <li>Client capabilities (Collection)</li>
 * <li>Client markup version (String)</li>
 * <li>Client markup name (String)</li>
 * <li>Client user agent pattern (String)</li>
 * <li>Client version (String)</li>
 * <li>Client model (String)</li>
 * <li>Client manufacturer (String)</li>
 * </ul>
 **/

public class CreateClientCommand extends AbstractClientCommand {

    /**
     * Client Capabilities.
     */
    private Collection iClientCapabilities;

    /**
     * Client Markup Version.
     */
    private String iClientMarkupVersion;

    /**
     * Markup Descriptor.
     */
    private MarkupDescriptor iClientMarkupDescriptor;

    /**
     * Client User Agent Pattern.
     */
    private String iClientUserAgentPattern;

    /**
     * Client Version.
     */
    private String iClientVersion;

    /**
     * Client Model.
     */
    private String iClientModel;

    /**
     * Client Manufacturer.
     */
    private String iClientManufacturer;

    /**
     * Calculated client key.
     */
    private ObjectKey iClientKey;

    /**
     * Optional object ID specified by the caller
     */
    private ObjectID iNewObjectID;

    /**
     * Unique name of the client.
     */
    private String iUniqueName;

    /**
     * private trace flag.
     */
    private boolean trace = false;

    /**
     * The trace log this class writes to
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(com.ibm.wps.command.client.CreateClientCommand.class);

    /**
     * Create a new <code>CreateClientCommand</code> with default values.
     */
    public CreateClientCommand() {

        super();

        // A new command starts with no markup and no user agent pattern, so it is not ready to
        // execute until both are set.
        iClientCapabilities = null;
        iClientMarkupVersion = null;
        iClientMarkupDescriptor = null;
        iClientUserAgentPattern = null;
        iClientVersion = null;
        iClientModel = null;
        iClientManufacturer = null;
        iClientKey = null;

    }

    /**
     * Create a new <code>CreateClientCommand</code> with the following
     * properties:
     * 
     * @param aCapabilities
     *            Client capabilities.
     * @param aMarkupVersion
     *            Client markup version.
     * @param aMarkupName
     *            Client markup name.
     * @param aUserAgentPattern
     *            Client user agent pattern.
     * @param aVersion
     *            Client version.
     * @param aModel
     *            Client model.
     * @param aManufacturer
     *            Client manufacturer.
     * @exception CommandException
     *                if the markup lookup fails with a data backend exception.
     */
    public CreateClientCommand(Collection aCapabilities, String aMarkupVersion, String aMarkupName, String aUserAgentPattern, String aVersion, String aModel,
            String aManufacturer) throws CommandException {
        super();

        iClientCapabilities = aCapabilities;
        iClientMarkupVersion = aMarkupVersion;
        iClientUserAgentPattern = aUserAgentPattern;
        iClientVersion = aVersion;
        iClientModel = aModel;
        iClientManufacturer = aManufacturer;

        // The boolean result is not checked here; an unknown markup name leaves the markup
        // descriptor null, so isReadyToCallExecute stays false and execute reports the missing
        // markup.
        setMarkupName(aMarkupName);
    }

    /**
     * Optional client parameter.
     * 
     * @param aName
     *            The aName for this.
     */
    public void setUniqueName(String aName) {
        // Optional; when null, execute assigns no unique name after storing the client.
        iUniqueName = aName;
    }

    /**
     * Sets the capabilities of this.
     * 
     * @param aCapabilities
     *            The capabilities for the client.
     */
    public void setCapabilities(Collection aCapabilities) {

        iClientCapabilities = aCapabilities;
    }

    /**
     * Sets the markup version of this.
     * 
     * @param aMarkupVersion
     *            The markup version for the client.
     */
    public void setMarkupVersion(String aMarkupVersion) {
        iClientMarkupVersion = aMarkupVersion;
    }

    /**
     * Sets the markup names of this.
     * 
     * @param aMarkupName
     *            The markup names for the client.
     * @return False if no markup with that name exists.
     */
    public boolean setMarkupName(String aMarkupName) throws CommandException {
        // Resolves the name right away rather than at execute time, so an unknown name is found
        // when it is set.
        MarkupDescriptor markupDescriptor = null;
        try {
            markupDescriptor = DatastoreUtil.getMarkupDescriptorHome().findByName(aMarkupName);
        } catch (DataBackendException e) {
            // A backend failure during the lookup is reported as a CommandException with message
            // CHGCL2_1.
            throwCommandException(FrameworkCommandMessages.CHGCL2_1, new Object[] { "CreateClientCommand.setMarkupName" }, e);
        }

        // An unknown name returns false without touching the field, so a markup descriptor set
        // earlier stays in place.
        if ( markupDescriptor == null) {
            return false;
        }
       
        // Only the found descriptor is kept; execute later copies just its name into the client
        // descriptor.
        iClientMarkupDescriptor = markupDescriptor;
        return true;
    }

    /**
     * Sets the user agent pattern of this.
     * 
     * @param aUserAgentPattern
     *            The user agent pattern for the client.
     */
    public void setUserAgentPattern(String aUserAgentPattern) {
        iClientUserAgentPattern = aUserAgentPattern;
    }

    /**
     * Sets the version of this.
     * 
     * @param aClientVersion
     *            The version for the client.
     */
    public void setClientVersion(String aClientVersion) {
        iClientVersion = aClientVersion;
    }

    /**
     * Sets the model of this.
     * 
     * @param aClientModel
     *            The model for the client.
     */
    public void setClientModel(String aClientModel) {
        iClientModel = aClientModel;
    }

    /**
     * Sets the manufacturer of this.
     * 
     * @param aClientManufacturer
     *            The manufacturer for the client.
     */
    public void setClientManufacturer(String aClientManufacturer) {
        iClientManufacturer = aClientManufacturer;
    }

    /**
     * Returns the client key for the newly created client.
     * 
     * @return The client key of the new client.
     */
    public ObjectKey getClientKey() {
        // Stays null until an execute reaches the end of its try block.
        return iClientKey;
    }

    /**
     * Returns the client key for the newly created client.
     * 
     * @return The client key of the new client.
     */
    public ObjectKey getResult() {
        // Returns the same key as getClientKey.
        return iClientKey;
    }

    /*****************************************************************************************
     ** Following methods complete the command interface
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

            // Markup is checked first, so when both mandatory values are missing the markup
            // message comes first.
            if ( iClientMarkupDescriptor == null ) {
                throwMissingParameterException(FrameworkCommandMessages.CHGCL12_1, new Object[] { "CreateClientCommand.execute" });
            }

            // Reached when the markup is set but the user agent pattern is missing.
            if ( iClientUserAgentPattern == null ) {
                throwMissingParameterException(FrameworkCommandMessages.CRECL3_1, new Object[] { "CreateClientCommand.execute" });
            }
           
        } else {

            //
            // Perform the requested operation within a transaction
            //
            Transaction tx;
            // The transaction begins before the descriptor is built, and the finally block below
            // always ends it once the try block is entered.
            tx = TransactionFactory.getTransaction();
            tx.begin();

            if ( trcLog.isLogging(111) ) {
                // Guarded so the long trace string is only built while tracing is on.
                trcLog.text(111, "CreateClientCommand.execute", ">> ua=" + iClientUserAgentPattern
                        + ",user=" + this.iUser + ",model=" + iClientModel + ",mvers=" + iClientMarkupVersion + ",clVers="
                        + iClientVersion + ",mf=" + iClientManufacturer + ",caps=" + iClientCapabilities);
            }

            //
            // Perform create of new client
            //

            ClientDescriptor clientDescriptor = DatastoreUtil.getClientDescriptorHome().create();
            // Optional values are copied only when set, so any unset field keeps the descriptor's
            // own default.
            if ( iClientCapabilities != null ) {
                clientDescriptor.setCapabilities(iClientCapabilities);
            }
            if ( this.iClientMarkupVersion != null ) {
                clientDescriptor.setMarkupVersion(iClientMarkupVersion);
            }
            // Never null here: isReadyToCallExecute requires a markup descriptor before this
            // branch runs.
            clientDescriptor.setMarkup(iClientMarkupDescriptor.getName());
            clientDescriptor.setUserAgentPattern(iClientUserAgentPattern);
            if ( iClientVersion != null ) {
                clientDescriptor.setVersion(iClientVersion);
            }
            if ( iClientModel != null ) {
                clientDescriptor.setModel(iClientModel);
            }
            if ( iClientManufacturer != null ) {
                clientDescriptor.setManufacturer(iClientManufacturer);
            }
            if ( iNewObjectID != null ) {
                clientDescriptor.setObjectID(iNewObjectID);
            }

            try {

                // compute highest global ordinal in ordinal order and bump it
                int ordinal = DatastoreUtil.getClientDescriptorHome().getMaxOrdinal();
                // The new client goes after every existing one in ordinal order; with a current
                // maximum of 7 it gets ordinal 8.
                ordinal++;
                clientDescriptor.setOrdinal(ordinal);

                // Stored before the unique name and the event, since both use the descriptor's
                // object ID.
                clientDescriptor.store();

                // assign optional unique name
                if ( iUniqueName != null )
                    IdentificationMgr.getIdentification().setUniqueName(clientDescriptor.getObjectID(), iUniqueName);

                // send admin event for creation
                AdministrationEventListener listener = (AdministrationEventListener) EventBroker.getTrigger(ClientAdministrationEventListener.class);
                // The creation event is sent only after the store and the optional naming have
                // succeeded.
                listener.created(this.iUser, clientDescriptor.getObjectID());
                // The result key is set only on the success path, so after a failure getClientKey
                // keeps its earlier value.
                iClientKey = ObjectKey.getObjectKey(clientDescriptor.getObjectID());

                //
                // Operation completed successfully
                //
                this.commandStatus = 1;

            } // End of try-block
            catch (DataBackendException e) {
                throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, new Object[] { "CreateClientCommand.execute" }, e);
            } catch (ConcurrentModificationException e) {
                throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, new Object[] { "CreateClientCommand.execute" }, e);
            } catch (DuplicateNameException e) {
                // A taken unique name leaves commandStatus unset, so the finally block rolls back
                // the client stored just above.
                throwParameterException(CommandMessages.UNIQUENAME_ALREADY_EXISTS_2, new Object[] {
                        "CreateClientCommand.execute", iUniqueName }, e);
            } finally {
                // Any exception before commandStatus is set to 1 marks the transaction
                // rollback-only, so the stored client is not kept.
                if ( this.commandStatus != 1 ) {
                    tx.setRollbackOnly();
                }
                // Commit is called on every path so the transaction is always ended, even when it
                // is rollback-only.
                tx.commit();
            }

        }
        if ( trcLog.isLogging(111) ) {
            trcLog.exit(111, "execute");
        }

    }

    /**
     * Some of the input parameters of this command are mandatory.
     * ClientMarkupDescriptor and ClientUserAgentPattern cannot be omitted. We
     * return true if those had been set already.
     * 
     * @return True if the command is ready to call execute.
     */
    public boolean isReadyToCallExecute() {

        // Both the markup descriptor and the user agent pattern are mandatory; every other
        // parameter may be null.
        if ( iClientMarkupDescriptor != null ) {
            if ( iClientUserAgentPattern != null ) {
                return true;
            }
            else
                return false;
        } else
            return false;
    }

    /**
     * Reset the command including its private parameters.
     */
    public void reset() {

        super.reset();
        // Only the result and the unique name are cleared; markup, pattern, capabilities and
        // object ID stay set, so the command can run again with the same inputs.
        iClientKey = null;
        iUniqueName = null;

    }

    /**
     *  Optional object ID for the new client.
     *  
     */
    public void setObjectID(ObjectID oid) {
        // Optional; when null, execute sets no object ID on the new descriptor.
        iNewObjectID = oid;
    }


}
