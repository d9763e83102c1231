/*
 * Internal home for page instances that adds FindAllInternalHome and VirtualPortalShortIDAwareHome
 * to PageInstanceHome. It declares lookups over unregistered pages and ancestors, text and date
 * queries that return ID lists, a check over a given set of IDs, and a create-unbound then bind
 * sequence with a per-instance cache invalidation. The generic queries take a caller-supplied
 * ColumnReader<T>, and that reader fixes the element type of the returned list.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ColumnReader;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface PageInstanceInternalHome extends PageInstanceHome, FindAllInternalHome<PageInstance>,
		VirtualPortalShortIDAwareHome {
	/**
	 * Both unregistered-page lookups return a map from an ObjectID to a list of ObjectIDs; the
	 * second restricts the lookup to the identifiables passed in.
	 */
	Map<ObjectID, List<ObjectID>> findUnregisteredPageIDs() throws DataBackendException;

	Map<ObjectID, List<ObjectID>> findUnregisteredPageID(Collection<? extends Identifiable> unregPageOIDs)
			throws DataBackendException;

	public List<ObjectID> getOIDsFilteredByRegisteredPageIDs(Collection<? extends Identifiable> registeredPageIDs)
			throws DataBackendException;

	Collection<PageInstance> findByAncestor(Collection<? extends Identifiable> unregAncestors)
			throws DataBackendException;

	Collection<PageInstance> findAllByNavigationalAncestor(Collection<PageInstance> toProcess)
			throws DataBackendException;

	<T> List<T> getOIDsModifiedSince(Date stamp, ColumnReader<T> columnReader) throws DataBackendException;

	<T> List<T> getOIDsTitleContains(Locale locale, String str, ColumnReader<T> columnReader)
			throws DataBackendException;

	<T> List<T> getOIDsTitleStartsWith(Locale locale, String str, ColumnReader<T> columnReader)
			throws DataBackendException;

	<T> List<T> getOIDsOrderedByOrdinal(Collection<? extends Identifiable> parentPageOIDs,
			ColumnReader<T> columnReader) throws DataBackendException;

	<T> List<T> getDirectChildrenOIDsOrderedByOrdinal(Identifiable parentPageOID, ColumnReader<T> columnReader)
			throws DataBackendException;

	<T> List<T> getOIDsDescriptionContains(Locale locale, String str, ColumnReader<T> columnReader)
			throws DataBackendException;

	<T> List<T> getOIDsDescriptionStartsWith(Locale locale, String str, ColumnReader<T> columnReader)
			throws DataBackendException;

	/**
	 * Accepts any Identifiable but returns plain ObjectIDs, so callers get a uniform ID collection
	 * back.
	 */
	Collection<ObjectID> getOIDsOfExistingResources(Collection<? extends Identifiable> theOIDs)
			throws DataBackendException;

	/**
	 * The depth overloads build a page without declaring DataBackendException; the second also
	 * takes the parent page.
	 */
	PageInstance createUnbound(int depth);

	PageInstance createUnbound(int depth, PageInstance parent);

	/**
	 * Only bind, not createUnbound, declares DataBackendException.
	 */
	void bind(PageInstance pageInstance) throws DataBackendException;

	/**
	 * invalidateCache declares no checked exception and takes a single page instance.
	 */
	void invalidateCache(PageInstance pageInstance);
}
