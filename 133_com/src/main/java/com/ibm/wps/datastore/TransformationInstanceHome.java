/*
 * Declares lookups of transformation instances by one page instance, by a collection of page
 * instances, or by their descriptor, and a factory that builds an instance from a descriptor.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface TransformationInstanceHome extends ResourceHome
{

    /**
     * Returns a single instance for one page instance, while findByPageInstances returns a List.
     */
    public TransformationInstance findByPageInstance(PageInstance aPageInstance) throws DataBackendException;

    public List findByTransformationDescriptor(TransformationDescriptor aTransformationDescriptor) throws DataBackendException;

    public List findByPageInstances(Collection aPageInstances) throws DataBackendException;

    public TransformationInstance create(TransformationDescriptor aTransformationDescriptor);

}
