package com.ibm.wps.scripting.cmdadapter.ac;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.ac.CreateRoleMappingCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class.  This class will map the scripting framework's 
 * interfaces to the WpsBizAPI.  Note that the WpsBizApi uses com.ibm.wps !!
 */
public class CreateRoleMappingCommandAdapter extends CreateRoleMappingCommand
		implements com.ibm.wps.scripting.cmdifce.ac.CreateRoleMappingCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Bridges the scripting interface's user type to the internal one the parent expects; a user
	 * object of any other class fails with ClassCastException here.
	 */
	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
}
