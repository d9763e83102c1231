/*
 * Provides a single shared factory that creates phase pairs for answering a request with an HTTP
 * error status. The action phase it returns ignores state and, on next, creates a render phase
 * holding the same status code and response. That render phase sends the error as its terminal
 * step and returns itself.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.EmptyActionPhase;
import com.ibm.wps.state.phases.EmptyRenderPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class WPErrorPhases
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. All Rights reserved.";

    private WPErrorPhases()
    {
    }

    /**
     * The instance is created eagerly when the class is initialized, so every caller gets the same
     * object.
     */
    public static WPErrorPhases getInstance()
    {
        return cInstance;
    }

    /**
     * Each call returns a new phase bound to the given code and response; the factory itself keeps
     * no per-request state.
     */
    public ActionPhase getActionPhase(final int iResponseCode, final HttpServletResponse response)
    {
        return new ErrorActionPhase(iResponseCode, response);
    }

    // classes
    private static class ErrorActionPhase extends EmptyActionPhase
    {
        public ErrorActionPhase(final int iResponseCode, final HttpServletResponse response)
        {
            // No parent is passed, and this class's next never consults one.
            super(null);
            this.iResponseCode=iResponseCode;
            this.response=response;
        }

        public RenderPhase next(final StateManager stateManager) throws StateException
        {
            // The state manager is ignored; the render phase carries the code and response forward
            // instead.
            return new ErrorRenderPhase(iResponseCode, response);
        }

        private final int iResponseCode;

        private final HttpServletResponse response;
    }

    private static class ErrorRenderPhase extends EmptyRenderPhase implements TerminalPhase
    {
        public ErrorRenderPhase(final int iResponseCode, final HttpServletResponse response)
        {
            this.iResponseCode=iResponseCode;
            this.response=response;
        }

        public TerminalPhase next(final StateManager stateManager) throws PhaseException
        {
            try
            {
                // Sends the stored status, for example 404, through the container's error
                // handling; after sendError the response counts as committed.
                response.sendError(iResponseCode);
            }
            catch (final IOException e)
            {
                // A failure to write the error page becomes a phase exception naming this phase.
                throw new NlsPhaseException(this, e);
            }
            // The phase is its own terminal phase, so the chain ends here.
            return this;
        }

        private final int iResponseCode;

        private final HttpServletResponse response;
    }

    // variables
    private static WPErrorPhases cInstance=new WPErrorPhases();
}
