/*
 * Writes a redirect URL fixed by a pre-processor exception. PhaseManagerImpl.next creates this
 * phase when decoding the state throws FixedRedirectPreProcessorException. The constructor passes
 * the exception's secure and protected flags, the state, the request and the response to the
 * superclass, and keeps the exception. writeRedirectURL then hands URL output to that exception,
 * and the debug dump reports it. Entry and exit tracing runs only when FINER logging is enabled.
 */
package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.FixedRedirectPreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FixedRedirectActionPhaseImpl extends AbstractRedirectActionPhaseImpl implements RedirectPhase, DebugParser
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Set once in the constructor; it supplies both the redirect URL and the "cause" entry of the
     * debug dump.
     */
    private final com.ibm.portal.state.exceptions.FixedRedirectPreProcessorException cause;

    private static final String LOG_CLASS = FixedRedirectActionPhaseImpl.class.getCanonicalName();

    /**
     * Tracing in the constructor and in writeRedirectURL is emitted only at this level or finer.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);        

    public FixedRedirectActionPhaseImpl(FixedRedirectPreProcessorException aCause, StateHolderController aState, HttpServletRequest aRequest, HttpServletResponse aResponse)
    {
        // The secure and protected flags come from the exception, so the redirect follows what the
        // pre-processor asked for; a null aCause fails here before any tracing.
        super(aCause.getSecureFlag(), aCause.getProtectedFlag(), aState, aRequest, aResponse);

        // Checked once, so the entering and exiting records are either both written or both
        // skipped.
        final boolean TRACE_FINER = LOGGER.isLoggable(LOG_LEVEL);

        if (TRACE_FINER)
        {
            LOGGER.entering(LOG_CLASS, "FixedRedirectActionPhaseImpl(aCause, aState, aRequest, aResponse)", new Object[] { aCause });
        }

        cause = aCause;

        if (TRACE_FINER)
        {
            LOGGER.exiting(LOG_CLASS, "FixedRedirectActionPhaseImpl(aCause, aState, aRequest, aResponse)");
        }
    }

    public FixedRedirectPreProcessorException getCause()
    {
        return cause;
    }

    @Override
    public XMLReader getDumpReader(Map anOptionsMap)
    {
        // The superclass's dump reader is passed to DebugParserBase, and this subclass's dump adds
        // the stored exception under the name "cause".
        return new DebugParserBase(this, anOptionsMap, super.getDumpReader(anOptionsMap))
        {
            @Override
            public void dump(Object anExtraCookie) throws SAXException, IOException
            {
                dumpObject("cause", FixedRedirectActionPhaseImpl.this.getCause());
            }
        };
    }

    /**
     * Writes the redirect URL to a writer, using a {@link 
     * com.ibm.portal.state.exceptions.FixedRedirectPreProcessorException FixedRedirectPreProcessorException} to determine redirection parameters.
     * 
     * @see com.ibm.wps.state.phases.AbstractRedirectActionPhaseImpl#writeRedirectURL(java.io.Writer, com.ibm.portal.state.StateManager)
     * 
     * @param anOutputWriter
     *            The writer to write the redirect to.
     * @param aStateManager
     *            The state manager to use to get accessor factories.
     * @return The same writer that was passed in.
     * @throws IOException
     *             if writing the URL fails.
     * @throws StateException
     *             if the redirect URL cannot be created.
     */
    @Override
    protected Writer writeRedirectURL(Writer anOutputWriter, StateManager aStateManager) throws StateException, IOException
    {
        final boolean TRACE_FINER = LOGGER.isLoggable(LOG_LEVEL);

        if (TRACE_FINER)
        {
            LOGGER.entering(LOG_CLASS, "writeRedirectURL(out, manager)");
        }

        // The URL text comes wholly from the stored exception rather than from the current state.
        getCause().writeRedirectURL(anOutputWriter);

        if (TRACE_FINER)
        {
            LOGGER.exiting(LOG_CLASS, "writeRedirectURL(out, manager)");
        }

        // The caller gets back the same writer it passed in.
        return anOutputWriter;
    }
}
