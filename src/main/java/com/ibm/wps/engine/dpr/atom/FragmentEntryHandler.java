/*
 * Writes one Atom entry for the layout node of a fragment selection. The entry holds its ID and
 * title, then the portlet mode and window state when the node is a portlet window, then the node's
 * content and its vary elements. The handler is also the context for its four sub-handlers and the
 * title renderer. It passes itself to their constructors and forwards most service getters to its
 * own ctx. Before each sub-handler is asked for an input source and parsed, it gets the atom
 * handler's inner content handler, so its output lands inside the open entry. Serialization,
 * render and model failures are rewrapped as SAXException.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.html.HtmlFactory;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.extension.render.PortletTitleRenderer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.services.parameters.BaseParameterController;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.utils.URIBuilder;

import java.io.IOException;
import java.io.Writer;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implementing the sub-handlers' context interfaces lets this instance be passed as their context,
 * and the forwarding getters at the end of the class satisfy those interfaces.
 */
public class FragmentEntryHandler
    extends AbstractFragmentHandler
    implements PortletModeHandler.Context, WindowStateHandler.Context, FragmentContentHandler.Context, PortletTitleRenderer.Context, StateVaryHandler.Context {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 " +
        "- All Rights reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentEntryHandler.class);

    // fields

    protected final FragmentContentHandler fragmentContentHandler;
    protected final PortletModeHandler portletModeHandler;
    protected final WindowStateHandler windowStateHandler; 
    protected final StateVaryHandler stateVaryHandler;
    /**
     * Holds the caller's services; the getters below that the sub-handlers call through this
     * object delegate to it.
     */
    protected final FragmentEntryHandler.Context ctx;
    protected final Renderer titleRenderer;
    protected final BaseParameterController paramCtrl = BaseParameterController.INSTANCE;

    // constructor

    public FragmentEntryHandler(Context ctx, DefaultAtomContentHandler atomHandler) throws SAXException {
        super(ctx,atomHandler);
        // ctx is assigned before this is handed to the sub-handlers and the renderer, so a getter
        // they call while being constructed already finds ctx set.
        this.ctx = ctx;
        // The sub-handlers and the title renderer are created once per handler and reused for
        // every parse call on it.
        this.fragmentContentHandler = new FragmentContentHandler(this,atomHandler);
        this.portletModeHandler = new PortletModeHandler(this,atomHandler);
        this.windowStateHandler = new WindowStateHandler(this,atomHandler);
        this.titleRenderer = new PortletTitleRenderer(this);
        this.stateVaryHandler = new StateVaryHandler(this,atomHandler);
    }

    // implementation

    public void parse(InputSource input) throws SAXException, IOException {

        // preconditions
        assert atomHandler != null;
        assert input instanceof InternalInputSource;

        if (LOGGER.isLogging(111)) LOGGER.entry(111,"parse()", input);

        // initialize

        InternalInputSource inputSource = (InternalInputSource) input; 
        HttpServletRequest request = inputSource.getRequest();
        HttpServletResponse response = inputSource.getResponse();
        StateHolder stateHolder = inputSource.getStateHolder();
        ContentPage contentPage = inputSource.getContentPage();
        FragmentSelection frgSelection = inputSource.getFragmentSelection();
        // The entry describes the selection's layout node, not the content page, which only feeds
        // the mode, state and portlet-model lookups.
        LayoutNode layoutNode = frgSelection.getLayoutNode();
        // Used only for the node's content; the title is drawn by the renderer this handler owns.
        Renderer renderer = inputSource.getLayoutNodeRenderer();

        // parse content
        try {
            // entry for layout node
            atomHandler.startEntry();
            // The entry ID is the node's serialized ObjectID wrapped by getFragmentURI into an
            // "oid" URI.
            atomHandler.atomId(getFragmentURI(layoutNode));
        
            // title element for layout node
            titleRenderer.reset(layoutNode);
            // The title's markup argument is the MarkupName attribute of the CC/PP profile for
            // this request.
            atomHandler.startTitle(getMarkup(request));
            Writer writer = atomHandler.getWriter();
            // The wrapper keeps the response's content type but sends the rendered title into the
            // atom writer, so it ends up inside the title element.
            titleRenderer.render(request,new AtomResponseWrapper(response.getContentType(),response,writer));
            atomHandler.endTitle();
            titleRenderer.dispose();
    
            // Only portlet windows have a portlet mode and window state, so other nodes go
            // straight to their content.
            if (layoutNode instanceof PortletWindow) {
                // portlet mode of the portlet
                portletModeHandler.setContentHandler(atomHandler.getInnerContentHandler());
                // Each sub-handler builds its own input source from the same request objects and
                // selection before parse is called on it.
                InputSource modeInput = portletModeHandler.getInputSource(request,response,stateHolder,contentPage,frgSelection);
                portletModeHandler.parse(modeInput);
        
                // window state of the portlet
                windowStateHandler.setContentHandler(atomHandler.getInnerContentHandler());
                InputSource wstateInput = windowStateHandler.getInputSource(request,response,stateHolder,contentPage,frgSelection);
                windowStateHandler.parse(wstateInput);
            }

            // content of the layout node
            fragmentContentHandler.setContentHandler(atomHandler.getInnerContentHandler());
            // The content is rendered with the renderer the caller supplied, not the title
            // renderer.
            // The content handler finds the portlet mode and the content type itself.
            InputSource contentInput = fragmentContentHandler.getInputSource(request,response,renderer,null,layoutNode,
                ctx.getPortletModelProvider().getPortletModel(contentPage,request,response),ctx.getMarkupListProvider().getMarkupList(request),null);
            // Content is written after the title and the mode and state elements, matching the
            // order of calls in this method.
            fragmentContentHandler.parse(contentInput);

            // vary elements

            stateVaryHandler.setContentHandler(atomHandler.getInnerContentHandler());
            // Vary elements come last inside the entry, before the entry is closed.
            InputSource varyInput = stateVaryHandler.getInputSource(request,response,frgSelection);
            stateVaryHandler.parse(varyInput);

            // end entry for layout node
            atomHandler.endEntry();
    
        } catch (SerializationException e) {
            // On any of these failures endEntry below is not reached; the cause is kept inside the
            // SAXException.
            throw new SAXException(e);
        } catch (RenderException e) {
            throw new SAXException(e);
        } catch (ModelException e) {
            throw new SAXException(e);
        }

        if (LOGGER.isLogging(111)) LOGGER.exit(111,"parse()");
    }

    // interface

    public static interface Context extends FragmentContentHandler.Context {
        /**
         * Extends the content handler's context with the services this class and its sub-handlers
         * read through the forwarding getters.
         */
        public PortletModelProvider getPortletModelProvider();
        public MarkupListProvider getMarkupListProvider();
        public PortalSharedStateMapperHome getSharedStateMapperHome();
        public Identification getIdentificationService();
        public PortalLocalizedContextHome getLocalizedContextHome();
        public URIBuilder getURIBuilder();
        public ProfileFactory getProfileFactory();
        /**
         * Unlike the other getters, this lookup may throw StateManagerException, and the
         * forwarding getter passes it on unchanged.
         */
        public FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() throws StateManagerException;
    }

    // helper

    public InputSource getInputSource(HttpServletRequest request, HttpServletResponse response, StateHolder stateHolder, ContentPage contentPage, FragmentSelection frgSelection, Renderer renderer) {
        // The only way to build the input type that parse requires; renderer is the one used to
        // draw the node's content.
        return new InternalInputSource(request,response,stateHolder,contentPage,frgSelection,renderer);
    }

    /**
     * Returns the request-localized description for nodes that implement Localized, and null for
     * any other node.
     */
    protected String getFragmentDescription(HttpServletRequest request, LayoutNode layoutNode) {
        if (layoutNode instanceof Localized) {
            return ctx.getLocalizedContextHome().getLocalizedContext(request).getDescription((Localized) layoutNode);
        }
        return null;
    }

    protected String getFragmentURI(LayoutNode layoutNode) throws SerializationException {
        // The ID is serialized through the identification service, then given with the scheme name
        // "oid" to the URI builder.
        String oid = ctx.getIdentificationService().serialize(layoutNode.getObjectID());
        return ctx.getURIBuilder().assembleURI("oid",oid);
    }

    protected String getMarkup(HttpServletRequest request) {
        // A new CC/PP profile is built from the request on each call; the result is whatever
        // string its MarkupName attribute holds.
        Profile profile = ctx.getProfileFactory().newProfile(request);
        return CcppUtils.readStringAttribute("MarkupName",profile);
    }
    /**
     * Immutable bundle of the per-request objects passed through the SAX parse(InputSource)
     * signature; it carries no stream of its own.
     */
    protected static class InternalInputSource extends InputSource {

        // fields
        protected final HttpServletRequest request;
        protected final HttpServletResponse response;
        protected final StateHolder stateHolder;
        protected final ContentPage contentPage;
        protected final FragmentSelection frgSelection;
        /**
         * Renderer supplied by the caller for the node's content.
         */
        protected final Renderer layoutNodeRenderer;

        public InternalInputSource(HttpServletRequest request, HttpServletResponse response, StateHolder stateHolder, ContentPage contentPage, FragmentSelection frgSelection, Renderer layoutNodeRenderer) {
            this.request = request;
            this.response = response;
            this.stateHolder = stateHolder;
            this.contentPage = contentPage;
            this.frgSelection = frgSelection;
            this.layoutNodeRenderer = layoutNodeRenderer;
        }

        public HttpServletRequest getRequest() {
            return request;
        }

        public HttpServletResponse getResponse() {
            return response;
        }

        public StateHolder getStateHolder() {
            return stateHolder;
        }

        public ContentPage getContentPage() {
            return contentPage;
        }

        public FragmentSelection getFragmentSelection() {
            return frgSelection;
        }

        public Renderer getLayoutNodeRenderer() {
            return layoutNodeRenderer;
        }
    }

	public AtomXMLReaderFactory getAtomXMLReaderFactory() {
		// This getter and most below delegate straight to ctx, serving the sub-handlers that
		// received this instance as their context.
		return ctx.getAtomXMLReaderFactory();
	}

    public StateManagerService getStateManagerService() {
		return ctx.getStateManagerService();
	}

	public ProfileFactory getProfileFactory() {
		return ctx.getProfileFactory();
	}

	public PortalLocalizedContextHome getLocalizedContextHome() {
		return ctx.getLocalizedContextHome();
	}

	public XMLFactory getXMLFactory() {
		return ctx.getXMLFactory();
	}

	public HtmlFactory getHtmlFactory() {
		return ctx.getHtmlFactory();
	}

    public PortletContainer getPortletContainer() {
        // Unlike the other getters, the portlet container comes from the static
        // PortletContainerMgr lookup rather than from ctx.
        return PortletContainerMgr.getContainer();
    }

    public FragmentSelectionService getFragmentSelectionService() {
        return ctx.getFragmentSelectionService();
    }

    public Identification getIdentificationService() {
        return ctx.getIdentificationService();
    }

    public PortalSharedStateMapperHome getSharedStateMapperHome() {
        return ctx.getSharedStateMapperHome();
    }

    public FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() throws StateManagerException {
        // Passes on the StateManagerException that the context's lookup may throw.
        return ctx.getPathSelectorServiceProvider();
    }

}
