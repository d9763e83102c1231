package com.ibm.wps.command.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

/**
 * Creates a group by delegating to the command in the {@link com.ibm.wps.command.puma} package.
 */
public class CreateGroupCommand extends AbstractCommand 
{
    /**
     * Every public method below forwards to this delegate, so the input, the created group and the
     * execution result all live there.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private com.ibm.wps.command.puma.CreateGroupCommand wrappedCommand;
	/**
	 * Public default constructor.
	 */
	public CreateGroupCommand()
	{
	   super();
	   wrappedCommand = new com.ibm.wps.command.puma.CreateGroupCommand();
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
		// Clears both the inherited state and the delegate, so the instance can be reused for
		// another group.
		super.reset();
		wrappedCommand.reset();
	}	
	/**
	 * @param aUser The caller
	 */
	public void setCaller(User aUser)
    {
		// The caller must be a com.ibm.wps.puma.User; any other User implementation fails here
		// with a ClassCastException.
		wrappedCommand.setCaller((com.ibm.wps.puma.User) aUser);
	}
	
	/** @param aID The id of the group to be created. */
	public void setGroupID(String aID)
    {
		wrappedCommand.setGroupID(aID);
	}
	
	/** @param aID The object id which can be used to identify the group. */
	public void setObjectID(ObjectID aID)
    {
		wrappedCommand.setObjectID(aID);
	}
	
	/** @return the group that has been created. */
	public Group getGroup()
    {
		return wrappedCommand.getGroup();
	}
	   
	/** 
	 *  Add the principal into the group.
	 *  @param  aPrincipal The member of the group.
	 */
	public void addPrincipal(Principal aPrincipal)
    {
		wrappedCommand.addPrincipal(aPrincipal);
	}
	
	/** Utility method. just extracts the group name from a DN */
	private static String getCnFromDn(String dn) 
    {
		// Returns the value of the first RDN and keeps escaped commas in it. In "cn=a\,b,ou=x" the
		// first comma (index 5) follows a backslash, so the next comma (index 7) ends the value,
		// giving "a\,b".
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
    
    /**
     * Status and exception are read from the delegate, since execute runs there.
     */
    public int getExecuteStatus() {return wrappedCommand.getExecuteStatus(); }

    public CommandException getException() {return wrappedCommand.getException(); }
}
