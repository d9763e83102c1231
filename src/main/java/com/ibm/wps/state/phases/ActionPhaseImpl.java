/*
 * Moves the request's state controller from the controller attribute to the state attribute,
 * publishes the URL encoding accessor in the request, stores the controller through the state
 * manager's storage and registers it with the accessor's serialization controller, then hands
 * control to a render phase built from the same request, controller and accessor. These steps all
 * run inside next, so the render phase receives a controller that is already stored and
 * registered. getStateAccessor gives the controller form of the accessor from the manager's
 * factory. newProxy wraps a controller in a StateHolderProxy when its type allows it.
 */
package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.StateHolderControllerImpl;
import com.ibm.wps.state.StateHolderProxy;
import com.ibm.wps.state.accessors.state.Constants;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessor;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * The action phase of the request.
 * <p>
 * It removes the state controller from the request, stores it as the state attribute and adds it to the
 * serialization controller of the URL encoding accessor.
 * </p>
 */
public class ActionPhaseImpl extends UrlGenerationPhaseImpl implements ActionPhase, Constants
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp."; 

    protected static final boolean DEBUG = false;
    /**
     * Read and written by next; it is the same request that is later passed to the render phase.
     */
    protected final HttpServletRequest request;
    /**
     * Shared with the render phase created by next, so URL serialization in both phases goes
     * through one accessor instance.
     */
    protected final UrlEncodingAccessor urlEncodingAccessor;

    public ActionPhaseImpl( HttpServletRequest request, UrlEncodingAccessor urlEncodingAccessor )
    {
        this.urlEncodingAccessor = urlEncodingAccessor;
        this.request = request;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#getStateAccessor(com.ibm.portal.state.StateManager)
     */
    public StateAccessorController getStateAccessor( StateManager manager ) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException
    {
        // Returns the controller form of the state accessor, whereas EmptyRenderPhase asks the
        // same factory for the plain accessor.
        return manager.getAccessorFactory(StateAccessorFactory.class)
                .getStateAccessorController();
    }

    /**
     * Returns a proxy of the controller passed as parameter.
     * <p>
     * This implementation resets a new proxy with the controller passed as parameter.
     * </p>
     * 
     * @param controller the state holder controller
     * @return the state holder proxy
     */
    protected StateHolder newProxy( StateHolderController controller )
    {
        // Only StateHolderControllerImpl exposes the object pool, factory and path selector
        // factory that a StateHolderProxy is built from. Any other controller is returned as it
        // is, so the result is not always a proxy.
        if (controller instanceof StateHolderControllerImpl) {
            StateHolderControllerImpl sc = (StateHolderControllerImpl) controller;
            StateHolderProxy sp = new StateHolderProxy(sc.getObjectPool(), sc.getFactory(), sc
                    .getPathSelectorFactory());
            // Binds the new proxy to the given controller before it is returned.
            sp.reset(controller);
            return sp;
        } else {
            return controller;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.ActionPhase#next(com.ibm.portal.state.StateManager)
     */
    public RenderPhase next( StateManager manager ) throws StateException, StateNotWriteableException,
            StateNotInRequestException, UnknownAccessorTypeException, CannotInstantiateAccessorException,
            StorageException, IOException, PhaseException
    {
        // If the attribute is absent, controller is null and the following steps receive that null
        // unchanged. A value of another type makes this cast throw.
        final StateHolderController controller = (StateHolderController) request
                .getAttribute(STATE_CONTROLLER_ATTRIBUTE);
        // Removing the attribute before setting the state attribute moves the controller, so it is
        // no longer found under the controller attribute.
        request.removeAttribute(STATE_CONTROLLER_ATTRIBUTE);

        request.setAttribute(STATE_ATTRIBUTE, controller);

        request.setAttribute(URL_ENCODING_STRATEGY_ATTRIBUTE, urlEncodingAccessor);
        // store the state
        manager.getStorage().store(request, controller);
        urlEncodingAccessor.getSerializationController().add(controller, Boolean.FALSE);

        // The render phase gets the same controller and accessor that were just stored and
        // registered.
        return new RenderPhaseImpl(request, controller, urlEncodingAccessor);
    }
}
