package com.ibm.wps.composition.model.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectID;

/**
 * Filters hidden nodes from the ap model.
 * Hidden nodes are mapped from hidden composition elements.
 */
public class VisibleFilter implements NodeFilter {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
        "(C) Copyright Northwind Systems 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule " + 
        "Contract with Northwind Systems.";

    // Portal Nodes
    private CompositionMap iCompositionMap;
    // Client Context the filter is evaluated against
    private CompositionFilter iContext = null;
    // RunData the compositionmap is for
    private RunData iRunData = null;
    
    /**
     * The logger for this class.
     */
    private final static Logger iLogger = LogManager.getLogManager().getLogger(VisibleFilter.class);
    
    /**
     * @param aCompositionMap containing hidden composition elements
     * @param aRunData needed for client context and accessing portal content
     */
    public VisibleFilter(CompositionMap aCompositionMap, RunData aRunData) {
    	// This reads the context from aRunData, so aRunData must not be null. The same RunData is
    	// later used to ask nodes for children.
    	this(aCompositionMap, aRunData, aRunData.getClientContext());
    }

    /**
     * @param aCompositionMap containing hidden composition elements
     * @param aRunData needed for accessing portal content
     * @param aFilter context of the client requesting the content
     */
    public VisibleFilter(CompositionMap aCompositionMap, RunData aRunData, CompositionFilter aFilter) {
        iCompositionMap = aCompositionMap;
        iRunData = aRunData;
        iContext = aFilter;
    }
    
    /**
     * Returns false if the node's composition is hidden or cannot be
     * resolved and the node has no children, otherwise true.
     */
	public boolean accept(Node aNode) {
        boolean result = true;
        
        // Only LayeredContainer nodes are tested. Every other node is always accepted.
        if (aNode instanceof LayeredContainer) {
            // check if current composition element has been hidden
            ObjectID compRefID = (ObjectID) ((LayeredContainer)aNode).getInstance().getCompositionReference();
            // The reference is cast to ObjectID, so any other reference type throws
            // ClassCastException.
            Composition comp = iCompositionMap.get(compRefID);
            if (comp != null) {
                // A hidden composition still keeps its node when the node has children, so that
                // subtree stays reachable. hasChildren is only evaluated for hidden compositions.
                if (comp.isHidden() && (! aNode.hasChildren(iRunData))) {
                    result = false; // hidden and no subtree revealed
                }
            }
            // if node cannot be resolved but still has an id, it is hidden
            else if (comp == null && compRefID != null &&  (! aNode.hasChildren(iRunData))) { 
                // An unresolvable reference with a non-null id counts as hidden. A null id keeps
                // the node.
                result = false; // hidden and no subtree revealed
            }
        }
        
        // The guard avoids building the message string when level 112 is off.
        if (iLogger.isLogging(112)) { 
            iLogger.text(112, "accept()", "node " + (result ? "accepted: " : "not accepted: ") + aNode + " for context " + iContext);
        }
            
        return result;
	}
    
}
