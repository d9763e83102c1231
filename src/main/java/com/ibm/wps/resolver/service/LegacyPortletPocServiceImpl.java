/*
 * Request-bound, pooled implementation of the portlet POC service for the legacy portlet API.
 * Dependencies come from the Context at construction and never change. One of the two reset
 * overloads binds an instance to a request: it records the portlet request, the window and the
 * HTTP request, creates a state manager service and hands them to the base class through
 * internalReset. Between reset and dispose, createPortletURI builds URIs relative to the bound
 * window, decodePortletURI parses them, and internalCreateContext builds digest contexts. dispose
 * disposes the state service, clears all request state and puts the instance back into its pool
 * for reuse.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.DigestContext;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.event.DispatchableEvent;
import com.ibm.wps.portletservice.state.PortletStateManagerService;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.ccpp.Profile;
import javax.portlet.ResourceURL;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of the {@link PortletPocService} interface for the legacy
 * portlet API, working on {@link PortletRequest}, {@link PortletResponse},
 * {@link ActionEvent} and {@link URI}.
 *
 * @deprecated legacy interfaces
 */
@Deprecated
public class LegacyPortletPocServiceImpl extends PocServiceOnRequestImpl
    implements PortletPocService, DebugParser

{
    public final static String COPYRIGHT =
        "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44," +
        " (C) Copyright Exemplar Software 2001, 2009 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with Exemplar Software.";

    /** Informational logging and method entry/exit */
    protected static final int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(LegacyPortletPocServiceImpl.class);

    /**
     * Builds the digest contexts in internalCreateContext, from either the portlet pair or the
     * servlet pair.
     */
    private final ContextFactory ctxFct;

    /** The HttpServletRequest */
    private HttpServletRequest httpRequest;

    /** Pool to put this {@link LegacyPortletPocServiceImpl} back in dispose */
    private final ObjectPool< ? super LegacyPortletPocServiceImpl> pool;

    /** The PortletWindow to generate the URIs relative to. */
    private PortletWindow portletWindow;

    /**
     * Used by the reset overload that takes a portlet request and response; yields a
     * PortletStateManager.
     */
    private final PortletStateManagerService psh;         // The legacy PortletStateManagerService.

    /**
     * Used by the action event reset; yields a PortalStateManagerService built from the HTTP
     * request and response.
     */
    private final PortalStateManagerServiceHome psmh;

    /** The current PortletRequest. */
    private PortletRequest request;

    /** The current PortletResponse. */
    private PortletResponse response;

    /** The StateManagerService to create the URIs relative to. */
    private StateManagerService stateSvc;

    /** The Identification service */
    private final Identification identification;


    /** Key for the request cache. */
    public static final String KEY_REQUEST_CACHE = "{BA0E7F69-8EED-4c79-AE39-2218E4A6A42C}";

    /**
     * Constructor.
     */
    public LegacyPortletPocServiceImpl(ObjectPool<? super LegacyPortletPocServiceImpl> pool, LegacyPortletPocServiceImpl.Context context)
        throws PortletServiceNotFoundException, PortletServiceUnavailableException, IOException
    {
        // The base class receives the same Context, so it draws on the same dependency provider as
        // the fields below.
        super(context);
        boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if( bIsLogging )LOGGER.entry(LOG_LEVEL,"PortletPocServiceImpl");
        this.pool = pool;
        ctxFct = context.getContextFactory();
        psh = context.getLegacyPortletStateManagerService();
        psmh = context.getPortalStateManagerServiceHome();
        identification = context.getIdentification();

        // These asserts run only when assertions are enabled; identification and psmh are stored
        // without a check.
        assert(this.pool  != null);
        assert(ctxFct != null);
        assert(psh != null);
         if( bIsLogging ) LOGGER.exit(LOG_LEVEL,"PortletPocServiceImpl");    }

    /*
     * @see com.ibm.portal.resolver.service.PortletPocService#createPortletURI(com.ibm.portal.resolver.service.PortletPocService.URI_SCOPE,
     *      java.net.URI)
     */
    public URI createPortletURI(PortletPocService.URI_SCOPE scope, URI uri) throws URISyntaxException, IOException
    {
        // Relies on the window captured by the latest reset; after dispose the window is null
        // until the next reset.
        return getPortletURI(scope, uri, this.portletWindow);
    }

    public ResourceURL createResourceURL(URI uri){
		// Always throws, whatever URI is passed.
		throw new UnsupportedOperationException();
	}

    /**
     * @see com.ibm.portal.resolver.service.PortletPocService#decodePortletURI(java.net.URI)
     */
    public PortletURI decodePortletURI(URI uri) throws SerializationException, URISyntaxException, IOException
    {
        // The identification service and this instance are handed to the PortletURI, which does
        // the decoding.
        return new PortletURI(uri, this.identification, this);
    }

    /**
     * Releases the request bound state and returns this instance to its pool.
     */
    @Override
    public void dispose()
    {
        // The base class is released first; stateSvc is then disposed, which needs a prior reset,
        // since after a dispose with no reset in between stateSvc is null and this line throws a
        // NullPointerException.
        super.dispose();
        this.stateSvc.dispose();
        this.stateSvc = null;
        this.portletWindow = null;
        this.request = null;
        this.response = null;
        this.httpRequest = null;
        // Returned to the pool last, after all request state has been cleared, so a reused
        // instance never carries the previous request's window or state service.
        this.pool.put(this);
    }

    /*
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map args)
    {
        // Wraps the base class reader and adds the bound window and state service to the dump, so
        // that debug output shows both the base state and this binding.
        return new DebugParserBase(this, args, super.getDumpReader(args))
        {
            public void dump(Object arg) throws SAXException, IOException
            {
                dumpObject("portletWindow", LegacyPortletPocServiceImpl.this.portletWindow);
                dumpObject("stateSvc", LegacyPortletPocServiceImpl.this.stateSvc);
            }
        };
    }

    /**
     * @return the ID of the current PortletWindow.
     */
    public ObjectID getObjectID()
    {
        assert (this.portletWindow != null);
        return this.portletWindow.getId();
    }

    /**
     * @return Returns the PortletRequest.
     */
    protected PortletRequest getPortletRequest()
    {
        // Checked only when assertions are enabled; after dispose this returns null.
        assert (this.request != null);
        return this.request;
    }

    /**
     * @return Returns the PortletResponse.
     */
    protected PortletResponse getPortletResponse()
    {
        // Unlike the request getter this has no assert, because the action event reset leaves the
        // response null on purpose.
        return this.response;
    }

    public Profile getProfile()
    {
        assert(this.httpRequest != null);
        // The device profile comes from the HTTP request stored by reset, so it needs a bound
        // instance.
        return getProfile(this.httpRequest);
    }

    @Override
    protected DigestContext internalCreateContext()
    {
        assert(this.ctxFct != null);
        // The portlet pair is used only when both are set, which happens after the request and
        // response reset. After an action event reset the response is null, so the servlet request
        // and response held by the base class are used instead.
        if(this.request != null && this.response != null) {
            return this.ctxFct.newContext(this.request, this.response);
        } else {
            HttpServletRequest request = getRequest();
            HttpServletResponse response = getResponse();
            return this.ctxFct.newContext(request, response);
        }
    }

    /**
     * Only the request is asserted, because the action event reset can pass a null response here
     * when the event is not dispatchable.
     */
    protected PortalStateManagerService newStateManagerService(HttpServletRequest request, HttpServletResponse response) throws StateManagerException
    {
        assert this.psmh != null;
        assert request != null;
        return this.psmh.getPortalStateManagerService(request,response);
    }

    /**
     * Overloaded on the portlet request and response types; which overload runs is chosen by the
     * static argument types at each call.
     */
    protected PortletStateManager newStateManagerService(PortletRequest request, PortletResponse response) throws StateManagerException
    {
        assert this.psh != null;
        assert request  != null;
        assert response != null;
        return this.psh.getPortletStateManager(request,response);
    }

    /**
     * Binds this service to the request of the given action event.
     */
    public void reset(ActionEvent event) throws StateException, IOException, SecurityContextNotRetrievableException
    {
        assert(event != null);
        boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if( bIsLogging ) LOGGER.entry(LOG_LEVEL,"reset",new Object[] {Helper.getClass(event)});

        // Action events carry no portlet response, so the response is cleared and later calls fall
        // back to the servlet objects.
        this.request = event.getRequest();
        this.response = null;

        InternalPortletRequest req = PortletUtils.getInternalRequest(request);
        assert req != null;

        HttpServletRequest httpRequest;
        HttpServletResponse httpResponse;

        // A dispatchable event carries its own dispatch request and response. Any other event
        // falls back to the HTTP request behind the internal portlet request, with no response.
        if( event instanceof DispatchableEvent) {
            DispatchableEvent dispatchableEvent = (DispatchableEvent)event;
            httpRequest = dispatchableEvent.getDispatchRequest();
            httpResponse = dispatchableEvent.getDispatchResponse();
            assert httpRequest != null;
            assert httpResponse != null;
        } else {
            httpRequest = req.getHttpServletRequest();
            httpResponse = null;
            assert httpRequest != null;
        }
        this.portletWindow = req.getPortletWindow();
        assert this.portletWindow != null;
        // Both arguments are servlet types, so the portal state manager overload from psmh is
        // chosen, not the legacy one.
        this.stateSvc = newStateManagerService(httpRequest, httpResponse);  // Pass in http request and response.
        assert this.stateSvc != null;
        this.httpRequest = httpRequest;
        // Runs last, after window, state service and HTTP request are set, so the base class sees
        // a fully bound instance.
        internalReset(httpRequest, httpResponse, stateSvc);
        if( bIsLogging ) LOGGER.exit(LOG_LEVEL,"reset");

    }

    /**
     * Binds this service to the given portlet request and response.
     */
    public void reset(PortletRequest request, PortletResponse response) throws StateException, IOException, SecurityContextNotRetrievableException
    {
        boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if( bIsLogging ) LOGGER.entry(LOG_LEVEL,"reset");

        // The portlet argument types select the legacy psh overload. The state service is replaced
        // before the other lookups, so if a later step throws, the instance holds the new state
        // service alongside the previous request fields.
        this.stateSvc = newStateManagerService(request, response);
        assert this.stateSvc != null;
        InternalPortletRequest req = PortletUtils.getInternalRequest(request);
        InternalPortletResponse res = PortletUtils.getInternalResponse(response);
        assert(req != null);
        assert(res != null);

        this.portletWindow = req.getPortletWindow();
        assert (this.portletWindow != null);

        HttpServletRequest httpReq = req.getHttpServletRequest();
        HttpServletResponse httpRes = res.getHttpServletResponse();
        assert httpReq != null;
        assert httpRes != null;
        // The portlet pair is stored together with the HTTP request, so internalCreateContext
        // takes its portlet branch after this overload.
        this.request = request;
        this.response = response;
        this.httpRequest = httpReq;

        internalReset(httpReq, httpRes, stateSvc);

        if( bIsLogging ) LOGGER.exit(LOG_LEVEL,"reset");
    }

    /**
     * Context interface consisting of all dependencies for {@link LegacyPortletPocServiceImpl}.
     */
    @Deprecated
    public interface Context extends PocServiceOnRequestImpl.Context
    {
        /**
         * These three dependencies are added to the base Context and read once by the constructor.
         */
        Identification getIdentification();
        /**
         * May throw if the legacy state manager portlet service cannot be found or is unavailable,
         * which makes construction fail.
         */
        PortletStateManagerService getLegacyPortletStateManagerService() throws PortletServiceNotFoundException, PortletServiceUnavailableException;
        PortalStateManagerServiceHome getPortalStateManagerServiceHome();
    }
}
