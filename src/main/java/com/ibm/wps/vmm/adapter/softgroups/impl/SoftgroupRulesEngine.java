package com.ibm.wps.vmm.adapter.softgroups.impl;

import com.ibm.wps.vmm.adapter.softgroups.SearchFilterCallback;
import com.ibm.wps.vmm.adapter.softgroups.Softgroup;
import com.ibm.wps.vmm.adapter.softgroups.SoftgroupServiceException;
import com.ibm.wps.vmm.adapter.softgroups.impl.rules.Rule;
import com.ibm.wps.vmm.adapter.softgroups.impl.rules.RulesParser;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Takes the rule expressions stored in the persistence handler and processes the rules,
 * accessing the relevant attributes of the user and making a decision which softgroups the user
 * belongs to.
 */
public class SoftgroupRulesEngine
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76, "
			+ "5724-E77, " + "5724-I29 and " + "5655-Y16, " + "(C) Copyright Example Vendor "
			+ "2001, 2014 - " + "All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	private SoftgroupPersistenceHandler persistenceHandler;

	private RulesParser parser;

	/**
	 * Keyed by group name exactly as stored, so lookups here are case-sensitive. A later group
	 * with the same name replaces the earlier one.
	 */
	private volatile Map<String, Rule> rules = new HashMap<String, Rule>();

	private volatile Set<String> relevantAttributes = new HashSet<String>();

	private volatile SoftgroupPersistenceHandler.ModifiedFlag modifiedFlag;

	/**
	 * Milliseconds, compared against differences of System.currentTimeMillis().
	 */
	private final long rulesCheckInterval;

	/**
	 * Starting at zero makes the first elapsed time equal the current epoch time, so the first
	 * call goes to the datastore.
	 */
	private long iLastRulesCheck = 0;

	private static final String LOG_CLASS = SoftgroupRulesEngine.class.getName();

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final Level DEFAULT_LEVEL = Level.FINEST;

	
	/**
	 * Constructor
	 * 
	 * @param persistenceHandler
	 * @param aRulesCheckInterval
	 */
	public SoftgroupRulesEngine(SoftgroupPersistenceHandler persistenceHandler,
			long aRulesCheckInterval)
	{
		this.persistenceHandler = persistenceHandler;
		this.parser = new RulesParser();

		this.rulesCheckInterval = aRulesCheckInterval;
	}


	/**
	 * Validates the rule expression. Throws exception if it's not valid.
	 * 
	 * @param aRuleExpression
	 * @return true if the rule expression is valid
	 * @throws InvalidRuleException
	 */
	protected boolean validateRule(String aRuleExpression) throws InvalidRuleException
	{
		if (aRuleExpression == null)
		{
			throw new InvalidRuleException("No rule expression given!");
		}
		parser.parse(aRuleExpression);
		// Never returns false; an invalid expression makes parse throw instead.
		return true;
	}


	/**
	 * Reads the modified flag at most once per interval and reloads all rules only when that flag
	 * differs from the one the current rules were loaded with.
	 */
	private void checkRules() throws SQLException
	{
		SoftgroupPersistenceHandler.ModifiedFlag lastModified;

		final long currentTime = System.currentTimeMillis();
		final long durationSinceLastRulesCheck = currentTime - iLastRulesCheck;
		if (durationSinceLastRulesCheck >= rulesCheckInterval)
		{
			if (LOGGER.isLoggable(Level.FINEST))
			{
				LOGGER.finest("Need to get modified flag from datastore. Last check was done before "
						+ durationSinceLastRulesCheck
						+ " milliseconds. Interval is: "
						+ rulesCheckInterval);
			}

			// update last check time
			iLastRulesCheck = currentTime;

			// The check time is stamped before this read. A missing flag therefore keeps the
			// current rules and waits a full interval before asking again.
			lastModified = persistenceHandler.getLastModified();
			if (lastModified == null)
			{
				LOGGER.warning("No flag found, could be a datasource not found!");
				return;
			}
		}
		else
		{
			if (LOGGER.isLoggable(Level.FINEST))
			{
				LOGGER.finest("No rules check required. Last check was done before "
						+ durationSinceLastRulesCheck
						+ " milliseconds. Interval is: "
						+ rulesCheckInterval);
			}
			// Inside the interval the datastore is not touched and the current rules stay in use.
			return;
		}

		// Rules need to be reloaded if:
		// 1) they haven't been loaded yet
		// 2) modify flag changed
		boolean reloadNecessary;

		if (modifiedFlag == null)
		{
			reloadNecessary = true;
		}
		else
		{
			if (lastModified.equals(modifiedFlag))
			{
				reloadNecessary = false;
			}
			// Check if the table is empty both in memory and in database.
			else if (lastModified.getCount() == 0 && modifiedFlag.getCount() == 0)
			{
				if (LOGGER.isLoggable(Level.FINEST))
				{
					LOGGER.finest("Table for softgroups is empty in database");
				}
				// With zero groups on both sides a reload would yield the same empty map.
				// modifiedFlag is left unchanged.
				reloadNecessary = false;
			}
			else
			{
				reloadNecessary = true;
			}
		}

		if (rules == null || reloadNecessary)
		{
			synchronized (this)
			{
				if (LOGGER.isLoggable(Level.FINEST))
				{
					LOGGER.finest("Need to reload. rules is null: " + (rules == null)
							+ ", reloadNecessary: " + reloadNecessary);
				}

				// Read again under the lock. A thread that waited while another reloaded sees the
				// flag that thread stored and skips a second load.
				lastModified = persistenceHandler.getLastModified();
				if (lastModified != null && !lastModified.equals(modifiedFlag))
				{
					if (LOGGER.isLoggable(Level.FINER))
					{
						LOGGER.finer("Reloading rules from the persistence handler...");
					}

					final Set<Softgroup> groups = persistenceHandler.loadAllSoftGroups();
					// New rules and attributes are built into fresh collections and swapped in at
					// the end, so the previous complete map stays in use until then.
					final Map<String, Rule> newRules = new HashMap<String, Rule>(groups.size());
					final Set<String> newRelevantAttributes = new HashSet<String>();

					if (LOGGER.isLoggable(Level.FINEST))
					{
						LOGGER.finest("Found " + groups.size() + " softgroups");
					}

					for (Softgroup group : groups)
					{
						try
						{
							final Rule currentRule = parser.parse(group.getRuleExpression());
							currentRule.setGroup(group);
							newRules.put(group.getGroupName(), currentRule);

							final Set<String> ruleAttributes = currentRule.getNameValueKeys();
							if (LOGGER.isLoggable(Level.FINEST))
							{
								LOGGER.finest("Add attributes from group "
										+ group
										+ " = "
										+ (ruleAttributes != null ? Arrays.toString(ruleAttributes
												.toArray()) : "null") + " to relevant attributes");
							}

							newRelevantAttributes.addAll(ruleAttributes);
						}
						catch (InvalidRuleException e)
						{
							// A bad rule drops only its own group. The flag is still advanced, so
							// the group stays absent until the flag changes again.
							LOGGER.log(Level.SEVERE, "Exception parsing the rule of group " + group
									+ ": " + e.getLocalizedMessage(), e);
						}
					}
					rules = newRules;
					relevantAttributes = newRelevantAttributes;
					// Set last, after both collections are replaced.
					modifiedFlag = lastModified;
				}
				else
				{
					if (LOGGER.isLoggable(Level.FINEST))
					{
						LOGGER.finest("modifiedFlag did not change. Returning");
					}
				}
			}
		}
	}


	/**
	 * Get relevant attributes
	 * 
	 * @return the attribute names used by the loaded rules
	 */
	protected Set<String> getRelevantAttributes() throws SQLException
	{
		checkRules();

		if (LOGGER.isLoggable(Level.FINEST))
		{
			LOGGER.finest("Relevant attributes = "
					+ (relevantAttributes != null ? Arrays.toString(relevantAttributes.toArray())
							: "null"));
		}

		// A reload assigns a new set rather than changing this one.
		return relevantAttributes;
	}


	/**
	 * Returns the softgroups the given user is in based on the attributes of the user. Note that the
	 * userId is not part of the key of the attribute map.
	 * 
	 * @param attributeValues
	 * @return Set of softgroups whose rules match the attributes.
	 */
	protected Set<Softgroup> getSoftgroupsForAttributes(Map<String, List<String>> attributeValues)
			throws SQLException
	{
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "getSoftgroupsForAttributes(attributeValues)";

		if (isLogging)
		{
			LOGGER.entering(LOG_CLASS, METHOD, new Object[]
			{ attributeValues });
		}

		checkRules();

		if (isLogging)
		{
			LOGGER.log(Level.FINE, rules.size() + " available rules.");
			LOGGER.log(Level.FINEST, "Available rules = "
					+ Arrays.toString(rules.keySet().toArray()));
			LOGGER.log(Level.FINEST, "Checking for attributes = "
					+ Arrays.toString(attributeValues.entrySet().toArray()));
		}

		// A set, so each group appears once, in no particular order.
		final Set<Softgroup> returnGroups = new HashSet<Softgroup>(16);
		for (Rule rule : rules.values())
		{
			if (rule.matches(attributeValues))
			{
				returnGroups.add(rule.getGroup());
			}
		}

		if (isLogging)
		{
			LOGGER.exiting(LOG_CLASS, METHOD, returnGroups);
		}

		return returnGroups;
	}

	/**
	 * Passes the search attributes of the named group's rule, optionally normalized, to the callback.
	 */
	protected void getSearchAttributes(String groupName, SearchFilterCallback callback,
			boolean normalized) throws SQLException, SoftgroupServiceException
	{
		checkRules();

		// Exact, case-sensitive lookup on the stored group name.
		Rule rule = rules.get(groupName);
		
		if (rule == null) {
			throw new SoftgroupServiceException("Group " + groupName + " not found");
		}
		
		if (normalized) {
			Rule normalizedRule = rule.normalize();
			normalizedRule.getSearchAttributes(callback);	
		} else {
			rule.getSearchAttributes(callback);
		}
	}
}
