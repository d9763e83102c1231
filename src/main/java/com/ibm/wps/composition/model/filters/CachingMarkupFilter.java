package com.ibm.wps.composition.model.filters;

import com.ibm.wps.composition.model.Node;

import java.util.HashMap;
import java.util.Map;

/**
 *  This filter is an extension to the MarkupFilter. The cache returns the
 * result for a Node which it has visited before instead of reevaluating
 * it and making the decision again.
 * 
 */
public class CachingMarkupFilter extends MarkupFilter {
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, " + "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government " + "Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Contains the results for already visited nodes.	 
	 */	
	private final Map cache = new HashMap();

	/**
	 * Ctor. 
	 */
	public CachingMarkupFilter() {
		// A null markup makes the super class accept every markup.
		this(null);
	}
	
	/**
	 * Ctor. 
	 * @param markup the markup language to filter for
	 */
	public CachingMarkupFilter(String markup) {
		super(markup);
	}
	
	/**
	 * {@inheritDoc}
	 * @param node to accept
	 * @return <code>true</code> if node is accepted, <code>false</code>
	 * 	otherwise.
	 * The result for a node is computed once by the super class and
	 * returned from the cache on later visits.
	 */
	public boolean accept (Node node) {
		// The markup is fixed at construction, so a cached answer stays valid for the life of this
		// filter. Nodes are matched by their equals and hashCode.
		Boolean b = (Boolean) cache.get(node);
		
                // Stored values are never null, so null only means the node was not seen before.
                if (b==null) {
		        boolean result   = super.accept(node); 
			// The result is stored autoboxed, and entries are never removed.
			cache.put(node,result);
			return result; 
		} else {
			return b.booleanValue();	
		}
	}
	
	
}
