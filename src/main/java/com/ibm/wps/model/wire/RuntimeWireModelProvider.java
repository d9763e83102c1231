package com.ibm.wps.model.wire;

import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.wire.runtime.RuntimeWireModel;

/**
 * Interface definition of the RuntimeWireModelProvider. 
 *  
 */
public interface RuntimeWireModelProvider 
{
    /**
     * Return the runtime wire model for a particular runtime context. 
     *  
     * @param rc context
     * 
     * @return the runtime wire model
     */
    public RuntimeWireModel getWireModel(RuntimeContext rc);
}
