package com.ibm.wps.command.webservices;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UDDIRegistryDescriptor;
import com.ibm.wps.datastore.UDDIRegistryDescriptorHome;

/**
 * Adds a UDDI registry: a user who may create registries gives its name and inquiry URL, and may
 * give its publish URL, credential slot and tModel key.
 */
public class AddUDDIRegistryCommand extends AbstractUDDIRegistryCommand {

    private UDDIRegistryDescriptorStub stub = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "AddUDDIRegistry" });
        }
        checkPermission(ACManager.getAccessControl().getUDDIRegistryPermissionFactory().getCreateUDDIRegistryPermissions(), "AddUDDIRegistry");
        UDDIRegistryDescriptor descriptor = ((UDDIRegistryDescriptorHome) ResourceHomeFactory.getResourceHome(UDDIRegistryDescriptorHome.class, null)).create();
        store(descriptor);
        // the registry's protected resource, below its type's default parent (the UDDI registries)
        CreateProtectedResourceCommand resource = new CreateProtectedResourceCommand();
        resource.setResource(descriptor.getObjectID());
        resource.setUser(user);
        resource.execute();
        stub = new UDDIRegistryDescriptorStub(descriptor);
        commandStatus = CMD_OK;
    }

    public boolean isReadyToCallExecute() {
        return user != null && uddiName != null && inquiryURL != null;
    }

    public UDDIRegistryDescriptorStub getUddiRegistryStub() {
        return stub;
    }
}
