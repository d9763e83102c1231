package com.ibm.wps.datastore.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * This class <b> should <U>not</U> be used by clients</b> of the data store API!
 * <p>
 * Utility class that checks whether a page meta-data value is unique among the children of a parent.
 */
public final class PageMetaDataUniquenessChecker
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static final Logger logger = LogManager.getLogManager().getLogger(PageMetaDataUniquenessChecker.class);
	private static final int LOG_LEVEL = 112;

	/**
	 * Checks if the specified meta-data value is unique within the scope of
	 * the (single) parent.
	 * <p>
	 * WARNING: this check can only be relied upon if the checked object
	 * does not yet exist in the database, or if exclusive locks have been
	 * acquired for that specific object. Either acquire an exclusive avatar
	 * lock on the {@link ProtectedResource} for that page to prevent inserting
	 * other pages because we are checking just before we insert, or, if you are modifying
	 * a meta-data value of an existing page, acquire an exclusive lock on the page
	 * and exclude its identifier from the set of identifiers that can cause a violation
	 * of the unique constraint.
	 *
	 * @param identifiable
	 *        the transient newNode object
	 * @param metaDataName
	 *        The metadata field name which you need to verify uniqueness
	 * @param metaDataValue
	 *        The metadata value which you need to verify uniqueness
	 * @return collection of conflicting object identifiers or an empty collection
	 * @throws DataBackendException
	 */
	public static Collection<ObjectID> getConflictingPageOIDs(final Identifiable identifiable,
			final String metaDataName,
			final String metaDataValue) throws DataBackendException
	{
		// Passes an empty exclusion set, so every matching child with a protected resource counts
		// as a conflict.
		return getConflictingPageOIDs(identifiable,
				Collections.<ObjectID> emptySet(),
				metaDataName,
				metaDataValue);
	}

	/**
	 * Checks if the specified meta-data value is unique within the scope of
	 * the (single) parent. Ignores duplicates that match any of the {@code excludedOIDs}.
	 * <p>
	 * WARNING: this check can only be relied upon if the checked object
	 * does not yet exist in the database, or if exclusive locks have been
	 * acquired for that specific object. Either acquire an exclusive avatar
	 * lock on the {@link ProtectedResource} for that page to prevent inserting
	 * other pages while we are checking just before we insert, or, if you are modifying
	 * a meta-data value of an existing page, acquire an exclusive lock on the page
	 * and exclude its identifier from the set of identifiers that can cause a violation
	 * of the unique constraint.
	 *
	 * @param identifiable
	 *        the transient newNode object
	 * @param excludedOIDs
	 *        Objects that must not be considered in the uniqueness check
	 * @param metaDataName
	 *        The metadata field name which you need to verify uniqueness
	 * @param metaDataValue
	 *        The metadata value which you need to verify uniqueness
	 * @return collection of conflicting object identifiers or an empty collection
	 * @throws DataBackendException
	 */
	public static Collection<ObjectID> getConflictingPageOIDs(final Identifiable identifiable, final Set<ObjectID> excludedOIDs,
			final String metaDataName, final String metaDataValue)
			throws DataBackendException
	{
		final boolean isDebugEnabled = logger.isLogging(LOG_LEVEL);
		if (isDebugEnabled)
			logger.entry(LOG_LEVEL, "checkExistenceOfPotentialConflicts(newNode, conflictingPagesDB)", new Object[] { identifiable,
					excludedOIDs, metaDataValue });
		final Collection<ObjectID> conflictingPages;
		// A null or empty value, or a null identifiable, returns an immutable empty set. Callers
		// must not add to the result. metaDataName is not checked here and is passed through as
		// given.
		if ((metaDataValue == null) || (metaDataValue.isEmpty()) || identifiable == null)
		{
			// there cannot be any conflicts for null or empty object or names
			conflictingPages = Collections.emptySet();
		}
		else
		{
			// Inserting a new object may conflict with existing children
			// that already carry the same meta-data value
			final ObjectID rootObjectID = identifiable.getObjectID();
			// The domain is taken from the parent's object ID, so both homes query the same
			// database domain the parent is stored in.
			final DatabaseDomain domain = IdentificationMgr.getIdentification().getDatabaseDomain(rootObjectID);
			final PageInstanceHome pageInstanceHome = ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null, domain);
			final ProtectedResourceHome aHome = ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null, domain);

			// Copied into an ArrayList because the result is pruned below with removeAll and
			// Iterator.remove. The collection returned by the home is never modified. Duplicate
			// identifiers from the query are kept.
			conflictingPages = new ArrayList<ObjectID>(pageInstanceHome.getOIDsOfChildrenByMetaData(rootObjectID,	metaDataName, metaDataValue));

			// remove all that ignorable conflicts
			conflictingPages.removeAll(excludedOIDs);

			// confirm conflicts
			final Iterator<ObjectID> it = conflictingPages.iterator();
			// Each remaining candidate costs one findByExternalResource lookup. A child with no
			// protected resource found is dropped, so only children that have one are reported.
			// Removal goes through the iterator to avoid ConcurrentModificationException.
			while (it.hasNext())
			{
				final ObjectID key = it.next();
				// This is a potential conflict. We need to make sure the protected resource is visible.
				if (null == aHome.findByExternalResource(key))
				{
					// This is not really a conflict
					it.remove();
				}
			}
		}
		if (isDebugEnabled)
			logger.exit(LOG_LEVEL, "checkExistenceOfPotentialConflicts(newNode, conflictingPagesDB)", conflictingPages);
		// This is either the immutable empty set or a mutable list. An empty result means no
		// conflict was found.
		return conflictingPages;
	}
}
