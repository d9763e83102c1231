/*
 * Gives lookups and creation for transformation application descriptors: it checks arguments and
 * passes each query to the shared TransformationApplicationDescriptorPersister. Title and
 * description searches come in two forms. The two-argument form runs the data store's pattern
 * query and returns object IDs. The case-sensitive form runs that same query and then filters the
 * IDs through matchCase, which loads each descriptor and compares its text exactly. create builds
 * a new, not yet stored descriptor linked to a stored web module.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.TransformationApplicationDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TransformationApplicationDescriptorHomeImpl extends ResourceHomeImpl<TransformationApplicationDescriptor> implements TransformationApplicationDescriptorInternalHome
{

	// Indices of the entries in the locale data of a descriptor
	public final static int LOD_TITLE = 0;
	/**
	 * The indices follow the order title, short title, description, keywords used by addLocale and
	 * by the TITLE, TITLE_SHORT, DESCRIPTION, KEYWORDS columns of the persister's locale data
	 * mapping.
	 */
	public final static int LOD_SHORTTITLE = 1;
	public final static int LOD_DESCRIPTION = 2;
	public final static int LOD_KEYWORDS = 3;
	/**
	 * Number of text slots per locale, used to size each descriptor's LocaleDataMap.
	 */
	public final static int LOD_N_ENTRIES = 4;

	/**
	 * constructor
	 */
	public TransformationApplicationDescriptorHomeImpl(DomainDataStore dataStore)
	{
		super();
		// Every home takes the one persister object that getPersister creates on first use.
		persister = TransformationApplicationDescriptorPersister.getPersister();
	}

	public Collection findAllActive() throws DataBackendException
	{
		return ((TransformationApplicationDescriptorPersister)persister).findAllActive();
	}

	public TransformationApplicationDescriptor findByTransformationDescriptor(TransformationDescriptor aTransformationDescriptor) throws DataBackendException
	{
		// The given descriptor must pass checkIsStored, and the result is the application
		// descriptor whose object ID it refers to.
		checkIsStored(aTransformationDescriptor);
		return find(aTransformationDescriptor.getTransformationApplicationDescriptorObjectID());
	}

	public List findByWebModule(WebModuleDescriptor aWebModuleDescriptor) throws DataBackendException
	{
		checkIsStored(aWebModuleDescriptor);
		return ((TransformationApplicationDescriptorPersister) persister).findByWebModuleDescriptorOID((ObjectIDImpl) aWebModuleDescriptor.getObjectID());
	}

	public List findByWSRPProducer(WSRPProducerDescriptor aWSRPProducerDescriptor) throws DataBackendException
	{
		checkIsStored(aWSRPProducerDescriptor);
		return ((TransformationApplicationDescriptorPersister) persister).findByWSRPProducerDescriptorOID((ObjectIDImpl) aWSRPProducerDescriptor.getObjectID());
	}

	public TransformationApplicationDescriptor findByGUID(String aGUID) throws DataBackendException
	{
		// An empty GUID is rejected as well as null.
		if (aGUID == null || aGUID.length() == 0)
			throw new IllegalArgumentException("The GUID must not be null!");

		return ((TransformationApplicationDescriptorPersister) persister).findByGUID(aGUID);
	}

	public List findByTitleContains(Locale aLocale, String aPattern) throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");

		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");

		// false asks for a contains match, while the StartsWith variants pass true.
		return ((TransformationApplicationDescriptorPersister) persister).findByTitlePattern(aLocale, aPattern, false);
	}

	public List findByTitleStartsWith(Locale aLocale, String aPattern) throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");

		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");

		return ((TransformationApplicationDescriptorPersister) persister).findByTitlePattern(aLocale, aPattern, true);
	}

	public List findByDescriptionContains(Locale aLocale, String aPattern) throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");

		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");

		return ((TransformationApplicationDescriptorPersister) persister).findByDescriptionPattern(aLocale, aPattern, false);
	}

	public List findByDescriptionStartsWith(Locale aLocale, String aPattern) throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");

		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");

		return ((TransformationApplicationDescriptorPersister) persister).findByDescriptionPattern(aLocale, aPattern, true);
	}

	public List findByTitleContains(Locale aLocale, String aPattern, boolean caseSensitive) throws DataBackendException
	{
		// The two-argument call checks locale and pattern before matchCase sees them.
		return matchCase(findByTitleContains(aLocale, aPattern), aLocale, aPattern, false, LOD_TITLE, caseSensitive);
	}

	public List findByTitleStartsWith(Locale aLocale, String aPattern, boolean caseSensitive) throws DataBackendException
	{
		return matchCase(findByTitleStartsWith(aLocale, aPattern), aLocale, aPattern, true, LOD_TITLE, caseSensitive);
	}

	public List findByDescriptionContains(Locale aLocale, String aPattern, boolean caseSensitive) throws DataBackendException
	{
		return matchCase(findByDescriptionContains(aLocale, aPattern), aLocale, aPattern, false, LOD_DESCRIPTION, caseSensitive);
	}

	public List findByDescriptionStartsWith(Locale aLocale, String aPattern, boolean caseSensitive) throws DataBackendException
	{
		return matchCase(findByDescriptionStartsWith(aLocale, aPattern), aLocale, aPattern, true, LOD_DESCRIPTION, caseSensitive);
	}

	/**
	 * The data store matches the locale texts ignoring case; a case sensitive search keeps those
	 * descriptors whose title or description (LOD_ index) in the locale holds the pattern as written.
	 */
	private List matchCase(List oids, Locale aLocale, String aPattern, boolean startsWith, int lod, boolean caseSensitive) throws DataBackendException
	{
		// Without case sensitivity the store's result is returned as is. An empty list is also
		// returned at once, so no descriptors are loaded.
		if (!caseSensitive || oids.isEmpty())
			return oids;
		List result = new ArrayList(oids.size());
		// find loads the descriptors for the collected IDs so their locale texts can be compared
		// in Java. For pattern Foo, the titles foo bar and Foo bar both come back from the store,
		// but only Foo bar is kept.
		for (Iterator iter = find(oids).iterator(); iter.hasNext(); ) {
			TransformationApplicationDescriptor ad = (TransformationApplicationDescriptor) iter.next();
			// Any lod other than LOD_TITLE selects the description.
			String value = lod == LOD_TITLE ? ad.getTitle(aLocale) : ad.getDescription(aLocale);
			// A descriptor with no text in the locale is dropped.
			if (value != null && (startsWith ? value.startsWith(aPattern) : value.indexOf(aPattern) >= 0))
				result.add(ad.getObjectID());
		}
		return result;
	}

	public TransformationApplicationDescriptor create(WebModuleDescriptor aWebModuleDescriptor)
	{
		// The descriptor is built on the shared persister but is not stored here.
		TransformationApplicationDescriptorImpl applicationDescriptor = new TransformationApplicationDescriptorImpl((TransformationApplicationDescriptorPersister) persister);
		// The web module must pass checkIsStored before its object ID is linked.
		checkIsStored(aWebModuleDescriptor);
		applicationDescriptor.setWebModuleDescriptorObjectID(aWebModuleDescriptor.getObjectID());
		return applicationDescriptor;
	}
}
