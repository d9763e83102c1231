package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;

import java.util.Collection;

/**
 * This visitor works similar to the generic <code>Collector</code> but only collects
 * the layered containers it encounters.
 */
public class LayeredContainerCollector extends Visitor {

    public static final int STATIC_ORDER = 0;

    protected Collection iList;

    public
    LayeredContainerCollector(Collection aList) {
        super(Visitor.PARTIAL_ORDER);
        iList = aList;
    }

    /**
     * Adds the candidate to the list if it passes <code>check</code> and
     * always continues the traversal.
     */
    public boolean
    visit(Component aCandidate) {

        if(check(aCandidate)) {
            // Nested layered containers are collected as well, because the traversal always
            // continues below a match.
            iList.add(aCandidate);
        }
        return true;
    }
    
    /**
     * The selection rule shared with subclasses; overriding it changes what visit collects.
     */
    protected boolean
    check(Component candidate) {
    	return (candidate instanceof LayeredContainer);
    }
}
