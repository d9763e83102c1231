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
* Command to find the groups for a given search attribute and value. We also
* prune the list if it searches wider than what the user is allowed to see
* 
*/
public class FindGroupCommand extends AbstractCommand {
	
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "  
	+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
	+"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Method FindGroupCommand.
	 */
	public FindGroupCommand() {
		super();
		this.pumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
	}

	/** Reference to the PumaService we are going to use. */
	PumaService pumaService = null;
	

	
	private User caller = null;
	
	private List groups = null;

	private String attribute = null;
	
	private String value = null;
	

	/**
	 * re-implementation of AbstractCommand.execute()
	 * @throws CommandException 
	 */
	public void execute()
		throws CommandException {
		if (isReadyToCallExecute() == false){
			this.commandStatus = 2;
			throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1 ,  new Object[]{"FindGroupCommand.execute"});
		}
		try {
			if (this.attribute != null)
				this.groups = this.pumaService.findGroupByAttribute(attribute, this.value);
			else
				this.groups = this.pumaService.findGroupByAttribute(this.value);
			
			// Scan entries and remove entries we don't have permission for ...
			AccessControl ac = ACManager.getAccessControl();
			for ( Iterator i = groups.iterator(); i.hasNext();) {
				Group group = (com.ibm.wps.puma.Group) i.next();
				
				PermissionCollection pc = ac.getUserGroupPermissionFactory().getViewUserGroupPermissions(group.getObjectID());
				ACPrincipal acp = ac.createPrincipal(this.caller);
				if ( !ac.hasPermission(acp, pc) ) {
					i.remove();
				}
				
			}
		}
		catch (AuthorizationDataException e) {			
			this.groups = null;
			throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1 ,new Object[] {"FindGroupCommand.execute"}, e);
		}
		catch(WpsException we) {
			throwCommandFailedException("FindGroupCommand.execute(): Error while locating groups ", we);
		}
		
		this.commandStatus = 1;
	}

	/**
	 * re-implementation of AbstractCommand.isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		if (this.caller == null) {
			return false; 
		}
		if (this.value == null) {
			return false;
		}

		if (this.groups != null) {
			return false;
		}
		
		return true;
	}

	/**
	 * We are not resetting the PumaService.
	 * @see com.ibm.wps.command.AbstractCommand#reset()
	 */
	public void reset() {
		super.reset();
		this.groups = null;
		this.attribute = null;
		this.value = null;
		this.caller = null;
	}

	/** Get the found groups ... */
	public List getGroups() {
		return this.groups;
	}

	/** Set the user doing the callin ... */
	public void setCaller(User aUser) {
		this.caller = aUser;
	}
	
	/** Set the name of the attribute to use for the search */
	public void setAttribute(String aAttribute) {
		this.attribute = aAttribute;
	}

	/** Set the name of the attribute to use for the search */
	public void setAttribute(AttributeDefinition definition) {
		this.attribute = definition.getName();
	}

	/** Set the value to use for the attribute search */
	public void setValue(String aValue) {
		this.value = aValue;
	}

}
