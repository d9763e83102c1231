package com.ibm.wps.state.accessors.action.engine.login;

import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;

/**
 * This is the login action accessor specific AccessorFactory interface.
 * Additional convenient "getLoginActionAccessor" methods are provided.
 */
public interface LoginActionAccessorFactory extends AccessorFactory
{

    /**
     * The main method that returns a login action accessor for the specified document node.
     *
     * @param base the document node of the login action
     * @param model the document model that the node belongs to
     *
     * @return the login action accessor that operates on the specified document node
     */
    public LoginActionAccessor getLoginActionAccessor(Node base, DocumentModel model);

    /**
     * Returns a convenience login action accessor to work with the engine login action that is part
     * of the overall navigation state.
     *
     * @param stateHolder state holder  which contains the actual document model that corresponds to
     *        the whole navigation state
     *
     * @return the navigation state login action accessor
     */
    public LoginActionAccessor getLoginActionAccessor(StateHolder stateHolder);

    /**
     * Returns an new engine action accessor configured with the specified document node and document model.
     *
     * @param base Base node
     * @param model Document model
     */
    public EngineActionAccessor getNewActionAccessor(Node base, DocumentModel model)
        throws ObjectInstantiationException;
}
