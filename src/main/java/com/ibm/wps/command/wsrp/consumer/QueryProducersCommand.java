/*
 * Lists the registered WSRP producers that match pattern filters and a locale, optionally narrowed
 * to producers on which the user holds a given permission. internalExecute pulls every producer
 * from the registry and chains filtered iterators: ProducerFilter first, then ProducerPACFilter
 * when a permission level is set. Each survivor is wrapped in a ProducerStubImpl and appended to
 * producerList, which callers read as a read-only list or through a list model. isAuthorized
 * grants every caller, so per-producer access is enforced only through the permission filter.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.QueryFilters;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.cmd.filter.FilteredArrayIterator;
import com.ibm.wps.wsrp.cmd.filter.ProducerFilter;
import com.ibm.wps.wsrp.cmd.filter.ProducerPACFilter;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class QueryProducersCommand extends AuthorizedCommand implements
		QueryFilters {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private ProducerFilter producerFilter = new ProducerFilter();

	/**
	 * PERM_NONE skips permission filtering altogether.
	 */
	private int iPermissionFilter = PERM_NONE;

	/**
	 * A run appends without clearing, so repeated runs accumulate duplicates unless reset is
	 * called between them.
	 */
	private List producerList = new ArrayList();

	/**
	 * Permission levels accepted by setPermissionFilter; ProducerPACFilter.isValidPermission
	 * decides which values pass checkParameters.
	 */
	public static final int PERM_NONE = 0;
	public static final int PERM_VIEW = 1;
	public static final int PERM_EDIT = 2;
	public static final int PERM_DELETE = 3;

	private AccessControl ac = null;

	@Override
	public boolean isReadyToCallExecute() {
		return super.isReadyToCallExecute();
	}

	@Override
	public void reset() {
		producerList.clear();
		super.reset();
	}

	public void setUniqueName(String newUniqueName) {
		producerFilter.setUniqueNamePattern(newUniqueName);
	}

	public void setTitlePattern(String newTitlePattern) {
		producerFilter.setTitlePattern(newTitlePattern);
	}

	public void setTitleStartsWithPattern(String newTitleStartsWithPattern) {
		producerFilter.setTitleStartsWithPattern(newTitleStartsWithPattern);
	}

	public void setDescriptionPattern(String newDescriptionPattern) {
		producerFilter.setDescriptionPattern(newDescriptionPattern);
	}

	public void setDescriptionStartsWithPattern(
			String newDescriptionStartsWithPattern) {
		producerFilter
				.setDescriptionStartsWithPattern(newDescriptionStartsWithPattern);
	}

	/**
	 * The keyword pattern and the modification date are accepted to satisfy QueryFilters but are
	 * never applied.
	 */
	public void setKeywordPattern(String newKeywordPattern) {
	}

	public void setModificationDate(Date newModificationDate) {
	}

	public void setLocale(Locale newLocale) {
		producerFilter.setLocale(newLocale);
	}

	public void setPermissionFilter(int aFilter) {
		iPermissionFilter = aFilter;
	}

	public List getProducerList() {
		if (producerList == null) {
			return Collections.EMPTY_LIST;
		}
		// The view is backed by the live list, so a later run or a reset shows through it.
		return Collections.unmodifiableList(producerList);
	}

	public ListModel getProducers() {
		return new ReturnListModel();
	}

	@Override
	protected void checkParameters() throws CommandException {

		// Validate the input parameters
		if (ParameterChecker.isEmptyAndNotNull(producerFilter.getTitlePattern())) {
			addInvalidParameter("title pattern");
		}
		if (ParameterChecker.isEmptyAndNotNull(producerFilter
				.getTitleStartsWithPattern())) {
			addInvalidParameter("title starts with pattern");
		}
		if (ParameterChecker.isEmptyAndNotNull(producerFilter
				.getDescriptionPattern())) {
			addInvalidParameter("description pattern");
		}
		if (ParameterChecker.isEmptyAndNotNull(producerFilter
				.getDescriptionStartsWithPattern())) {
			addInvalidParameter("description starts with pattern");
		}
		if (ParameterChecker.isEmptyAndNotNull(producerFilter
				.getUniqueNamePattern())) {
			addInvalidParameter("unique name pattern");
		}

		// The locale is required, so setLocale must be called before execution.
		if (producerFilter.isLocaleMissing()) {
			addMissingParameter("locale");
		}
		if (!ProducerPACFilter.isValidPermission(iPermissionFilter)) {
			addInvalidParameter("permission filter");
		}
		throwMissingParameterException();
		throwInvalidParameterException();
	}

	@Override
	protected boolean isAuthorized() throws AuthorizationDataException {
		return true;
	}

	@Override
	protected void internalExecute() throws CommandException {

		if (logger.isLogging(111))
			logger.entry(111, "internalExecute");

		try {
			ProducerRegistry producerRegistry = ConsumerEnvironmentManager
					.getConsumerEnvironment().getProducerRegistry();
			Iterator producerIterator = null;

			producerIterator = producerRegistry.getAllProducers();

			Iterator iter = new FilteredArrayIterator(producerIterator,
					producerFilter);
			// The permission filter wraps the pattern-filtered iterator. For example, with
			// PERM_EDIT only producers that match the patterns and on which the user holds edit
			// permission remain.
			if (iPermissionFilter != PERM_NONE)
				iter = new FilteredArrayIterator(iter, new ProducerPACFilter(
						this.user, iPermissionFilter));

			while (iter.hasNext()) {
				// The registry iterator must yield Producer objects, or this cast fails and the
				// exception is wrapped below.
				producerList.add(new ProducerStubImpl((Producer) iter.next()));
			}
		} catch (Exception e) {
			// Producers added before a failure stay in producerList.
			throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_1,
					new Object[] { e.getMessage() }, e);
		}

		if (logger.isLogging(111))
			logger.exit(111, "internalExecute");

	}

	private class ReturnListModel implements ListModel {
		public Iterator iterator() throws ModelException {
			if (producerList == null) {
				throw new NlsModelException(WsrpCommandMessages.NO_PRODUCERS_FOUND_0, new Object[0]);

			}
			// Each call gives a fresh iterator over a read-only view of the current list.
			return Collections.unmodifiableList(producerList).iterator();
		}
	}
}
