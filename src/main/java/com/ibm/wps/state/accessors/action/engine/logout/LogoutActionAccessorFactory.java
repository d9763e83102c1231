package com.ibm.wps.state.accessors.action.engine.logout;

import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;

/**
 * A LogoutActionAccessorFactory creates LogoutActionAccessors. 
 * 
 * @see LogoutActionAccessor
 * 
 */
public interface LogoutActionAccessorFactory extends AccessorFactory {

    /**
     * Get a LogoutActionAccessor instance from the factory. This
     * is equivalent to calling getLogoutActionAccessor(start,model) with the 
     * model of the state and the logout action node as start.
     * 
     * @param state - the state that holds the action.
     * 
     * @see #getLogoutActionAccessor(Node, DocumentModel)
     * 
     * @return A LogoutActionAccessor.
     */
    public LogoutActionAccessor getLogoutActionAccessor(StateHolder state);

    /**
     * Returns a LogoutActionAccessor instance that is intended for
     * use on the given model starting from the start element.
     * 
     * @param start - The first (root) element of the action.
     * @param model - The model that holds the action.
     * 
     * @return A LogoutActionAccessor.
     */
    public LogoutActionAccessor getLogoutActionAccessor(Node start, DocumentModel model);


    /**
     * Create a new (EngineAction) action accessor object, for which the 
     * object will hold the element correspond to the start variable. SEE ALSO: 
     * ObjectPool.
     * 
     * @param start The starting element.
     * @param model The model that the element is part of.
     * @return an instance of an EngineActionAccessor object.
     * @throws ObjectInstantiationException if an object could not be created.
     */
    public EngineActionAccessor getNewActionAccessor(final Node start, final DocumentModel model) throws ObjectInstantiationException;


}
