/*
 * Reads the list of required user attributes from the shared AttributeDefinitionHelper instance
 * and exposes it through getResult. No inputs are needed. execute either takes the helper's list
 * and sets status 1, or, when the helper instance is null, sets status 2 and returns without
 * touching the result.
 */
package com.ibm.wps.command.puma;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * This command gets the PUMA required attributes for users.
 */
public class GetRequiredAttributesCommand 
	extends AbstractCommand {
	
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "  
	+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
	+"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static Logger cLogger = LogManager.getLogManager().getLogger(GetRequiredAttributesCommand.class);
	
	private List iResult = null;
	
	/**
	 * Constructor for GetRequiredAttributesCommand.
	 */
	public GetRequiredAttributesCommand() {
		super();
		// Starting with an empty list, as reset also does, lets getResult return an empty list
		// instead of null before execute has run.
		iResult = new ArrayList();		
	}

	public void execute() throws CommandException {
		if (cLogger.isLogging(110)) {
			cLogger.entry(110,"execute()");	
		}
		if ( !this.isReadyToCallExecute()) {
			throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1 );
		}        
		
		AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
		
		if ( helper == null ){
			if (cLogger.isLogging(112)) {
				cLogger.text(112, "execute()", "AttributeDefinitionHelper is null, problem during init");	
			}
			// This early return leaves iResult unchanged and skips the exit log entry. Status 2 is
			// the only sign of this case, since getResult still returns the earlier list.
			this.commandStatus = 2;
			return;
		}
		
		iResult = helper.getRequiredUserAttibutes();
		this.commandStatus = 1;
		
		if (cLogger.isLogging(110)) {
			cLogger.exit(110,"execute()");	
		}
	}

	public boolean isReadyToCallExecute() {
		return true;
	}
	
	/**
	 * Answer the result.
	 * @return List - The required user attributes.
	 */
	public List getResult() {
		return iResult;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.command.AbstractCommand#reset()
	 */
	public void reset() {
		super.reset();
		iResult = new ArrayList();	
	}

}
