/*
 * Fetches the group attribute definitions from the PUMA service and keeps them for
 * getAttributeDefinitions to read. The constructor looks up the service once, and execute stores
 * the returned set and sets the status to 1. reset clears the result and the caller but keeps the
 * service reference, so one instance can be run again after a reset.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

/**
* Command for getting the group attribute definitions ...
* 
*/
public class GetGroupAttributesCommand extends AbstractCommand {
	
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "  
	+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
	+"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger clogger = LogManager.getLogManager().getLogger(GetGroupAttributesCommand.class);
	
	/**
	 * Method GetGroupAttributesCommand.
	 */
	public GetGroupAttributesCommand() {
		super();
		this.pumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
	}

	PumaService pumaService = null;
	
	private User caller = null;
	
	private AttributeDefinitionSet attributeDefinitions;


	/**
	 * re-implementation of AbstractCommand.execute()
	 * @throws CommandException 
	 */
	public void execute()
		throws CommandException {
		if (clogger.isLogging(110)) {
			clogger.entry(110, "execute()");	
		}
		if (isReadyToCallExecute() == false){
			throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1 ,  new Object[]{"GetGroupAttributesCommand.execute"});
		}
		try {
			// A WpsException from the service goes to throwCommandFailedException before the
			// assignment completes, so attributeDefinitions keeps whatever it held before, which
			// after construction or reset is null.
			this.attributeDefinitions = this.pumaService.getGroupAttributeDefinitions();			
		}
		catch(WpsException we) {
			super.throwCommandFailedException(we);
		}
		
		this.commandStatus = 1;
	}

	/**
	 * re-implementation of AbstractCommand.isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		// No inputs are checked, so the missing-parameter branch in execute is never taken, and
		// setting a caller is not needed to run this command.
		return true;
	}

	/**
	 * @see com.ibm.wps.command.AbstractCommand#reset()
	 */
	public void reset() {
		super.reset();
		// Clearing the result makes getAttributeDefinitions return null until execute runs again.
		this.attributeDefinitions = null; 
		this.caller = null;
	}

	/** get the attribute set result */
	public AttributeDefinitionSet getAttributeDefinitions() {
		return this.attributeDefinitions;
	}
	
	/** Set the user doing the calling ... */
	public void setCaller(User aUser) {
		this.caller = aUser;
	}

	
}
