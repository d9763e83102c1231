package com.ibm.wps.command.client;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>QueryClientCommand</code> command class supports the
 * query of all existing clients in their order.
 * <br>
 * <p> Supported parameters:
 *
 * <p>Only the optional user is supported by this command class.</p>
 * 
 **/
public class QueryClientCommand extends AbstractCommand {

    /**
     * The ordered client list.
     */
    private ArrayList iClientStubArrayList;

    /**
     * The user who issued the command.
     */
    private User iUser;

    /**
     * Creates a new <code>QueryClientCommand</code> command instance.
     */
    public QueryClientCommand() {

        super();

        iClientStubArrayList = null;
        iUser = null;
    }

    /*****************************************************************************************
     ** Following methods complete the command interface
     *****************************************************************************************/

    /**
     * Executes this command, using the current set values of the other methods
     * in this class.
     * 
     * @exception CommandException
     *                if any data backend exception eg database error occurs.
     */
    public void execute() throws CommandException {

        if ( this.isReadyToCallExecute() ) {
            try {
                // A fresh list is made on each execute and is assigned before the lookup, so after
                // a backend failure the result is an empty list rather than null.
                this.iClientStubArrayList = new ArrayList();

                ClientDescriptor clientDescriptor[] = DatastoreUtil.getClientDescriptorHome().findAllOrdered().toArray(new ClientDescriptor[0]);

                // Stubs are added in the order the descriptors are returned, so the list keeps the
                // stored client order.
                for (int i = 0; i < clientDescriptor.length; i++) {
                    this.iClientStubArrayList.add(new ClientStub(clientDescriptor[i]));
                }

                this.commandStatus = 1;

            } // End of try-block
            catch (DataBackendException e) {
                // The backend exception is reported only as text in the message.
                throwCommandException("ClientQueryCommand: DataBackendException occured: " + e);

            }
        }

    }

    /**
     * This is command has no mandatory input parameters. We return true by
     * default.
     * 
     * @return True if the command is ready to call execute.
     */
    public boolean isReadyToCallExecute() {
        // No input is mandatory, so execute always runs the query.
        return true;

    }

    /**
     * Reset the command including its private parameters.
     */
    public void reset() {

        super.reset();
        // Only the result is cleared; the user set earlier is kept.
        iClientStubArrayList = null;
    }

    /**
     * Returns an ordered client list.
     * 
     * @return The ordered client list.
     */
    public List getOrderedClientList() {
        // Null before the first execute and after reset.
        return this.iClientStubArrayList;
    }

    /**
     * Sets the user issuing this command.
     * 
     * @param aUser
     *            The user who issued the command.
     */
    public void setUser(User aUser) {

        this.iUser = aUser;
    }
}
