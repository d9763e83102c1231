/*
 * Adapts the group-update command to the public puma interfaces by holding one implementation
 * command from the command.puma package and forwarding every call to it. Setters cast Group, User
 * and Principal arguments to their com.ibm.wps.puma counterparts, so the target group, attribute
 * edits, membership changes and caller all live in the wrapped instance. Readiness, the updated
 * group, the exception and the status are likewise read from that instance.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

import java.util.Collection;

public class UpdateGroupCommand extends AbstractCommand
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Created once per instance; reset() clears it rather than replacing it, so the same wrapped
     * object serves every run.
     */
    private com.ibm.wps.command.puma.UpdateGroupCommand wrappedCommand = 
        new com.ibm.wps.command.puma.UpdateGroupCommand();

    public void execute() throws CommandException
    {
        wrappedCommand.execute();
    }

    public boolean isReadyToCallExecute()
    {
        return wrappedCommand.isReadyToCallExecute();
    }

    public void reset()
    {
        wrappedCommand.reset();
    }

    public void setCaller(User aUser)
    {
        // The cast throws ClassCastException for a User that is not a com.ibm.wps.puma.User; null
        // passes through unchanged.
        wrappedCommand.setCaller((com.ibm.wps.puma.User) aUser);
    }
    
    public void setGroup(Group aGroup)
    {
        wrappedCommand.setGroup((com.ibm.wps.puma.Group) aGroup);
    }

    public void setGroupID(String groupID)
    {
        wrappedCommand.setGroupID(groupID);
    }

    public Group getGroup()
    {
        return wrappedCommand.getGroup();
    }

    public void addAttribute(String aKey, String aValue)
    {
        wrappedCommand.addAttribute(aKey, aValue);
    }
    
    public void remAttribute(String aKey, String aValue)
    {
        wrappedCommand.remAttribute(aKey, aValue);
    }

    public void setAttribute(String aKey, Collection values)
    {
        wrappedCommand.setAttribute(aKey, values);
    }

    public void addPrincipal(Principal principal)
    {
        // The same cast rule applies here and in remPrincipal: a Principal from another
        // implementation fails with ClassCastException.
        wrappedCommand.addPrincipal((com.ibm.wps.puma.Principal) principal);
    }

    public void remPrincipal(Principal principal)
    {
        wrappedCommand.remPrincipal((com.ibm.wps.puma.Principal) principal);
    }

    public CommandException getException()
    {
        return wrappedCommand.getException();
    }

    public int getExecuteStatus()
    {
        return wrappedCommand.getExecuteStatus();
    }
}
