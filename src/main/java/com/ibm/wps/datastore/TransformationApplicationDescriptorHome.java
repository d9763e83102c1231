/*
 * Home type for transformation application records. Finders that return whole descriptors cover
 * active records, the record for a given transformation, those for a web module and the one with a
 * given GUID; the four title and description searches take a Locale and a pattern and return
 * ObjectIDs. Every finder is declared to throw DataBackendException, while create is not.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

public interface TransformationApplicationDescriptorHome extends
		ResourceHome<TransformationApplicationDescriptor> {
	public abstract Collection<TransformationApplicationDescriptor> findAllActive()
			throws DataBackendException;

	/**
	 * Returns a single descriptor for one transformation, whereas findByWebModule returns a List.
	 */
	public abstract TransformationApplicationDescriptor findByTransformationDescriptor(
			TransformationDescriptor transformationDescriptor)
			throws DataBackendException;

	public abstract List<TransformationApplicationDescriptor> findByWebModule(
			WebModuleDescriptor webModuleDescriptor)
			throws DataBackendException;

	public abstract TransformationApplicationDescriptor findByGUID(String guid)
			throws DataBackendException;

	public abstract List<ObjectID> findByTitleContains(Locale locale, String pattern)
			throws DataBackendException;

	public abstract List<ObjectID> findByTitleStartsWith(Locale locale, String pattern)
			throws DataBackendException;

	public abstract List<ObjectID> findByDescriptionContains(Locale locale, String pattern)
			throws DataBackendException;

	public abstract List<ObjectID> findByDescriptionStartsWith(Locale locale,
			String pattern) throws DataBackendException;

	public abstract TransformationApplicationDescriptor create(
			WebModuleDescriptor webModuleDescriptor);
}
