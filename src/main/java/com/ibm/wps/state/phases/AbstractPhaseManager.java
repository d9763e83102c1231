package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class allows implementation to only implement the methods relevant to that phase.
 */
public abstract class AbstractPhaseManager implements PhaseManager
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp."; 

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractPhaseManager.class);
    /**
     * The parent phase
     */
    protected final PhaseManager parent;
    /**
     * The request
     */
    protected final HttpServletRequest request;
    /**
     * The response
     */
    protected final HttpServletResponse response;

    /**
     * Constructor that received a reference to the parent phase, the request and the response.
     * 
     * @param request
     * @param response
     * @param parent
     */
    protected AbstractPhaseManager( HttpServletRequest request, HttpServletResponse response,
            PhaseManager parent )
    {
        // The parent must be non-null, because next(StateManager) always calls parent.next.
        this.parent = parent;
        this.request = request;
        this.response = response;
    }

    /**
     * Executes this phase manager
     * 
     * @param request
     * @param response
     * @param manager
     * @throws PhaseException
     */
    protected void execute( HttpServletRequest request, HttpServletResponse response, StateManager manager )
            throws PhaseException
    {
    }

    /**
     * Transitions to the next phase
     * 
     * @param request
     * @param response
     * @param manager
     * @param next
     * @return the next phase
     * @throws CannotCreateDocumentException
     * @throws InputMediatorException
     * @throws IOException
     * @throws PreProcessorException
     * @throws PhaseException
     */
    protected abstract ActionPhase next( HttpServletRequest request, HttpServletResponse response,
            StateManager manager, ActionPhase next ) throws CannotCreateDocumentException,
            InputMediatorException, IOException, PreProcessorException, PhaseException;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.PhaseManager#next(com.ibm.portal.state.StateManager)
     */
    public ActionPhase next( StateManager manager ) throws CannotCreateDocumentException,
            InputMediatorException, IOException, PreProcessorException, PhaseException
    {
        // The hook runs before the parent is advanced. An exception here leaves the parent chain
        // untouched.
        execute(request, response, manager);
        // The subclass receives the parent's action phase as "next" and decides what the caller
        // gets back.
        return next(request, response, manager, parent.next(manager));
    }

}
