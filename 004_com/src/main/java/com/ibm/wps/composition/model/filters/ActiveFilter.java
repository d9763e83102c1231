package com.ibm.wps.composition.model.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.filters.AdminContext;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.composition.filters.MarkupContext;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Filters nodes whose composition is not visible in the filter's context
 * from the composed node model.
 */
public class ActiveFilter implements NodeFilter {
	
	private final static String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
		"(C) Copyright Northwind Systems 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, " + 
		"duplication or disclosure restricted by GSA ADP Schedule " + 
		"Contract with Northwind Systems.";

	private CompositionMap iCompositionMap;
	private CompositionFilter iContext = null;
    
    /**
     * The logger for this class.
     */
    private final static Logger iLogger = LogManager.getLogManager().getLogger(ActiveFilter.class);
	
	/**
	 * initializes ActiveFilter with a composition map and the admin context
	 * 
	 * @param aCompositionMap cannot be null
	 */
	public ActiveFilter(CompositionMap aCompositionMap) {
		iCompositionMap = aCompositionMap;
		// This constructor judges visibility in the admin context. The markup constructor below
		// judges it for one client markup instead.
		iContext = AdminContext.getInstance(); 
	}	
	
	/**
	 * initializes ActiveFilter with composition map and client markup
	 * 
	 * @param aCompositionMap cannot be null
	 * @param aMarkup the client markup
	 */
	public ActiveFilter(CompositionMap aCompositionMap, String aMarkup) {
		iCompositionMap = aCompositionMap;
		iContext = new MarkupContext(aMarkup); 
	}

    /**
     * Returns false if the layer node's composition is not visible
     * in the filter's context, otherwise true.
     */
	public boolean accept(Node aNode) {
		boolean result = true;
		
		// Only LayeredContainer nodes are tested. Every other node is always accepted.
		if (aNode instanceof LayeredContainer) {
			// check if rendered composition element is visible in the context
			Composition comp = iCompositionMap.get(((LayeredContainer)aNode).getInstance().getCompositionReference());
			// A reference that resolves to no composition keeps the node. Only a resolved
			// composition that reports itself invisible in the context rejects it.
			if (comp != null && ! comp.isVisible(iContext)) { 
				result = false;
			}
		}
				
		// The guard avoids building the message string when level 112 is off.
		if (iLogger.isLogging(112)) { 
			iLogger.text(112, "accept()", "node " + (result ? "accepted: " : "not accepted: ") + aNode + " for context " + iContext);
		}
			
		return result;
	}
}
