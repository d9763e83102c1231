package com.ibm.portal.content;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;

/**
 * Implementations of the CompositionNode interfaces define the base interface
 * that is implemented by all nodes of a composition model.
 */
public interface CompositionNode extends LayoutNode { 

    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Returns the metrics associated with the position represented by this
     * composition node.
     *
     * @throws ModelException if the model cannot provide the metrics
     * @throws DataException if the metrics data is not available
     * @return metrics for a specific composition node
     */
    public CompositionMetrics getMetrics() throws ModelException, DataException;
    
}
