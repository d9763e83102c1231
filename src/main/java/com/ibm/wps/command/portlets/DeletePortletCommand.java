/*
 * Deletes a portlet definition together with the access-control resources attached to it. Callers
 * set a user and a PortletStub, then call execute. execute checks delete permission on the portlet
 * id and resolves the PortletDescriptor from the stub or from the datastore. It then removes the
 * protected resource of each portlet instance and then that of the descriptor, and clears the
 * descriptor's unique name. Last, it fires a deletion event, cleans the datastore and refreshes
 * the whole portlet registry.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.cleanup.ResourceCleaner;
import com.ibm.wps.datastore.cleanup.ResourceCleanerFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class DeletePortletCommand extends AbstractPortletsCommand
{
    /**
     * Id used for the permission check and the deletion event; within this class it is only
     * assigned in setPortletStub, from the stub's own id.
     */
    private ObjectID               portletID = null;

    private User                   user = null;

    /**
     * When set, it supplies the descriptor directly and must be concrete; when null, the
     * descriptor is looked up by portletID.
     */
    private PortletStub            descr;

    /**
     * portlet admin event trigger.
     */
    private PortletAdministrationEventListener  portletAdminEventTrigger = (PortletAdministrationEventListener)EventBroker.getTrigger(PortletAdministrationEventListener.class);

    private final static Logger    logger = LogManager.getLogManager().getLogger(DeletePortletCommand.class);
    
    /**
     * Name of this command, passed as the message argument in the errors raised by execute.
     */
    private String command = "DeletePortlet";
    
    /**
     * executes this command
     * 
     * @throws CommandException if execution is not possible, or it fails
     */
    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
            logger.entry(111,
                         "execute",
                         new Object[] {((user == null) ? "" : user.getId()), descr, portletID});

        // A user and either a stub or an id are needed, because the permission lookup, principal
        // creation and event below all use user and portletID.
        if (!isReadyToCallExecute()) 
        {
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});          
        }

        try
        {

            // Permissions are computed from portletID even when a stub was supplied;
            // setPortletStub keeps the two consistent by copying the stub's id.
            PermissionCollection  perCol = getAC().getPortletDefinitionPermissionFactory().getDeletePortletDefinitionPermissions(portletID);

            if (!hasPermission(user, perCol))
            {
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                  new Object[] {((user == null) ? "" : user.getId()), command} );
            }

            PortletDescriptor pd;
            if (descr == null)
            {
                // If there is no PortletStub parameter, find PD using the id
                PortletDescriptorHome pdHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);

                pd = (PortletDescriptor) pdHome.find(portletID);

                if (pd == null)
                {
                    throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[] {command});
                }
            }
            else
            {
                // There is a PortletStub - make sure it is concrete
                if (!descr.isConcrete())
                {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] {command});
                }
                pd = descr.getPortletDescriptor();
            }

            
            // One command object is reused for every removal; reset is called before each use so
            // the previous resource and user do not carry over.
            DeleteProtectedResourceCommand  dprc = new DeleteProtectedResourceCommand();

            // The user is turned into an access-control principal once, and that principal is
            // handed to every removal below.
            ACPrincipal  acPrincipal = ACManager.getAccessControl().createPrincipal(user);

            if (logger.isLogging(111))
            {
            }

            // Remove the protected resource of every instance of this portlet
            PortletInstanceHome piHome = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
            // Each instance created from this descriptor has its own protected resource; for
            // example, with three instances the loop runs three resets and three executes before
            // the descriptor itself is handled.
            List piList = piHome.findByPortletDescriptor(pd);
            for (int i=0; i<piList.size(); i++)
            {
                PortletInstance pInst = (PortletInstance)piList.get(i);
                dprc.reset();  
                dprc.setResource(pInst.getObjectID());  
                dprc.setUser(acPrincipal);
                try
                {
                    dprc.execute();
                }
                catch (CommandException e)
                {
                    // A failure on any instance stops the loop and is rethrown with the descriptor
                    // as message argument, wrapping the original exception.
                    throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_REMOVE_ERROR_1, new Object[] {pd}, e);
                }
            }

            // Remove uniqueID before removing PortletDescriptor
            com.ibm.wps.services.identification.Identification identMgr =
                    com.ibm.wps.services.identification.IdentificationMgr.getIdentification();
            // Passing null as the name clears the unique name mapped to the descriptor's id.
            identMgr.setUniqueName(pd.getObjectID(), null);

            // Remove the protected resource of the descriptor after those of its instances
            dprc.reset();
            dprc.setResource(pd.getObjectID());
            dprc.setUser(acPrincipal);
            try
            {
                dprc.execute();
            }
            catch (CommandException e)
            {
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_REMOVE_ERROR_1, new Object[] {pd}, e);
            }
    
            // fire the deletion event
            portletAdminEventTrigger.deleted(user, portletID);
    
          // continue with cleaning the datastore and reloading the portlet registry

          ResourceCleaner cleaner = ResourceCleanerFactory.getResourceCleaner();
          // Datastore cleanup and the registry refresh run only after the event, so listeners are
          // notified before the descriptor's remaining data is cleaned up.
          cleaner.cleanupByPortletDescriptor(pd);    

          PortletRegistry.getInstance().refreshPortlets();
          // Set only when every step above has completed without an exception.
          commandStatus = 1;
        }
        catch (DataBackendException e)
        {
            // Data backend failures and duplicate name errors from the identification service are
            // both reported with the same data-backend message, user id and command name.
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                        new Object[] { (user == null) ? "" : user.getId(), command}, e);
        }
        catch (DuplicateNameException e)
        {              
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
            new Object[] { (user == null) ? "" : user.getId(), command}, e);
        }
        if (logger.isLogging(111))
        {
            logger.exit(111, "execute");
        }
    }

    public boolean isReadyToCallExecute()
    {
        // Example: a stub and a user set gives true; a user alone gives false.
        return ((portletID != null || descr != null) && (user != null));
    }

    public void reset()
    {
        // Only delegates to the superclass; this method does not touch user, descr or portletID.
        super.reset();
    }

    public void setPortletStub(PortletStub oldPortletStub)
    {
        descr = oldPortletStub;
        // The stub must not be null, since its id is read immediately; the id copied here drives
        // the permission check and the event.
        portletID = descr.getObjectID();
    }

    public void setUser(User newUser)
    {
        user = newUser;
    }

}
