package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;

import java.util.Collection;

/**
 * This class collects the topmost layered containers of a composition tree.
 * The subtrees below a collected container are not descended into.
 */
public class HierarchyCollector extends Visitor {

    private Collection iCollection;

    public
    HierarchyCollector(final Collection aCollection) {
        super(Visitor.PARTIAL_ORDER);
        iCollection = aCollection;
    }

    public boolean
    visit(Component aComponent) {
        boolean result = true;
        if (aComponent instanceof LayeredContainer) {
            iCollection.add(aComponent);
            // Returning false skips the subtree, so layered containers nested below a collected
            // one are never added.
            result = false;
        }
        return result;
    }
}
