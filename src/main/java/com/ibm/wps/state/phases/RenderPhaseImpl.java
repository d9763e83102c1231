package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.IndisposableStateHolderController;
import com.ibm.wps.state.accessors.state.Constants;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessor;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.Disposer;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Render phase in which URLs may be generated. Moving on to the terminal
 * phase disposes the state related attributes of the request.
 * </p>
 * 
 *  
 */
public class RenderPhaseImpl extends UrlGenerationPhaseImpl implements RenderPhase, Constants {
    /** Copyright. */
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /** Wrapped HTTP request. */
    protected final HttpServletRequest request;
    /** Wrapped state holder. */
    protected final StateHolder stateHolder;
    /** Terminal phase - phase immediately following the current. */
    protected final TerminalPhase terminalPhase;

    /** URL encoding accessor. */
    protected final UrlEncodingAccessor urlEncodingAccessor;

    /**
     * Default initializing constructor.
     * 
     *  @param request
     *             HTTP request of this phase.
     *  @param stateHolder
     *             State holder of this phase.
     *  @param urlEncodingAccessor
     *             URL encoding accessor of this phase.
     */
    public RenderPhaseImpl(HttpServletRequest request, StateHolder stateHolder, UrlEncodingAccessor urlEncodingAccessor) {
        // The terminal phase is created once with this render phase, so every call to next returns
        // the same instance.
        this.terminalPhase = new TerminalPhaseImpl();
        this.request = request;
        this.stateHolder = stateHolder;
        this.urlEncodingAccessor = urlEncodingAccessor;
    }

    /**
     * <p>
     * Returns the <code>{@link StateAccessor}</code> provided by the
     * <code>{@link StateAccessorFactory}</code> of the specified
     * <code>{@link StateManager}</code> instance.
     * </p>
     * 
     *  @param stateManager
     *             State manager providing the accessor factory.
     */
    public StateAccessor getStateAccessor(final StateManager stateManager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        // The cast relies on the manager returning an instance of the class it is asked for; the
        // accessor is whatever that factory hands out.
        final StateAccessorFactory stateAccessorFactory = stateManager.getAccessorFactory(StateAccessorFactory.class);

        return stateAccessorFactory.getStateAccessor();
    }

    /**
     * @return TerminalPhase
     * @throws PhaseException
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     * @throws StateNotInRequestException
     */
    public TerminalPhase next(StateManager stateManager) throws PhaseException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotInRequestException {
        // A holder of type IndisposableStateHolderController does not go through Disposer. Only
        // its inner controller is disposed, and the attribute is then removed directly. Any other
        // value, including null, goes through Disposer.remove.
        final Object stateManges = request.getAttribute(STATE_ATTRIBUTE);
        if (stateManges instanceof IndisposableStateHolderController) {
            IndisposableStateHolderController ctrl = (IndisposableStateHolderController) stateManges;
            ctrl.getInnerStateHolderController().dispose();
            request.removeAttribute(STATE_ATTRIBUTE);
        } else
            Disposer.remove(STATE_ATTRIBUTE, request);

        // These removals come after the state attribute is handled. Afterwards the request holds
        // none of the encoding strategy, encoding context, server context or writer attributes.
        Disposer.remove(URL_ENCODING_STRATEGY_ATTRIBUTE, request);
        Disposer.remove("com.ibm.portal.URLEncodingContext", request);
        Disposer.remove(SERVER_CONTEXT_ATTRIBUTE, request);
        Disposer.remove("com.ibm.portal.EncodeURLWriter", request);

        // Calling next again repeats the removals on attributes that are already gone and returns
        // the same terminal phase.
        return terminalPhase;
    }
}
