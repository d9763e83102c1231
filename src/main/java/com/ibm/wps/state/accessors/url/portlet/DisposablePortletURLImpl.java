/*
 * Builds portlet URLs from pooled, reusable objects. reset binds an instance to a request,
 * response, window ID and reference state. The setters then record the delta: target type, mode,
 * window state, parameters, resource ID, cache level, action ID and digest. writeState appends
 * that delta after the base state as slash-separated tokens ending in the end token. dispose
 * clears the delta so the pool can hand the instance out again, and reset checks this through
 * assertions. URL encoding either forwards to a context stored in the request or uses a
 * server-relative encoding factory created once per instance.
 */
package com.ibm.wps.state.accessors.url.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.DisposableURLBase;
import com.ibm.wps.state.accessors.url.UrlContextConstant;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.strategy.ServerRelativeUrlEncodingFactory;
import com.ibm.wps.state.strategy.UrlEncoding;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.strategy.UrlEncodingFactory;
import com.ibm.wps.state.strategy.exceptions.CannotSelectEncodingException;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.URLUTF8Encoder;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.collections.SmallMap;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A {@link DisposableURL} specially designed for {@link Portlet}'s.
 * 
 *
 */
public class DisposablePortletURLImpl extends DisposableURLBase implements DisposablePortletURL, DebugParser,
        Constants, com.ibm.wps.state.accessors.statepartition.Constants, com.ibm.wps.state.information.Constants {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DisposablePortletURLImpl.class);


    /**
     * A delegate interface for all dependencies of {@link DisposablePortletURLImpl}. For
     * technical details please see documentation in
     * {@link DisposableURLBase.Context public interface}.
     * 
     * 
     */
    public interface Context extends DisposableURLBase.Context {

        /**
         * Factory for {@link OutputMediator} instances.
         * 
         * @see OutputMediator
         */
        OutputMediatorFactory getOutputMediatorFactory();

        /**
         * @return Returns the idMapper.
         */
        ObjectIDMapper getIDMapper();

        /**
         * @return Returns the poolFactory.
         */
        ObjectPoolFactory getPoolFactory();

        /**
         * @return Returns the urlEncoderFactory.
         */
        UrlEncoderFactory getUrlEncoderFactory();

        /**
         * @return implementation of the server context factory
         */
        ServerContextFactory getServerContextFactory();

        /**
         * Supplies the device profile read in reset to decide whether the window ID is also added
         * as a fragment ID.
         */
        ProfileFactory getProfileFactory();

        /**
         * @return implementation of the action id handler factory
         */
        ActionIdHandlerFactory getActionIdHandlerFactory();
    }

    /**
     * A delegate interface for the dependencies of the pool for {@link DisposablePortletURLImpl} POJO's.
     * 
     * 
     */
    public interface PoolContext extends ServerRelativeUrlEncodingFactory.PoolContext {
    }

    /**
     * Forwards all calls to the URL encoding context stored in the request.
     *  
     * 
     */
    protected class UrlEncodingContextProxy implements UrlEncodingContext, DebugParser {

        /**
         * Nothing is released here; the forwarded context comes from the request on every call and
         * is not disposed by this proxy.
         */
        public void dispose() {
            // ignored
        }

        /**
         * The dump reports only the context currently held by the request.
         */
        public XMLReader getDumpReader(Map cacheHits) {
            return new DebugParserBase(this, cacheHits) {
                    public void dump(Object graph) throws SAXException, IOException {
                        dumpObject("url context from request", getUrlEncodingContext());
                    }
                };
        }

        protected UrlEncodingContext getUrlEncodingContext() {
            // Looked up on every call rather than cached, so the proxy always forwards to whatever
            // the request attribute holds at that moment; newUrlEncodingContext hands the proxy
            // out only when this attribute is set.
            return (UrlEncodingContext) request.getAttribute("com.ibm.portal.URLEncodingContext");
        }

        /**
         * Encoding selection is delegated unchanged, so the request's context decides the encoding
         * for this URL's document model.
         */
        public UrlEncoding newUrlEncoding(DocumentModel model, URLContext urlContext)
        throws CannotSelectEncodingException {
            return getUrlEncodingContext().newUrlEncoding(model, urlContext);
        }
        
        public String toString() {
            return Helper.toString(getClass().getName(), this);
        }

        public boolean getSecure() {
            return getUrlEncodingContext().getSecure();
        }

        public boolean getProtected() {
            return getUrlEncodingContext().getProtected();
        }
    }

    /**
     * A {@link ServerRelativeUrlEncodingFactory.Context} which forwards calls to
     * the enclosing {@link DisposablePortletURLImpl}.
     * 
     * 
     */
    protected class ServerRelativeUrlEncodingContext implements ServerRelativeUrlEncodingFactory.Context,
    OutputMediatorFactory.RuntimeContext {

        /**
         * Each mediator request goes through the enclosing URL's context factory, with this object
         * as the runtime context supplying the current request and response.
         */
        public OutputMediator getOutputMediator() {
            return ctx.getOutputMediatorFactory().getOutputMediator(this, true);
        }

        public UrlEncoderFactory getUrlEncoderFactory() {
            return ctx.getUrlEncoderFactory();
        }

        public ObjectPoolFactory getPoolFactory() {
            return ctx.getPoolFactory();
        }

        /**
         * Returns the enclosing instance's request at call time, so the value follows each reset
         * and is null after dispose.
         */
        public HttpServletRequest getRequest() {
            return request;
        }

        public HttpServletResponse getResponse() {
            return response;
        }
    }

    // --- Attributes ----------------------------------------------------------

    /* factory for URL rewriting contexts */
    protected final UrlEncodingFactory urlCtxFactory;

    /* the parameters of this URL */
    protected final Map<String, String[]> params;

    /* the enclosing delegate container */
    protected final Context ctx;

    // internal attributes
    protected final ProfileFactory profileFactory;

    /* attributes changed by this accessor */
    protected PortletMode mode;

    /**
     * Same lifecycle as mode: null leaves out the s= token in writeState.
     */
    protected WindowState wstate;

    /* the target type of this URL (render or action) */
    protected TargetType targetType;

    /* a timestamp based digest written for action URLs */
    protected String digest;

    /** Action identifier for action accesses. */
    protected String actionID;

    /** Resource ID and cache level of a resource URL. */
    protected String resourceID;

    /**
     * Written as the c= token for any target type, not only for resource URLs.
     */
    protected String cacheLevel;

    /** The action id handler used to generate 'unique' action IDs */
    protected ActionIdHandler actionIDHandler;

    // factory attributes
    protected String windowID;

    /**
     * Bound by reset and cleared by dispose; the proxy, the encoding context and
     * newUrlEncodingContext all read it.
     */
    protected HttpServletRequest request;

    protected HttpServletResponse response;

    /**
     * One proxy per instance; it holds no state of its own, so it survives every reuse from the
     * pool unchanged.
     */
    protected final UrlEncodingContext proxyContext = new UrlEncodingContextProxy();

    // --- Implementation changes ----------------------------------------------

    /**
     * Public constructor with parameters. Never call this method directly, it is used by the pooling
     * mechanism. Does not initialize any important attributes. Those will be set by reset().
     * 
     * @param pool
     *            The pool which holds this accessor.
     * @param poolCtx
     * @param ctx
     *            The special callback for the dependencies.
     */
    public DisposablePortletURLImpl(ObjectPool<DisposablePortletURLImpl> pool, PoolContext poolCtx, Context ctx) {

        // The base class keeps the pool and context; the fields set below survive every reset and
        // dispose cycle.
        super(pool, ctx);

        this.ctx = ctx;
        this.profileFactory = ctx.getProfileFactory();
        // Created once and cleared in dispose rather than replaced, because the field is final.
        this.params = new SmallMap();
        // The factory receives an inner context bound to this instance, so it always sees the
        // request and response of the current reset.
        this.urlCtxFactory = new ServerRelativeUrlEncodingFactory(new ServerRelativeUrlEncodingContext(), poolCtx);

    }

    // --- DisposableURLBase --------------------------------------------

    public UrlEncodingContext newUrlEncodingContext() throws IOException, ServerContextException {
        // A context already stored in the request takes precedence: the proxy forwards to it and
        // no server context is built.
        if (this.request.getAttribute("com.ibm.portal.URLEncodingContext") != null)
            return this.proxyContext;
        // Otherwise a fresh server context is built for the request, and the HTTPS and protected
        // flags are derived from it and the request.
        ServerContext serverContext = this.ctx.getServerContextFactory().newServerContext(this.request);
        return urlCtxFactory.newUrlEncodingContext(URLUtils.isHTTPS(request, serverContext, false),
            URLUtils.isProtected(request, serverContext, false), serverContext);

    }

    public Writer writeState(Writer writer, StateHolder state, UrlEncoding encoding, UrlContextConstant ctxConstant)
    throws IOException, OutputMediatorException {
        if (DisposablePortletURLImpl.LOGGER.isLogging(111)) {
            DisposablePortletURLImpl.LOGGER.entry(111, "writeState");
            DisposablePortletURLImpl.LOGGER.text(111, "writeState", "Base state: " + StateHelper.writeState(state));
            DisposablePortletURLImpl.LOGGER.text(111, "writeState", "Delta state: " + Helper.toString(getClass().getName(), this));
        }

        // The base state is written first; the portlet section below starts with the codec token.
        super.writeState(writer, state, encoding, ctxConstant);

        // Example: a render URL for window ID w with mode view, state maximized and parameter
        // a=[1,2] yields pw/w/ren/m=view/s=maximized/p=a=1=2/-/ after the base state.
        writer.write(CODEC);
        writer.write(SEPARATOR);

        // The window ID is the mapped string set in reset.
        writer.write(this.windowID);
        writer.write(SEPARATOR);

        // Only render, action and resource targets write a target token; any other target type, or null,
        // writes none.
        if (this.targetType == TargetType.PORTLET_RENDER) {
            writer.write(RENDER_TARGET);
            writer.write(SEPARATOR);
        } else if (this.targetType == TargetType.PORTLET_ACTION) {
            writer.write(ACTION_TARGET);
            writer.write(SEPARATOR);

            // An action URL without an action ID, because reset found no handler, writes only
            // act/.
            if (this.actionID != null) {
                writer.write(ID);
                writer.write(EQU);
                writer.write(this.actionID);
                writer.write(SEPARATOR);
            }
        } else if (this.targetType == TargetType.PORTLET_RESOURCE) {
            writer.write(RESOURCE_TARGET);
            writer.write(SEPARATOR);

            if (this.resourceID != null) {
                writer.write(ID);
                writer.write(EQU);
                // The resource ID is URL-encoded, whereas the action ID above is written as
                // generated.
                URLUTF8Encoder.encode(writer, this.resourceID, 0, this.resourceID.length());
                writer.write(SEPARATOR);
            }
        }

        if (this.mode != null) {
            writer.write(PORTLET_MODE);
            writer.write(EQU);
            // toString gives the mode name, for example view for the standard view mode.
            writer.write(this.mode.toString());
            writer.write(SEPARATOR);
        }

        if (this.wstate != null) {
            writer.write(WINDOW_STATE);
            writer.write(EQU);
            writer.write(this.wstate.toString());
            writer.write(SEPARATOR);
        }
        if (this.cacheLevel != null) {
            writer.write(CACHE_LEVEL);
            writer.write(EQU);
            writer.write(this.cacheLevel);
            writer.write(SEPARATOR);
        }
        // Each entry becomes p=key followed by =value for each value, all URL-encoded in map
        // order; an entry whose array is null or empty contributes only the separator.
        if (!this.params.isEmpty()) {
            
            Iterator<Entry<String, String[]>> paramitr = this.params.entrySet().iterator();

            while (paramitr.hasNext()) {
                Map.Entry<String, String[]> pair = paramitr.next();

                String[] values = pair.getValue();

                if (values != null && values.length > 0) {
                    String key = pair.getKey();
                    writer.write(PARAM);
                    writer.write(EQU);
                    URLUTF8Encoder.encode(writer, key, 0, key.length());

                    for (int i = 0; i < values.length; i++) {
                        String value = values[i];

                        writer.write(EQU);
                        URLUTF8Encoder.encode(writer, value, 0, value.length());
                    }
                }
                writer.write(SEPARATOR);
            }
        }

        // Set only by setAction and written as the last token before the end token.
        if (this.digest != null) {
            writer.write(this.digest);
            writer.write(SEPARATOR);
        }

        // Closes the portlet section of the URL.
        writer.write(END_TOKEN);

        return writer;
    }


    /**
     * A null mode leaves out the m= token; the value stays until dispose.
     */
    public void setPortletMode(PortletMode mode) {
        
        if (LOGGER.isLogging(111)) {

            LOGGER.entry(111, "setPortletMode", mode);

        }
        
        this.mode = mode;

    }


    public void setWindowState(WindowState wstate) {
        
        if (LOGGER.isLogging(111)) {

            LOGGER.entry(111, "setWindowState", wstate);
            
        }
        
        this.wstate = wstate;
    }


    /**
     * Merged into existing entries: repeated calls accumulate, and a key given again replaces its
     * earlier values. Entries are cleared only by dispose.
     */
    public void setParameters(Map<String, String[]> parameters) {
        
        if (LOGGER.isLogging(111)) {

            LOGGER.entry(112, "setParameters", StringUtils.printParameters(parameters));

        }

        this.params.putAll(parameters);

    }


    public void setAction() {

        if (LOGGER.isLogging(111)) { 
            LOGGER.entry(111, "setAction");
        }
        
        // Only the target changes to action; mode, window state and parameters set earlier stay in
        // place. Each call produces a new digest from the current time offset by a constant.
        this.targetType = TargetType.PORTLET_ACTION;

        /** modify the digest value depending on the timestamp */
        this.digest = String.valueOf(System.currentTimeMillis() - YEAR_OF_THE_TIGER);

        /** generate a unique action ID within the scope of this component */
        if(actionIDHandler != null) {
            // Each call also draws a new action ID. A handler failure surfaces as an unchecked
            // NlsStateRuntimeException, with the target already set to action and the digest
            // already updated.
            try {
                this.actionID = actionIDHandler.generateActionID();
                if (LOGGER.isLogging(112)) {

                    LOGGER.text(112, "setAction", "Generated action ID " + this.actionID);

                }
            } catch (CannotGenerateActionIdException e) {
                throw new NlsStateRuntimeException(e);
            }
        } 

    }

    /**
     * Only the target changes; any digest or action ID from an earlier setAction is kept, and the
     * digest is still written.
     */
    public void setResource() {
        this.targetType = TargetType.PORTLET_RESOURCE;
    }

    /**
     * Written URL-encoded as id= only when the target is resource; null leaves it out.
     */
    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public void setCacheability(String cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public void setProperties(Map<String, String[]> properties) {
    }

    // --- DebugParser ---------------------------------------------------------

    public XMLReader getDumpReader(final Map cacheHits) {
        return new DebugParserBase(this, cacheHits) {

                public void dump(Object output) throws SAXException, IOException {
                    dumpString("objectID", windowID);
                    dumpObject("targeType", targetType);
                    dumpObject("portletMode", mode);
                    dumpObject("windowState", wstate);
                    dumpObject("parameters", StringUtils.printParameters(params));
                    dumpString("actionID", actionID);
                    dumpString("digest", digest);
                    dumpObject("request", request);
                    dumpObject("response", response);
                }

            };
    }

    // --- Disposable ----------------------------------------------------------

    public void dispose() {
        
        if (DisposablePortletURLImpl.LOGGER.isLogging(111)) {
            DisposablePortletURLImpl.LOGGER.entry(111, "dispose");
        }

        // These assertions require a prior reset: targetType and windowID are non-null only
        // between reset and dispose.
        assert request != null;
        assert response != null;
        assert targetType != null;
        assert windowID != null;
        assert request != null;
        assert response != null;


        // Every delta field goes back to null so that the assertions in reset hold when the pool
        // reuses this instance.
        this.mode = null;
        this.wstate = null;
        this.targetType = null;
        this.digest = null;
        this.resourceID = null;
        this.cacheLevel = null;
        // Cleared in place because the map is final and kept across reuses.
        this.params.clear();

        this.actionID = null;
        this.windowID = null;
        this.request = null;
        this.response = null;

        this.actionIDHandler = null;
        
        // Called only after this class's fields are cleared.
        super.dispose();
    }

    // --- Resettable ----------------------------------------------------------

    /**
     * Initializes this accessor instance with reference state.
     * 
     * @param id
     * @param request
     * @param response
     * @param state
     * @param ctx
     */
    public void reset(ObjectID id, HttpServletRequest request, HttpServletResponse response,
                      StateHolder state, URLContext ctx) {
        // The base class takes the reference state and URL context before the portlet fields are
        // bound.
        super.reset(state, ctx);

        // These assertions require a fresh or disposed instance; calling reset twice without
        // dispose fails them when assertions are enabled.
        assert this.request == null;
        assert this.response == null;
        assert this.mode == null;
        assert this.wstate == null;
        assert this.digest == null;
        assert this.params.isEmpty();
        assert this.actionID == null;
        assert this.actionIDHandler == null;
        
        this.request = request;
        this.response = response;
        // Every URL starts as a render URL until setAction or setResource switches it.
        this.targetType = TargetType.PORTLET_RENDER;
        // The ObjectID is mapped to the string written as the window token and used as the
        // fragment ID.
        this.windowID = this.ctx.getIDMapper().get(id);
        // Fetched per request for use by setAction; when it is null, action URLs carry no ID.
        this.actionIDHandler = this.ctx.getActionIdHandlerFactory().getActionIdHandler(request);
        
        final Profile profile = profileFactory.newProfile(this.request);
         
        // When the client profile's FragmentIdentifier attribute reads true, the window ID is also
        // added as a fragment ID through the base class.
        if (CcppUtils.readBooleanAttribute("FragmentIdentifier", profile)) {
            super.addFragmentID(this.windowID);
        }
        
    }
}
