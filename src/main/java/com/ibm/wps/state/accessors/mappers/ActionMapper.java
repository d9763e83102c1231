/*
 * Parses the string form of an action into an engine action accessor.
 */
package com.ibm.wps.state.accessors.mappers;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public interface ActionMapper
{
    /**
     * The accessor is built against the given runtimes node and document model. Parsing fails on a
     * malformed string, an unrecognized accessor type, or an accessor that cannot be instantiated.
     */
    EngineActionAccessor get(String aString, 
                             Node runtimesNode, 
                             DocumentModel model )
        throws InvalidStringRepresentationException,
            UnknownAccessorTypeException,
            CannotInstantiateAccessorException;
}
