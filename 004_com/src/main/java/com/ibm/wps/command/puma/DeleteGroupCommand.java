package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserGroupAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;

public class DeleteGroupCommand extends AbstractCommand {

    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - " + 
	"Use, duplication or disclosure restricted by GSA ADP Schedule " + 
	"Contract with IBM Corp.";
    
    PumaService pumaService = null;

    private User caller = null;

    private Group group = null;

    private String gid = null;

    /**
     * Constructor
     */
    public DeleteGroupCommand() {
        pumaService = (PumaService) ServiceManager.getService(pumaServiceClass == null ? (pumaServiceClass = DeleteGroupCommand.loadClass("com.ibm.wps.services.puma.PumaService")) : pumaServiceClass, true);
    }

    /**
     * Called just after all necessary parameters have been set. It is called by the
     * runCommand method. It can throw an exception to signal an error.
     * 
     * @exception CommandException
     *                the base class for all other exceptions so it's used to catch every possible problem during execution
     */
    public void execute() throws CommandException {

        // Obtain the event trigger.
        UserGroupAdministrationEventListener trigger = (UserGroupAdministrationEventListener) EventBroker.getTrigger(DeleteGroupCommand.userGroupAdministrationEventListenerClass == null ? (DeleteGroupCommand.userGroupAdministrationEventListenerClass = DeleteGroupCommand.loadClass("com.ibm.portal.events.UserGroupAdministrationEventListener")) : DeleteGroupCommand.userGroupAdministrationEventListenerClass);

        if (isReadyToCallExecute() == false) {
            commandStatus = 2;
            try {
                throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] { "DeleteGroupCommand.execute"});
            } catch (MissingParameterException ex) {
                trigger.administrationFailed(caller, null, ex);
                throw ex;
            }
        }

        if (group == null) {
            try {
                GetGroupCommand cmd = new GetGroupCommand();
                cmd.setCaller(caller);
                cmd.setGroupId(gid);
                cmd.execute();
                group = cmd.getGroup();
            } catch (CommandException e) {
                trigger.administrationFailed(caller, null, e);
                throwCommandFailedException(CommandMessages.CANNOT_DELETE_GROUP_USER, new Object[] { "DeleteGroupCommand.execute()", gid}, e);
            }

            // If we get there without a group, the command should fail now.
            if (group == null) {
                try {
                    throwCommandFailedException(CommandMessages.CANNOT_DELETE_GROUP_USER, new Object[] { "DeleteGroupCommand.execute()", gid});
                } catch (CommandFailedException ex) {
                    trigger.administrationFailed(caller, null, ex);
                    throw ex;
                }
            }
        }

        // Check permissions
        try {
            AccessControl ac = ACManager.getAccessControl();
            PermissionCollection pc = ac.getUserGroupPermissionFactory().getDeleteUserGroupPermissions(group.getObjectID());
            ACPrincipal acp = ac.createPrincipal(caller);
            if (ac.hasPermission(acp, pc) == false) {
                try {
                    throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1, new Object[] { "DeleteGroupCommand.execute"});
                } catch (MissingAccessRightsException ex) {
                    trigger.administrationFailed(caller, group.getObjectID(), ex);
                    throw ex;
                }
            }
        } catch (AuthorizationDataException e) {
            trigger.administrationFailed(caller, group.getObjectID(), e);
            group = null;
            throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC, new Object[] { "DeleteGroupCommand.execute"}, e);
        }

        // It's safe now to delete the group.

        try {
            pumaService.delete(group);
        } catch (WpsException e) {
            trigger.administrationFailed(caller, group.getObjectID(), e);
            throwCommandFailedException(CommandMessages.CANNOT_DELETE_GROUP_USER, new Object[] { "DeleteGroupCommand.execute()", (gid != null) ? gid : group.toString()}, e);
        }

        commandStatus = 1;
        trigger.deleted(caller, group.getObjectID());
    }

    /**
     * Overrides method from AbstractCommand. It is called just before execute.
     * In this case the command cannot be executed if the caller is null, or if
     * neither the group id nor the group is set.
     */
    public boolean isReadyToCallExecute() {
        if (caller == null)
            return false;
        if ((gid == null) && (group == null))
            return false;
        return true;
    }

    public void reset() {
        super.reset();
        group = null;
    }

    /**
     * Sets the calling user.
     * 
     * @param aUser
     */
    public void setCaller(User aUser) {
        caller = aUser;
    }

    /**
     * Allows to set the group directly. In this case the command does not need
     * to call GetGroupCommand to obtain one.
     * 
     * @param aGroup
     */
    public void setGroup(Group aGroup) {
        group = aGroup;
    }

    /**
     * Sets the id of the group to delete.
     * 
     * @param s
     */
    public void setGroupID(String s) {
        gid = s;
    }

    static Class pumaServiceClass;
    static Class userGroupAdministrationEventListenerClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
