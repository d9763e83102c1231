/*
 * Lists the UDDI registry descriptors kept in the portal's datastore as
 * UDDIRegistryDescriptorStubs. execute reads every descriptor through the resource home. When
 * outputFilter is 1, it keeps only those whose publish permission the current user's principal
 * holds. The list is read back with getUDDIRegistryStubsList.
 */
package com.ibm.wps.command.webservices;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UDDIRegistryDescriptor;
import com.ibm.wps.datastore.UDDIRegistryDescriptorHome;
import com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the UDDI registries: with output filter 0 all of them, with 1 those the user may publish to.
 */
public class QueryUDDIRegistriesCommand extends AbstractUDDIRegistryCommand {

    /**
     * Only 1 filters; 0, the default, and any other value list every registry.
     */
    private int outputFilter = 0;
    private List stubs = null;

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "QueryUDDIRegistries" });
        }
        // A new list is made before the datastore read, so a failure partway through leaves the
        // registries added so far rather than an earlier result.
        stubs = new ArrayList();
        try {
            for (Iterator it = ((UDDIRegistryDescriptorInternalHome) ResourceHomeFactory.getResourceHome(UDDIRegistryDescriptorHome.class, null)).findAll().iterator(); it.hasNext();) {
                UDDIRegistryDescriptor descriptor = (UDDIRegistryDescriptor) it.next();
                if (outputFilter == 1) {
                    PermissionCollection publish = ACManager.getAccessControl().getUDDIRegistryPermissionFactory()
                        .getPublishToUDDIRegistryPermissions(descriptor.getObjectID());
                    // A registry the user may not publish to is skipped; the principal is made
                    // from the user anew for each registry.
                    if (!ACManager.getAccessControl().hasPermission(ACManager.getAccessControl().createPrincipal(user), publish)) {
                        continue;
                    }
                }
                stubs.add(new UDDIRegistryDescriptorStub(descriptor));
            }
        } catch (DataBackendException e) {
            throwCommandFailedException(e);
        } catch (AuthorizationDataException e) {
            throwCommandFailedException(e);
        }
        commandStatus = CMD_OK;
    }

    public boolean isReadyToCallExecute() {
        // Only the user is required; the filter has a default.
        return user != null;
    }

    public void setOutputFilter(int filter) {
        outputFilter = filter;
    }

    public List getUDDIRegistryStubsList() {
        return stubs;
    }
}
