/*
 * Returns the names of the installed portlet filters, in sorted order, to a user who holds the
 * permission to retrieve that list. The caller sets the user with setUser, calls execute, and then
 * reads the names through getPortletFilters. execute checks that a user is set, checks the
 * permission, and copies the keys of the filter map from PortletFilter into a TreeSet held in a
 * field.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.command.applications.AbstractApplicationsCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.services.PortletFilter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Command to get the list of installed portlet filters.
 */
public class GetInstalledPortletFilterListCommand extends AbstractApplicationsCommand {

	private static final String COPYRIGHT =
		"(C) Copyright Example Corp. 2001, 2005";
	static Class class$com$ibm$wps$command$portlets$GetInstalledPortletFilterListCommand;
	/**
	 * The Class object is cached in the static field above and loaded by name through class$ on
	 * first use, so the logger is keyed by this class.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$wps$command$portlets$GetInstalledPortletFilterListCommand == null ? (class$com$ibm$wps$command$portlets$GetInstalledPortletFilterListCommand = class$("com.ibm.wps.command.portlets.GetInstalledPortletFilterListCommand")) : class$com$ibm$wps$command$portlets$GetInstalledPortletFilterListCommand);
	private User user;
	/**
	 * Holds the filter names collected by execute. It stays null until execute reaches the
	 * permitted branch, so getPortletFilters must not be called before then.
	 */
	private SortedSet portletFilters;
	private static final String command = "GetInstalledPortletFilterListCommand";


	/**
	 * @see Command#execute()
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111)){
			logger.entry(111, "execute", new Object[] { (user == null) ? "" : user.getId() });
		}
		
		//	check if all parameter are set
		if (!isReadyToCallExecute()) {
			commandStatus = 2;
			throwMissingParameterException(
					PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
					new Object[] { command });
		} else {
			// check command permissions
			PermissionCollection perCol = getAC().getPortalSettingsPermissionFactory().getRetrieveInstalledPortletFilterListPermissions();
			boolean isAllowed = hasPermission(user, perCol);
			if (isAllowed){
				// A new TreeSet is built on every run, so the names are sorted by their natural
				// order and any result from an earlier call is replaced.
				portletFilters = new TreeSet();
				
				Map filtersByName = PortletFilter.getFilterListByName();
				Collection entries = filtersByName.entrySet();
				Iterator iter = entries.iterator();

				// Only the map keys, which are the filter names, are kept; the filter values are
				// dropped.
				while(iter.hasNext()) { 
					portletFilters.add(((Map.Entry) iter.next()).getKey());
				}
			} else {
				throwMissingAccessRightsException(
					PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
					new Object[] { (user == null) ? "" : user.getId(), command });
			}

		}
		commandStatus = 1;
		
		if (logger.isLogging(111))
			logger.exit(111, "execute");
	}

	/**
	 * @see Command#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		if (user == null) {
			return false;
		}
		return true;

	}

	/**
	 * @see com.ibm.wps.command.Command#reset()
	 */
	public void reset() {
		super.reset();
	}

	public void setUser(User newUser) {
		user = newUser;
	}

	/**
	 * The iterator walks the set built by the last execute, so the names come out in ascending
	 * order.
	 */
	public Iterator getPortletFilters(){
    	return portletFilters.iterator();
    }
	
	
    // helper method
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }


}
