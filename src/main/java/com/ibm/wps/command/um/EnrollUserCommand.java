package com.ibm.wps.command.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * This command will enroll a user in the framework.
 */
public class EnrollUserCommand extends AbstractCommand 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private com.ibm.wps.command.puma.EnrollUserCommand wrappedCommand;
	/**
	 * Public default constructor for com.ibm.wps.command.um.EnrollUserCommand
	 */
	public EnrollUserCommand()
	{
		super();
		// All setters and getters forward to this delegate, which holds the input, the enrolled
		// user and the execution result.
		wrappedCommand = new com.ibm.wps.command.puma.EnrollUserCommand();
	}
	/**
	 * Method execute.
	 * @throws CommandException
	 */
	public void execute() throws CommandException
    {
		wrappedCommand.execute();
	}
	/**
	 * Method isReadyToCallExecute.
	 * @return boolean
	 */
	public boolean isReadyToCallExecute()
    {
		return wrappedCommand.isReadyToCallExecute();
	}
	/**
	 * Method reset.
	 */
	public void reset()
    {
		// Only the delegate is reset. State inherited from AbstractCommand is left as it was, so
		// the status must be read through getExecuteStatus.
		wrappedCommand.reset();
	}
	/**
	 * Sets the caller who performs this reaquest. 
	 * @param aUser The calling principal. 
	 */
	public void setCaller(User aUser)
	{
		// Throws ClassCastException unless the caller is a com.ibm.wps.puma.User.
		wrappedCommand.setCaller((com.ibm.wps.puma.User) aUser);
	}
	
	/** @param aUserID The unique id of the principal to create. */
	public void setUserID(String aUserID)
    {
		wrappedCommand.setUserID(aUserID);
	}
	
	/** @param aPassword The password of the user. */
	public void setPassword(String aPassword)
    {
		wrappedCommand.setPassword(aPassword);
	}
    
    /** @param aGivenName The given name */ 
	public void setGivenName(String aGivenName)
    {
		wrappedCommand.setGivenName(aGivenName);
	}
    
    /** @param aFamilyName The family name */
	public void setFamilyName(String aFamilyName)
    {
		wrappedCommand.setFamilyName(aFamilyName);
	}
	
	/** @return the user that has been created. */
	public User getUser()
    {
		return wrappedCommand.getUser();
	}
	
	/** Sets an attribute of the principal
	 * @param aKey The key of the attribute.
	 * @param aValue The value of the attribute.
	 */
	public void addAttribute(String aKey, String aValue)
    {
		wrappedCommand.addAttribute(aKey, aValue);
	}

	/** utility method - simply extract the name component from a dn */
	private static String getNameFromDn(String dn) 
    {
		// Extracts the value of the first RDN, skipping commas escaped with a backslash.
		// "cn=a\,b,ou=x" gives "a\,b", because the comma at index 5 is escaped and the one at
		// index 7 ends the value. With no comma at all, the rest of the string is taken.
		int j = dn.indexOf(',');
		int i = dn.indexOf('=');
		if (j == -1) 
        {
			j = dn.length();
		}
		while (j > 0 && dn.charAt(j-1)=='\\') 
        {
			j = dn.indexOf(',',j+1);
			if (j == -1) 
            {
				j = dn.length();
				break;
			}
		}
		return dn.substring(i + 1,j).trim();
	}
	
	public void setObjectID(ObjectID aID)
    {
        wrappedCommand.setObjectID(aID);
    }

    /**
     * Reported from the delegate, where execute actually runs.
     */
    public CommandException getException()
    {
        return wrappedCommand.getException();
    }
    
    public int getExecuteStatus()
    {
        return wrappedCommand.getExecuteStatus();
    }
}
