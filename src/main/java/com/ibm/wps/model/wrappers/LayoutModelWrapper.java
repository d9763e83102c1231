package com.ibm.wps.model.wrappers;

import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;

/**
 * Defines generic interface to wrap runtime layout model
 */

public interface LayoutModelWrapper extends LayoutModel {
    
    /**
     * Initializes layout model wrapper.  
     * 
     * @param aRuntimeLayoutModel instance of the RuntimeLayoutModel object, wrapped by this object
     */
    void init(RuntimeLayoutModel aRuntimeLayoutModel);
    
}
