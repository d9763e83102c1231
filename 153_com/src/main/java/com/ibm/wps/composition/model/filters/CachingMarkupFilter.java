/*
 * Remembers the parent markup check for each filter instance. The first accept call for a node
 * runs the full evaluation and stores its answer, and later calls for an equal node return the
 * stored answer.
 */
package com.ibm.wps.composition.model.filters;

import com.ibm.portal.content.LayoutNode;

import java.util.HashMap;
import java.util.Map;

public class CachingMarkupFilter extends MarkupFilter {
    
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public CachingMarkupFilter(){
        // A null markup skips the parent's content-type checks, but its other checks still apply.
        this(null);
    }

    public CachingMarkupFilter(String markup){
        super(markup);
    }

    private final Map<LayoutNode, Boolean> cache = new HashMap<LayoutNode, Boolean>(); 
    
    @Override
    public boolean accept(LayoutNode node) {
        Boolean result = cache.get(node);
        // A null node is also stored as false, because HashMap allows a null key.
        if (result == null) {
            boolean newResult=super.accept(node);
            cache.put(node, Boolean.valueOf(newResult));
            return newResult;
        }
        else {
            return result.booleanValue();
        }
        
    }

}
