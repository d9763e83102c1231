package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;

/**
 * This visitor works similar to the generic <code>Collector</code> but
 * finds only the first LayeredContainer it encounters along the tree
 * that has content for the specified target markup
 */

public class SelectableFinder extends Visitor {

    private Component iComponent;
    private String iMarkup;

    /**
     * @param aMarkup The markup the container must have content for
     */
    public
    SelectableFinder(String aMarkup) {
        iMarkup = aMarkup;
    }

    /**
     * Private, so a finder is always built with a markup.
     */
    private
    SelectableFinder() { }

    /**
     * Null until a matching container has been found.
     */
    public Component
    getComponent() {
        return iComponent;
    }

    public boolean
    visit(Component aComponent) {
        boolean result = true;
        // Only layered containers with content for the markup qualify; returning false stops at
        // the first one.
        if ((aComponent instanceof LayeredContainer) && ((LayeredContainer)aComponent).hasContent(iMarkup)) {
            iComponent = aComponent;
            result = false;
        }
        return result;
    }
}
