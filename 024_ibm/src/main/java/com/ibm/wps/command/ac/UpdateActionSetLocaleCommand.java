package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.CommandException;

import java.util.Locale;

/**
 * <p> Update the localized title and description of an existing ActionSet
 * </p>
 * 
 * 
 * @see com.ibm.wps.ac.ActionSet
 */
public class UpdateActionSetLocaleCommand extends AbstractAccessControlCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) "
			+ "Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Implementation is delegated to the equivalent env command
	private com.ibm.wps.command.ac.env.UpdateActionSetLocaleCommand actionSetCmd = new com.ibm.wps.command.ac.env.UpdateActionSetLocaleCommand();

	//	--- Command Lifecycle API: --- 

	/**
	 * Parameters are checked by the delegate command when execute is called.
	 * 
	 * @return always true
	 */
	public boolean isReadyToCallExecute() {
		return true;
	}

	public void execute() throws CommandException {
		// Only the delegate runs. This object's own status and exception are never set here, which
		// is why getExecuteStatus and getException read them back from the delegate.
		actionSetCmd.execute();
	}

	@Override
	public int getExecuteStatus() {
		return actionSetCmd.getExecuteStatus();
	}
	
	@Override
	public com.ibm.wps.command.CommandException getException() {
		return actionSetCmd.getException();
	}

	// Specific setters

	@Override
	public void setUser(ACPrincipal actingUser) {
		actionSetCmd.setUser(actingUser);
	}

	@Override
	public void setUser(com.ibm.portal.puma.User actingUser) {
		actionSetCmd.setUser(actingUser);		
	}

	public void setActionSet(ObjectID actionSetObjectId) {
		actionSetCmd.setActionSet(actionSetObjectId);
	}

	public void setActionSet(String actionSetName) {
		actionSetCmd.setActionSet(actionSetName);
	}
	
	public void setActionSet(ActionSet oid) {
		actionSetCmd.setActionSet(oid);
	}

	public void setTitle(Locale locale, String localizedTitle) {
		// Each locale is forwarded separately. Collecting several locales and deciding what a
		// repeated locale means is left to the delegate.
		actionSetCmd.setTitle(locale, localizedTitle);
	}

	public void setDescription(Locale locale, String localizedDescription) {
		actionSetCmd.setDescription(locale, localizedDescription);
	}

	/**
	 * reset method; will clear out this command instance for reuse
	 */
	@Override
	public void reset() {
		super.reset();
		// A new delegate replaces the old one instead of being reset. No user, action set, title
		// or description set before reset can reach the next execute.
		actionSetCmd = new com.ibm.wps.command.ac.env.UpdateActionSetLocaleCommand();
	}

}
