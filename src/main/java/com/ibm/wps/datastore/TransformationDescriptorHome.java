/*
 * Home type for transformation records. Finders return descriptors for active records, for those
 * tied to an application or a servlet, and for the one behind a transformation instance, while the
 * date search and the localized text searches return ObjectIDs. The create method takes both a
 * ServletDescriptor and a TransformationApplicationDescriptor.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public interface TransformationDescriptorHome extends
		ResourceHome<TransformationDescriptor> {
	public abstract List<TransformationDescriptor> findAllActive()
			throws DataBackendException;

	public abstract List<TransformationDescriptor> findByTransformationApplicationDescriptor(
			TransformationApplicationDescriptor transformationApplicationDescriptor)
			throws DataBackendException;

	public abstract List<TransformationDescriptor> findByServletDescriptor(
			ServletDescriptor servletDescriptor) throws DataBackendException;

	/**
	 * Takes a java.util.Date and returns ObjectIDs rather than descriptors.
	 */
	public abstract List<ObjectID> findModifiedSince(Date date)
			throws DataBackendException;

	/**
	 * Maps one transformation instance to a single descriptor, the reverse of
	 * TransformationInstanceHome.findByTransformationDescriptor, which returns a List.
	 */
	public abstract TransformationDescriptor findByTransformationInstance(
			TransformationInstance transformationInstance)
			throws DataBackendException;

	public abstract List<ObjectID> findByTitleContains(Locale locale, String pattern)
			throws DataBackendException;

	public abstract List<ObjectID>  findByTitleStartsWith(Locale locale,
			String pattern) throws DataBackendException;

	public abstract List<ObjectID>  findByDescriptionContains(Locale locale,
			String pattern) throws DataBackendException;

	public abstract List<ObjectID>  findByDescriptionStartsWith(Locale locale,
			String pattern) throws DataBackendException;

	public abstract TransformationDescriptor create(
			ServletDescriptor servletDescriptor,
			TransformationApplicationDescriptor transformationApplicationDescriptor);
}
