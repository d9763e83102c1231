package com.ibm.wps.model.wrappers;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeContext;

/**
 * Interface defines method to return appropriate implementation of the LayoutModelWrapper object, that wraps
 * given instance of runtime layout model
 */

public interface LayoutModelWrapperFactory {
    
    /**
     * Creates layout model object, that wraps a given runtime layout model 
     * 
     * @param ctx RuntimeContext object
     * @param aContentPage ContentPage object
     * @param aRuntimeContentModel RuntimeContentModel object
     * @return LayoutModel object, that wraps given runtime layout model
     */
    LayoutModel getLayoutModel(RuntimeContext ctx, ContentPage aContentPage, RuntimeContentModel aRuntimeContentModel);
    
}
