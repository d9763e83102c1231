/*
 * Builds a list of portlets that are provided as web services, narrowed by optional pattern
 * filters and by access control for the current user. internalExecute walks every portlet
 * definition in the registry and keeps, as PortletStub entries in webServicesList, those whose
 * descriptor has the provided flag. It copies the entries that pass the ListFilterBean patterns
 * into serviceList. It then refills webServicesList with the entries the access-control filter
 * lets through. getWebServices exposes the result as a ListModel that iterates over that same
 * field.
 */
package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.QueryFilters;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.wsrp.consumer.util.ConsumerPortletsPACFilter;
import com.ibm.wps.wsrp.consumer.util.FilteredArrayIterator;
import com.ibm.wps.wsrp.consumer.util.ListFilterBean;
import com.ibm.wps.wsrp.consumer.util.PortletFilteredListIterator;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class QueryWebServicesCommand extends AuthorizedCommand implements QueryFilters {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Thin ListModel view. Each iterator() call reads the enclosing command's current
	 * webServicesList, so it shows the list as it is at that moment: empty before execution and
	 * after reset.
	 */
	private class WebServicesList implements ListModel {

		public Iterator iterator() {
			return webServicesList.iterator();
		}

	}

	private String titleContains = null;

	private Locale locale = null;

	/**
	 * Used twice per run: first for all provided portlets, then, after being cleared, for the
	 * final access-filtered result.
	 */
	private List webServicesList = new ArrayList();

	/**
	 * Holds the pattern-filtered entries between the two filter passes. internalExecute appends to
	 * it without clearing, so reset has to run between executions to keep earlier entries from
	 * carrying over.
	 */
	private List serviceList = new ArrayList();

	/**
	 * Holds all pattern settings from the setters below. reset does not touch it, so patterns
	 * persist across runs.
	 */
	private ListFilterBean iFilter = new ListFilterBean();

	private AccessControl ac = null;

	private boolean isLoggingHigh = logger.isLogging(112);

	public boolean isReadyToCallExecute() {
		// No parameter is required, since every filter is optional.
		boolean requiredParametersSet = true;
		return (requiredParametersSet && super.isReadyToCallExecute());
	}

	public void reset() {
		webServicesList.clear();
		serviceList.clear();
		super.reset();
	}

	/**
	 * @see QueryFilters#setUniqueName(String)
	 */
	public void setUniqueName(String newUniqueName) {
		iFilter.setUniqueNamePattern(newUniqueName);
	}

	/**
	 * @see QueryFilters#setTitlePattern(String)
	 */
	public void setTitlePattern(String newTitlePattern) {
		iFilter.setTitlePattern(newTitlePattern);
	}

	/**
	 * @see QueryFilters#setDescriptionPattern(String)
	 */
	public void setDescriptionPattern(String newDescriptionPattern) {
		iFilter.setDescriptionPattern(newDescriptionPattern);
	}

	/**
	 * @see QueryFilters#setKeywordPattern(String)
	 */
	public void setKeywordPattern(String newKeywordPattern) {
		iFilter.setKeywordPattern(newKeywordPattern);
	}

	/**
	 * @see QueryFilters#setModificationDate(Date)
	 */
	public void setModificationDate(Date newModificationDate) {
		iFilter.setModificationDate(newModificationDate);
	}

	/**
	 * @see QueryFilters#setLocale(Locale)
	 */
	public void setLocale(Locale newLocale) {
		iFilter.setLocale(newLocale);
	}

	public ListModel getWebServices() {
		return new WebServicesList();
	}

	protected boolean isAuthorized() throws AuthorizationDataException {
		// Access is instead applied per portlet by ConsumerPortletsPACFilter at the end of
		// internalExecute.
		return true;
	}

	protected void checkParameters() throws CommandException {
	}

	/** 
	 * Called from AuthorizedCommand to execute the business logic.
	 * This method gets to be invoked by AuthorizedCommand and doesn't
	 * have to worry about user or authorization handling.
	 */
	protected void internalExecute() throws CommandException, WSRPException {
		if (isLoggingHigh) {
			logger
					.entry(112,
							"QueryWebServiceCommand: internalExecute: entry");
		}
		// Get list of registered portlets
		Iterator iterator = null;
		try {
			// Any exception from the registry, here or per definition below, is replaced by a
			// CommandFailedException with NO_PORTLETS_FOUND_0, without the original exception as
			// its cause.
			iterator = PortletRegistry.getInstance().getPortletDefinitions();
		} catch (Exception exc) {
			throw new CommandFailedException(
					WsrpCommandMessages.NO_PORTLETS_FOUND_0);
		}
		while (iterator.hasNext()) {
			PortletDefinition pDef = (PortletDefinition) iterator.next();
			PortletDescriptor portletDesc = null;
			try {
				portletDesc = PortletRegistry.getInstance()
						.getPortletDescriptor((ObjectID) pDef.getId());
			} catch (Exception ioex) {
				throw new CommandFailedException(
						WsrpCommandMessages.NO_PORTLETS_FOUND_0);
			}
			// only interested in WSRP enabled portlets

			if (portletDesc.isWspProvided()) {
				PortletStub pps = new PortletStub(portletDesc);
				webServicesList.add(pps);
			}
		}
		// apply filters
		Iterator iter = new PortletFilteredListIterator(webServicesList,
				iFilter);
		while (iter.hasNext()) {
			serviceList.add(iter.next());
		}
		// Cleared so the same list can receive the access-filtered result, while serviceList keeps
		// the pattern-filtered entries.
		webServicesList.clear();
		// apply access control filter
		iter = new FilteredArrayIterator(serviceList.iterator(), new ConsumerPortletsPACFilter(user, 
                                                                       1));
		// Only entries that ConsumerPortletsPACFilter, built for the user with argument 1, accepts
		// reach the final list.
		while (iter.hasNext()) {
			webServicesList.add(iter.next());
		}
		if (isLoggingHigh) {
			logger.entry(112,
					"QueryWebServiceCommand: internalExecute: exit");
		}
	}
}
