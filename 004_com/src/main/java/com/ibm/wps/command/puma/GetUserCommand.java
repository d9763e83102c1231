package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.PumaService;

/**
 * Command to obtain a user. Requires an ID (either id or name) to search for.
 *
 */
public class GetUserCommand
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
     * The String name to search for.
     */
    private String                     uid         = null;

    /**
     * The ObjectID to search for.
     */
    private ObjectID                   oid         = null;

    /*
     * Our outputs.
     */

    /**
     * The retrieved user.
     */
    private com.ibm.wps.puma.User      user        = null;

    /**
     * Filled on first use by the constructor and then reused by every instance of this command.
     */
    static Class pumaServiceClass;

    /**
     * Default constructor.
     *
     */

    public GetUserCommand()
    {
    	super();
    	pumaService =
    	    (PumaService)ServiceManager.getService(pumaServiceClass == null
               ? (pumaServiceClass = loadClass("com.ibm.wps.services.puma.PumaService")) : pumaServiceClass,
                true);
    }

    /**
     * Actually obtain the User from the Puma service.
     * <p>
     * Afterwards, the getUser() method can be used to retrieve it.
     *
     * @see #getUser()
     */
   
    public void execute()
        throws CommandException
    {
        // This also fails once a user has been retrieved, so a second execute() without reset()
        // throws a missing-parameter exception.
        if (isReadyToCallExecute() == false)
        {
            commandStatus = 2;
            this.throwMissingParameterException(CommandMessages.MISSING_USER_PARAM, new Object []
            {
                "GetUserCommand.execute"
            });
        }

        // The ObjectID wins when both it and a user ID are set. The string ID is then ignored.
        if (oid != null)
        {
            try
            {
                user = pumaService.findUserById(oid);
            }
            catch (MemberNotFoundException mnfe)
            {
                // Nothing found.
            }
            catch (WpsException oae)
            {
                throwCommandFailedException(new StringBuffer().append("GetUserCommand.execute()").append(": can't locate user ").append(oid).append(". ").append(oae.getMessage())
                .toString());
            }
        }
        else
        {
            // A uid containing "=" is looked up directly as an ID. Any other uid is searched by
            // attribute.
            try
            {
                //check id or name
                if (uid.indexOf("=") != -1)
                    user = pumaService.findUserById(uid); //this is an ID
                else if (user == null)
                {
                    java.util.List userList = null;
                    userList = pumaService.findUserByAttribute(uid);
                    // With no match, execution returns with user still null and no permission
                    // check, so getUser() returns null and no exception is thrown.
                    if (userList == null || userList.isEmpty())
                    {
                        //nothing found
                        return;
                    }

                    //better not to have more than one
                    if (userList.size() > 1)
                    {
                        // Several matches are treated as a failure rather than picking one. For
                        // example, two users sharing the name "smith" fail the command.
                        throwCommandFailedException(new StringBuffer().append("GetUserCommand.execute()").append(": can't locate user ").append(uid).append(". ").append("The id").append(" is not unique.")
                        .toString());
                    }

                    // Exactly one entry remains at this point.
                    user = (com.ibm.wps.puma.User) userList.get(0);
                }
            }
        	 catch (CommandException ce)
            {
                throw ce;
            }
        	 catch (MemberNotFoundException mnfe)
            {
                // Nothing found.
            }
        	 catch (WpsException we)
            {
                // The lookup failed.
                throwCommandFailedException(new StringBuffer().append("GetUserCommand.execute()").append(": can't locate user ").append(uid).append(". ").append(we.getMessage())
                .toString());
            }
        }

        // The permission check runs only when a user was found. The caller needs view permission
        // on that user's ObjectID.
        try
        {
            // check permissions
            if (user != null)
            {
                AccessControl ac = ACManager.getAccessControl();
                PermissionCollection pc = ac.getUserPermissionFactory().getViewUserPermissions(((com.ibm.wps.puma.Principal) user).getObjectID());
                ACPrincipal acp = ac.createPrincipal(caller);
                if (!ac.hasPermission(acp, pc))
                    throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1, new Object [] { "GetUserCommand.execute" });
            }
        }
        catch (AuthorizationDataException e)
        {
            // The user is cleared so getUser() does not return a user whose view permission could
            // not be checked.
            user = null;
            throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC, new Object []
            {
                "GetUserCommand.execute"
            });
        }

    }

    /**
     * Check to see if we're ready to call the execute() method. Verify that
     * the caller and an ID to search for have been set and that no user
     * has been retrieved yet.
     *
     * @return <code>true</code> if from an input perspective; <code>false</code>
     *         otherwise.
     */
    public boolean isReadyToCallExecute()
    {
        if (caller == null)
        {
            return false;
        }
        else if ((oid == null && uid == null ))
        {
            return false;
        }
        else if (user != null)
        {
            //already retrieved
            return false;
        }

        return true;
    }

    /**
     * Reset the output.
     */
    public void reset()
    {
    	super.reset();
    	 // Only the result is cleared. Caller, uid and oid are kept, so reset() followed by
    	 // execute() repeats the same search.
    	 user = null;
    }

    /**
     * Retrieve the result of the PUMA user search.
     *
     * @return The retrieved user from the PUMA service.
     */
    public com.ibm.wps.puma.User getUser()
    {
        return user;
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
	 * @param aUser input parameter: The String name to search for.
	 */
    public void setUserID(String aUser)
    {
        uid = aUser;
    }

    /**
	 * @param id input parameter: The objectID to search for.
	 */
    public void setObjectID(ObjectID id)
    {
        oid = id;
    }
    
	/**
	 * Loads a class by name for the cached class references.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
}
