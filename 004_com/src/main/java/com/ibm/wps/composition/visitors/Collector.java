/*
 * Adds every visited component to the caller's collection and returns true each time so the
 * traversal goes on.
 */
package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;

import java.util.Collection;

/**
 * A visitor collecting all components it visits.
 */
public class Collector extends Visitor
{
    private Collection iCollection;

    public
    Collector(final Collection aCollection) {
        iCollection = aCollection;
    }

    public boolean
    visit(Component aComponent) {
        iCollection.add(aComponent);
        return true;
    }
}
