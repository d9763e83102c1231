/*
 * Deletes stored property-broker wires, each named by the guid of a WireStub. After setWires,
 * execute checks the input, checks delete permission for every stub, and then for each stub finds
 * the wire by guid, deletes it and fires a deleted event. Status codes and error handling match
 * CreateWiresCommand: 1 on success, 2 when backend or authorization exceptions are rethrown as
 * command exceptions. reset drops the stub array, so wires must be set again before the command is
 * reused.
 */
package com.ibm.wps.command.propertybroker.wire;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.WireAdministrationEventListener;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.propertybroker.AbstractPropertybrokerCommand;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

public class DeleteWiresCommand extends AbstractPropertybrokerCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
        "(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Only each stub's guid selects the wire to delete. The cpid, instance, composition and user
     * fields feed the permission check.
     */
    private WireStub[] iWiresStubArray = null;
    /** The static logging facility of this class. */
    private final static Logger logger = LogManager.getLogManager().getLogger(DeleteWiresCommand.class);
    
    /**
     * Standard ctor.
     */
    public DeleteWiresCommand()
    {
        super();
    }



    public void setWires(WireStub[] _wires)
    {
        iWiresStubArray = _wires;
    }
    

    /**
     * Clearing the stubs makes isReadyToCallExecute return false after a reset, so a reused
     * command cannot run the previous batch again by accident.
     */
    public void reset()
    {
        super.reset();
        iWiresStubArray = null;
    }
    

    public void setWireUserId(ObjectID _userId)
    {
        // does nothing.
    }

    

    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
        {
            logger.text(111, "DeleteWiresCommand.execute",
                "Given Parameters:, user=" + getUser() + ", stubs=" + WireStub.dumpArray(iWiresStubArray) + ".");
        }

        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(FrameworkCommandMessages.PP_MISSING_PARAMETER_1,new Object[]{
                "DeleteWiresCommand.execute()"});
        }
        PBPortletWire pw = null;
        try
        {
            // Every stub is authorized before the first delete, so a refused stub stops the
            // command before any wire is removed.
            assertPermission();
            AdministrationEventListener eventSource =
                (AdministrationEventListener) EventBroker.getTrigger(WireAdministrationEventListener.class);
            int z = iWiresStubArray.length;
            for (int i = 0; i < z; i++)
            {
                // The guid is the wire's object ID, as CreateWiresCommand writes it into the stub
                // after store.
                pw = (PBPortletWire) DatastoreUtil.getPBPortletWireHome().find(iWiresStubArray[i].getGuid());
                pw.delete();
                // The event ID is read from the wire object that was just deleted, so listeners
                // get the ID of a wire no longer stored.
                eventSource.deleted(getUser(), pw.getObjectID());
            }
            commandStatus = 1;
        }
        catch (ConcurrentModificationException cmex)
        {
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "DeleteWiresCommand.execute()" },
                cmex);
        }
        catch (DataBackendException dbex)
        {
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "DeleteWiresCommand.execute()" },
                dbex);
        }
        catch (AuthorizationDataException ade)
        {
            commandStatus = 2;
            throwMissingAccessRightsException(
                FrameworkCommandMessages.PP_INVALID_ACCESS_2,
                new Object[] { "DeleteWiresCommand.execute", getUser().getID() },
                ade);
        }
    }
    
    /**
     * Same rules as for creation: the superclass must be ready, and the array must be set with no
     * null element. An empty array passes, and execute then deletes nothing and reports status 1.
     */
    public boolean isReadyToCallExecute()
    {
        if (!super.isReadyToCallExecute())
            return false;

        if (iWiresStubArray == null)
            return false;

        System.out.println("#### isReadyToCallExecute() -- ok iWiresStubArray was not null. length is: "+iWiresStubArray.length);
        
        for (int i = 0; i < iWiresStubArray.length; i++)
        {
            if (iWiresStubArray[i] == null)
                return false;

            System.out.println("#### isReadyToCallExecute() --i : "+i+"  - iWiresStubArray[i]: "+iWiresStubArray[i]);
        }
        return true;
    }

    
    /**
     * Builds the permissions from the same stub fields as creation, but through the delete-wire
     * factory method. The guid is used only in the error message of the first refused stub.
     */
    private void assertPermission() throws AuthorizationDataException
    {
        if (isACCheckSupsended()) return;
        ACPrincipal prin = getAC().createPrincipal(getUser());
        for (int i = 0; i < iWiresStubArray.length; i++)
        {
            PermissionCollection pc =
                getAC().getPropertyBrokerPermissionFactory().getDeleteWirePermissions(
                    iWiresStubArray[i].getSourceCpid(),
                    iWiresStubArray[i].getSourcePortletInstanceObjectId(),
                    iWiresStubArray[i].getTargetCpid(),
                    iWiresStubArray[i].getTargetPortletInstanceObjectId(),
                    iWiresStubArray[i].getSourceCompositionObjectId(),
                    iWiresStubArray[i].getTargetCompositionObjectId(),
                    ((Principal) getUser()).getObjectID(),
                    iWiresStubArray[i].getWireUserId());
            if (!getAC().hasPermission(prin, pc))
            {
                throw new AuthorizationDataException(
                    FrameworkCommandMessages.PP_MISSING_WIRES_PERMISSIONS_3,
                    new Object[] { "DeleteWiresCommand.assertPermission()", getUser().getID(), iWiresStubArray[i].getGuid()});
            }
        }
    }
}
