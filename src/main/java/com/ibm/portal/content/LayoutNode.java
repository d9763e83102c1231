package com.ibm.portal.content;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;

/**
 * Defines the basic type for all nodes in a layout model.
 */
public interface LayoutNode extends RenderAspect
{
    /**
     * Returns the metrics details for any composition node. 
     * 
     */
    public CompositionMetrics getMetrics() throws ModelException, DataException; 
    
    /**
     * Returns the metrics details for any composition node. 
     * Works for layout model objects as well.
     * 
     */
    public LayoutMetrics getLayoutMetrics() throws ModelException, DataException;

    
}
