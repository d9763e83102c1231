/*
 * Exposes user updates through the public puma User type by delegating every call to one
 * implementation command from the command.puma package, created in the constructor. Setters pass
 * the target (user object, user ID or object ID), the password, the names and the attribute edits
 * straight through, casting User arguments to com.ibm.wps.puma.User. Readiness, execution, the
 * updated user, the exception and the status all come from the wrapped instance, so this class
 * holds no state of its own.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

import java.util.Collection;

/**
 * Purpose : Updates user information.
 */
public class UpdateUserCommand extends AbstractCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private com.ibm.wps.command.puma.UpdateUserCommand wrappedCommand;

    public UpdateUserCommand()
    {
        // Built once per wrapper; reset() reuses it instead of creating a new one.
        wrappedCommand = new com.ibm.wps.command.puma.UpdateUserCommand();
    }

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
        // The cast throws ClassCastException for a User from another implementation; null passes
        // through unchanged.
        wrappedCommand.setCaller((com.ibm.wps.puma.User) aUser);
    }

    public void setUser(User aUser)
    {
        wrappedCommand.setUser((com.ibm.wps.puma.User) aUser);
    }

    public void setUserID(String userID)
    {
        wrappedCommand.setUserID(userID);
    }

    public void setObjectID(ObjectID id)
    {
        wrappedCommand.setObjectID(id);
    }

    /**
     * The password is forwarded as given, with no check or change at this level.
     */
    public void setPassword(String password)
    {
        wrappedCommand.setPassword(password);
    }

    public void setGivenName(String givenName)
    {
        wrappedCommand.setGivenName(givenName);
    }

    public void setFamilyName(String familyName)
    {
        wrappedCommand.setFamilyName(familyName);
    }

    public User getUser()
    {
        return wrappedCommand.getUser();
    }

    public void addAttribute(String aKey, String aValue)
    {
        wrappedCommand.addAttribute(aKey, aValue);
    }

    public void setAttribute(String aKey, Collection values)
    {
        wrappedCommand.setAttribute(aKey, values);
    }

    public void remAttribute(String aKey, String aValue)
    {
        wrappedCommand.remAttribute(aKey, aValue);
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
