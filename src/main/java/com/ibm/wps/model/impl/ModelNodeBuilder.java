package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.Resource;

/**
 * <p>Interface for building model nodes.</p>
 *
 *    Class for building model nodes from resources. All model builders must
 * implement this interface.
 *
 * @see AbstractModel
 */
public interface ModelNodeBuilder<E extends Identifiable, R extends Resource> {

    /**
     * Create a model node for the specified persistent resource.
     * @param resource the persistent resource to convert
     * @return the model element that represents the resource, <code>null</code> if the resource could not be converted.
     * @see AbstractModel
     */
    public E makeModelElement(R resource);

}
