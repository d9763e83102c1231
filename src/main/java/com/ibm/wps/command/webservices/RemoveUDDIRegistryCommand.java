/*
 * Deletes a UDDI registry descriptor, held by the given stub, from the datastore once the user's
 * delete permission on that registry's object ID has been checked. Datastore and concurrent-change
 * failures go to throwCommandFailedException.
 */
package com.ibm.wps.command.webservices;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Deletes a UDDI registry; the user must be allowed to delete it.
 */
public class RemoveUDDIRegistryCommand extends AbstractUDDIRegistryCommand {

    private UDDIRegistryDescriptorStub stub = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "RemoveUDDIRegistry" });
        }
        // The permission check comes before the delete, so the descriptor is only touched after it
        // has run.
        checkPermission(ACManager.getAccessControl().getUDDIRegistryPermissionFactory().getDeleteUDDIRegistryPermissions(stub.getObjectID()), "RemoveUDDIRegistry");
        try {
            stub.getUDDIRegistryDescriptor().delete();
        } catch (DataBackendException e) {
            throwCommandFailedException(e);
        } catch (ConcurrentModificationException e) {
            throwCommandFailedException(e);
        }
        commandStatus = CMD_OK;
    }

    /**
     * Needs a user and a stub; the superclass check is not consulted.
     */
    public boolean isReadyToCallExecute() {
        return user != null && stub != null;
    }

    public void setUddiRegistryStub(UDDIRegistryDescriptorStub registry) {
        stub = registry;
    }
}
