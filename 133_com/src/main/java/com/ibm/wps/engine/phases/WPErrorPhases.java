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

/**
Singleton which returns action and render phases that send an error code on the
servlet response.
@see EmptyActionPhase
@see EmptyRenderPhase
*/
public class WPErrorPhases
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
    Singleton instance.
    */
    private static WPErrorPhases cInstance = new WPErrorPhases ();

    /**
    * Can't instantiate.
    */
    private WPErrorPhases ()
    {
    }

    /**
    * Returns the singleton instance.
    */
    public static WPErrorPhases getInstance ()
    {
        return cInstance;
    }


    /**
    * Returns an action phase whose render phase sends the given error code.
    */
    public ActionPhase getActionPhase (int pErrorCode, HttpServletResponse pResponse)
    {
        // A new phase is built on each call because each one carries its own response. The
        // singleton itself holds no per-request state.
        return new ErrorActionPhase (pErrorCode, pResponse);
    }


    private static class ErrorActionPhase
    extends EmptyActionPhase
    {

        /**
        The code to send on phase completion.
        */
        private final int iResponseCode;

        /**
        The servlet response for the request.
        */
        private final HttpServletResponse response;


        /**
        * Constructor.
        */
        public ErrorActionPhase (int pResponseCode, HttpServletResponse pResponse)
        {
            // No successor is handed to the base class, because next() is overridden to build the
            // error render phase itself.
            super (null);
            iResponseCode = pResponseCode;
            response = pResponse;
        }


        /**
        * Returns the next phase.
        */
        public RenderPhase next (StateManager pManager) throws StateException
        {
            // The action phase sends nothing itself. The error code is only sent once the returned
            // render phase runs.
            return new ErrorRenderPhase (iResponseCode, response);
        }

    }


    private static class ErrorRenderPhase
    extends EmptyRenderPhase implements TerminalPhase
    {

        /**
        The code to send on phase completion.
        */
        private final int iResponseCode;

        /**
        The servlet response for the request.
        */
        private final HttpServletResponse response;


        /**
        * Constructor.
        */
        public ErrorRenderPhase (int pResponseCode, HttpServletResponse pResponse)
        {
            // No successor is given, because next() returns this phase and so ends the chain.
            super (null);
            iResponseCode = pResponseCode;
            response = pResponse;
        }


        /**
        * Sends the error code and returns this phase.
        */
        public TerminalPhase next (StateManager pManager) throws PhaseException
        {
            try
            {
                // The servlet API rejects sendError on an already committed response, so this must
                // run before any output is flushed.
                response.sendError (iResponseCode);
            }
            catch (IOException ioe)
            {
                // The IOException is wrapped so that callers only have to handle PhaseException.
                throw new NlsPhaseException(this, ioe);
            }
            return this;
        }

    }

}
