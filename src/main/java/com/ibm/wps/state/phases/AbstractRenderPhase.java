package com.ibm.wps.state.phases;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class allows phases to only implement the methods relevant to that phase
 */
public abstract class AbstractRenderPhase implements RenderPhase
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp."; 

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractRenderPhase.class);
    /**
     * The parent phase
     */
    protected final RenderPhase parent;
    /**
     * The http servlet request to be used
     */
    protected final HttpServletRequest request;
    /**
     * The http servlet response to be used
     */
    protected final HttpServletResponse response;

    /**
     * Constructor receiving references to parent phase, current request and current response.
     * 
     * @param request
     * @param response
     * @param parent
     */
    protected AbstractRenderPhase( HttpServletRequest request, HttpServletResponse response,
            RenderPhase parent )
    {
        // The parent must be non-null. The accessor, URL writing and next(StateManager) all
        // delegate to it.
        this.parent = parent;
        this.request = request;
        this.response = response;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#getStateAccessor(com.ibm.portal.state.StateManager)
     */
    public StateAccessor getStateAccessor( StateManager manager ) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException
    {
        // A render phase adds no accessor of its own. It returns whatever the parent supplies.
        return parent.getStateAccessor(manager);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.RenderPhase#next(com.ibm.portal.state.StateManager)
     */
    public TerminalPhase next( StateManager manager ) throws PhaseException, UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException
    {
        // This phase's execute step always runs before the parent is advanced to its terminal
        // phase. An exception here stops the parent from advancing.
        execute(request, response, manager);
        // The subclass receives the parent's terminal phase and may wrap, replace or return it.
        return next(request, response, manager, parent.next(manager));
    }

    /**
     * Move to the next phase.
     * 
     * @param request
     * @param response
     * @param manager
     * @param next
     * @return the next phase object
     * @throws PhaseException
     */
    protected abstract TerminalPhase next( HttpServletRequest request, HttpServletResponse response,
            StateManager manager, TerminalPhase next ) throws PhaseException;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#toStringCopy(com.ibm.portal.state.EngineURL)
     */
    public String toStringCopy( EngineURL url ) throws OutputMediatorException, PostProcessorException,
            DocumentModelException, IOException
    {
        // URL rendering is delegated to the parent, so this phase never changes URL output. The
        // same holds for the three methods below.
        return parent.toStringCopy(url);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#toStringDispose(com.ibm.portal.state.EngineURL)
     */
    public String toStringDispose( EngineURL url ) throws OutputMediatorException, PostProcessorException,
            IOException
    {
        return parent.toStringDispose(url);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#writeCopy(java.io.Writer, com.ibm.portal.state.EngineURL)
     */
    public Writer writeCopy( Writer writer, EngineURL url ) throws OutputMediatorException,
            PostProcessorException, DocumentModelException, IOException
    {
        return parent.writeCopy(writer, url);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#writeDispose(java.io.Writer, com.ibm.portal.state.EngineURL)
     */
    public Writer writeDispose( Writer writer, EngineURL url ) throws OutputMediatorException,
            PostProcessorException, IOException
    {
        return parent.writeDispose(writer, url);
    }

    /**
     * Execute the current phase. This phase has nothing to do.
     * 
     * @param request
     * @param response
     * @param manager
     * @throws PhaseException
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     * @throws StateNotInRequestException
     * @throws StateManagerException
     */
    protected void execute( HttpServletRequest request, HttpServletResponse response, StateManager manager )
            throws PhaseException, UnknownAccessorTypeException, CannotInstantiateAccessorException,
            StateNotInRequestException, StateManagerException
    {
    }
}
