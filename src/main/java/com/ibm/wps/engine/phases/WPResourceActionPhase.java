package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Action phase for resource serving requests; it only performs the session validation
 * and hands over to a {@link WPResourceRenderPhase}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class WPResourceActionPhase extends WPActionPhase
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " +
                                           "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - " +
                                           "All Rights reserved. US Government Users Restricted " +
                                           "Rights - Use, duplication or disclosure restricted by GSA " +
                                           "ADP Schedule Contract with Example Corp.";

    private static final Logger cLogger =
                                                LogManager.getLogManager()
                                                          .getLogger(com.ibm.wps.engine.phases.WPResourceActionPhase.class);

    /* (non-Javadoc)
     * @see com.ibm.wps.state.phases.ActionPhase#processSetThemeTemplate(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController, com.ibm.portal.state.StateManager)
     */
    protected void processSetThemeTemplate( HttpServletRequest request, StateHolderController controller,
        StateManager stateManager )
        throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException,
            StateNotInRequestException
    {}

    // Adds nothing to the action phase parameters. createRenderPhase passes this phase itself as
    // the parameters of the render phase, so this class must satisfy the type that render phase
    // expects.
    public interface Parameters extends WPActionPhase.Parameters
    {}

    public WPResourceActionPhase( Parameters params, HttpServletRequest request, HttpServletResponse response,
        ActionPhase nextPhase )
    {
        super(params, request, response, nextPhase);
    }

    /**
     * Executes this phase by retrieving the current state controller and doing the session validation.
     * 
     * @see com.ibm.wps.state.phases.ActionPhase#execute(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, com.ibm.portal.state.StateManager)
     */
    protected void execute( HttpServletRequest request, HttpServletResponse response, StateManager stateManager )
        throws com.ibm.portal.state.exceptions.StateException,
            java.io.IOException,
            PhaseException
    {
        // Traces at level 112 only, with the request, response and state manager as entry
        // arguments.
        final boolean traceIt = cLogger.isLogging(112);

        if (traceIt)
        {
            cLogger.entry(
                           112,
                           "execute",
                           new Object[] { request, response, stateManager });
        }

        // get the current state controller and validate the session
        StateHolderController stateController = null;

        try
        {
            // Validation needs the current state controller. If it cannot be obtained, the phase
            // fails with a PhaseException and no validation is done.
            stateController = StateHelper.getCurrentStateController(request);
        }
        catch (StateManagerException e)
        {
            throw new NlsPhaseException(this, e);
        }

        // Session validation is the only work done here. With processSetThemeTemplate left empty,
        // a resource request does not change the theme template.
        processSessionValidation(request, stateController, stateManager);

        if (traceIt)
        {
            cLogger.exit(112, "execute");
        }
    }

    /**
     * Create a new <code>RenderPhase</code> instance for the next processing step.
     * 
     * @param request
     *          the <code>HttpServletRequest</code> to pass to the render phase
     * @param response
     *          the <code>HttpServletResponse</code> to pass to the render phase
     * @param nextPhase
     *          the next phase after the resulting render phase
     *  
     * @return the next <code>RenderPhase</code> instance 
     * @throws NlsPhaseException
     *      In case of WebSphere phase error
     */

    protected com.ibm.wps.state.phases.RenderPhase createRenderPhase( HttpServletRequest request,
        HttpServletResponse response, com.ibm.wps.state.phases.RenderPhase nextPhase )
        throws NlsPhaseException
    {
        // This phase is handed over as the parameters of the render phase, as well as the request,
        // response and follow-up phase.
        return
                                                           new WPResourceRenderPhase(
                                                                                      this,
                                                                                      request,
                                                                                      response,
                                                                                      nextPhase);
    }

    public String toString()
    {
        return "WPResourceActionPhase";
    }
}
