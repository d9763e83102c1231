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
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.PumaService;

import java.util.Iterator;
import java.util.List;

/**
 * This command will find a list of <code>Group</code>s.  Calling 
 * the execute() method is valid only after the caller and the search
 * value have been set.
 * <p>
 * The results will be stored in the instance variable groups, and can be
 * retrieved through a call to getGroups().
 */
public class FindGroupCommand extends AbstractCommand {

    /**
     * The service is looked up once, when the command object is created, and is reused by every
     * execute on it.
     */
    PumaService pumaService = (PumaService)ServiceManager.getService(PumaService.class , true);

    private User	caller		= null;
    private List	groups		= null;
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
            throwMissingParameterException(
                CommandMessages.MISSING_USER_PARAM,
                new Object[] { "FindGroupCommand.execute" });
        }
        try {
            // Without an attribute the search uses the value alone.
            if (attribute != null) {
            groups = pumaService.findGroupByAttribute(attribute, value);
        } else {
            groups = pumaService.findGroupByAttribute(value);
        }

		 // We only keep groups the caller has the right to see
		AccessControl ac = ACManager.getAccessControl();
		// Entries the caller may not view are removed from the returned list itself through the
		// iterator. Removing them while looping any other way would break the iteration.
		for ( Iterator i = groups.iterator(); i.hasNext(); ) {
			Group group = (Group)i.next();
			PermissionCollection pc = ac.getUserGroupPermissionFactory().getViewUserGroupPermissions(group.getObjectID());
			// A principal for the caller is built for each group in the list.
			ACPrincipal acp = ac.createPrincipal(caller);
			if (!ac.hasPermission(acp, pc))
				i.remove();
		}
        } catch (AuthorizationDataException e) {
            // The result is cleared on an authorization failure, so a partly filtered list is
            // never returned. This also lets the command be executed again.
            groups = null;
            throwCommandFailedException(
                CommandMessages.FAILED_WHILE_CALLING_PAC,
                new Object[] { "FindGroupCommand.execute" }, e);
        } catch (WpsException e) {
            throwCommandFailedException(
                "FindGroupCommand.execute(): Error while locating groups ",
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
        if(groups != null) {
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
        // The caller is not cleared, so it carries over to the next search.
        groups 		= null;
	attribute	= null;
	value		= null;
    }

    /**
     * Returns the list of groups if the command has been executed
     * sucessfully and the data was found.
     * 
     * @return a list of <code>Groups</code>
     */
    public List getGroups() {
        // Null before execute or after an authorization failure. Otherwise it holds only the
        // groups the caller may view, which may be none.
        return groups;
    }

    public void setCaller(User aUser) {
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
       // Only the definition's name is kept. Searching by a String or by a definition has the same
       // effect.
       attribute = definition.getName();
    }
     
    public void setValue(String aValue){
       value = aValue;
    }

}
