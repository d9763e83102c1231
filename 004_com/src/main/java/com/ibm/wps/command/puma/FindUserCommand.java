package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.PumaService;

import java.util.Iterator;
import java.util.List;

/**
 * This command will locate <code>User</code>s based on given parameters.
 * Calling the execute() method is valid only after the caller and the
 * search value have been set.
 * <p>
 * The results will be stored in the instance variable users, and can be
 * retrieved through a call to getUsers().
 */
public class FindUserCommand extends AbstractCommand {

    /**
     * The service is looked up once, when the command object is created.
     */
    PumaService pumaService = (PumaService)ServiceManager.getService(PumaService.class , true);

    private User	caller		= null;
    private List	users		= null;
    private String	attribute	= null;
    private String	value		= null;

    /**
     * Call this method to invoke the service defined by this
     * command.  This is an override of the same method 
     * defined in AbstractCommand.
     *
     * @exception CommandException occurs when any error occurs during
     *            the execution of the command, including missing parameters.
     */
  
    public void execute() throws CommandException {
        // Execution needs a caller and a search value, and no result may be held from an earlier
        // run.
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_USER_PARAM,
                                      new Object[] { "FindUserCommand.execute"});
        }

        try {
            // Without an attribute the search uses the value alone.
            if (attribute != null ) {
                users = pumaService.findUserByAttribute(attribute, value);
            } else {
		users = pumaService.findUserByAttribute(value);
	    }

		 // We only keep users the caller has the right to see
		AccessControl ac = ACManager.getAccessControl();
		// Users the caller may not view are removed from the returned list in place through the
		// iterator. The list therefore keeps the service's order, minus hidden entries.
		for ( Iterator i = users.iterator(); i.hasNext(); ) {
			User user = (User)i.next();
			// The object id is read through the Principal view of the user.
			PermissionCollection pc = ac.getUserPermissionFactory().getViewUserPermissions(((Principal) user).getObjectID());
			ACPrincipal acp = ac.createPrincipal(caller);
			if (!ac.hasPermission(acp, pc))
				i.remove();
		}
           
        } catch (AuthorizationDataException e) {
            // The result is cleared on an authorization failure, so a partly filtered list is
            // never exposed and execute can run again.
            users = null;
            throwCommandFailedException(
                CommandMessages.FAILED_WHILE_CALLING_PAC,
                new Object[] { "FindUserCommand.execute" },
                e);
        }catch(WpsException e) {
            throwCommandFailedException(
                "FindUserCommand.execute(): Error while locating user(s) ",
                 e);
        }
    }

    public boolean isReadyToCallExecute() {

        // check for incoming parameters
        if(caller == null) {
            return false;
        }

        if(value == null) {
            return false;
        }

        // check for return information
        if(users != null) {
            // A held result blocks a second execute until reset() is called.
            return false;
        }

        return true;
    }

    /**
     * Reset method sets the return value of the operation to null.  It also
     * clears the search attribute and value.
     */
    public void reset() {
        super.reset();

        // The caller is kept, so reset() followed by new search settings reuses the same caller.
        users 		= null;
	attribute	= null;
	value		= null;
    }

    /**
     * Returns the list of users found.
     * 
     * @return a list of <code>Users</code>
     */
    public List getUsers() {
        // Null before a successful execute. Otherwise it holds only the users the caller may view,
        // which may be none.
        return users;
    }
    
      
    public void setCaller(User aUser){
     caller = aUser;
    }

    /**
     * Sets the attribute to search on; if none is set, the search
     * uses the value alone.
     */
    public void setAttribute(String aAttribute){
        attribute = aAttribute;
    }

    public void setAttribute(AttributeDefinition definition){
        // Only the definition's name is stored.
        attribute = definition.getName();
    }
    
    public void setValue(String aValue){
        value = aValue;
    }

}
