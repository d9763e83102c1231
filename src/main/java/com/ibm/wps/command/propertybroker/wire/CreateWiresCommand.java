/*
 * Creates and stores property-broker wires from an array of WireStub descriptions. The caller
 * passes the stubs to setWires, then calls execute, which checks the input, checks create
 * permission for every stub, and only then walks the stubs. For each stub it turns parameter and
 * property names into object IDs, builds and stores a PBPortletWire, writes the new wire's ID back
 * into the stub as its guid, and fires a created event. The stubs are changed in place, so after a
 * run getWires returns them with resolved IDs and guids. On success commandStatus is 1. Backend
 * and authorization errors set it to 2 and are rethrown through the command exception helpers.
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
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.Iterator;
import java.util.Locale;

public class CreateWiresCommand extends AbstractPropertybrokerCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
        "(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * The stubs to turn into wires, stored as given by setWires. execute writes resolved parameter
     * and property IDs and the new guid into these same objects, so the caller's array reflects
     * the result.
     */
    private WireStub[] iWiresStubArray = null;
    /** The static logging facility of this class. */
    private final static Logger logger = LogManager.getLogManager().getLogger(CreateWiresCommand.class);

    /**
     * Standard ctor.
     */
    public CreateWiresCommand()
    {
        super();
    }



    public void setWires(WireStub[] _wires)
    {
        iWiresStubArray = _wires;
    }
    

    public WireStub[] getWires()
    {
        return iWiresStubArray;
    }
    

    public void setWireUserId(ObjectID _userId)
    {
        // does nothing.
    }
    

    public void reset()
    {
        super.reset();
    }


    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
        {
            logger.text(111, "CreateWiresCommand.execute",
                "Given Parameters:, user=" + getUser() + ", props=" + WireStub.dumpArray(iWiresStubArray) + ".");
        }
        // Stops a null array, or one holding a null element, before any permission check or
        // datastore access.
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(FrameworkCommandMessages.PP_MISSING_PARAMETER_1,new Object[]{
                "CreateWiresCommand.execute()"});
        }
        PBPortletWire pw = null;
        try
        {
            // All stubs are checked before the loop. A single denied stub raises
            // AuthorizationDataException before any wire is created.
            assertPermission();
            AdministrationEventListener eventSource =
                (AdministrationEventListener) EventBroker.getTrigger(WireAdministrationEventListener.class);
            int z = iWiresStubArray.length;
            for (int i = 0; i < z; i++)
            {
                // A parameter name is resolved in steps: portlet instance, then its portlet
                // descriptor, then the named action of that descriptor, then the named parameter
                // of that action. The parameter's object ID is stored on the stub. When the name
                // is null the lookup is skipped, and any ID already set on the stub stays.
                if (iWiresStubArray[i].getSourceParameterName() != null)
                {
                    PBPortletAction action =
                        DatastoreUtil.getPBPortletActionHome().findByActionNameAndPortletDescriptor(
                            ((PortletInstance) DatastoreUtil.getPortletInstanceHome().find(iWiresStubArray[i].getSourcePortletInstanceObjectId())).getPortletDescriptorObjectID(),
                            iWiresStubArray[i].getSourceActionName());
                    iWiresStubArray[i].setSourceParameterId(
                        DatastoreUtil.getPBPortletParameterHome().findByParamterName(action, iWiresStubArray[i].getSourceParameterName())
                            .getObjectID());
                }
                // Same resolution as for the source parameter, using the target instance, action
                // and parameter name.
                if (iWiresStubArray[i].getTargetParameterName() != null)
                {
                    PBPortletAction action =
                        DatastoreUtil.getPBPortletActionHome().findByActionNameAndPortletDescriptor(
                            ((PortletInstance) DatastoreUtil.getPortletInstanceHome().find(iWiresStubArray[i].getTargetPortletInstanceObjectId())).getPortletDescriptorObjectID(),
                            iWiresStubArray[i].getTargetActionName());
                    iWiresStubArray[i].setTargetParameterId(
                        DatastoreUtil.getPBPortletParameterHome().findByParamterName(action, iWiresStubArray[i].getTargetParameterName())
                            .getObjectID());
                }
                // Properties hang directly off the portlet descriptor, so no action lookup is
                // needed; only the instance's descriptor ID and the property name are used.
                if (iWiresStubArray[i].getSourceProperty() != null)
                {
                    ObjectID pdOid =
                        ((PortletInstance) DatastoreUtil.getPortletInstanceHome().find(iWiresStubArray[i].getSourcePortletInstanceObjectId())).getPortletDescriptorObjectID();
                    iWiresStubArray[i].setSourcePropertyId(
                        DatastoreUtil.getPBPortletPropertyHome().findByPropertyName(pdOid, iWiresStubArray[i].getSourceProperty()).getObjectID());
                }
                if (iWiresStubArray[i].getTargetProperty() != null)
                {
                    ObjectID pdOid =
                        ((PortletInstance) DatastoreUtil.getPortletInstanceHome().find(iWiresStubArray[i].getTargetPortletInstanceObjectId())).getPortletDescriptorObjectID();
                    iWiresStubArray[i].setTargetPropertyId(
                        DatastoreUtil.getPBPortletPropertyHome().findByPropertyName(pdOid, iWiresStubArray[i].getTargetProperty()).getObjectID());
                }

                // The new wire is only populated in memory here; nothing below is persisted until
                // store() is called.
                pw = DatastoreUtil.getPBPortletWireHome().create();

                //add all Locales for the Object.
                Iterator yitor = iWiresStubArray[i].getAllLocales().iterator();
                while (yitor.hasNext())
                {
                    // Each locale key of the stub yields its LocalizedStub, whose title and
                    // description are copied onto the wire for that locale.
                    LocalizedStub ls = iWiresStubArray[i].getLocalizedStub((Locale) yitor.next());
                    pw.addLocale(ls.getLocale(), ls.getTitle(), ls.getDescripten());
                }

                pw.setExtraData(iWiresStubArray[i].getExtraData());
                pw.setOrdinal(iWiresStubArray[i].getOrdinal());
                // switchToPage is a Boolean. Null leaves the wire's own setting untouched, while
                // the immediate-switch flag is a primitive and is always copied.
                if (iWiresStubArray[i].getSwitchToPage() != null)
                    pw.setSwitchToPage(iWiresStubArray[i].getSwitchToPage().booleanValue());
                pw.setImmediateSwitch(iWiresStubArray[i].isImmediatePageSwitch());
                pw.setVersion(iWiresStubArray[i].getVersion());
                pw.setUserDescriptorObjectID(iWiresStubArray[i].getWireUserId());

                // Only non-null IDs are copied. A wire therefore carries parameter IDs, property
                // IDs or both, depending on which names or IDs the stub provided.
                if (iWiresStubArray[i].getTargetParameterId() != null)
                {
                    pw.setTargetPortletParameterObjectID(iWiresStubArray[i].getTargetParameterId());
                }
                if (iWiresStubArray[i].getSourceParameterId() != null)
                {
                    pw.setSourcePortletParameterObjectID(iWiresStubArray[i].getSourceParameterId());
                }
                if (iWiresStubArray[i].getSourcePropertyId() != null)
                {
                    pw.setSourcePortletPropertyObjectID(iWiresStubArray[i].getSourcePropertyId());
                }
                if (iWiresStubArray[i].getTargetPropertyId() != null)
                {
                    pw.setTargetPortletPropertyObjectID(iWiresStubArray[i].getTargetPropertyId());
                }
                pw.setSourcePortletInstanceObjectID(iWiresStubArray[i].getSourcePortletInstanceObjectId());
                pw.setTargetPortletInstanceObjectID(iWiresStubArray[i].getTargetPortletInstanceObjectId());
                pw.setSourceCompositionObjectID(iWiresStubArray[i].getSourceCompositionObjectId());
                pw.setTargetCompositionObjectID(iWiresStubArray[i].getTargetCompositionObjectId());
                // After store the wire has its object ID. It is copied into the stub's guid, which
                // is the key DeleteWiresCommand later uses to find the wire.
                pw.store();
                iWiresStubArray[i].setGuid(pw.getObjectID());

                // The event is fired after store, so listeners receive the ID of a wire that is
                // already persisted.
                eventSource.created(getUser(), pw.getObjectID());
            }
            // Reached only when every stub produced a stored wire; an empty array also ends here,
            // with status 1.
            commandStatus = 1;
        }
        catch (ConcurrentModificationException cmex)
        {
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "CreateWiresCommand.execute()" },
                cmex);
        }
        catch (DataBackendException dbex)
        {
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "CreateWiresCommand.execute()" },
                dbex);
        }
        catch (AuthorizationDataException ade)
        {
            commandStatus = 2;
            throwMissingAccessRightsException(
                FrameworkCommandMessages.PP_INVALID_ACCESS_2,
                new Object[] { "CreateWiresCommand.execute", getUser().getID() },
                ade);
        }
    }
    

    /**
     * Ready only if the superclass conditions hold, the array is set and no element is null. An
     * empty array passes, so execute then creates nothing, fires no event and reports status 1.
     */
    public boolean isReadyToCallExecute()
    {
        if (!super.isReadyToCallExecute())
            return false;

        if (iWiresStubArray == null)
            return false;
        
        for (int i = 0; i < iWiresStubArray.length; i++)
        {
            if (iWiresStubArray[i] == null)
                return false;
        }
        return true;
    }
    
    /**
     * Returns at once when access-control checks are suspended. Otherwise, for each stub it builds
     * the create-wire permissions from source and target cpid, portlet instance and composition
     * IDs, the current user's object ID and the stub's wire user ID. The first stub the principal
     * lacks permission for throws, with that stub's guid in the message. getUser() must be a
     * Principal here, or the cast fails with ClassCastException.
     */
    private void assertPermission() throws AuthorizationDataException
    {
        if (isACCheckSupsended()) return;
        ACPrincipal prin = getAC().createPrincipal(getUser());
        int z = iWiresStubArray.length;
        for (int i = 0; i < z; i++)
        {
            PermissionCollection pc =
                getAC().getPropertyBrokerPermissionFactory().getCreateWirePermissions(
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
                    new Object[] { "CreateWiresCommand.assertPermission()", getUser().getID(), iWiresStubArray[i].getGuid()});
            }
        }
    }
}
