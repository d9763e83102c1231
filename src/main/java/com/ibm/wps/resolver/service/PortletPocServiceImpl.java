/*
 * A pooled service that ties one portlet request at a time to the URI and state services of its
 * superclass. The constructor takes the long-lived collaborators from the context. reset obtains a
 * portlet state manager and passes it to internalReset, which stores the window, the portlet
 * request and response, the HTTP request and the state manager, then runs the HTTP-level reset.
 * The accessors read these fields, so reset must come before any use. dispose clears them,
 * disposes the state manager and puts the instance back into its pool.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.url.EncodeUrlDispatcher;
import com.ibm.wps.state.streams.url.EncodeUrlWriterPortletResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.ccpp.Profile;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of a PortletPocService.
 * 
 * 
 */
public class PortletPocServiceImpl extends PocServiceOnRequestImpl implements PortletPocService, DebugParser
{

    /**
     * Standard copyright notice.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
                                            + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Level passed to every isLogging, entry and exit call on LOGGER in this class.
     */
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletPocServiceImpl.class);

    /**
     * Supplies the portlet context in internalCreateContext; taken from the construction context
     * and kept for the pooled instance's whole life.
     */
    private final ContextFactory ctxFct;

    /**
     * Built once and re-pointed on each getEncodeURLWriter call, so it holds state for only one
     * request at a time.
     */
    private final EncodeUrlDispatcher dispatcher;

    /**
     * Per-request field set by internalReset and cleared by dispose; getProfile reads it.
     */
    private HttpServletRequest httpRequest;

    /**
     * dispose puts this instance back into this pool.
     */
    private final ObjectPool<PortletPocServiceImpl> pool;

    /**
     * Window of the current request, taken from the internal portlet request; createPortletURI and
     * getObjectID depend on it.
     */
    private PortletWindow portletWindow;

    /**
     * Reset onto the current portlet response each time getEncodeURLWriter runs.
     */
    private final EncodeUrlWriterPortletResponse portletWriter;

    private final PortletStateManagerService psh;

    /**
     * Per-request fields set together by internalReset and cleared by dispose.
     */
    private PortletRequest request;

    private PortletResponse response;

    /**
     * Obtained in reset for the request and response pair, and disposed by dispose.
     */
    private PortletStateManager stateManager;

    private final Identification identification;

    /** The portlet service key. */
    public static final String KEY_REQUEST_CACHE = "{FA437565-6867-465e-8DBA-A86BF6190C0C}";

    /**
     * @param pool The pool this instance is returned to on dispose.
     * @param context PortletPocServiceImpl.Context.
     * @throws IOException 
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#PocServiceOnRequestImpl
     */
    public PortletPocServiceImpl(ObjectPool<PortletPocServiceImpl> pool, PortletPocServiceImpl.Context context) throws IOException
    {
        super(context);
        // The flag is read once so that the entry and exit log calls stay paired within this call.
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging)
            LOGGER.entry(LOG_LEVEL,"PortletPocServiceImpl", new Object[]{pool, context});
        this.pool = pool;
        // These collaborators come from the context and are not replaced by reset, so they carry
        // over across pool reuse.
        ctxFct = context.getContextFactory();
        psh = context.getPortletStateManagerService();
        identification = context.getIdentification();
        // The writer and dispatcher are created once here and re-targeted per request, not
        // rebuilt.
        portletWriter = new EncodeUrlWriterPortletResponse();
        dispatcher = new EncodeUrlDispatcher();
        if (logging)
            LOGGER.exit(LOG_LEVEL,"PortletPocServiceImpl");
    }

    /**
     * @see com.ibm.portal.resolver.service.PortletPocService#createPortletURI
     */
    public URI createPortletURI(URI_SCOPE scope, URI uri) throws URISyntaxException, IOException
    {
        // Uses the window bound by the last reset, so the URI is scoped to the current portlet.
        return getPortletURI(scope, uri, portletWindow);
    }

    /**
     * @see com.ibm.portal.resolver.service.PortletPocService#decodePortletURI
     */
    public PortletURI decodePortletURI(URI uri) throws SerializationException, URISyntaxException, IOException
    {
        // The decoded URI receives this service as well as the identification.
        return new PortletURI(uri, identification, this);
    }

    /**
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#dispose()
     */
    public void dispose()
    {
        // dispose needs a prior reset, because the state manager is disposed below; a second
        // dispose without a new reset would reach a null stateManager.
        assert stateManager != null;
        super.dispose();
        portletWindow = null;
        request = null;
        response = null;
        httpRequest = null;
        // The state manager obtained in reset is released here before the reference is dropped.
        stateManager.dispose();
        stateManager = null;
        // The instance goes back to the pool only after every per-request field is cleared, so the
        // next borrower starts empty; the caller must not use it afterwards.
        pool.put(this);
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader
     */
    public XMLReader getDumpReader(final Map map)
    {
        // Chains to the superclass dump reader and adds this instance's window to the dump output.
        return new DebugParserBase(this, map, super.getDumpReader(map))
        {
            public void dump(Object match) throws SAXException, IOException
            {
                // The qualified this refers to the enclosing service, not to the anonymous parser.
                dumpObject("portletWindow", PortletPocServiceImpl.this.portletWindow);
            }
        };
    }

    /**
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#getEncodeURLWriter
     */
    protected ResettableWriter getEncodeURLWriter(HttpServletRequest request, HttpServletResponse response)
    {
        // The writer wraps the portlet response stored by reset. The dispatcher is then pointed at
        // that writer, and the same dispatcher object is returned on every call.
        assert null != this.request;
        portletWriter.reset(this.response);
        dispatcher.reset(portletWriter);
        return dispatcher;
    }

    /**
     * @see com.ibm.portal.resolver.service.PortletPocService#getObjectID
     */
    public ObjectID getObjectID()
    {
        // getObjectID is valid only between reset and dispose, while a window is bound.
        assert portletWindow != null;
        return portletWindow.getObjectID();
    }

    /**
     * @return the request this object was intialized with.
     */
    protected PortletRequest getPortletRequest()
    {
        assert this.request != null;
        return this.request;
    }

    /**
     * @return the response this object was initialized with.
     */
    protected PortletResponse getPortletResponse()
    {
        // The request and response are stored together in internalReset, so checking the request
        // also covers the response.
        assert this.request != null;
        return this.response;
    }

    /**
     * @return the state manager for the portletRequest/Response pair.
     */
    protected PortletStateManager getPortletStateManager()
    {
        // The state manager returned here is owned by this instance and disposed in dispose;
        // callers must not dispose it.
        assert this.request != null;
        return this.stateManager;
    }

    /**
     * @return the state manager service.
     */
    protected PortletStateManagerService getPortletStateManagerService()
    {
        return this.psh;
    }

    /**
     * @see com.ibm.portal.resolver.service.PortletPocService#getProfile
     */
    public Profile getProfile()
    {
        assert null != httpRequest;
        // The profile is derived from the HTTP request that underlies the current portlet request.
        return getProfile(httpRequest);
    }

    /**
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#getStateHolder()
     */
    protected StateHolder getStateHolder() throws StateNotInRequestException
    {
        // Reads the state holder through the state manager stored by reset.
        return stateManager.getStateHolder();
    }

    /**
     * Creates a context for the current portlet request and response.
     * 
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#internalCreateContext()
     */
    protected PortletContext internalCreateContext()
    {
        assert ctxFct != null;
        assert request != null;
        assert response != null;
        // Each call asks the factory for a new context built from the stored portlet request and
        // response.
        return ctxFct.newContext(request, response);
    }

    /**
     * Resets this context to a state where it can be used for the given request.
     * 
     * @param req The portlet request
     * @param resp The portlet response
     * @param stateMgr The state manager for the request/response pair
     * @throws StateException .
     * @throws IOException .
     * @throws SecurityContextNotRetrievableException .
     */
    protected void internalReset(final PortletRequest req, final PortletResponse resp, PortletStateManager stateMgr)
            throws StateException, IOException, SecurityContextNotRetrievableException
    {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging)
            LOGGER.entry(LOG_LEVEL,"reset", new Object[]{toString(req), toString(resp)});
        assert req != null;
        assert resp != null;
        assert stateMgr != null;
        // The internal request and response give access to the portlet window and to the
        // underlying HTTP request and response.
        InternalPortletRequest r = PortletUtils.getInternalRequest(req);
        InternalPortletResponse s = PortletUtils.getInternalResponse(resp);
        assert r != null;
        assert s != null;
        final PortletWindow win = r.getPortletWindow();
        final HttpServletRequest httpRequest = r.getHttpServletRequest();
        final HttpServletResponse httpResponse = s.getHttpServletResponse();
        assert httpRequest != null;
        assert httpResponse != null;
        // All per-request fields are stored before the HTTP-level reset. If that reset calls back
        // into overrides such as getStateHolder or internalCreateContext, their inputs are already
        // in place.
        this.portletWindow = win;
        this.request = req;
        this.response = resp;
        this.httpRequest = httpRequest;
        this.stateManager = stateMgr;
        // Runs the superclass reset for the HTTP pair, using the same state manager.
        internalReset(httpRequest, httpResponse, stateMgr);
        if (logging)
            LOGGER.exit(LOG_LEVEL,"reset");
    }

    /**
     * Resets this context to a state where it can be used for the given request.
     * 
     * @param req The portlet request
     * @param resp The portlet response
     * @throws StateException .
     * @throws IOException .
     * @throws SecurityContextNotRetrievableException .
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#reset
     */
    public void reset(final PortletRequest req, final PortletResponse resp) throws SecurityContextNotRetrievableException, StateException,
            IOException
    {
        assert req != null;
        assert resp != null;
        // A state manager is obtained for each request; this instance owns it until dispose.
        PortletStateManager stateMgr = getPortletStateManagerService().getPortletStateManager(req, resp);
        assert stateMgr != null;
        internalReset(req, resp, stateMgr);
    }

    /**
     * @param req PortletRequest.
     */
    protected String toString(final PortletRequest req)
    {
        // Formats the request for the entry log message in internalReset.
        return Helper.toString(req);
    }

    /**
     * @param resp PortletResponse.
     */
    protected String toString(final PortletResponse resp)
    {
        // Formats the response for the same entry log message.
        return Helper.toString(resp);
    }

    /**
     * Specific request time context for this service.
     */
    public static interface Context extends PocServiceOnRequestImpl.Context
    {

        /**
         * @return the identification.
         */
        Identification getIdentification();

        /**
         * @return the state manager service.
         */
        PortletStateManagerService getPortletStateManagerService();

    }

}
