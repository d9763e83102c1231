/*
 * Saves a changed UDDI registry descriptor, held by the stub, once the user's edit permission on
 * that registry's object ID has been checked; the check comes before store.
 */
package com.ibm.wps.command.webservices;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;

/**
 * Changes a UDDI registry's settings; the user must be allowed to edit the registry.
 */
public class ModifyUDDIRegistryCommand extends AbstractUDDIRegistryCommand {

    private UDDIRegistryDescriptorStub stub = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "ModifyUDDIRegistry" });
        }
        checkPermission(ACManager.getAccessControl().getUDDIRegistryPermissionFactory().getEditUDDIRegistryPermissions(stub.getObjectID()), "ModifyUDDIRegistry");
        store(stub.getUDDIRegistryDescriptor());
        commandStatus = CMD_OK;
    }

    /**
     * Needs both a user and a stub; this does not call the superclass check, so these two are all
     * it looks at.
     */
    public boolean isReadyToCallExecute() {
        return user != null && stub != null;
    }

    public void setUddiRegistryStub(UDDIRegistryDescriptorStub registry) {
        stub = registry;
    }
}
