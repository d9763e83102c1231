package com.ibm.wps.state.accessors.action.engine.closetransientpage;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidLayoutModelIdException;

/**
 * An accessor for the engine action for closing transient pages.
 */
public interface CloseTransientPageActionAccessor extends EngineActionAccessor
{
    /**
     * Returns the ID of the transient page to close.
     */
    public ObjectID getPageID() throws InvalidLayoutModelIdException;

    /**
     * Returns the ID of the extension point the page was launched into.
     */
    public ObjectID getExtensionPointID() throws InvalidLayoutModelIdException;
}
