package com.ibm.wps.composition.model.filters;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.composition.model.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * This filter is an extension to the ACControlFilter. It checks
 * if a user has the proper permissions for the nodes it visits. The
 * cache returns the result for a Node which it has visited before
 * instead of reevaluating it.
 */

public class CachingACControlFilter extends ACControlFilter {

	/**
	 * Contains the results for already visited nodes.
	 */
	private final Map cache = new HashMap();

	/**
	 * Ctor. 
	 * @param principal the user principal to filter for
	 */
	public CachingACControlFilter(ACPrincipal principal) {
		// A null permission is passed on to the super class unchanged.
		this(principal, null);
	}

	/**
	 * Ctor. 
	 * @param principal the user principal to filter for
	 * @param permission passed on to the super class
	 */
	public CachingACControlFilter(ACPrincipal principal, String permission) {
		super(principal, permission);
	}

	/**
	 * {@inheritDoc}
	 * @param node Node to accept
	 * @return <code>true</code> if node is accepted, <code>false</code>
	 * 	otherwise.
	 * The result for a node is computed once by the super class and
	 * returned from the cache on later visits.
	 */	
	public boolean accept(Node node) {	        
                // The principal and permission are fixed at construction, so a cached answer stays
                // valid for the life of this filter. Nodes are matched by their equals and
                // hashCode.
                Boolean b = (Boolean) cache.get(node);
                // Stored values are never null, so null here only means the node has not been
                // visited yet.
                if (b==null) {
			boolean result   = super.accept(node); 
			// Autoboxing stores the result as a Boolean. The cache grows with every new node and
			// is never cleared.
			cache.put(node,result);
			return result; 
		} else {
                        return b.booleanValue();   
		}
	}
	
	
}
