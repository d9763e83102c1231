package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.TransformationApplicationDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class TransformationApplicationDescriptorHomeImpl extends ResourceHomeImpl implements TransformationApplicationDescriptorInternalHome
{

	// Indices of the entries in the locale data of a descriptor
	public final static int LOD_TITLE = 0;
	/**
	 * The entries sit in this order in each locale's array (see addLocale). This matches the
	 * TITLE, TITLE_SHORT, DESCRIPTION, KEYWORDS columns of APP_DESC_LOD.
	 */
	public final static int LOD_SHORTTITLE = 1;
	public final static int LOD_DESCRIPTION = 2;
	public final static int LOD_KEYWORDS = 3;
	/**
	 * This is the number of entries per locale, and LocaleDataMap is sized with it. It must stay
	 * one above the highest index when an entry is added.
	 */
	public final static int LOD_N_ENTRIES = 4;

	/**
	 * constructor
	 */
	public TransformationApplicationDescriptorHomeImpl()
	{
		super();
		// Every home uses the one shared persister. Its type specific finders are reached by
		// casting this field.
		persister = TransformationApplicationDescriptorPersister.getPersister();
	}

	public Collection findAllActive() throws DataBackendException
	{
		return ((TransformationApplicationDescriptorPersister)persister).findAllActive();
	}

	public TransformationApplicationDescriptor findByTransformationDescriptor(TransformationDescriptor aTransformationDescriptor) throws DataBackendException
	{
		// The descriptor must already be stored, because the lookup uses its reference to the
		// application descriptor.
		checkIsStored(aTransformationDescriptor);
		return (TransformationApplicationDescriptor) find(aTransformationDescriptor.getTransformationApplicationDescriptorObjectID());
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
		// An empty GUID is rejected too, although the message only mentions null.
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

		// false asks for a substring match. The StartsWith variant passes true for a prefix match.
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

	public TransformationApplicationDescriptor create(WebModuleDescriptor aWebModuleDescriptor)
	{
		TransformationApplicationDescriptorImpl applicationDescriptor = new TransformationApplicationDescriptorImpl((TransformationApplicationDescriptorPersister) persister);
		// The new descriptor is built before the check. If the web module is not stored, the check
		// throws and the object is simply dropped.
		checkIsStored(aWebModuleDescriptor);
		applicationDescriptor.setWebModuleDescriptorObjectID(aWebModuleDescriptor.getObjectID());
		return applicationDescriptor;
	}
}
