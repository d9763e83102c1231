/*
 * Gives every ProjectHelperFilter hook a default that simply passes the call down a chain of
 * filters. Each hook takes the next filter from the iterator it was given and calls the same hook
 * on it, handing over that same iterator. Because all filters share one iterator, each step uses
 * up exactly one element, and the chain stops once the iterator is null or empty. Subclasses
 * override the hooks they care about. A subclass can call the inherited version to keep the chain
 * going, or skip it to stop the chain.
 */
package com.ibm.wps.datastore.projects;

import com.ibm.portal.Identifiable;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ProjectHelperFilterAdapter implements ProjectHelperFilter {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Sample Vendor Inc. 2001, 2011 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * This uses the runtime class, so the logger name and the log entries show the concrete
	 * subclass rather than this adapter.
	 */
	private final String LOG_CLASS = this.getClass().getName();
	private final Level LOG_LEVEL = Level.FINEST;
	private final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	@Override
	public void deletePublishedPage(Identifiable page, Iterator<ProjectHelperFilter> filterIterator)
			throws DataBackendException, ConcurrentModificationException {

		// A null or empty iterator ends the chain quietly. For example, if the iterator still
		// holds only filter B, next() returns B, and B receives an iterator that is now empty; if
		// B keeps this default, it does nothing.
		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			// Checking the level first means the message string is only built when FINEST logging
			// is on.
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "deletePublishedPage", "passing on to next filter -> " + next);
			}
			// The same iterator object must be passed on, not a new one. Downstream filters resume
			// from the current position, so each filter runs once per call.
			next.deletePublishedPage(page, filterIterator);
		}
	}

	@Override
	public void destroyDrafts(Identifiable page, Iterator<ProjectHelperFilter> filterIterator)
			throws DataBackendException, ConcurrentModificationException {

		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "destroyDrafts", "passing on to next filter -> " + next);
			}
			// Same delegation pattern as deletePublishedPage; only the hook name and argument
			// change.
			next.destroyDrafts(page, filterIterator);
		}

	}

	@Override
	public void destroyProjectDrafts(Iterator<ProjectHelperFilter> filterIterator)
			throws DataBackendException, ConcurrentModificationException {

		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "destroyProjectDrafts", "passing on to next filter -> " + next);
			}
			// This hook has no page argument, so only the iterator is passed along.
			next.destroyProjectDrafts(filterIterator);
		}
	}

	@Override
	public void ensureDraftedVersionsExist(Identifiable object, Iterator<ProjectHelperFilter> filterIterator)
			throws DataBackendException, ConcurrentModificationException {

		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ensureDraftedVersionsExist", "passing on to next filter -> " + next);
			}
			// The object argument is passed on unchanged; this adapter never inspects it.
			next.ensureDraftedVersionsExist(object, filterIterator);
		}
	}

	@Override
	public void ensureDraftDeletionMarker(Identifiable object, Iterator<ProjectHelperFilter> filterIterator)
			throws DataBackendException, ConcurrentModificationException {

		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ensureDraftDeletionMarker", "passing on to next filter -> " + next);
			}
			next.ensureDraftDeletionMarker(object, filterIterator);
		}
	}

	@Override
	public void init(Properties properties) {
		// Logs on every call with no level guard, and ignores the given properties entirely.
		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init", "No implementation for this filter");
	}

	@Override
	public void publishPage(Identifiable page, Iterator<ProjectHelperFilter> filterIterator)
			throws DataBackendException, ConcurrentModificationException {

		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "publishPage", "passing on to next filter -> " + next);
			}
			// Whatever a later filter throws reaches the caller directly, since nothing here
			// catches it.
			next.publishPage(page, filterIterator);
		}
	}

	@Override
	public void publishProjectDrafts(Iterator<ProjectHelperFilter> filterIterator)
			throws DataBackendException, ConcurrentModificationException {

		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "publishProjectDrafts", "passing on to next filter -> " + next);
			}
			next.publishProjectDrafts(filterIterator);
		}
	}

	@Override
	public void modifiedPage(Identifiable page, Iterator<ProjectHelperFilter> filterIterator)
			throws DataBackendException {

		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "modifiedPage", "passing on to next filter -> " + next);
			}
			// Unlike the draft and publish hooks, this one declares only DataBackendException.
			next.modifiedPage(page, filterIterator);
		}
	}

	@Override
	public void modifiedAccessControlForPage(Identifiable page, Iterator<ProjectHelperFilter> filterIterator) throws DataBackendException {
		if (filterIterator != null && filterIterator.hasNext()) {
			ProjectHelperFilter next = filterIterator.next();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.logp(
					LOG_LEVEL,
					LOG_CLASS,
					"modifiedAccessControlForPage",
					"passing on to next filter -> " + next);
			}
			// Ends the chain the same way as the other hooks once the iterator is exhausted.
			next.modifiedAccessControlForPage(page, filterIterator);
		}
    }

}
