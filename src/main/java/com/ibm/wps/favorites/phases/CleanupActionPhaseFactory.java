package com.ibm.wps.favorites.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.wps.engine.phases.config.CfgPhase;
import com.ibm.wps.engine.phases.config.CfgPhaseFactory;
import com.ibm.wps.engine.phases.config.CfgPhaseFactoryAdapter;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This abstraction is an action phase that can be configured into the action chain.
 * When it posts, it will look for request attributes implementing the <code>Cleaner</code>
 * interface. These will be executed in the order the request enumerates them.
 * @see com.ibm.wps.favorites.phases.Cleaner
 */
public class CleanupActionPhaseFactory extends CfgPhaseFactoryAdapter
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44,"
			+ " (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with Example Corp.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			CleanupActionPhaseFactory.class);
	private static final String POST_PARENT_NEXT = "postParentNext";

	/** @see CfgPhaseFactory#newActionPhase(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, com.ibm.portal.state.StateManager, com.ibm.wps.state.phases.ActionPhase) */
	public final ActionPhase newActionPhase(HttpServletRequest req, HttpServletResponse rsp, StateManager smgr, ActionPhase parent)
	{
		return new CleanupActionPhase(this, req, rsp, this, parent);
	}

	/**
	 * Implementation of the action phase abstraction.
	 * This provides post phase processing.
	 */
	public static final class CleanupActionPhase extends CfgPhase.Action
	{
		private final CleanupActionPhaseFactory owner;

		private CleanupActionPhase(CleanupActionPhaseFactory owner, HttpServletRequest req, HttpServletResponse rsp, CfgPhaseFactory cpf, ActionPhase parent)
		{
			super(req, rsp, cpf, parent);
			this.owner = owner;
		}

		/** Runs and removes all cleaners found among the request attributes. */
		protected final void postParentNext(StateManager smgr) throws PhaseException
		{
			if (LOGGER.isLogging(112))
			{LOGGER.entry(112, CleanupActionPhaseFactory.POST_PARENT_NEXT);}

			// Collection finishes before any cleaner runs, so attributes a cleaner adds or removes
			// do not change which cleaners run in this pass.
			Enumeration attr_names = this.http_request.getAttributeNames();

			// Collect the list of cleaners ------------------------------------

			// avoid setup cost for the general case without cleaners
			LinkedHashMap lhm = null;

			// A null enumeration or a request without attributes leaves lhm null, and nothing
			// runs.
			while (attr_names != null && attr_names.hasMoreElements())
			{
				String name = (String) attr_names.nextElement();
				Object attr = this.http_request.getAttribute(name);
				// A null attribute fails instanceof and is skipped.
				if (attr instanceof Cleaner)
				{
					if (lhm == null) // create it only as needed
					{lhm = new LinkedHashMap();}
					// LinkedHashMap keeps the enumeration order for execution; attribute names are
					// unique, so no entry is overwritten.
					lhm.put(name, attr);
				}
			}

			// Execute the cleaners --------------------------------------------

			Iterator iter = lhm != null ? lhm.keySet().iterator() : null;
			// Declared outside the try so the catch can name the failing cleaner.
			String name = null; // logging
			while (iter != null && iter.hasNext())
			{
				// One try per cleaner: a failing cleaner is logged and the rest still run; its
				// exception never leaves this method.
				try
				{
					name = (String) iter.next();
					// Removed before cleanup, so a cleaner that throws still runs only once and is
					// not found again by a later pass.
					this.http_request.removeAttribute(name); // to avoid repeated attempts
					if (LOGGER.isLogging(111))
					{LOGGER.text(111, CleanupActionPhaseFactory.POST_PARENT_NEXT, "executing cleaner " + name);}
					((Cleaner) lhm.get(name)).cleanup(this.http_request);
				}
				catch (Exception x)
				{
					if (LOGGER.isLogging(100))
					{
						// The attribute name fills {0} of PHASE_CLEANUP_FAILED_1.
						LOGGER.message(100, CleanupActionPhaseFactory.POST_PARENT_NEXT,
								FavoritesMessages.PHASE_CLEANUP_FAILED_1, new Object[]
								{ name }, x);
					}
				}
			}

			if (LOGGER.isLogging(112))
			{LOGGER.exit(112, CleanupActionPhaseFactory.POST_PARENT_NEXT);}
		}
	}
}
