package com.ibm.wps.state.phases;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.PortalResponseWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.state.Constants;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The Class RedirectActionPhaseImpl.
 */
public class RedirectActionPhaseImpl extends EmptyActionPhase implements RedirectPhase {
    
    /** The Constant COPYRIGHT. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** The redirect action phase impl class. */
    static Class redirectActionPhaseImplClass;
    
    /** The Constant cLogger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(redirectActionPhaseImplClass == null ? (redirectActionPhaseImplClass = loadClass("com.ibm.wps.state.phases.RedirectActionPhaseImpl")) : redirectActionPhaseImplClass);
    
    /** The b secure. */
    protected final Boolean bSecure;
    
    /** The b protected. */
    protected final Boolean bProtected;
    
    /** The request. */
    protected final HttpServletRequest request;
    
    /** The response. */
    protected final HttpServletResponse response;
    
    /**
     * Instantiates a new redirect action phase impl.
     * 
     * @param bSecure 
     * @param bProtected 
     * @param oldState 
     * @param req 
     * @param res 
     */
    public RedirectActionPhaseImpl(Boolean bSecure, Boolean bProtected, StateHolder oldState, HttpServletRequest req, HttpServletResponse res) {
        super(oldState);
        this.bSecure    = bSecure;
        this.bProtected = bProtected;
        this.request    = req;
        this.response   = res;
    }
    
    /**
     * Gets the protected flag.
     * 
     * @return the protected flag
     */
    public Boolean getProtectedFlag() {
        return this.bProtected;
    }
    
    /**
     * Gets the secure flag.
     * 
     * @return the secure flag
     */
    public Boolean getSecureFlag() {
        return this.bSecure;
    }
    
    /**
     * Next.
     * 
     * @param stateManager the state manager
     * 
     * @return the render phase
     * 
     * @throws StateException the state exception
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws PhaseException the phase exception
     */
    public RenderPhase next(StateManager stateManager) throws StateException, IOException, PhaseException {
        boolean logExit = cLogger.isLogging(112);
        
        if (logExit)
            cLogger.entry(112, "next()", stateManager);
        
        // build a URL for the current state and redirect to it.
        if (getState() != null) {
            EngineURL url = ((URLAccessorFactory) stateManager.getAccessorFactory(urlAccessorFactoryClass == null ? (urlAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.url.URLAccessorFactory")) : urlAccessorFactoryClass)).newURL(request, response, getState(), null);
            url.setProtected(bProtected);
            url.setSecure(bSecure);
            
            StringWriter w = new StringWriter();
            url.writeDispose(w);
            
            if (logExit)
                cLogger.text(112, "next()", new StringBuffer().append("redirecting to ").append(w.toString()).toString());

            // now redirect.
            response.sendRedirect(w.toString());
            
            // submit a pending redirect on portal response wrappers
            if ((response instanceof PortalResponseWrapper)) {
                PortalResponseWrapper portalResponse = (PortalResponseWrapper) response;
                if (portalResponse.isRedirectPending()) {
                    portalResponse.submitRedirect();
                }
            }
        }

        // remove the state controller from the request.
        Disposer.remove(Constants.STATE_CONTROLLER_ATTRIBUTE, request);
        
        RenderPhase rc = super.next(stateManager);
        if (logExit)
            cLogger.exit(112, "next()", rc);
        
        return rc;
    }
    
    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     * 
     * @param name the class name
     * 
     * @return the class
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /** The url accessor factory class. */
    static Class urlAccessorFactoryClass;
}
