package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.PortalResponseWrapper;
import com.ibm.wps.state.accessors.state.Constants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Redirect action phase.
 */
public abstract class AbstractRedirectActionPhaseImpl extends EmptyActionPhase implements RedirectPhase, DebugParser
{

    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp."; 

    private static final String LOG_CLASS = AbstractRedirectActionPhaseImpl.class.getCanonicalName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Both flags are Boolean and may be null. The getters and the debug dump return them exactly
     * as given.
     */
    private final Boolean bProtected;
    private final Boolean bSecure;
    /**
     * These fields are private and separate from the superclass, which holds only the state
     * controller.
     */
    private final HttpServletRequest request;
    private final HttpServletResponse response;

	/**
     * Redirect phase constructor taking the secure and protected flag to be used when constructing a
     * request object.
	 *  
	 * @param bSecure
	 * @param bProtected
     * @param state the state holder controller object to be used for building the resuest object
     * @param request the http servlet request at hand
     * @param response the http servlet response to be used to process the redirect
	 */
    public AbstractRedirectActionPhaseImpl( Boolean bSecure, Boolean bProtected, StateHolderController state,
            HttpServletRequest request, HttpServletResponse response )
    {
        super(state);
        this.bSecure = bSecure;
        this.bProtected = bProtected;
        this.request = request;
        this.response = response;
    }

    /** Create a dump XMLReader */
    public XMLReader getDumpReader( Map options )
    {
        // The dump shows only the two flags, through their getters. Subclass overrides of the
        // getters are therefore reflected.
        return new DebugParserBase(this, options) {
            public void dump( Object target ) throws SAXException, IOException
            {
                dumpObject("protected", AbstractRedirectActionPhaseImpl.this.getProtectedFlag());
                dumpObject("secure", AbstractRedirectActionPhaseImpl.this.getSecureFlag());
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.RedirectPhase#getProtectedFlag()
     */
    public Boolean getProtectedFlag()
    {
        return bProtected;
    }

    /**
     * @return the http servlet request at hand
     */
    protected HttpServletRequest getRequest()
    {
        return request;
    }

    /**
     * @return the http servlet response to be used during the redirection process
     */
    protected HttpServletResponse getResponse()
    {
        return response;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.RedirectPhase#getSecureFlag()
     */
    public Boolean getSecureFlag()
    {
        return bSecure;
    }

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.phases.Phase#next(com.ibm.portal.state.StateManager)
	 */
    public RenderPhase next( StateManager manager ) throws StateException, IOException, PhaseException
    {
        // This check runs only when assertions are enabled. Otherwise a null manager reaches
        // writeRedirectURL unchecked.
        assert manager != null;
        // The level check is made once, so entry, message and exit logging stay consistent within
        // one call.
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "next(manager)");
        }
        final StringWriter redirectUrl = new StringWriter();
        writeRedirectURL(redirectUrl, manager);
        
        // Closing a StringWriter has no effect, so toString still returns the full text
        // afterwards.
        redirectUrl.close();
        String sRedirectUrl = redirectUrl.toString();
        if (loggable) {
            LOGGER.log(LOG_LEVEL, "Redirecting to [{0}]", sRedirectUrl);
        }
        // The redirect goes out before the state controller attribute is removed and before the
        // superclass is asked for the next phase.
        response.sendRedirect(redirectUrl.toString());
        // submit a pending redirect of the portal response wrapper right away
        if (response instanceof PortalResponseWrapper) {
            final PortalResponseWrapper wrappedResponse = (PortalResponseWrapper) response;
            if (wrappedResponse.isRedirectPending()) {
                wrappedResponse.submitRedirect();
            }
        }
        // Drops the state controller attribute from the request after redirecting, so it is no
        // longer found under that attribute.
        Disposer.remove(Constants.STATE_CONTROLLER_ATTRIBUTE, request);

        // EmptyActionPhase.next returns the shared empty render phase, so rendering is skipped
        // after a redirect.
        final RenderPhase result = super.next(manager);
        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "next(manager)", result);
        }
        return result;
    }

    public String toString()
    {
        return Helper.toString(this);
    }

    /**
     * Writes the redirect URL.
     * 
     * @param writer the destination writter
     * @param manager the state  manager
     * @return the destination writter
     * @throws StateException if an error occurs during the URL creation
     * @throws IOException if an I/O error occurs
     */
    protected abstract Writer writeRedirectURL( Writer writer, StateManager manager ) throws StateException,
            IOException;

}
