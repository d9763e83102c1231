/*
 * Removes one named parameter from a concrete portlet application's descriptor on behalf of a
 * user. The caller sets the stub, the user and the key, then calls execute, which needs all three
 * to be non-null. execute checks that the stub is concrete and asks the access-control factory for
 * delete-setting permissions on the descriptor's ID. Only if the user holds them does it remove
 * the key, store the descriptor, refresh the application registry and fire a modified event.
 * Backend and concurrent-modification failures are rethrown as command failures that carry the
 * user's ID.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Command to delete a Portlet Application parameter/setting.
 */
public class DeletePortletApplicationSettingCommand extends AbstractApplicationsCommand {

    private static final Logger logger =
        LogManager.getLogManager().getLogger(DeletePortletApplicationSettingCommand.class);
    /** Portlet Application Stub */
    private ApplicationDescriptorStub descr = null;
    /** User making the request */
    private User user = null;
    /** Key of setting to remove */
    private String key;
    private String command = "DeletePortletApplicationSetting";
    /**
     * The trigger is fetched from the event broker when the command is built, and execute uses it
     * only after a parameter has been removed and stored.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger =
        (PortletAdministrationEventListener)EventBroker.getTrigger(PortletAdministrationEventListener.class);

    /**
     * Execute DeletePortletApplicationSettingCommand with the parameters belonging to this
     * Command.
     *
     * @throws CommandException
     * @see com.ibm.wps.command.Command#execute
     */
    public void execute() throws CommandException {

        if (logger.isLogging(111)) {

            logger.entry(111, "execute", new Object[] { (user == null ? "" : user.getId()), descr, key });
        }

        if (!isReadyToCallExecute()) {

            // This status is recorded before the missing-parameter exception is raised, so it
            // differs from the status set on the normal path.
            commandStatus = 2;

            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[] { command } );
        } else {

            try {

                ObjectID id = null;

                boolean isAllowed = false;

                // For a non-concrete stub, no ID is resolved and isAllowed stays false, so no
                // parameter is touched on that path.
                if (descr.isConcrete()) {

                    // The ID comes from the descriptor rather than the stub, and the same id is
                    // used again to refresh the registry after storing.
                    id = descr.getApplicationDescriptor().getObjectID();

                    PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDeletePortletApplicationSettingPermissions(id);

                    isAllowed = hasPermission(user, perCol);

                } else {

                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                                                             new Object[] { command });
                }

                if (isAllowed) {

                    Collection parameterNames = descr.getApplicationDescriptor().getParameterNames();

                    // An unknown key is not an error: nothing is removed, stored, refreshed or
                    // announced, and execute still ends with status 1.
                    if (parameterNames.contains(key)) {

                        descr.getApplicationDescriptor().removeParameter(key);
                        // The removal reaches the datastore only through store. Store failures
                        // surface as DataBackendException or ConcurrentModificationException and
                        // are caught below.
                        descr.getApplicationDescriptor().store();

                        ApplicationRegistry registry = ApplicationRegistry.getInstance();
                        // The registry is refreshed only after the store succeeds, so it reloads
                        // the persisted parameter set.
                        registry.refreshApplication(id);
                        //inform any interested event listener that the resource has been modified
                        portletAdminEventTrigger.modified(user, descr.getObjectID());
                    }

                } else {

                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                      new Object[] { (user == null ? "" : user.getId()), command });
                }

            } catch (DataBackendException e) {

                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[]
                                            { (user == null ? "" : user.getId()), command }, e);

            } catch (ConcurrentModificationException e) {

                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                                            new Object[] { (user == null ? "" : user.getId()), command }, e);
            }
        }

        // The success path sets this status whether or not the key was present.
        commandStatus = 1;

        if (logger.isLogging(111)) {

            logger.exit(111, "execute");
        }
    }

    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute
     */
    public boolean isReadyToCallExecute() {

        // If any of the three setters was not called, the command is not ready. For example, with
        // the stub and user set but the key null, this returns false and execute raises the
        // missing-parameter exception.
        if (descr == null) {

            return false;
        }

        if (user == null) {

            return false;
        }

        if (key == null) {

            return false;
        }

        return true;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset
     */
    public void reset() {

        super.reset();
    }

    /**
     * Sets the ApplicationDescriptorStub for this command.
     *
     * @param newApplicationDescriptorStub Portlet application to remove the setting from.
     */
    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {

        descr = newApplicationDescriptorStub;
    }

    /**
     * Sets the key (parameter) to remove from the Application setting.
     *
     * @param newKey Key for Parameter to remove.
     */
    public void setKey(String newKey) {

        key = newKey;
    }

    /**
     * Sets the user processing this command.
     *
     * @param newUser Command will check that the User has permissions to
     * Delete the Portlet Application Setting.
     */
    public void setUser(User newUser) {

        user = newUser;
    }
}
