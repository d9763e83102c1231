package com.ibm.wps.command.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * This command creates the user.
 */
public class CreateUserCommand extends AbstractCommand 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private com.ibm.wps.command.puma.CreateUserCommand wrappedCommand;
	

	/**
	 * Public default constructor for com.ibm.wps.command.um.CreateUserCommand
	 */
	public CreateUserCommand()
	{
		super();
		// All setters and getters forward to this delegate, which holds the input, the created
		// user and the execution result.
		wrappedCommand = new com.ibm.wps.command.puma.CreateUserCommand();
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
		// Extracts the value of the first RDN, and a comma preceded by a backslash stays part of
		// it. In "cn=a\,b,ou=x" the comma at index 5 is escaped, so the one at index 7 ends the
		// value: "a\,b". Without any '=' the value starts at index 0.
		int j = dn.indexOf(',');
		int i = dn.indexOf('=');
		if (j == -1) 
        {
			j = dn.length();
		}
		while (j > 0 && dn.charAt(j-1)=='\\') {
			j = dn.indexOf(',',j+1);
			if (j == -1) 
            {
				j = dn.length();
				break;
			}
		}
		return dn.substring(i + 1,j).trim();
	}
    
   /** @param aObjectID The object id which can be used to identify the user. */
	public void setObjectID(ObjectID aObjectID)
    {
		wrappedCommand.setObjectID(aObjectID);
	}


    /**
     * Reported from the delegate, where execute actually runs.
     */
    public int getExecuteStatus()
    {
        return wrappedCommand.getExecuteStatus();
    }

    public CommandException getException()
    {
        return wrappedCommand.getException();
    }
}
