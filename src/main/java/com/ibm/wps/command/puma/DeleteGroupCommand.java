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
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Command to delete a group.
 */
public class DeleteGroupCommand extends AbstractCommand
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
	private Group group = null;
	private String gid = null;

	/** construct new <code>DeleteGroup</code> command
	 */
	public DeleteGroupCommand()
	{
		// obtain instance of PumaService
	    pumaService =
	        (PumaService) ServiceManager.getService(
	                          PumaService.class, true);
	}

    /**
     * Executes this <code>DeleteGroup</code> command.
     */
    public void execute() throws CommandException
    {
		// The listener is fetched before any check so every failure, including missing parameters,
		// is reported with administrationFailed before the exception leaves.
		UserGroupAdministrationEventListener listener;
		listener = (UserGroupAdministrationEventListener)
		               EventBroker.getTrigger(
		                   UserGroupAdministrationEventListener.class);

		if (!isReadyToCallExecute())
		{
		    commandStatus = 2;
		    try {
		        throwMissingParameterException(
		            CommandMessages.MISSING_INPUT_PARAMETER_1,
		                new Object[] {"DeleteGroupCommand.execute"});
		    }
			catch (MissingParameterException mpe)
		    {
			    listener.administrationFailed(caller, null, mpe);
		        throw mpe;
		    }
		}

		// A group set with setGroup is used as is. gid only serves to look the group up when no
		// group object was supplied.
		if (group == null)
		{
		    try
				{
					GetGroupCommand getGroupCommand = new GetGroupCommand();
					getGroupCommand.setCaller(caller);
					getGroupCommand.setGroupId(gid);
					getGroupCommand.execute();

					group = getGroupCommand.getGroup();
				}
				catch (CommandException ce)
				{
					listener.administrationFailed(caller, null, ce);
					throwCommandFailedException(
					    CommandMessages.CANNOT_DELETE_GROUP_USER_2,
					        new Object[] {"DeleteGroupCommand.execute()", gid}, ce);
				}
		}

		// Reached when the lookup returned no group without throwing; deletion cannot go on
		// without a group object.
		if (group == null)
		{
			try {
			    throwCommandFailedException(
			        CommandMessages.CANNOT_DELETE_GROUP_USER_2,
			            new Object[] {"DeleteGroupCommand.execute()", gid});
			}
			catch (CommandFailedException cfe)
			{
			    listener.administrationFailed(caller, null, cfe);
			    throw cfe;
			}
		}


		try
        {
			AccessControl ac = ACManager.getAccessControl();
			PermissionCollection pc;

			// Permissions are checked against the resolved group's ObjectID, so this must come
			// after the lookup above.
			pc = ac.getUserGroupPermissionFactory().getDeleteUserGroupPermissions(group.getObjectID());

			ACPrincipal acp = ac.createPrincipal(caller);
			if (!ac.hasPermission(acp, pc))
            {
	            try
			    {
	                throwMissingAccessRightsException(
	                    FrameworkCommandMessages.NO_PERMISSION_4,
	                    new Object[] {"DeleteGroupCommand", caller.getID(),
	                        group != null? ObjectIDUtils.dump(group.getObjectID()): "<null>",
	                        ""});
	            }
	            catch(MissingAccessRightsException mare)
	            {
	                listener.administrationFailed(caller, group.getObjectID(), mare);
	                throw mare;
	            }
            }

        }
        catch (AuthorizationDataException ade)
        {
			listener.administrationFailed(caller, group.getObjectID(), ade);
			group = null;
			throwCommandFailedException(
			    CommandMessages.FAILED_WHILE_CALLING_PAC_1,
			        new Object[] {"DeleteGroupCommand.execute"}, ade);
		}

		try
        {
			pumaService.delete(group);
        }
        catch (WpsException e)
        {
            listener.administrationFailed(caller, group.getObjectID(), e);
			throwCommandFailedException(
			    CommandMessages.CANNOT_DELETE_GROUP_USER_2,
			        new Object[] {"DeleteGroupCommand.execute()", gid != null? gid: group.toString()}, e);
        }

		// Success status and the deleted event come only after the backend delete returned without
		// an exception.
		commandStatus = 1;
		listener.deleted(caller, group.getObjectID());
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
        // Either gid or group is enough. A caller is always required because the lookup and the
        // permission check run on its behalf.
        if (gid == null && group == null)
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

		group = null;
		caller = null;
		gid = null;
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
	 * Sets the <code>Group</code> to be deleted.
	 *
	 * @param aGroup <code>Group</code> that is to be deleted.
	 */
	public void setGroup(Group aGroup)
	{
		group = aGroup;
	}

	/**
	 * Set the group id of the group to be deleted.
	 *
	 * @param s gid of the Group to be deleted.
	 */
	public void setGroupID(String s)
	{
		gid = s;
	}
}
