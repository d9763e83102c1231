package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandConstants;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Command for retrieving a list of portlet application definition based on certain criteria
 * 
 *
 */
public class QueryPortletApplicationListCommand extends AbstractApplicationsCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String titlePattern = null;

	private String descriptionPattern = null;

	private String keywordPattern = null;

	// unique name pattern to search for
	private String uniqueName = null;

	private Collection stubList = null;

	private User user = null;

	private Locale iLocale = null;

	private final static CommandConstants.QueryConstants DEFAULT_SEARCH_MODE = CommandConstants.QUERY_TYPE_CONTAINS;

	private CommandConstants.QueryConstants searchMode = DEFAULT_SEARCH_MODE;

	private boolean searchAll = false;

	private static final Logger logger = LogManager.getLogManager().getLogger(
			QueryPortletApplicationListCommand.class);

	private static final String command = "QueryPortletApplicationList";

	/**
	 * With no pattern set, all application descriptors are returned. Otherwise exactly one pattern
	 * picks the finder. The else-if chain checks title, then description, then keyword, then
	 * uniqueName, and isReadyToCallExecute admits at most one of them.
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] { user == null ? "" : user.getId(), titlePattern,
					descriptionPattern, keywordPattern, iLocale });

		if (!isReadyToCallExecute()) {
			stubList = null;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
					new Object[] { command });
		}

		ApplicationDescriptorStub stub = null;
		ObjectID oid = null;
		Collection oidList = null;
		Collection ads = null;

		ApplicationDescriptorInternalHome appHome = (ApplicationDescriptorInternalHome) ResourceHomeFactory
				.getResourceHome(ApplicationDescriptorHome.class, null);
		// A fresh list is made on every run, so results of an earlier run are never mixed in. 100
		// is only the initial capacity.
		stubList = new ArrayList(100);

		try {
			if (getNumSearchPatterns() == 0)
				ads = appHome.findAll();
			else {
				if (titlePattern != null) {
					// The mode is compared by reference. Any mode other than
					// QUERY_TYPE_STARTS_WITH, including null, falls back to a contains search.
					if (searchMode == CommandConstants.QUERY_TYPE_STARTS_WITH)
						oidList = appHome.findByTitleStartsWith(iLocale, titlePattern);
					else
						oidList = appHome.findByTitleContains(iLocale, titlePattern);
				} else if (descriptionPattern != null) {
					if (searchMode == CommandConstants.QUERY_TYPE_STARTS_WITH)
						oidList = appHome.findByDescriptionStartsWith(iLocale, descriptionPattern);
					else
						oidList = appHome.findByDescriptionContains(iLocale, descriptionPattern);
				} else if (keywordPattern != null) {
					if (searchMode == CommandConstants.QUERY_TYPE_STARTS_WITH)
						oidList = appHome.findByKeywordsStartsWith(iLocale, keywordPattern);
					else
						oidList = appHome.findByKeywordsContains(iLocale, keywordPattern);
				} else if (uniqueName != null) {
					// Unique names are matched only among PORTLET_APPLICATION_DEFINITION
					// resources. The matching ObjectIDs are then loaded through the same find call
					// as the other branches, and no locale is involved.
					UniqueNameDescriptorHome uniqueNameHome = (UniqueNameDescriptorHome) ResourceHomeFactory
							.getResourceHome(UniqueNameDescriptorHome.class, null);

					List unds = uniqueNameHome.findByObjectTypeAndPattern(ResourceType.PORTLET_APPLICATION_DEFINITION,
							uniqueName);
					//Translate the list to a list containing ObjectIDs.
					oidList = new ArrayList(unds.size());
					Iterator it = unds.iterator();
					while (it.hasNext())
						oidList.add(((UniqueNameDescriptor) it.next()).getObjectID());
				}
				// Only reached with exactly one pattern set, so oidList was assigned by one of the
				// branches above.
				ads = appHome.find(oidList);
			}
		} catch (DataBackendException e) {
			// A failed query leaves stubList null, so getApplicationStubList returns no partial
			// result.
			stubList = null;
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
					new Object[] { user == null ? "" : user.getId(), command }, e);
		} /* catch all data backend exceptions */

		// add the ads one by one to stubList
		if (ads != null) {
			Iterator it = ads.iterator();
			while (it.hasNext())
				stubList.add(new ApplicationDescriptorStub((ApplicationDescriptor) it.next()));
		}

		commandStatus = 1;
		if (logger.isLogging(111))
			logger.exit(111, "execute");
	}

	/**
	 * Returns the ApplicationDescriptorStub objects represented as a List
	 * 
	 * @return List of ApplicationDescriptorStub that matches the criteria 
	 * @throws CommandException
	 */
	public List getApplicationStubList() throws CommandException {
		// Returns null before execute, after reset or after a failed run. The cast holds because
		// execute only ever stores an ArrayList.
		return (List) stubList;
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

		// setTitlePattern, setDescriptionPattern and setKeywordPattern clear the other patterns,
		// but setUniqueName does not. A unique name combined with one of them counts as two
		// patterns and is refused here.
		if (getNumSearchPatterns() > 1) {
			// only one search pattern is allowed
			return false;
		}

		// a title, description or keyword pattern is set
		if (!(titlePattern == null && descriptionPattern == null && keywordPattern == null)) {
			// now locale must be set
			if (iLocale == null) {
				// Title, description and keyword searches are locale-dependent and need a locale.
				return false;
			}
		}
		// search by locale without search pattern is not allowed
		if (iLocale != null) {
			// The reverse rule also applies: a locale with no title, description or keyword
			// pattern is refused. This holds even when only uniqueName is set.
			if (titlePattern == null && descriptionPattern == null && keywordPattern == null)
				return false;
		}
		return true;
	}

	/**
	 * All criteria and the search mode go back to their defaults. The user stays set, so the
	 * command can be reused for the same user.
	 */
	public void reset() {
		super.reset();
		stubList = null;
		iLocale = null;
		titlePattern = null;
		descriptionPattern = null;
		keywordPattern = null;
		uniqueName = null;
		searchMode = DEFAULT_SEARCH_MODE;
		searchAll = false;
	}

	/**
	 * Sets the search mode that will be used with the search cretieria.  Valid values are
	 * <ul>
	 * <li><I>QUERY_TYPE_STARTS_WITH</I> - Finds any portlet applications whose attribute starts with the
	 * 			specified search criteria</li>
	 * <li><I>QUERY_TYPE_CONTAINS</I> - Finds any portlet applications whose attribute contains the specified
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
		if (titlePattern != null)
			num++;
		if (descriptionPattern != null)
			num++;
		if (keywordPattern != null)
			num++;
		if (uniqueName != null)
			num++;
		return num;
	}

	/**
	 * Reset the search criteria
	 */
	private void resetPatterns() {
		titlePattern = null;
		descriptionPattern = null;
		keywordPattern = null;
		uniqueName = null;
	}

	/**
	 * Sets the pattern to use for matching <code>ApplicationDescriptor</code>
	 * title.
	 *
	 * @param newTitlePattern
	 *            String pattern of title to match, possibly
	 *            <code>null</code>. <code>null</code> indicates no pattern to
	 *            detect.
	 */
	public void setTitlePattern(String newTitlePattern) {
		// This passes a null locale, which also clears any locale set before. isReadyToCallExecute
		// then fails until setLocale is called after this setter.
		setTitlePattern(null, newTitlePattern);
	}

	/**
	 * Set the pattern to use for matching <code>ApplicationDescriptor</code>
	 * title for specificed <code>Locale</code>
	 *
	 * @param newTitlePattern
	 *            String pattern of title to match, possibly
	 *            <code>null</code>. <code>null</code> indicates no title pattern.
	 * @param locale
	 *            Locale to use for locale-dependent entries
	 */

	public void setTitlePattern(Locale locale, String newTitlePattern) {
		// Clearing first keeps at most one of title, description and keyword set. Any earlier
		// uniqueName is dropped as well.
		resetPatterns();
		setLocale(locale);
		titlePattern = newTitlePattern;
	}

	/**
	 * Sets the pattern to use for matching <code>ApplicationDescriptor</code>
	 * description.
	 *
	 * @param newDescriptionPattern
	 *            String pattern of description to match, possibly
	 *            <code>null</code>. <code>null</code> indicates no description
	 *            pattern.
	 */
	public void setDescriptionPattern(String newDescriptionPattern) {
		// Clears the locale like setTitlePattern(String). Call setLocale afterwards.
		setDescriptionPattern(null, newDescriptionPattern);
	}

	/**
	 * Sets the pattern to use for matching <code>ApplicationDescriptor</code>
	 * description for specified <code>Locale</code>
	 *
	 * @param newDescriptionPattern
	 *            String pattern of description to match, possibly
	 *            <code>null</code>. <code>null</code> indicates no description
	 *            pattern.
	 * @param locale
	 *            Locale to use for locale-dependent entries
	 */
	public void setDescriptionPattern(Locale locale, String newDescriptionPattern) {
		resetPatterns();
		setLocale(locale);
		descriptionPattern = newDescriptionPattern;
	}

	/**
	 * Sets the pattern to use for matching <code>ApplicationDescriptor</code>
	 * keywords.
	 *
	 * @param newKeywordPattern
	 *            String pattern of keywords to match, possibly
	 *            <code>null</code>. <code>null</code> indicates no keywords
	 *            pattern.
	 */
	public void setKeywordPattern(String newKeywordPattern) {
		// Clears the locale like setTitlePattern(String). Call setLocale afterwards.
		setKeywordPattern(null, newKeywordPattern);
	}

	/**
	 * Sets the pattern to use for matching <code>ApplicationDescriptor</code>
	 * keywords for specified <code>Locale</code>
	 *
	 * @param newKeywordPattern
	 *            String pattern of keywords to match, possibly
	 *            <code>null</code>. <code>null</code> indicates no keywords
	 *            pattern.
	 * @param locale
	 *            Locale to use for locale-dependent entries
	 */
	public void setKeywordPattern(Locale locale, String newKeywordPattern) {
		resetPatterns();
		setLocale(locale);
		keywordPattern = newKeywordPattern;
	}

	/**
	 * Other patterns are not cleared here. Combining this with a title, description or keyword
	 * pattern makes isReadyToCallExecute return false.
	 */
	public void setUniqueName(String newUniqueName) {
		uniqueName = newUniqueName;
	}

	public void setUser(User newUser) {
		user = newUser;
	}

	public void setLocale(Locale aLocale) {
		iLocale = aLocale;
	}
}
