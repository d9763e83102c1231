package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LocalizedStringResolver;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URIBuilder;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.IOException;
import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * This class takes care of rendering the extension elements that are part
 * of the fragment feed over the Atom Entry element.
 */
public class FragmentEntryHandler extends XMLFilterImpl implements XMLReader,
    StateHandler.Context, PortletModeHandler.Context,
    WindowStateHandler.Context, FragmentContentHandler.Context,
    FeedConstants, Constants, com.ibm.portal.resolver.atom.Constants {
  
    /** Copyright */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor Corp. "
        +"All Rights reserved.";

    // ---------------------------------------------------------------- Logging

    /** Logger */
    private final static Logger LOGGER =
        LogManager.getLogManager().getLogger(FragmentEntryHandler.class);

    // ---------------------------------------------------------- Member fields

    /** Filter to handle the Atom part */
    protected final DefaultAtomContentHandler atomHandler;

    /** Filter to handle the fragment descriptor and the fragment content */
    protected final FragmentContentHandler fragmentContentHandler;

    /** Filter to handle the portlet modes extension */
    protected final PortletModeHandler portletModeHandler;

    /** Filter to handle the window states extension */
    protected final WindowStateHandler windowStateHandler;

    /** Filter to handle the state extension */
    protected final StateHandler stateHandler;

    /** The context object */
    protected final Context ctx;

    /** Instance of our char writer */
    protected final CharWriter charWriter = new CharWriter();

    /** Instance of our attributes implementation */
    protected final AttributesImpl attr = new AttributesImpl();

    // ----------------------------------------------------------- Construction

    /**
     * Creates a feed entry handler.
     * 
     * @param ctx The context object
     * @exception SAXException If the extension element handlers cannot be created
     */
    public FragmentEntryHandler(final Context ctx) throws SAXException {

        // The context must be assigned before the sub-handlers are built, because each receives
        // this object as its context and the getters forward to ctx. The atom handler is created
        // first since it comes from ctx alone.
        super();

        // assign
        this.ctx = ctx;
        
        // create atom handler
        this.atomHandler = this.ctx.getAtomXMLReaderFactory().createAtomContentHandler();
        
        // create state handler
        this.stateHandler = new StateHandler(this);

        // create fragment content handler        
        this.fragmentContentHandler = new FragmentContentHandler(this);

        // create portlet modes handler        
        this.portletModeHandler = new PortletModeHandler(this);

        // create window states handler
        this.windowStateHandler = new WindowStateHandler(this);
        
    }

    // -------------------------------------------- XMLFilter interface methods

    /** Perform the parsing */
    public void parse(final InputSource input) throws SAXException, IOException {

        // parse only accepts the source returned by getInputSource. With assertions disabled, any
        // other InputSource fails on the cast below with a ClassCastException.
        assert this.atomHandler != null;
        assert input instanceof InternalInputSource;
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "parse()", input);

        // get extra details for rendering        
        final InternalInputSource inputSource = (InternalInputSource)input;
        // All render data comes from these object references. The source carries no character or
        // byte stream.
        final HttpServletRequest request = inputSource.getRequest();
        final HttpServletResponse response = inputSource.getResponse();
        final StateHolder state = inputSource.getStateHolder();
        final ContentPage contentPage = inputSource.getContentPage();
        final LayoutNode layoutNode = inputSource.getLayoutNode();
        final Renderer renderer = inputSource.getLayoutNodeRenderer();

        // Only SerializationException and StateException are wrapped. IOException and SAXException
        // propagate unchanged, and in every failure case the entry and document are left unclosed.
        try {

            // sax events generated in this filter pass on to outer content handler
            this.atomHandler.setContentHandler(this);

            // start document generation and atom entry
            this.atomHandler.startDocument();
            // The atom handler sends its events into this filter, which forwards them to whatever
            // content handler was set on it. That handler must therefore be set before parse is
            // called.
            this.atomHandler.startEntry();
            
            // generate atom fragment id
            final String uri = getFragmentURI(layoutNode);
            // The entry id is built from the serialized object ID of the layout node, so the same
            // node always yields the same id.
            this.atomHandler.atomId(uri);

            // generate atom fragment title
            final String title = getFragmentTitle(request, layoutNode);
            // The title is left out when the node is not Localized or the resolver finds none. An
            // empty title is still written.
            if (title != null)
            	this.atomHandler.atomTitle(title);
            
            // generate atom fragment description
            final String description = getFragmentDescription(request, layoutNode);
            // Unlike the title, the subtitle is skipped for both null and empty descriptions.
            if (description != null && description.length() > 0)
            	this.atomHandler.atomSubtitle(description);

            // generate atom fragment timestamp
            final long ts = System.currentTimeMillis();
            // The updated value is the render time, not a modification time, so it changes on
            // every render of the same node.
            this.atomHandler.atomUpdated(ts);

            // generate atom fragment rendering URL
            final String url = getFragmentURL(
                request,
                response,
                state,
                layoutNode.getObjectID(),
                contentPage.getObjectID());
            // The self link points to the fragment rendering URL of this node within its content
            // page.
            this.atomHandler.atomLink(url, "self", "application/xml", null, null, null);

            // continue only if this is portlet window node
            if (layoutNode instanceof PortletWindow) {

                // generate the portlet modes extension
                this.portletModeHandler.setContentHandler(this.atomHandler.getInnerContentHandler());
                // Mode and window state extensions apply only to portlet windows. They write to
                // the inner content handler, so their elements are nested inside the open entry,
                // ahead of the fragment content.
                this.portletModeHandler.parse(this.portletModeHandler.getInputSource(
                    request,
                    response,
                    state,
                    contentPage,
                    (PortletWindow)layoutNode));

                // generate the window states extension
                this.windowStateHandler.setContentHandler(this.atomHandler.getInnerContentHandler());
                // Written after the portlet modes, so the window states follow them in the entry.
                this.windowStateHandler.parse(this.windowStateHandler.getInputSource(
                    request,
                    response,
                    state,
                    contentPage,
                    (PortletWindow)layoutNode));
                
            }    

            // generate the fragmentation descriptor and the fragment content
            this.fragmentContentHandler.setContentHandler(this.atomHandler.getInnerContentHandler());
            // Fragment descriptor and content are written for every node type, not just portlet
            // windows.
            this.fragmentContentHandler.parse(this.fragmentContentHandler.getInputSource(
                request,
                response,
                renderer));
            
            // generate the state extension for the window node: only when this is not the result of an action request
            if ((!isActionRequest(request)
                && layoutNode instanceof PortletWindow)) {
                    
                // create state extension component
                this.stateHandler.setContentHandler(this.atomHandler.getInnerContentHandler());
                
                // pick up state
                final StateHolder windowState = getPortletWindowState(
                    state,
                    (PortletWindow)layoutNode);
                
                // generate state
                this.stateHandler.parse(this.stateHandler.getInputSource(
                    windowState));          
            }
            
            // end atom entry and document
            this.atomHandler.endEntry();
            // The entry must be closed before the document, matching the order in which they were
            // started.
            this.atomHandler.endDocument();

        } catch (SerializationException e) {

            // parse may throw only SAXException or IOException, so the checked exception travels
            // as the cause.
            throw new SAXException(e);

        } catch (StateException e) {

            throw new SAXException(e);

        }

        // The exit is logged only when parse completes without an exception.
        if (LOGGER.isLogging(111)) LOGGER.exit(111, "parse()");
    }

    // -------------------------------------------------------- Public methods

    /**
     * Returns an InternalInputSource for the requested feed entry.
     * 
     * @param request The currently processed request
     * @param response The currently processed response
     * @param state The current aggregation state
     * @param contentPage The ContentPage currently processed
     * @param node The LayoutNode currently processed
     * @param renderer The Renderer used to render the layout node
     */
    public InputSource getInputSource(
        final HttpServletRequest request,
        final HttpServletResponse response,
        final StateHolder state,
        final ContentPage contentPage,
        final LayoutNode node,
        final Renderer renderer) {

        // A new source is created on every call. No argument is checked for null here.
        return new InternalInputSource(request, response, state, contentPage, node, renderer);
    }

    // --------------------------------------------------------------- Helpers

    /**
     * Checks whether this is an action request.
     * 
     * @param request The currently processed request
     * @return <code>true</code> if the request resulted from a portlet action
     */
    protected boolean isActionRequest(final HttpServletRequest request) {

        // A missing attribute counts as a non-action request. A value that is not a Boolean throws
        // a ClassCastException.
        final Boolean value = (Boolean) request.getAttribute("com.ibm.wps.engine.PortletActionRequest");
        return value != null && Boolean.TRUE.equals(value);

    }

    /**
     * Gets the title of the feed entry.
     * 
     * @param request The currently processed request
     * @param obj The LayoutNode or ContentPage currently processed
     */
    protected String getFragmentTitle(final HttpServletRequest request, final Object obj) {

        // For objects that are not Localized, null is returned, and parse then omits the title.
        if (obj instanceof Localized) {

            return this.ctx.getLocalizedStringResolver().getTitle((Localized)obj, request.getLocales());

        }
        
        return null;
    }

    /**
     * Gets the description of the feed entry.
     * 
     * @param request The currently processed request
     * @param node The LayoutNode currently processed
     */
    protected String getFragmentDescription(final HttpServletRequest request, final LayoutNode node) {

        // For nodes that are not Localized, null is returned, and parse then omits the subtitle.
        if (node instanceof Localized) {

            return this.ctx.getLocalizedStringResolver().getDescription((Localized)node, request.getLocales());

        }
        
        return null;
    }

    /**
     * Gets the feed entry URI of the specified LayoutNode.
     * 
     * @param node The specified LayoutNode
     */
    protected String getFragmentURI(final LayoutNode node) throws SerializationException {

        // A SerializationException thrown here reaches parse, which wraps it in a SAXException.
        final String oid = this.ctx.getIdentificationService().serialize(node.getObjectID());

        return this.ctx.getURIBuilder().assembleURI("oid", oid);

    }

    /**
     * Gets the fragment rendering URL for the specified LayoutNode.
     * 
     * @param nodeId The ID of the specified LayoutNode
     * @param pageId The ID of the containing ContentPage
     */
    protected String getFragmentURL(
        final HttpServletRequest request,
        final HttpServletResponse response,
        final StateHolder state,
        final ObjectID nodeId,
        final ObjectID pageId)
        throws StateException, IOException {

        // create URL
        final EngineURL url = ((FragmentURLAccessorFactory)this.ctx.getStateManagerService()
            .getStateManager()
            .getAccessorFactory(FragmentURLAccessorFactory.class))
            .newPortletWindowURL(request, response, state, nodeId, pageId, null, true);

        // get URL
        this.charWriter.reset();

        // The shared char writer is reset before each use, so one handler instance must not build
        // URLs concurrently. This call is the last use of url here.
        return url.writeDispose(this.charWriter).toString();

    }

    /**
     * Obtains the state to be rendered as <code>PortletWindowState</code> extension.
     * 
     * @param state The current state of the page or portlet window
     * @param window The PortletWindow currently processed
     */
    protected StateHolder getPortletWindowState(final StateHolder state, final PortletWindow window)
        throws StateException {

        // get the state SPIs
        final StateManager manager = this.ctx.getStateManagerService().getStateManager();

        // create empty state
        final StateHolderController stateContainer = state.newState(com.ibm.portal.state.Constants.Clone.EMPTY_COPY);

        // get the portlet accessors
        final PortletAccessorFactory accessorFactory =
            (PortletAccessorFactory)manager.getAccessorFactory(PortletAccessorFactory.class);

        // Reads come from the current state through portletAccess, and writes go into the new
        // empty container through portletAccessStore.
        final ObjectID oid = window.getId();
        final PortletAccessor portletAccess = accessorFactory.getPortletAccessor(oid, state);
        final PortletAccessorController portletAccessStore =
            accessorFactory.getPortletAccessorController(oid, stateContainer);

        // Both accessors are disposed even if copying fails part way.
        try {

            // transfer current portlet related state info into new state container 
            portletAccessStore.setPortletMode(portletAccess.getPortletMode());
            portletAccessStore.setWindowState(portletAccess.getWindowState());
            final Map params = portletAccess.getParameters();
            // Null or empty parameter maps are skipped, leaving the container without parameters
            // for this window.
            if (params != null && !params.isEmpty()) {

                // Parameters are copied into the map the controller returns, not replaced by it.
                portletAccessStore.getParameters().putAll(params);

            }

        } finally {

            // release state access
            portletAccess.dispose();
            portletAccessStore.dispose();

        }

        // Only this window's mode, window state and parameters are carried over. The container is
        // not disposed here, so the caller owns it.
        return stateContainer;
    }

    // -------------------------------------------- Inner interfaces definition

    /**
     * This interface is used as context by this class.
     */
    public interface Context {

        /** Returns the AtomXMLReaderFactory */
        AtomXMLReaderFactory getAtomXMLReaderFactory();

        /** Returns the Identification service */
        Identification getIdentificationService();
        
        /** Returns the LocalizedStringResolver */
        LocalizedStringResolver getLocalizedStringResolver();

        /** Returns the StateManagerService */
        StateManagerService getStateManagerService();
        
        /** Returns the URIBuilder */
        URIBuilder getURIBuilder();
        
        /** Returns the ProfileFactory */
        ProfileFactory getProfileFactory();
        
    }
    
    // --------------------------------------------- Context interface methods

    public AtomXMLReaderFactory getAtomXMLReaderFactory() {

        // These methods let this object act as context for its sub-handlers by forwarding to its
        // own ctx.
        return this.ctx.getAtomXMLReaderFactory();

    }

    public StateManagerService getStateManagerService() {

        return this.ctx.getStateManagerService();

    }

    public ProfileFactory getProfileFactory() {

        return this.ctx.getProfileFactory();

    }

    // -------------------------------------------------------- Inner classes    
    
    /** Provides access to feed entry specific data to the SAX handler */
    protected static class InternalInputSource extends InputSource {

        /** The currently processed request */
        protected final HttpServletRequest request;

        /** The response handed in by the constructor */
        protected final HttpServletResponse response;

        /** The content page currently processed */
        protected final ContentPage contentPage;

        /** The LayoutNode being handled right now */
        protected final LayoutNode layoutNode;
        
        /** The LayoutNodeRenderer used to render the LayoutNode */
        protected final Renderer layoutNodeRenderer;

        /** The state to be processed */
        protected final StateHolder stateHolder;

        /**
         * The source stores references only. No system id or stream is set, so it is only
         * meaningful to FragmentEntryHandler.parse.
         */
        public InternalInputSource(
            final HttpServletRequest request,
            final HttpServletResponse response,
            final StateHolder stateHolder,
            final ContentPage contentPage,
            final LayoutNode layoutNode,
            final Renderer layoutNodeRenderer) {

            this.request = request;

            this.response = response;

            this.stateHolder = stateHolder;

            this.contentPage = contentPage;

            this.layoutNode = layoutNode;
            
            this.layoutNodeRenderer = layoutNodeRenderer;

        }

        /** Returns the request */
        public HttpServletRequest getRequest() {

            return this.request;
        }

        /** Returns the response */
        public HttpServletResponse getResponse() {

            return this.response;
        }

        /** Returns the StateHolder */
        public StateHolder getStateHolder() {

            return this.stateHolder;
        }

        /** Returns the content page */
        public ContentPage getContentPage() {

            return this.contentPage;
        }

        /** Returns the LayoutNode */
        public LayoutNode getLayoutNode() {

            return this.layoutNode;
        }

        /** Returns the LayoutNodeRenderer */
        public Renderer getLayoutNodeRenderer() {

            return this.layoutNodeRenderer;
        }

    }

}
