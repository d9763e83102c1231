/*
 * Looks up and creates web module descriptors for the data store layer. Each content finder checks
 * its argument and then delegates the query to WebModuleDescriptorPersister, casting the inherited
 * persister field back to that type. The servlet and application lookups take a different route:
 * they read the web module object ID from an already stored descriptor and go through the
 * inherited find. The locale-taking file name searches fall through to the plain ones, and create
 * hands out a new, unstored descriptor bound to the same shared persister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.internal.WebModuleDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class WebModuleDescriptorHomeImpl extends ResourceHomeImpl<WebModuleDescriptor> implements WebModuleDescriptorInternalHome
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme";

	public WebModuleDescriptorHomeImpl(DomainDataStore dataStore)
	{
		super();
		// Every finder below casts this field back to WebModuleDescriptorPersister, so it must
		// hold that type; getPersister returns the one shared instance.
		this.persister = WebModuleDescriptorPersister.getPersister();
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.datastore.internal.WebModuleDescriptorInternalHome#findAllActive()
	 */
	public List findAllActive() throws DataBackendException
	{
		return ((WebModuleDescriptorPersister) super.persister).findAllActive();
	}

	public WebModuleDescriptor findByServletDescriptor(ServletDescriptor aServletDescriptor) throws DataBackendException
	{
		// checkIsStored runs before the web module object ID is read off the servlet descriptor.
		checkIsStored(aServletDescriptor);

		// A servlet descriptor can only belong to exactly one web module descriptor
		// therefore we can do a straight lookup
		return find(aServletDescriptor.getWebModuleDescriptorObjectID());
	}

	public WebModuleDescriptor findByApplicationDescriptor(ApplicationDescriptor aApplicationDescriptor) throws DataBackendException
	{
		checkIsStored(aApplicationDescriptor);

		// This is the same route as findByServletDescriptor: the application descriptor already
		// carries the web module object ID, so no query by content is needed.
		return find(aApplicationDescriptor.getWebModuleDescriptorObjectID());
	}

	public WebModuleDescriptor findByGUID(String guid) throws DataBackendException
	{
		// Both null and the empty string are rejected before any query reaches the persister.
		if(guid == null || guid.length() == 0)
			throw new IllegalArgumentException("The GUID must not be null!");
		return ((WebModuleDescriptorPersister) super.persister).findByGUID(guid);
	}

	public WebModuleDescriptor findByContextRoot(String contextRoot) throws DataBackendException
	{
		if(contextRoot == null || contextRoot.length() == 0)
			throw new IllegalArgumentException("The ContextRoot must not be null!");
		return ((WebModuleDescriptorPersister) super.persister).findByContextRoot(contextRoot);
	}

	public Collection findByFileNameContains(String aPattern) throws DataBackendException
	{
		if(aPattern == null || aPattern.length() == 0)
		{
			throw new IllegalArgumentException("Pattern must not be null or empty!");
		}

		// Passing false asks for a match anywhere in the file name, while findByFileNameStartsWith
		// passes true for a prefix match; the persister answers through findObjectIDs over the OID
		// and FILE_NAME columns.
		return ((WebModuleDescriptorPersister) super.persister).findByFileNamePattern(aPattern, false);
	}

	public Collection findByFileNameStartsWith(String aPattern) throws DataBackendException
	{
		if(aPattern == null || aPattern.length() == 0)
		{
			throw new IllegalArgumentException("Pattern must not be null or empty!");
		}

		return ((WebModuleDescriptorPersister) super.persister).findByFileNamePattern(aPattern, true);
	}

	/**
	 * File names are not localized: the locale does not change the search.
	 */
	public Collection findByFileNameContains(String aPattern, Locale aLocale) throws DataBackendException
	{
		// The locale is dropped, so the same empty-pattern check and the same query apply.
		return findByFileNameContains(aPattern);
	}

	public Collection findByFileNameStartsWith(String aPattern, Locale aLocale) throws DataBackendException
	{
		return findByFileNameStartsWith(aPattern);
	}

	public List findByWASDisplayName(String aDisplayName) throws DataBackendException
	{
		// Unlike the other finders, the display name is passed on without a null or empty check,
		// and the matching rows come back as a List.
		return ((WebModuleDescriptorPersister) super.persister).findByWASDisplayName(aDisplayName);
	}

	public WebModuleDescriptor create()
	{
		// The new descriptor is not stored yet and shares the single persister instance held by
		// this home.
		return new WebModuleDescriptorImpl((WebModuleDescriptorPersister) this.persister);
	}
}
