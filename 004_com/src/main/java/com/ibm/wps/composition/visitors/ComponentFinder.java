/*
 * Searches the composition tree for the Control whose portlet holder carries the given portlet
 * instance ID. On a match, visit records the Control and returns false to halt the traversal.
 * getComponent then returns that Control, or null if nothing matched.
 */
package com.ibm.wps.composition.visitors;

import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.util.ObjectID;

/**
 * This class finds the control that houses a given portlet instance.
 * The traversal stops at the first match.
 */
public class ComponentFinder extends Visitor {

    private Component iComponent = null;
    private ObjectID iPortletID;

    public
    ComponentFinder(ObjectID aPortletID) {
        iPortletID = aPortletID;
    }

    public Component
    getComponent() {
        return iComponent;
    }

    public boolean
    visit(Component aComponent){
        boolean result = true;
        if (aComponent instanceof Control) {
            PortletHolder holder = ((Control)aComponent).getPortletHolder();
            // Controls without a portlet holder never match.
            if (holder != null && holder.getPortletInstanceID().equals(iPortletID)) {
                iComponent = aComponent;
                result = false;
            }
        }
        return result;
    }
}
