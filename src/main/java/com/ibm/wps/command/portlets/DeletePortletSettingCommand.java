/*
 * Removes a named setting from a portlet descriptor and tells listeners that the portlet changed.
 * execute checks the delete-setting permission on the portlet id and resolves the descriptor from
 * the PortletStub or by id. It removes the name as a preference for standard portlets or as an
 * init parameter otherwise. It then stores the descriptor, refreshes that portlet in the registry
 * and fires a modified event. The setters shown in the class comment must be called before
 * execute.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Command that removes the designated setting (preference or init parameter) from the designated portlet
 * 
 * Usage:
 * <pre>
 * DeletePortletSettingCommand cmd = (DeletePortletSettingCommand) CommandFactory.getCommand(DeletePortletSettingCommand.class.getName());
 * cmd.setUser(user);
 * cmd.setPortletStub(portletStub);
 * cmd.setParameterName(paramName);
 * try{
 *     cmd.execute();
 * } catch (CommandException e) {
 *     // handle the failure
 * }
 * </pre>                 
 *
 */
public class DeletePortletSettingCommand extends AbstractPortletsCommand
{
    private final static Logger    logger = LogManager.getLogManager().getLogger(DeletePortletSettingCommand.class);

    private ObjectID               portletID = null;

    /**
     * Name of the preference or init parameter to remove; it must be non-null and non-empty.
     */
    private String                 parameterName = null;

    private User                   user = null;

    /**
     * When null, the descriptor is found through portletID; when set, it must be concrete.
     */
    private PortletStub            descr;

    /**
     * portlet admin event trigger.
     */
    private PortletAdministrationEventListener  portletAdminEventTrigger = (PortletAdministrationEventListener)EventBroker.getTrigger(PortletAdministrationEventListener.class);

    /**
     * Name of this command, passed as the message argument in the errors raised by execute.
     */
    private String command = "DeletePortletSetting";
    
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
                         new Object[] { ((user == null) ? "" : user.getId()), descr, portletID, parameterName });

        // A missing user, setting name or portlet reference is reported before any permission or
        // datastore access.
        if(!isReadyToCallExecute()) throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});

        try
        {
            // The permission is the one for deleting a setting, looked up by portletID, which
            // setPortletStub copies from the stub.
            PermissionCollection  perCol = getAC().getPortletDefinitionPermissionFactory().getDeletePortletDefinitionSettingPermissions(portletID);

            if (!hasPermission(user, perCol))
            {
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                  new Object[] {((user == null) ? "" : user.getId()), command});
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

            
            // The kind of portlet decides which collection the name is removed from: preferences
            // when isStandardPortlet is true, init parameters otherwise; the other collection is
            // left untouched.
            if (isStandardPortlet(pd))
            {
                pd.removePreference(parameterName);
            }
            else
            {
                pd.removeInitParameter(parameterName);
            }
            // The change is stored before the registry refresh and the event, so both happen only
            // after a successful write.
            pd.store();

            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
            
            // notify listeners that the portlet was modified
            portletAdminEventTrigger.modified(user, portletID);

            // Set only when every step above has completed without an exception.
            commandStatus = 1;
        }
        catch (DataBackendException e)
        {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                        new Object[] { (user == null) ? "" : user.getId(), command }, e);
        }
        catch (ConcurrentModificationException e)
        {
            // A concurrent modification gets its own message, separate from data-backend failures.
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                                        new Object[] { (user == null) ? "" : user.getId(), command }, e);
        }
        if (logger.isLogging(111))
        {
            logger.exit(111, "execute");
        }
    }

    public boolean isReadyToCallExecute()
    {
        // Example: a parameterName of "" yields false, as does null; the empty check follows the
        // null check, so equals is never called on null.
        return ((portletID != null || descr != null) && (user != null) && (parameterName != null) && (!parameterName.equals("")));
    }

    public void reset()
    {
        // Only delegates to the superclass; this method does not touch parameterName, user or the
        // stub.
        super.reset();
    }

    public void setParameterName(String newParameterName)
    {
        parameterName = newParameterName;
    }

    public void setPortletStub(PortletStub newPortletStub)
    {
        descr = newPortletStub;
        // The stub must be non-null, since its id is read right away to set portletID.
        portletID = descr.getObjectID();
    }

    public void setUser(User newUser)
    {
        user = newUser;
    }

}
