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
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Command to delete a user.
 */

public class DeleteUserCommand extends AbstractCommand
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77,"
        + " and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 -"
        + " All Rights reserved. US Government Users Restricted Rights -"
        + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
        + " with Sample Vendor.";


    // puma service instance
    PumaService pumaService = null;

    // local attributes
    private User caller = null;
    private User user = null;
    private String uid = null;
    private ObjectID oid = null;

    /** construct new <code>DeleteUser</code> command
     */
    public DeleteUserCommand()
    {
        // obtain instance of PumaService
        pumaService =
            (PumaService) ServiceManager.getService(
                              PumaService.class, true);
    }

    /**
     * Executes this <code>DeleteUser</code> command.
     * A user cannot delete itself.
     */
    public void execute() throws CommandException
    {
        // The listener is fetched first so every failure path below can report
        // administrationFailed before the exception leaves.
        UserAdministrationEventListener listener;
        listener = (UserAdministrationEventListener)
                       EventBroker.getTrigger(
                           UserAdministrationEventListener.class);

        if (!isReadyToCallExecute())
        {
            try {
                throwMissingParameterException(
                    CommandMessages.MISSING_USER_PARAM_1,
                        new Object[] {"DeleteUserCommand.execute"});
            }
            catch (MissingParameterException mpe)
            {
                // oid is null unless setObjectID was called. Failure events carry whatever
                // identifier was set, not the resolved user's ObjectID.
                listener.administrationFailed(caller, oid, mpe);
                throw mpe;
            }
        }

        if (user == null)
        {
            try
            {
                GetUserCommand getUserCommand = new GetUserCommand();

                getUserCommand.setCaller(caller);
                // Both identifiers are forwarded exactly as set, and either may be null.
                getUserCommand.setObjectID(oid);
                getUserCommand.setUserID(uid);
                getUserCommand.execute();

                user = getUserCommand.getUser();
            }
            catch (CommandException ce)
            {
                listener.administrationFailed(caller, oid, ce);
                throwCommandFailedException(
                    CommandMessages.CANNOT_DELETE_GROUP_USER_2,
                        new Object[] {"DeleteUserCommand.execute", uid}, ce);
            }
        }

        // Reached when the lookup returned no user without throwing.
        if (user == null)
        {
            try {
                throwCommandFailedException(
                    CommandMessages.CANNOT_DELETE_GROUP_USER_2,
                        new Object[] {"DeleteUserCommand.execute", uid});
            }
            catch (CommandFailedException cfe)
            {
                listener.administrationFailed(caller, oid, cfe);
                throw cfe;
            }
        }

        try
        {
            AccessControl ac = ACManager.getAccessControl();
            PermissionCollection pc;

            // Permissions are checked against the resolved user's ObjectID, so this must follow
            // the lookup above.
            pc = ac.getUserPermissionFactory().getDeleteUserPermissions(user.getObjectID());

            ACPrincipal acp = ac.createPrincipal(caller);
            if (!ac.hasPermission(acp, pc))
            {
                try
                {
                    throwMissingAccessRightsException(
                        FrameworkCommandMessages.NO_PERMISSION_4,
                        new Object[] {"DeleteUserCommand", caller.getID(),
                            user != null? ObjectIDUtils.dump(user.getObjectID()): "<null>",
                            ""});
                }
                catch(MissingAccessRightsException mare)
                {
                    listener.administrationFailed(caller, oid, mare);
                    throw mare;
                }
            }

        }
        catch (AuthorizationDataException ade)
        {
            listener.administrationFailed(caller, oid, ade);
            throwCommandFailedException(
                CommandMessages.FAILED_WHILE_CALLING_PAC_1,
                    new Object[] {"DeleteUserCommand.execute"}, ade);
        }

        // Self-deletion is refused only after the permission check, so a caller without delete
        // rights gets the access error instead. Equality is decided by User.equals.
        if (caller.equals(user)) {
            try
            {
                throwCommandFailedException(
                                                  "DeleteUserCommand.execute()" +
                                                  ": Considering suicide ? You can't delete yourself!");
            }
            catch (CommandFailedException cfe)
            {
                listener.administrationFailed(caller, oid, cfe);
                throw cfe;
            }
        }

        try
        {
            pumaService.delete(user);
        }
        catch (WpsException e)
        {
            listener.administrationFailed(caller, oid, e);
            // When the user was given directly uid is null, so the user's string form names it in
            // the message.
            throwCommandFailedException(
                CommandMessages.CANNOT_DELETE_GROUP_USER_2,
                    new Object[] {"DeleteUserCommand.execute", uid != null? uid: user.toString()}, e);
        }

        commandStatus = 1;
        // Unlike the failure events, which pass oid, the deleted event always carries the ObjectID
        // of the user actually removed.
        listener.deleted(caller, user.getObjectID());
    }

    /**
     * Checks whether or not this command can call its <code>execute()</code> method.
     * Every subclass of this command implementing this command has to provide
     * an implementation of this method. Checked are input parameters that make up
     * the input for this command.
     *
     * @return true - then this command can be executed, otherwise not
     */
    public boolean isReadyToCallExecute()
    {
        if (caller == null)
            return false;
        // Any one of uid, user or oid identifies the target. A caller is always required because
        // the lookup, permission and self-deletion checks all use it.
        if (uid == null && user == null && oid == null)
            return false;
        else
            return true;
    }

    /**
     * Reset the Commmand to its initial state.
     * This is required when a command is to be reused, to ensure
     * that the result for one call does not effect the next
     */
    public void reset()
    {
        super.reset();

        user = null;
        caller = null;
        uid = null;
        oid = null;
    }

    /**
     * Sets the <code>User</code> making the request.
     *
     * @param aUser <code>User</code> that is the caller of this command action.
     */
    public void setCaller(User aUser)
    {
        caller = aUser;
    }

    /**
     * Sets the <code>User</code> to be deleted.
     *
     * @param aUser <code>User</code> that is the user to be deleted.
     */
    public void setUser(User aUser)
    {
        user = aUser;
    }

    /**
     * Set the user id of the user to be deleted.
     *
     * @param s User ID of the User to be deleted
     */
    public void setUserID(String s)
    {
        uid = s;
    }

    /**
     * Set the object id of the <code>User</code> to be deleted.
     *
     * @param id Object ID of the <code>User</code> to be deleted.
     */
    public void setObjectID(ObjectID id)
    {
        oid = id;
    }
}
