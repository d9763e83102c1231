package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserAdministrationEventListener;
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
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;

public class DeleteUserCommand extends AbstractCommand {

    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - " + 
	"Use, duplication or disclosure restricted by GSA ADP Schedule " + 
	"Contract with IBM Corp.";
    
    PumaService pumaService = null;

    private User caller = null;

    private User user = null;

    private String uid = null;
    
    private ObjectID oid = null;
    

    /**
     * Constructor
     */
    public DeleteUserCommand() {
        pumaService = (PumaService) ServiceManager.getService(PumaService.class, true);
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
        UserAdministrationEventListener trigger = (UserAdministrationEventListener) EventBroker.getTrigger(UserAdministrationEventListener.class);

        if (isReadyToCallExecute() == false) {
            commandStatus = 2;
            try {
                throwMissingParameterException(CommandMessages.MISSING_USER_PARAM, new Object[] { "DeleteUserCommand.execute"});
            } catch (MissingParameterException ex) {
                trigger.administrationFailed(caller, oid, ex);
                throw ex;
            }
        }

        if (user == null) {
            try {
                GetUserCommand cmd = new GetUserCommand();
                cmd.setCaller(caller);
                cmd.setObjectID(oid);
                cmd.setUserID(uid);
                cmd.execute();
                user = cmd.getUser();
            } catch (CommandException e) {
                trigger.administrationFailed(caller, oid, e);
                throwCommandFailedException(CommandMessages.CANNOT_DELETE_GROUP_USER, new Object[] { "DeleteUserCommand.execute", uid}, e);
            }

            // If we get there without a user, the command should fail now.
            if (user == null) {
                try {
                    throwCommandFailedException(CommandMessages.CANNOT_DELETE_GROUP_USER, new Object[] { "DeleteUserCommand.execute", uid});
                } catch (CommandFailedException ex) {
                    trigger.administrationFailed(caller, oid, ex);
                    throw ex;
                }
            }
        }

        // Check permissions
        try {
            AccessControl ac = ACManager.getAccessControl();
            PermissionCollection pc = ac.getUserPermissionFactory().getDeleteUserPermissions();
            ACPrincipal acp = ac.createPrincipal(caller);
            if (ac.hasPermission(acp, pc) == false) {
                try {
                    throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1, new Object[] { "DeleteUserCommand.execute"});
                } catch (MissingAccessRightsException ex) {
                    trigger.administrationFailed(caller, oid, ex);
                    throw ex;
                }
            }
        } catch (AuthorizationDataException e) {
            trigger.administrationFailed(caller, oid, e);
            throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC, new Object[] { "DeleteUserCommand.execute"}, e);
        }

        if (caller.equals(user)) {
            try {
                throwCommandFailedException("DeleteUserCommand.execute(): Considering suicide ? You can't delete yourself!");
            } catch (CommandFailedException ex) {
                trigger.administrationFailed(caller, oid, ex);
                throw ex;
            }
        }

        // It's safe now to delete the user.

        try {
            pumaService.delete(user);
        } catch (WpsException e) {
            trigger.administrationFailed(caller, oid, e);
            throwCommandFailedException(CommandMessages.CANNOT_DELETE_GROUP_USER, new Object[] { "DeleteUserCommand.execute", (uid != null) ? uid : user.toString()}, e);
        }

        commandStatus = 1;
        trigger.deleted(caller, user.getObjectID());

    }

    /**
     * Overrides method from AbstractCommand. It is called just before execute.
     * In this case the command cannot be executed if the caller is null, or if
     * none of user id, user and object id is set.
     */
    public boolean isReadyToCallExecute() {
        if (caller == null)
            return false;
        if ((uid == null) && (user == null) && (oid == null))
            return false;
        return true;
    }

    public void reset() {
        super.reset();
        user = null;
        uid = null;
        oid = null;
        caller = null;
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
     * Allows to set the user directly. In this case the command does not need
     * to call GetUserCommand to obtain one.
     * 
     * @param aUser
     */
    public void setUser(User aUser) {
        user = aUser;
    }

    /**
     * Sets the id of the user to delete.
     * 
     * @param s
     */
    public void setUserID(String s) {
        uid = s;
    }

    public void setObjectID(ObjectID id) {
        this.oid = id;
    }    

}
