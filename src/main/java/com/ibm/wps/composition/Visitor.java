package com.ibm.wps.composition;

import com.ibm.wps.composition.elements.Component;

/**
 * Visits components in the traversal order it describes.
 */
public abstract class Visitor {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The constructor is private, so these three are the only instances and can be compared with
     * ==.
     */
    public static final TraversalOrder PRE_ORDER = new TraversalOrder("PreOrder");
    public static final TraversalOrder POST_ORDER = new TraversalOrder("PostOrder");
    public static final TraversalOrder PARTIAL_ORDER = new TraversalOrder("PartialOrder");

    private final TraversalOrder traversalOrder;

    public static class TraversalOrder {
        private String iIdentifier;

        private TraversalOrder(String pIdentifier) {
            iIdentifier = pIdentifier;
        }

        public String toString() {
            return iIdentifier;
        }
    }

    protected Visitor() 
    {
        // With no order given, the visitor uses pre-order.
        this(PRE_ORDER);        
    }

    protected Visitor(TraversalOrder pTraversalOrder) 
    {
        traversalOrder = pTraversalOrder;
    }    

    /**
     * Will visit the supplied component
     *
     * @param pComponent The component to visit
     * @return Continue to visit all children
     */
    public abstract boolean visit(Component pComponent);
    
    /**
     * Describes the traversal order to enforce
     * @return The traversal order
     */
    public final TraversalOrder getTraversalOrder() {
        // The order is fixed at construction and cannot change afterwards.
        return traversalOrder;
    }
    
}
