/*
 * Home type for UDDI registry records: localized title and description searches by Locale and
 * pattern, a lookup of default registries, and create. findByDefault returns a List of ObjectIDs,
 * so its return type does not limit the result to one.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

public interface UDDIRegistryDescriptorHome extends
		ResourceHome<UDDIRegistryDescriptor> {
	/**
	 * Unlike the three other pattern searches, this one returns a raw List.
	 */
	public abstract List findByTitleContains(Locale locale, String pattern)
			throws DataBackendException;

	public abstract List<ObjectID> findByTitleStartsWith(Locale locale, String pattern)
			throws DataBackendException;

		public abstract List<ObjectID> findByDescriptionContains(Locale locale, String pattern)
			throws DataBackendException;

	public abstract List<ObjectID> findByDescriptionStartsWith(Locale locale,
			String pattern) throws DataBackendException;

	public abstract List<ObjectID> findByDefault() throws DataBackendException;

	public abstract UDDIRegistryDescriptor create();
}
