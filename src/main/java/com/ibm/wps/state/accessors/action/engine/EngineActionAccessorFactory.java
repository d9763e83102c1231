/*
 * Extends the public engine action accessor factory with methods that obtain list accessors and
 * single-action accessors, either from a StateHolder or from a node and its document model.
 * getNewActionAccessor is the only one that declares ObjectInstantiationException.
 */
package com.ibm.wps.state.accessors.action.engine;

import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

public interface EngineActionAccessorFactory extends com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory
{
    EngineActionListAccessor getActionListAccessor(StateHolder holder);

    EngineActionListAccessor getActionListAccessor(Node root, DocumentModel model);

    EngineActionAccessor getActionAccessor(String key, StateHolder holder);

    EngineActionAccessor getActionAccessor(Node root, DocumentModel model);

    EngineActionAccessor getNewActionAccessor(Node root, DocumentModel model) throws ObjectInstantiationException;
}
