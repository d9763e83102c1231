package com.ibm.workplace.wcm.api.query;

import java.util.Collection;

/**
 * <p>Represents a logical <code>AND</code> of two or more selectors.</p>
 *
 */
public final class Conjunction extends Association {

    /**
     * <p>Default Constructor.</p>
     */
    public Conjunction()  {
        // Fixes the operator to AND, so add() merges other AND associations instead of nesting
        // them.
        super(Operator.AND);
    }
    
    /**
     * <p>Constructor that takes a Collection of selectors.</p>
     */
    public Conjunction( Collection<Selector> collection ) {
        super(collection, Operator.AND);
    }
    
}
