package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandConstants;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.WebModuleDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * QueryWebModuleListCommand is a command used for retrieving selected WebModule elements
 *
 */
public class QueryWebModuleListCommand extends AbstractApplicationsCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String fileName = null;

	// unique name pattern to search for
	private String uniqueName = null;

	private User user = null;

	private ArrayList stubList = null;

	private final static CommandConstants.QueryConstants DEFAULT_SEARCH_MODE = CommandConstants.QUERY_TYPE_CONTAINS;

	private CommandConstants.QueryConstants searchMode = DEFAULT_SEARCH_MODE;

	private final static Logger logger = LogManager.getLogManager().getLogger(QueryWebModuleListCommand.class);

	private static final String command = "QueryWebModuleList";

	/**
	 * With no pattern set, all web modules are returned. Otherwise the file name or the unique
	 * name selects them, and the file name is checked first. Each WebModuleDescriptor is wrapped
	 * in an ApplicationDescriptorStub.
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] { user == null ? "" : user.getId(), fileName, uniqueName });

		if (!isReadyToCallExecute()) {
			stubList = null;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
					new Object[] { command });
		}

		ApplicationDescriptorStub stub = null;
		ObjectID oid = null;
		Collection oidList = null;
		List wds = null;

		stubList = new ArrayList(100);
		WebModuleDescriptorInternalHome webModHome = (WebModuleDescriptorInternalHome) ResourceHomeFactory
				.getResourceHome(WebModuleDescriptorHome.class, null);

		try {
			if (getNumSearchPatterns() == 0)
				wds = webModHome.findAll();
			else if (fileName != null) {
				// The mode is compared by reference. Any mode other than QUERY_TYPE_STARTS_WITH,
				// including null, falls back to a contains search.
				if (searchMode == CommandConstants.QUERY_TYPE_STARTS_WITH)
					oidList = webModHome.findByFileNameStartsWith(fileName);
				else
					oidList = webModHome.findByFileNameContains(fileName);
				wds = webModHome.find(oidList);
			} else if (uniqueName != null) {
				UniqueNameDescriptorHome uniqueNameHome = (UniqueNameDescriptorHome) ResourceHomeFactory
						.getResourceHome(UniqueNameDescriptorHome.class, null);

				// Unique names are matched only among WEB_MODULE resources.
				List unds = uniqueNameHome.findByObjectTypeAndPattern(ResourceType.WEB_MODULE, uniqueName);
				//Translate the list to a list containing ObjectIDs.
				oidList = new ArrayList(unds.size());
				Iterator it = unds.iterator();
				while (it.hasNext())
					oidList.add(((UniqueNameDescriptor) it.next()).getObjectID());
				wds = webModHome.find(oidList);
			}
		} catch (DataBackendException e) {
			// A failed query leaves stubList null rather than holding a partial list.
			stubList = null;
			throwParameterException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {
					user == null ? "" : user.getId(), command });
		} /* catch all data backend exceptions */

		// Add all of the WebModuleDescriptor objects to the list
		Iterator it = wds.iterator();
		while (it.hasNext())
			stubList.add(new ApplicationDescriptorStub((WebModuleDescriptor) it.next()));

		commandStatus = 1;
		if (logger.isLogging(111))
			logger.exit(111, "execute", "Return " + stubList.size() + " elements");
	}

	/**
	 * Returns the ApplicationDescriptorStub objects represented as a List
	 * 
	 * @return List of ApplicationDescriptorStub that matches the criteria 
	 * @throws CommandException
	 */
	public List getApplicationStubList() throws CommandException {
		// Returns null before execute, after reset or after a failed run.
		return stubList;
	}

	/**
	 * Checks whether the required values are set so the <I>execute</I> method can be called.
	 *
	 * @return True if the required values are set, false otherwise
	 *
	 */
	public boolean isReadyToCallExecute() {
		// user is not set
		if (user == null)
			return false;

		// Neither the file name nor the unique name search takes a locale, so there is no locale
		// rule here.
		if (getNumSearchPatterns() > 1) {
			// only one search pattern is allowed
			return false;
		}

		return true;
	}

	/**
	 * Only the result is cleared. fileName, uniqueName, searchMode and user stay set, so a second
	 * execute repeats the same query.
	 */
	public void reset() {
		super.reset();
		stubList = null;
	}

	/**
	 * Sets the search mode that will be used with the search cretieria.  Valid values are
	 * <ul>
	 * <li><I>QUERY_TYPE_STARTS_WITH</I> - Finds any web modules whose file name starts with the
	 * 			specified search criteria</li>
	 * <li><I>QUERY_TYPE_CONTAINS</I> - Finds any web modules whose file name contains the specified
	 * 			search criteria</li>
	 * </ul>
	 * 
	 * @param mode QUERY_TYPE_STARTS_WITH or QUERY_TYPE_CONTAINS
	 */
	public void setSearchMode(CommandConstants.QueryConstants mode) {
		searchMode = mode;
	}

	/**
	 * Counts the number of search criteria that have been set
	 * @return total number of the search criteria that have been set
	 */
	private int getNumSearchPatterns() {
		int num = 0;
		if (fileName != null)
			num++;
		if (uniqueName != null)
			num++;
		return num;
	}

	/**
	 * Sets the file name to be used in the search.  The search mode determines whether this value
	 * is used for "starts with" or "contains" modes.
	 * 
	 * @param newFileName String object containing the file name
	 */
	public void setFileName(String newFileName) {
		// uniqueName is not cleared here. Setting both makes isReadyToCallExecute return false.
		fileName = newFileName;
	}

	public void setUniqueName(String newUniqueName) {
		// fileName is not cleared here. Setting both makes isReadyToCallExecute return false.
		uniqueName = newUniqueName;
	}

	public void setUser(User newUser) {
		user = newUser;
	}
}
