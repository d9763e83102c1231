package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.elements.Component;

import java.util.Collection;

/**
 * This visitor works similar to the generic <code>Collector</code> but only collects
 * the topmost layered containers it encounters. Their subtrees are not evaluated any further.
 */
public class NavigationRootCollector extends LayeredContainerCollector {

    public NavigationRootCollector(Collection aList) {
        super(aList);
    }

    public boolean
    visit(Component aCandidate) {
    	boolean continueDescent = true;
    	// Calling super.check keeps this rule fixed even if a subclass overrides check.
    	if(super.check(aCandidate)) {
			iList.add(aCandidate);
		 	// Do not visit the subtree of a collected container.
		        continueDescent = false;
    	}
    	// Non-matching components return true, so each branch is searched down to its first
    	// layered container.
    	return continueDescent;
    }
}
