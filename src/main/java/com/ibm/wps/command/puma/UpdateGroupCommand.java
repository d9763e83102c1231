/*
 * Updates a group's attributes and membership and reports the outcome to a user/group
 * administration event trigger. The caller and a group (or group id) are set first through the
 * setters, together with any attribute and principal changes. execute() then resolves the group,
 * via GetGroupCommand when only an id is given. It checks the caller's change-membership
 * permission, applies removals before additions, and pushes the result through the PUMA service's
 * sync. The failure paths shown call administrationFailed before the exception leaves execute().
 * After success, modified is fired and getGroup() returns the updated group.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserGroupAdministrationEventListener;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.BaseMember;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Command to perform an update on a Group. Requires a Group (or group id), Caller, and the
 * modifiable attributes (addAttribute,remAttribute, and
 * principals).
 *
 */
public class UpdateGroupCommand
    extends com.ibm.wps.command.AbstractCommand
{
    private static final String COPYRIGHT   = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

    /**
     * Our puma service that we obtained from the service manager.
     */
    com.ibm.wps.services.puma.PumaService    pumaService = null;

    /*
     * Our inputs.
     */

    /**
     * The calling user.
     */
    private com.ibm.wps.puma.User      caller      = null;

    /**
     * the group to update
     */
    private Group group   = null;
    /**
     * the group id to search for (if Group not immediatly passed).
     */
    private String                     gid         = null;

    /**
     * The maps hold attribute key to a List of String values, and the lists hold Principals. They
     * stay null until the first matching add/rem call, and execute() skips any that are null.
     */
    private Map                        addAttribute       = null;
    private Map                        remAttribute       = null;
    private List                       addPrincipal       = null;
    private List                       remPrincipal       = null;

    /**
     * Default constructor.
     */

    public UpdateGroupCommand()
    {
    	super();
    	pumaService =
    	    (PumaService)ServiceManager.getService(PumaService.class,
                true);
    }

    /**
     * Actually set the attributes on the group (and sync with the puma service).
     * <p>
     * Afterwards, the getGroup() method can be used to retrieve it.
     *
     * @see #getGroup()
     *
     * @throws CommandException  An exception occurred.
     */
    public void execute()
        throws CommandException
    {
    	 // The trigger is fetched before the input check so that even a missing-parameter failure
    	 // can be reported to listeners.
    	 UserGroupAdministrationEventListener trigger = (UserGroupAdministrationEventListener) EventBroker.getTrigger(UserGroupAdministrationEventListener.class);

        if (isReadyToCallExecute() == false)
        {
            commandStatus = 2;
            try {
            	 // The exception is caught only to notify the trigger, using the group's object id
            	 // when a group was set, and is then rethrown unchanged.
            	 this.throwMissingParameterException(CommandMessages.MISSING_USER_PARAM, new Object [] { "UpdateGroupCommand.execute" });
            	} catch (MissingParameterException ex)
                {
					if (group != null)
						{
							trigger.administrationFailed(caller, group.getObjectID(), ex);
						}
					else
						{
							trigger.administrationFailed(caller, null, ex);
						}

					throw ex;
				}
       	}
        // A lookup by gid happens only when no Group was passed in. If both were set, the passed
        // group is used and gid is ignored.
        if (group == null)
        {
            try
            {
                GetGroupCommand cmd = new GetGroupCommand();
                cmd.setCaller(caller);
                cmd.setGroupId(gid);
                cmd.execute();
                group = cmd.getGroup();
            }
            catch (CommandException e)
            {
            	if (group != null)
				{
					trigger.administrationFailed(caller, group.getObjectID(), e);
				}
				else
				{
					trigger.administrationFailed(caller, null, e);
				}

                // The lookup failure becomes the cause of a command-failed exception that names
                // the gid.
                this.throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER, new Object []
                {
                    "UpdateGroupCommand.execute", gid
                },e);
            }
        }
        // This covers a lookup that completed but returned no group. Without it, the permission
        // check below would dereference null.
        if (group == null)
        {
        	try {
                this.throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER, new Object []
                {
                    "UpdateGroupCommand.execute", gid
                });
        	} catch (CommandFailedException ex)
			{
				trigger.administrationFailed(caller, null, ex);
				throw ex;
			}
        }

        try
        {
            //check permissions
            AccessControl ac = ACManager.getAccessControl();
            // The change-membership permission on the group gates the attribute edits as well as
            // the membership edits.
            PermissionCollection pc = ac.getUserGroupPermissionFactory().getChangeUserGroupMembershipPermissions(group.getObjectID());
            ACPrincipal acp = ac.createPrincipal(caller);
            if (!ac.hasPermission(acp, pc))
            {
            	 try
				    {
				        this.throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1, new Object [] { "UpdateGroupCommand.execute" });
				    }
            	 catch (MissingAccessRightsException ex)
                {
                    trigger.administrationFailed(caller, group.getObjectID(), ex);
                    throw ex;
                }
            }
        }
        catch (AuthorizationDataException e)
        {
            trigger.administrationFailed(caller, group.getObjectID(), e);
            // The group is cleared so that getGroup() returns null after an authorization-data
            // failure.
            group = null;
            this.throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC, new Object []
            {
                "UpdateGroupCommand.execute"
            },e);
        }

        try
        {
            // Changes are made in place on the member's attribute set. Nothing is persisted until
            // sync() below.
            Attributes attrs = ((BaseMember) group.getMember()).getAttributes();

            // Removals run before additions. For example, if cn holds [x, y] and the caller has
            // both removed and added x, removal leaves [y], and the addition then puts x back.
            // Keys the group does not have are skipped.
            if (remAttribute != null)
            {
                Iterator iter = remAttribute.keySet().iterator();
                while (iter.hasNext())
                {
                    String key = (String) iter.next();
                    if (attrs.containsAttribute(key))
                    {
                        Attribute attr = attrs.getAttribute(key);
                        List values = (List) remAttribute.get(key);
                        Iterator iter2 = values.iterator();
                        while (iter2.hasNext())
                        {
                            String value = (String) iter2.next();
                            attr.removeValue(value);
                        }
                        // An attribute whose values were all removed is dropped entirely. For
                        // example, [x] with x removed reaches size 0 and is then removed from
                        // attrs.
                        if (attr.size() == 0)
                            attrs.removeAttribute(key);
                    }
                }
            }

            if (addAttribute != null)
            {
                Iterator iter = addAttribute.keySet().iterator();
                while (iter.hasNext())
                {
                    String key = (String) iter.next();
                    Attribute attr = null;
                    if (attrs.containsAttribute(key))
                        attr = attrs.getAttribute(key);
                    else
                    {
                        // A key the group lacks gets a new attribute. It is added to attrs before
                        // its values are filled in.
                        attr = AttributeFactory.getInstance(key);
                        attrs.addAttribute(attr);
                    }
                    List values = (List) addAttribute.get(key);
                    Iterator iter2 = values.iterator();
                    while (iter2.hasNext())
                    {
                        String value = (String) iter2.next();
                        attr.addValue(value);
                    }
                }
            }

            // Principals are removed before they are added, so a principal in both lists ends up
            // as a member.
            if (remPrincipal != null)
            {
                Iterator iter = remPrincipal.iterator();
                while (iter.hasNext())
                {
                    Principal principal = (Principal) iter.next();
                    group.remove(principal);
                }

            }
            if (addPrincipal != null)
            {
                Iterator iter = addPrincipal.iterator();
                while (iter.hasNext())
                {
                    Principal principal = (Principal) iter.next();
                    group.add(principal);
                }
            }

            // A single sync persists all attribute and membership changes. A WpsException from it,
            // or from group.remove/add, is reported and rethrown as a command failure.
            this.pumaService.sync(group);
        }
        catch (WpsException we)
        {
        	trigger.administrationFailed(caller, group.getObjectID(), we);
            //Attributes could not be updated.
            this.throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object []
            {
                "UpdateGroupCommand.execute"
            }, we);
        }
        // This is reached only when no exception was thrown above, so modified is never fired
        // alongside administrationFailed for the same run.
        commandStatus = 1;
        trigger.modified(caller, group.getObjectID());
    }

    /**
     * Check to see if we're ready to call the execute() method. Verify that
     * the caller and either the group or the group id have been set.
     *
     * @return <code>true</code> if from an input perspective; <code>false</code>
     *         otherwise.
     */
    public boolean isReadyToCallExecute()
    {
        // No attribute or principal change is required. With none set, execute() still checks
        // permission and calls sync.
        if (caller == null)
        {
            return false;
        }
        else if ((gid == null && group == null))
        {
            return false;
        }

        return true;
    }

    /**
     * Reset the command to it's initial command state.
     */
    public void reset()
    {
    	 super.reset();
    	 // Only the output group is cleared. The caller, gid and the pending attribute and
    	 // principal collections keep their values, so a reused command applies them again.
    	 group = null;
    }

    /**
	 * @param aUser input parameter: The calling user.
	 *
	 */
    public void setCaller(com.ibm.wps.puma.User aUser)
    {
        caller = aUser;
    }

    /**
	 * @param aGroup input parameter: The group to update.
	 */
    public void setGroup(Group aGroup)
    {
        group = aGroup;
    }

    /**
	 * @param s input parameter: The group id to search for
	 */
    public void setGroupID(String s)
    {
        gid = s;
    }
    /**
     * Retrieve the Group.
     *
     * @return A Group that was updated.
     */
    public Group getGroup()
    {
        return group;
    }

    /**
	 * @param aKey the attribute key
	 * @param aValue the attribute value.
	 *
	 */
    public void addAttribute(String aKey, String aValue)
    {
        // The map is created on first use. Values for the same key accumulate in call order,
        // duplicates included, and each one is passed to addValue during execute().
        if (addAttribute == null)
        {
            addAttribute = new java.util.HashMap();
        }

        List values = (List) addAttribute.get(aKey);

        if (values == null)
        {
            values = new LinkedList();
            addAttribute.put(aKey, values);
        }

        values.add(aValue);
    }

    /**
	 * @param aKey the attribute key
	 * @param aValue the attribute value.
	 *
	 */
    public void remAttribute(String aKey, String aValue)
    {
        // This mirrors addAttribute. Each queued value is handed to removeValue, but only if the
        // group already has that key.
        if (remAttribute == null)
        {
            remAttribute = new java.util.HashMap();
        }

        List values = (List) remAttribute.get(aKey);

        if (values == null)
        {
            values = new LinkedList();
            remAttribute.put(aKey, values);
        }

        values.add(aValue);
    }

    /**
	 * @param p will be added to group's children
	 *
	 */
    public void addPrincipal(Principal p)
    {
        // The list is created lazily and keeps call order and duplicates. Each entry is passed to
        // group.add during execute().
        if (addPrincipal == null)
        {
            addPrincipal = new LinkedList();
        }

        addPrincipal.add(p);
    }

    /**
	 * @param p will be removed from group's children
	 *
	 */
    public void remPrincipal(Principal p)
    {
        // Removal entries are applied before additions, whatever order the setters were called in.
        if (remPrincipal == null)
        {
            remPrincipal = new LinkedList();
        }

        remPrincipal.add(p);
    }


}
