package com.ibm.wps.composition;

import com.ibm.wps.composition.elements.Component;

/**
 *	Allows the implementation of the visitor pattern [see GOF] on the 
 *  Composition structure. The Visitor may implement a visit() method
 *  and return true or false. If visit() returns true, the next component 
 *  is processed. Otherwise, traversal of the Composition eventually 
 *  continues at other branches.
 */
public abstract class Visitor {
    /**
     * Base for visitors of a Composition tree. The traversal order is fixed when the visitor is
     * constructed and cannot be changed later.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 *	Allows the traversal of a Composition tree in pre-order.
	 */
	public static final TraversalOrder PRE_ORDER = new TraversalOrder("PreOrder");
	
	/**
	 *	Allows the traversal of a Composition tree in post-order.
	 */
	public static final TraversalOrder POST_ORDER = new TraversalOrder("PostOrder");
	
	/**
	 *	Allows the traversal of a Composition tree starting from the component 
     *  belonging to the visitor (that is, not all the parent components are 
     *  visited).
	 */
	public static final TraversalOrder PARTIAL_ORDER = new TraversalOrder("PartialOrder");
	
	/**
	 * Set only by a constructor; a null passed to the protected constructor is stored as given.
	 */
	private TraversalOrder iTraversalOrder;
	
	/**
	 *	A convenience method for objects being visited. A visitor may return 
     *  true and the next component is processed. Otherwise, traversal of 
     *  the Composition eventually continues at other branches.
	 *  @param aComponent the Component being visited.
     *  @return true if the Component is accepted; otherwise false.
	 */
	abstract public boolean visit(Component aComponent);
		
	/**
	 *	Gets the traversal order of this visitor.
     *  @return PRE_ORDER, POST_ORDER, or PARTIAL_ORDER.
	 */
	public final TraversalOrder getTraversalOrder() {
		return iTraversalOrder;
	}
	
	/**
	 *	Initializes the traversal order of this visitor to PRE_ORDER.
	 */
	protected Visitor() {
		// Without an explicit order, a visitor traverses in pre-order.
		this(PRE_ORDER);
	}

	/**
	 *	Initializes the traversal order of this visitor.
     *  @param aTraversalOrder the type of traversal order.
	 */
	protected Visitor(TraversalOrder aTraversalOrder) {
		iTraversalOrder = aTraversalOrder;
	}

	/**
	 *	Represents the order in which the Composition tree should be visited.
	 */
	public static class TraversalOrder {
        /**
		  * A string identifying this traversal order.
		  */
    	private String iIdentifier;
    
    	/**
    	 * Private, so only the constants declared in Visitor can exist.
    	 */
    	private TraversalOrder(String aIdentifier) {
			iIdentifier = aIdentifier;
		}
    
		/**
		 * Returns the string representation of this TraversalOrder.
		 */
		public String toString() {
			return iIdentifier;
		}
	}
}
