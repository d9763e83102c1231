package com.ibm.workplace.wcm.api.query;

import java.util.Collection;

/**
 * Represents a logical <code>OR</code> of two or more selectors.
 */
public final class Disjunction extends Association {

    /** 
     * Default Constructor.
     */
    public Disjunction() {
        // Fixes the operator to OR, so add() merges other OR associations instead of nesting them.
        super(Operator.OR);
    }
    
    /** 
     * Constructor that takes a Collection of selectors.
     *
     * @param collection a Collection of Selector objects
     */
    public Disjunction( Collection<Selector> collection ) {
        // Members are copied as given, without flattening or a size check.
        super(collection, Operator.OR);
    }
    
}
