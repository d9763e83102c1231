/*
 * Home type for transformation instances, with finders by a single page instance, by a
 * transformation descriptor and by a batch of page instances, plus a create method that takes a
 * descriptor.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface TransformationInstanceHome extends
		ResourceHome<TransformationInstance> {
	public abstract TransformationInstance findByPageInstance(
			PageInstance pageInstance) throws DataBackendException;

	public abstract List<TransformationInstance> findByTransformationDescriptor(
			TransformationDescriptor transformationDescriptor)
			throws DataBackendException;

	/**
	 * Takes a raw Collection, so the element type is not checked at compile time.
	 */
	public abstract List<TransformationInstance> findByPageInstances(Collection pageInstances)
			throws DataBackendException;

	public abstract TransformationInstance create(
			TransformationDescriptor transformationDescriptor);
}
