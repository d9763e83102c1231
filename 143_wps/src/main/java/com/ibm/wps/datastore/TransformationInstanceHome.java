package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * A TransformationInstanceHome is a factory for TransformationInstance objects. Use
 * this interface to retrieve existing TransformationInstance objects or create a new
 * TransformationInstance object.
 */
public interface TransformationInstanceHome extends ResourceHome<TransformationInstance> 
{ 
    /**
     * Returns the unique TransformationInstance identified by the given
     * PageInstance. This method performs a read-only query by the database.
     *
     * @param pageInstance the pageInstance object associated with the tranformationinstances
     * @return a TransformationInstance object
     * @throws DataBackendException if there is an error in accessing the
     *             database
     */
    public TransformationInstance findByPageInstance(PageInstance pageInstance) throws DataBackendException;
    
    
    /**
     * Returns the TransformationInstances identified by the given
     * TransformationDescriptor. This method performs a read-only query by the
     * database.
     * 
     * @param transDesc the TransformationDescriptor object
     * @return a List of objects of type TransformationInstance
     * @throws DataBackendException if there is an error in accessing the
     *             database
     */
    public List<TransformationInstance> findByTransformationDescriptor(TransformationDescriptor transDesc)
            throws DataBackendException;

    
    /**
     * Returns the TransformationInstances identified by the given PageInstances.
     * This method performs a read-only query by the database.
     *
     * @param pageInstances Collection of PageInstance objects
     * @return a List of objects of type TransformationInstance
     * @throws DataBackendException if there is an error in accessing the
     *             database
     */
    public List<TransformationInstance> findByPageInstances(Collection<? extends PageInstance> pageInstances)
            throws DataBackendException;


    /**
     * Create a new TransformationInstance for the TransformationDescriptor.
     * 
     * @param transformationDescriptor the TransformationDescriptor
     * @return a new TransformationInstance object
     */
    public TransformationInstance create(TransformationDescriptor transformationDescriptor);
}
