package com.ibm.wps.state.accessors.action.engine.deleteportlet;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidLayoutModelIdException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidPortletIdException;

/**
 * An accessor for the engine action for deleting portlets.
 */
public interface DeletePortletActionAccessor extends EngineActionAccessor
{
    /**
     * Returns the ID of the layout model of the portlet to delete.
     *
     * @return the ID of the layout model of the portlet to delete.
     */
    public ObjectID getLayoutModelID() throws InvalidLayoutModelIdException;

    /**
     * Returns the ID of the portlet to delete.
     *
     * @return the ID of the portlet to delete.
     */
    public ObjectID getPortletID() throws InvalidPortletIdException;
}
