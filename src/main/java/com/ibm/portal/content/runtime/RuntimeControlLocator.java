/*
 * Finds layout controls in a runtime context, either all of them or those tied to one portlet ID
 * of a given kind.
 */
package com.ibm.portal.content.runtime;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

/**
 * Locator interface for layout control objects.
 */
public interface RuntimeControlLocator<E extends Object & LayoutNode> extends RuntimeLocator<E>
{
    /**
     * Every finder here returns a ListModel of LayoutControl, whatever the locator's type E is.
     */
    public ListModel<LayoutControl> findControlByPortletInstanceID(RuntimeContext rt, ObjectID objID);

    public ListModel<LayoutControl> findControlByConcretePortletID(RuntimeContext rt, ObjectID objID);

    /**
     * Takes no ID, so it is the unfiltered case of the other finders.
     */
    public ListModel<LayoutControl> findAllControls(RuntimeContext rt);

    public ListModel<LayoutControl> findControlByPortletEntityID(RuntimeContext rt, ObjectID objID);

    public ListModel<LayoutControl> findControlByPortletDefinitionID(RuntimeContext rt, ObjectID objID);

}
