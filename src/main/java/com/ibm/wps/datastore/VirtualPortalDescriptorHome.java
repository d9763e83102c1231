/*
 * Home type for virtual portals: lookup by LPID, a list by realm, localized text searches that
 * return ObjectIDs, a default portal lookup and three create overloads.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

public interface VirtualPortalDescriptorHome extends ResourceHome<VirtualPortalDescriptor> {
	public abstract VirtualPortalDescriptor findByLPID(int lpid)
			throws DataBackendException;

	public abstract List<VirtualPortalDescriptor> findAllByRealm(String realm)
			throws DataBackendException;

	public abstract List<ObjectID> findByTitleContains(Locale locale, String pattern)
			throws DataBackendException;

	public abstract List<ObjectID> findByTitleStartsWith(Locale locale, String pattern)
			throws DataBackendException;

	public abstract List<ObjectID> findByDescriptionContains(Locale locale,
			String pattern) throws DataBackendException;

	public abstract List<ObjectID> findByDescriptionStartsWith(Locale locale,
			String pattern) throws DataBackendException;

	public abstract VirtualPortalDescriptor findDefaultVP()
			throws DataBackendException;

	/**
	 * The LPID is a short here but an int in findByLPID and getLPID, so ids above Short.MAX_VALUE
	 * cannot be passed to this overload.
	 */
	public abstract VirtualPortalDescriptor create(String realm, short lpid);

	/**
	 * Takes a title besides the realm, while the one-argument form below takes the realm alone.
	 */
	public abstract VirtualPortalDescriptor create(String realm, String title);

	public abstract VirtualPortalDescriptor create(String realm);
}
