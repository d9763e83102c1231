/*
 * Builds an Atom feed that describes one page fragment by driving the inherited atomHandler
 * through a fixed order of events. It opens the document and feed, writes the page id and optional
 * title, then hands off to three sub-handlers in turn: dependencies, state and, when renderMarkup
 * allows, entries. Each sub-handler writes into the atom handler's inner content handler, so its
 * output nests inside the open feed. The feed and document are then closed in reverse order. parse
 * accepts only the InternalInputSource built by getInputSource or getFragmentInputSource. The
 * class also serves as the Context of its sub-handlers, and each of those getters forwards to the
 * Context given at construction.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.html.HtmlFactory;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregatorHome;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.utils.URIBuilder;

import java.io.IOException;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FragmentFeedHandler extends AbstractFragmentHandler implements FragmentAtomFeed, FragmentDependencyHandler.Context,
        FragmentEntryHandler.Context, StateHandler.Context, Constants {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentFeedHandler.class);

    /**
     * Writes the dependency section of the feed; it shares this handler's atomHandler.
     */
    protected final FragmentDependencyHandler dependencyHandler;

    protected final FragmentEntryHandler entryHandler;

    /**
     * Gets only this handler as its context and no atomHandler, so its output target is set before
     * each use with setContentHandler.
     */
    protected final StateHandler stateHandler;

    /**
     * Held with the feed's own Context type, which is what lets the page helpers reach the
     * identification, URI builder and localized context services.
     */
    protected final FragmentFeedHandler.Context ctx;

    /**
     * The dependency and entry handlers receive the atomHandler that super(context) made ready, so
     * all three handlers feed one output; passing this as their context sends every service lookup
     * through ctx.
     */
    public FragmentFeedHandler(final FragmentFeedHandler.Context context) throws SAXException {
        super(context);
        this.ctx = context;
        this.dependencyHandler = new FragmentDependencyHandler(this, atomHandler);
        this.entryHandler = new FragmentEntryHandler(this, atomHandler);
        this.stateHandler = new StateHandler(this);
    }

    public void parse(final InputSource input) throws SAXException, IOException {

        // These assertions run only when assertions are enabled, and the input must come from
        // getInputSource because parse reads its fields through getters.
        assert atomHandler != null;
        assert (input instanceof InternalInputSource);

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "parse()", input);
        }

        final InternalInputSource incomingInput = (InternalInputSource) input;
        // isValid is true only when all six carried objects are non-null, and this check too runs
        // only with assertions enabled.
        assert (isValid(incomingInput));

        final HttpServletRequest request = incomingInput.getRequest();
        final HttpServletResponse response = incomingInput.getResponse();
        final ContentPage contentPage = incomingInput.getContentPage();
        final FragmentSelection fragmentSelection = incomingInput.getFragmentSelection();
        final Renderer layoutNodeRenderer = incomingInput.getLayoutNodeRenderer();
        final StateHolder state = incomingInput.getStateHolder();

        try {

            // Events that atomHandler produces go to this handler, which is itself a content
            // handler.
            atomHandler.setContentHandler(this);
            atomHandler.startDocument();
            // The prefix is declared before the feed opens so that attributes using the portal
            // prefix resolve, and it stays open until the matching endPrefixMapping after endFeed.
            atomHandler.startPrefixMapping("portal", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model");
            atomHandler.startFeed();

            // The feed id is the page URI built by getPageURI; a SerializationException from it
            // leaves the feed open and is rethrown as a SAXException.
            atomHandler.atomId(getPageURI(contentPage));
            final String title = getPageTitle(request, contentPage);
            // A null localized title means no title element is written, and the feed is still
            // produced.
            if (title != null) {
                atomHandler.atomTitle(title);
            }

            // The order dependencies, state, entries sets the order of these sections inside the
            // feed; each handler is pointed at the inner content handler so it writes into the
            // open feed rather than starting a new document.
            dependencyHandler.setContentHandler(atomHandler.getInnerContentHandler());
            InputSource dependencyInput = dependencyHandler.getInputSource(request, response, contentPage, fragmentSelection, state);
            dependencyHandler.parse(dependencyInput);

            stateHandler.setContentHandler(atomHandler.getInnerContentHandler());
            InputSource stateInput = stateHandler.getInputSource(state);
            stateHandler.parse(stateInput);

            // In this class renderMarkup always returns true; a subclass that returns false gets a
            // feed with dependencies and state but no entries.
            if (renderMarkup(request)) {
                entryHandler.setContentHandler(atomHandler.getInnerContentHandler());
                InputSource entryInput = entryHandler.getInputSource(request, response, state, contentPage, fragmentSelection,
                        layoutNodeRenderer);
                entryHandler.parse(entryInput);
            }

            // Elements are closed in reverse order of opening: feed, then prefix, then document.
            atomHandler.endFeed();
            atomHandler.endPrefixMapping("portal");
            atomHandler.endDocument();

        } catch (final SerializationException e) {
            throw new SAXException(e);
        }

        // When an exception is thrown the exit trace is not written.
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "parse()");
        }
    }

    /**
     * Delegates to the static factory, so the instance and static forms build the same input.
     */
    public InputSource getInputSource(final HttpServletRequest request, final HttpServletResponse response, final StateHolder state,
            final ContentPage contentPage, final FragmentSelection fragmentSelection, final Renderer layoutNodeRenderer) {
        return getFragmentInputSource(request, response, state, contentPage, fragmentSelection, layoutNodeRenderer);
    }

    /**
     * The input source of a page fragment for any feed handler (the fragment feed service's).
     */
    public static InputSource getFragmentInputSource(final HttpServletRequest request, final HttpServletResponse response,
            final StateHolder state, final ContentPage contentPage, final FragmentSelection fragmentSelection,
            final Renderer layoutNodeRenderer) {
        // Nothing is checked here; null arguments are caught only by parse's assertion.
        return new InternalInputSource(request, response, state, contentPage, fragmentSelection, layoutNodeRenderer);
    }

    /**
     * A hook for subclasses that decides whether entry markup is written for this request.
     */
    protected boolean renderMarkup(final HttpServletRequest request) {
        return true;
    }

    private boolean isValid(final InternalInputSource incomingInput) {
        return incomingInput.getFragmentSelection() != null && incomingInput.getLayoutNodeRenderer() != null
                && incomingInput.getContentPage() != null && incomingInput.getRequest() != null && incomingInput.getResponse() != null
                && incomingInput.getStateHolder() != null;
    }

    /**
     * The title comes from the localized context of this request, so its language follows the
     * request; it may be null.
     */
    protected String getPageTitle(final HttpServletRequest request, final ContentPage contentPage) {
        return ctx.getLocalizedContextHome().getLocalizedContext(request).getTitle(contentPage);
    }

    /**
     * Uses the same per-request localized context lookup as getPageTitle, but returns the page
     * description.
     */
    protected String getPageDescription(final HttpServletRequest request, final ContentPage contentPage) {
        return ctx.getLocalizedContextHome().getLocalizedContext(request).getDescription(contentPage);
    }

    /**
     * The page's object ID is serialized and passed to assembleURI with the scheme "oid", so the
     * id stays the same for the same page and differs between pages.
     */
    protected String getPageURI(final ContentPage contentPage) throws SerializationException {
        final String oid = ctx.getIdentificationService().serialize(contentPage.getObjectID());
        return ctx.getURIBuilder().assembleURI("oid", oid);
    }

    /**
     * Carries the six per-request objects into parse. It sets no byte or character stream, so only
     * a handler that reads it through these getters can use it.
     */
    static protected class InternalInputSource extends InputSource {
        protected final HttpServletRequest request;

        protected final HttpServletResponse response;

        protected final StateHolder stateHolder;

        protected final ContentPage contentPage;

        protected final FragmentSelection frgSel;

        protected final Renderer layoutNodeRenderer;

        public InternalInputSource(final HttpServletRequest request, final HttpServletResponse response, final StateHolder stateHolder,
                final ContentPage contentPage, final FragmentSelection frgSel, final Renderer layoutNodeRenderer) {
            this.request = request;
            this.response = response;
            this.stateHolder = stateHolder;
            this.frgSel = frgSel;
            this.contentPage = contentPage;
            this.layoutNodeRenderer = layoutNodeRenderer;
        }

        public HttpServletRequest getRequest() {
            return this.request;
        }

        public HttpServletResponse getResponse() {
            return this.response;
        }

        public StateHolder getStateHolder() {
            return stateHolder;
        }

        public ContentPage getContentPage() {
            return contentPage;
        }

        public FragmentSelection getFragmentSelection() {
            return frgSel;
        }

        public Renderer getLayoutNodeRenderer() {
            return layoutNodeRenderer;
        }
    }

    /**
     * Adds the services that the feed and its page helpers need on top of those the entry handler
     * needs.
     */
    public interface Context extends FragmentEntryHandler.Context {

        HeadMarkupAggregatorHome getHeadMarkupAggregatorHome();

        PortalPocServiceHome getPortalPocServiceHome();

        Identification getIdentificationService();

        ProfileFactory getProfileFactory();

        PortalLocalizedContextHome getLocalizedContextHome();

        ContentModelProvider getContentModelProvider();

        PortletModelProvider getPortletModelProvider();

        URIBuilder getURIBuilder();

        PortalSharedStateMapperHome getSharedStateMapperHome();

        /**
         * Any StateManagerException is passed on unchanged by the forwarding getter below.
         */
        FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() throws StateManagerException;
    }

    /**
     * This getter and the ones after it return ctx's value unchanged, so the sub-handlers see
     * exactly the services this handler was built with.
     */
    @Override
    public AtomXMLReaderFactory getAtomXMLReaderFactory() {
        return ctx.getAtomXMLReaderFactory();
    }

    @Override
    public PortalLocalizedContextHome getLocalizedContextHome() {
        return ctx.getLocalizedContextHome();
    }

    @Override
    public XMLFactory getXMLFactory() {
        return ctx.getXMLFactory();
    }

    @Override
    public HtmlFactory getHtmlFactory() {
        return ctx.getHtmlFactory();
    }

    @Override
    public MarkupListProvider getMarkupListProvider() {
        return ctx.getMarkupListProvider();
    }

    @Override
    public StateManagerService getStateManagerService() {
        return ctx.getStateManagerService();
    }

    @Override
    public Identification getIdentificationService() {
        return ctx.getIdentificationService();
    }

    @Override
    public URIBuilder getURIBuilder() {
        return ctx.getURIBuilder();
    }

    @Override
    public ProfileFactory getProfileFactory() {
        return ctx.getProfileFactory();
    }

    @Override
    public ContentModelProvider getContentModelProvider() {
        return ctx.getContentModelProvider();
    }

    @Override
    public PortletModelProvider getPortletModelProvider() {

        return ctx.getPortletModelProvider();
    }

    @Override
    public FragmentSelectionService getFragmentSelectionService() {
        return ctx.getFragmentSelectionService();
    }

    @Override
    public PortalSharedStateMapperHome getSharedStateMapperHome() {
        return ctx.getSharedStateMapperHome();
    }

    @Override
    public FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() throws StateManagerException {
        return ctx.getPathSelectorServiceProvider();
    }
}
